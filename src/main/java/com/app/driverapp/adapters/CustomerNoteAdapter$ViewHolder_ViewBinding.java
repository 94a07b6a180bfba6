/*
 * Connects a CustomerNoteAdapter.ViewHolder to its row layout. The constructor looks up the label,
 * note and time text views by id and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class CustomerNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerNoteAdapter.ViewHolder target;

  public CustomerNoteAdapter$ViewHolder_ViewBinding(CustomerNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of another class makes ButterKnife
    // throw instead of leaving a null field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerNoteAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvNote = null;
    target.tvTime = null;
  }
}
