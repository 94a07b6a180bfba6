/*
 * Binds the single text view of a ListDialogAdapter.ViewHolder by id and clears it in unbind.
 */
package com.app.driverapp.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.HighLightTextView;

public class ListDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListDialogAdapter.ViewHolder target;

  public ListDialogAdapter$ViewHolder_ViewBinding(ListDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if tvItem is missing or is not a HighLightTextView.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", HighLightTextView.class);
  }

  @Override
  public void unbind() {
    ListDialogAdapter.ViewHolder target = this.target;
    // A second unbind fails, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
