// Stand-in for the Android Image Cropper library's CropImageView, which no registry serves:
// only the option enums that the app passes to CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
