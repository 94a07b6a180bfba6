/*
 * Connects AddNoteFragment's view fields and tab clicks to a layout. The constructor finds each
 * required view by id and assigns it to the target. It also gives the two tabs click listeners
 * that call onOrderNoteClicked and onCustomerNoteClicked. unbind reverses this once, clearing the
 * fields and detaching the listeners so the fragment no longer holds the views.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class AddNoteFragment_ViewBinding implements Unbinder {
  private AddNoteFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View tvOrderNoteView;

  private View tvCustomerNoteView;

  public AddNoteFragment_ViewBinding(final AddNoteFragment target, View source) {
    this.target = target;

    View view;
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_note, "field 'tvOrderNote' and method 'onOrderNoteClicked'");
    target.tvOrderNote = Utils.castView(view, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    tvOrderNoteView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession and passes one
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_note, "field 'tvCustomerNote' and method 'onCustomerNoteClicked'");
    target.tvCustomerNote = Utils.castView(view, R.id.tv_customer_note, "field 'tvCustomerNote'", TextView.class);
    tvCustomerNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerNoteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddNoteFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNote = null;
    target.tvWarning = null;
    target.tvOrderNote = null;
    target.tvCustomerNote = null;

    tvOrderNoteView.setOnClickListener(null);
    tvOrderNoteView = null;
    tvCustomerNoteView.setOnClickListener(null);
    tvCustomerNoteView = null;
  }
}
