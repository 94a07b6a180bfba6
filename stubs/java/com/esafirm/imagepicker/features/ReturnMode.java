// Stand-in for the esafirm ImagePicker library's ReturnMode, which no registry serves: only the
// value the app passes.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    CAMERA_ONLY
}
