package com.app.driverapp.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.photoview.PhotoView;

/**
 * Assigns PhotoViewActivity's photoView and rootTopBar from views found by ID, and clears them
 * again in unbind, which throws if it is called a second time.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.rootTopBar = Utils.findRequiredViewAsType(source, R.id.rootTopBar, "field 'rootTopBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.photoView = null;
    target.rootTopBar = null;
  }
}
