/*
 * Binds the single rounded image view of an ImageAttachmentsAdapter.ViewHolder by id and clears it
 * in unbind. unbind may run only once per binding.
 */
package com.app.driverapp.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;

public class ImageAttachmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAttachmentsAdapter.ViewHolder target;

  public ImageAttachmentsAdapter$ViewHolder_ViewBinding(ImageAttachmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another class, makes this lookup throw.
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ImageAttachmentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAttachment = null;
  }
}
