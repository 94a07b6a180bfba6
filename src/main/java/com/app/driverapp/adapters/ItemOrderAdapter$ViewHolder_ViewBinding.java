/*
 * Looks up the five views of an ItemOrderAdapter.ViewHolder row by id, casts each one to its
 * declared class, and clears all of them in unbind. The row has slots for amount, name, category,
 * price and a reward icon, so product rows and reward rows share this one binding.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class ItemOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemOrderAdapter.ViewHolder target;

  public ItemOrderAdapter$ViewHolder_ViewBinding(ItemOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and throws if the view is missing or belongs to another class.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
    target.imgReward = Utils.findRequiredViewAsType(source, R.id.imgReward, "field 'imgReward'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemOrderAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvItem = null;
    target.imgReward = null;
    target.tvCategory = null;
    target.tvPrice = null;
  }
}
