/*
 * Binds the photo view from the inflated layout into the fragment and clears it on unbind. The
 * lookup fails if the id is absent, and a second unbind throws IllegalStateException.
 */
package com.app.driverapp.fragments.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.photoview.PhotoView;

public class PreviewPhotoFragment_ViewBinding implements Unbinder {
  private PreviewPhotoFragment target;

  public PreviewPhotoFragment_ViewBinding(PreviewPhotoFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PreviewPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
