/*
 * Looks up the name label and the signature pad in the inflated view and assigns them to the
 * fragment. It also routes clicks on the clear button to the fragment's onClearSign handler.
 * unbind reverses all of this and may run only once.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureFragment_ViewBinding implements Unbinder {
    private SignatureFragment target;

    /**
     * Held only so unbind can detach the listener, which keeps the captured fragment reachable
     * while it stays on the button.
     */
    private View tvClearView;

    public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
        this.target = target;

        target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tvBuyerName, "field 'tvBuyerName'", TextView.class);
        target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_clear_sign, "method 'onClearSign'");
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearSign();
            }
        });
    }

    @Override
    public void unbind() {
        SignatureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes a second unbind fail at the check above
        // instead of on the already-null button field.
        this.target = null;

        target.tvBuyerName = null;
        target.signaturePad = null;

        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
