/*
 * Connects TaskHistoryDetailFragment to its inflated layout for ButterKnife. The constructor looks
 * up each view by id, stores it in the matching fragment field, and attaches click listeners that
 * call openDirection and copyAddress. unbind reverses this by nulling every field and removing
 * both listeners, and it may run only once per binding. The fragment's fields and handler methods
 * must stay non-private, because they are assigned and called directly from here.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class TaskHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private TaskHistoryDetailFragment target;

  /**
   * Views that carry click listeners are kept so that unbind can detach those listeners.
   */
  private View viewDirection;

  private View viewCopy;

  /**
   * source must be the root of the inflated layout, because every lookup below searches it by id.
   */
  public TaskHistoryDetailFragment_ViewBinding(final TaskHistoryDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the quoted text names the field in the
    // error raised when the id is missing or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.imgPayment = Utils.findRequiredViewAsType(source, R.id.imgPayment, "field 'imgPayment'", ImageView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.tvTaxes, "field 'tvTaxes'", TextView.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tvPromoCode, "field 'tvPromoCode'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvDriverNotes = Utils.findRequiredViewAsType(source, R.id.tvDriverNotes, "field 'tvDriverNotes'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDistanceTravel = Utils.findRequiredViewAsType(source, R.id.tvDistanceTravel, "field 'tvDistanceTravel'", TextView.class);
    target.tvCompletionTime = Utils.findRequiredViewAsType(source, R.id.tvCompletionTime, "field 'tvCompletionTime'", TextView.class);
    target.tvDispatchNotes = Utils.findRequiredViewAsType(source, R.id.tvDispatchNotes, "field 'tvDispatchNotes'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the id exists and
    // does no cast.
    target.layoutFailureNotes = Utils.findRequiredView(source, R.id.layoutFailureNotes, "field 'layoutFailureNotes'");
    target.tvFailureNotes = Utils.findRequiredViewAsType(source, R.id.tvFailureNotes, "field 'tvFailureNotes'", TextView.class);
    target.rvTimeline = Utils.findRequiredViewAsType(source, R.id.rvTimeline, "field 'rvTimeline'", RecyclerView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", NestedScrollView.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rvRewards, "field 'rvRewards'", RecyclerView.class);
    target.layoutDispatchNote = Utils.findRequiredView(source, R.id.layoutDispatchNote, "field 'layoutDispatchNote'");
    target.layoutDriverNote = Utils.findRequiredView(source, R.id.layoutDriverNote, "field 'layoutDriverNote'");
    target.layoutCCFree = Utils.findRequiredView(source, R.id.layoutCCFree, "field 'layoutCCFree'");
    target.tvCCFree = Utils.findRequiredViewAsType(source, R.id.tvCCFree, "field 'tvCCFree'", TextView.class);
    target.viewCustomerPayingWith = Utils.findRequiredView(source, R.id.view_customer_paying_with, "field 'viewCustomerPayingWith'");
    target.tvCustomerPayingWith = Utils.findRequiredViewAsType(source, R.id.tvCustomerPayingWith, "field 'tvCustomerPayingWith'", TextView.class);
    target.viewChangeAmount = Utils.findRequiredView(source, R.id.view_change_amount, "field 'viewChangeAmount'");
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tvChangeAmount, "field 'tvChangeAmount'", TextView.class);
    target.viewTipAmount = Utils.findRequiredView(source, R.id.view_tip_amount, "field 'viewTipAmount'");
    target.tvTipAmount = Utils.findRequiredViewAsType(source, R.id.tvTipAmount, "field 'tvTipAmount'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFee, "field 'tvDeliveryFee'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tvDiscounts, "field 'tvDiscounts'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.rvCustomFee = Utils.findRequiredViewAsType(source, R.id.rv_custom_fee, "field 'rvCustomFee'", RecyclerView.class);
    // The description names the handler method, for the error message raised if imgDirection is
    // absent.
    view = Utils.findRequiredView(source, R.id.imgDirection, "method 'openDirection'");
    viewDirection = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument openDirection, which builds the address from the two address
        // views.
        target.openDirection();
      }
    });
    // The copy view is wired the same way, to copyAddress.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyAddress'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any cleanup, so a second unbind reaches the
    // check and throws IllegalStateException.
    TaskHistoryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer refers to these views after unbind.
    target.tvName = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.imgPayment = null;
    target.tvPaid = null;
    target.tvPayment = null;
    target.rvItems = null;
    target.tvSubtotal = null;
    target.tvTaxes = null;
    target.tvPromoCode = null;
    target.tvTotal = null;
    target.tvDriverNotes = null;
    target.tvDuration = null;
    target.tvDistanceTravel = null;
    target.tvCompletionTime = null;
    target.tvDispatchNotes = null;
    target.layoutFailureNotes = null;
    target.tvFailureNotes = null;
    target.rvTimeline = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvDistance = null;
    target.layoutScroll = null;
    target.rvRewards = null;
    target.layoutDispatchNote = null;
    target.layoutDriverNote = null;
    target.layoutCCFree = null;
    target.tvCCFree = null;
    target.viewCustomerPayingWith = null;
    target.tvCustomerPayingWith = null;
    target.viewChangeAmount = null;
    target.tvChangeAmount = null;
    target.viewTipAmount = null;
    target.tvTipAmount = null;
    target.tvDeliveryFee = null;
    target.tvDiscounts = null;
    target.tvServiceFee = null;
    target.rvCustomFee = null;

    // Listeners are removed before the stored views are dropped, so those views no longer hold
    // callbacks into the fragment.
    viewDirection.setOnClickListener(null);
    viewDirection = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
