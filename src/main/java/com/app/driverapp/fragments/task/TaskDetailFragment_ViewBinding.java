/*
 * Connects the task detail fragment to its layout. Each listed field is filled from the inflated
 * view by id, and fourteen clickable views get listeners that call the fragment's handlers. Five
 * actions (note, signature, ID scan, image and documents) are reachable from both an icon and a
 * text label, so two views route to one method. The constructor needs the full layout, because any
 * missing id throws at once. unbind clears every fragment field, so the fragment must not touch
 * these views afterwards.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.SlideView;

public class TaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private TaskDetailFragment target;

    /**
     * One field per clickable view, kept only so unbind can remove each listener. The listeners
     * capture the fragment, so a view left with its listener would keep the fragment reachable and
     * could still call its handlers.
     */
    private View imgAddNoteView;
    private View tvAddNoteView;
    private View imgAddSignatureView;
    private View tvAddSignatureView;
    private View tvIdScanView;
    private View imgIdScanView;
    private View imgDirectionView;
    private View imgAddImageView;
    private View tvAddImageView;
    private View imgAddDocumentsView;
    private View tvAddDocumentsView;
    private View imgCallView;
    private View imgMessageView;
    private View tvCopyView;

    /**
     * target is final so the anonymous listeners below can call into it. Each quoted description
     * is used only in the error message thrown when the id is absent or the view has an unexpected
     * class.
     */
    public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class, so a layout change that
        // swaps the view's type fails here rather than at first use.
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
        target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
        target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", NestedScrollView.class);
        target.slideStatus = Utils.findRequiredViewAsType(source, R.id.slideStatus, "field 'slideStatus'", SlideView.class);
        target.tvDetailNote = Utils.findRequiredViewAsType(source, R.id.tvDetailNote, "field 'tvDetailNote'", TextView.class);
        target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
        target.imgIdComplete = Utils.findRequiredViewAsType(source, R.id.imgIdComplete, "field 'imgIdComplete'", ImageView.class);
        target.tvIdComplete = Utils.findRequiredViewAsType(source, R.id.tvIdComplete, "field 'tvIdComplete'", TextView.class);
        target.rcvImageAttack = Utils.findRequiredViewAsType(source, R.id.rcvImageAttack, "field 'rcvImageAttack'", RecyclerView.class);
        target.rcvImageDocuments = Utils.findRequiredViewAsType(source, R.id.rcvImageDocuments, "field 'rcvImageDocuments'", RecyclerView.class);
        target.tvCustomerNote = Utils.findRequiredViewAsType(source, R.id.tvCustomerNote, "field 'tvCustomerNote'", TextView.class);
        target.layoutCustomerNote = Utils.findRequiredViewAsType(source, R.id.layoutCustomerNote, "field 'layoutCustomerNote'", LinearLayout.class);
        target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rvRewards, "field 'rvRewards'", RecyclerView.class);
        // Bound without a class, so the fragment receives a plain View on which only View methods
        // such as setVisibility work without a cast.
        target.layoutCCFree = Utils.findRequiredView(source, R.id.layoutCCFree, "field 'layoutCCFree'");
        target.tvCCFree = Utils.findRequiredViewAsType(source, R.id.tvCCFree, "field 'tvCCFree'", TextView.class);
        // Like layoutCCFree, the paying-with, change, tip and drop-off containers are bound as
        // plain View, while their inner text views are typed.
        target.viewCustomerPayingWith = Utils.findRequiredView(source, R.id.view_customer_paying_with, "field 'viewCustomerPayingWith'");
        target.tvCustomerPayingWith = Utils.findRequiredViewAsType(source, R.id.tvCustomerPayingWith, "field 'tvCustomerPayingWith'", TextView.class);
        target.viewChangeAmount = Utils.findRequiredView(source, R.id.view_change_amount, "field 'viewChangeAmount'");
        target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tvChangeAmount, "field 'tvChangeAmount'", TextView.class);
        target.viewTipAmount = Utils.findRequiredView(source, R.id.view_tip_amount, "field 'viewTipAmount'");
        target.tvTipAmount = Utils.findRequiredViewAsType(source, R.id.tvTipAmount, "field 'tvTipAmount'", TextView.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFee, "field 'tvDeliveryFee'", TextView.class);
        target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tvDiscounts, "field 'tvDiscounts'", TextView.class);
        target.viewDropOff = Utils.findRequiredView(source, R.id.viewDropOff, "field 'viewDropOff'");
        target.tvDropOff = Utils.findRequiredViewAsType(source, R.id.tvDropOff, "field 'tvDropOff'", TextView.class);
        // These ids are snake_case while the fields are camelCase; the id, not the field name,
        // decides which view is found.
        target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rvNotes'", RecyclerView.class);
        target.rvCustomerNotes = Utils.findRequiredViewAsType(source, R.id.rv_customer_notes, "field 'rvCustomerNotes'", RecyclerView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvCustomerNotesLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_notes_label, "field 'tvCustomerNotesLabel'", TextView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
        target.rvCustomFee = Utils.findRequiredViewAsType(source, R.id.rv_custom_fee, "field 'rvCustomFee'", RecyclerView.class);
        // view is reused for every click target. Each value is also copied into its own field
        // before the listener is attached, so unbind can reach it later.
        View view;
        // The icon and the text label for adding a note both call onClickAddNote, each through a
        // separate listener instance.
        view = Utils.findRequiredView(source, R.id.imgAddNote, "method 'onClickAddNote'");
        imgAddNoteView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread next runs its queue, so a fast double tap does not start the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddNote, "method 'onClickAddNote'");
        tvAddNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddNote();
            }
        });
        // Signature capture is likewise reachable from both imgAddSignature and tvAddSignature.
        view = Utils.findRequiredView(source, R.id.imgAddSignature, "method 'onClickAddSignature'");
        imgAddSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddSignature, "method 'onClickAddSignature'");
        tvAddSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddSignature();
            }
        });
        // Here the text view is bound before the icon, the reverse of the other pairs. unbind
        // keeps the same order, and since the bindings are independent, the order has no effect.
        view = Utils.findRequiredView(source, R.id.tvIdScan, "method 'onClickIdScan'");
        tvIdScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdScan();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgIdScan, "method 'onClickIdScan'");
        imgIdScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdScan();
            }
        });
        // Directions have a single entry point, so only the icon is bound.
        view = Utils.findRequiredView(source, R.id.imgDirection, "method 'openDirection'");
        imgDirectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDirection();
            }
        });
        // Adding an image and adding documents each follow the icon-then-label pattern.
        view = Utils.findRequiredView(source, R.id.imgAddImage, "method 'onClickAddImage'");
        imgAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddImage, "method 'onClickAddImage'");
        tvAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAddDocuments, "method 'onClickAddDocuments'");
        imgAddDocumentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddDocuments();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddDocuments, "method 'onClickAddDocuments'");
        tvAddDocumentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddDocuments();
            }
        });
        // imgCall and imgMessage each map to one handler and have no text-label twin.
        view = Utils.findRequiredView(source, R.id.imgCall, "method 'callCustomer'");
        imgCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMessage, "method 'sendSmsCustomer'");
        imgMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSmsCustomer();
            }
        });
        // tvCopy is the last click binding; once it is attached, all fourteen click fields are
        // set.
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyAddress'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyAddress();
            }
        });
    }

    /**
     * The target is copied into a local before the field is nulled, so the clearing below still
     * reaches the fragment while any later call fails fast.
     */
    @Override
    public void unbind() {
        TaskDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields lets the view hierarchy be released while the fragment
        // object stays alive. Any later use of these fields throws a NullPointerException.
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
        target.tvAddress1 = null;
        target.tvAddress2 = null;
        target.tvDistance = null;
        target.layoutScroll = null;
        target.slideStatus = null;
        target.tvDetailNote = null;
        target.imgSignature = null;
        target.imgIdComplete = null;
        target.tvIdComplete = null;
        target.rcvImageAttack = null;
        target.rcvImageDocuments = null;
        target.tvCustomerNote = null;
        target.layoutCustomerNote = null;
        target.rvRewards = null;
        // Plain-View fields are cleared the same way as typed ones.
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
        target.viewDropOff = null;
        target.tvDropOff = null;
        target.rvNotes = null;
        target.rvCustomerNotes = null;
        target.tvHour = null;
        target.tvCustomerNotesLabel = null;
        target.tvServiceFee = null;
        target.rvCustomFee = null;

        // Each listener is removed before its field is dropped. The views may outlive this call,
        // and a listener left on them would still reference the fragment.
        imgAddNoteView.setOnClickListener(null);
        imgAddNoteView = null;
        tvAddNoteView.setOnClickListener(null);
        tvAddNoteView = null;
        imgAddSignatureView.setOnClickListener(null);
        imgAddSignatureView = null;
        tvAddSignatureView.setOnClickListener(null);
        tvAddSignatureView = null;
        tvIdScanView.setOnClickListener(null);
        tvIdScanView = null;
        imgIdScanView.setOnClickListener(null);
        imgIdScanView = null;
        imgDirectionView.setOnClickListener(null);
        imgDirectionView = null;
        imgAddImageView.setOnClickListener(null);
        imgAddImageView = null;
        tvAddImageView.setOnClickListener(null);
        tvAddImageView = null;
        imgAddDocumentsView.setOnClickListener(null);
        imgAddDocumentsView = null;
        tvAddDocumentsView.setOnClickListener(null);
        tvAddDocumentsView = null;
        imgCallView.setOnClickListener(null);
        imgCallView = null;
        imgMessageView.setOnClickListener(null);
        imgMessageView = null;
        // tvCopyView is cleared last, matching the constructor's order; every click field is null
        // once unbind returns.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
