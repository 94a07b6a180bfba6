/*
 * Links the three text fields of NoteAdapter.ViewHolder to the views of an inflated note row, and
 * clears them again on unbind.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class NoteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoteAdapter.ViewHolder target;

    @UiThread
    public NoteAdapter$ViewHolder_ViewBinding(NoteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field if its id is missing from the
        // source view or the view is not a TextView.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteAdapter.ViewHolder target = this.target;
        // Clearing the target before the fields makes a second unbind call throw instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.tvNote = null;
        target.tvTime = null;
    }
}
