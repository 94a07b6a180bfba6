/*
 * Wraps an Android Dialog and styles its window as full width and content height, placed at the
 * chosen gravity (bottom by default), dimmed behind and with a transparent background. Buttons in
 * the content layout are then wired for one of several uses: picking from a list, choosing camera
 * or gallery, or entering a password. The constructor sets the content view, so every setter
 * depends on the layout passed there containing the IDs it looks up. show and dismiss check the
 * current showing state, so repeated calls do nothing.
 */
package com.app.driverapp.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.adapters.ListDialogAdapter;
import com.app.driverapp.interfaces.DialogList;
import com.app.driverapp.objects.ListDialogObject;

import java.util.ArrayList;

public class CustomDialog {
    Dialog dialog;
    WindowManager.LayoutParams params;
    /**
     * -1 means no list item is chosen. The adapter's selection callback overwrites it, and Save
     * reports it only when it is 0 or more.
     */
    int index = -1;

    public CustomDialog(Dialog dialog, int res) {
        this(dialog, res, Gravity.BOTTOM);
    }

    public CustomDialog(Dialog dialog, int res, int gravity) {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(res);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        params = new WindowManager.LayoutParams();
        // Copies the existing window attributes first so that settings not overridden below are
        // kept.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getAttributes().windowAnimations = R.style.ShowDialogAnimation;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog = dialog;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void setDialogList(String strTitle, DialogList.clickSave saveClick, ArrayList<ListDialogObject> list) {
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(strTitle);
        // Save always closes the dialog, even when nothing was selected and saveClick is not
        // called.
        dialog.findViewById(R.id.tvSave).setOnClickListener(v -> {
            if (index > -1)
                saveClick.clickSave(index);
            dismiss();
        });
        RecyclerView rv = dialog.findViewById(R.id.rvList);
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new CustomItemDecoration(2));
        rv.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        // Each item tap stores its position in index, which Save reads later.
        ListDialogAdapter adapter = new ListDialogAdapter(list, i -> index = i);
        rv.setAdapter(adapter);
    }

    public void setTakePhoto(DialogList.takePhoto photo) {
        dialog.findViewById(R.id.tvCamera).setOnClickListener(v -> {
            photo.camera();
            dismiss();
        });
        dialog.findViewById(R.id.tvGallery).setOnClickListener(v -> {
            photo.gallery();
            dismiss();
        });
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setPassword(DialogList.setPassword setPassword) {
        // The entered text is trimmed before it is passed on. This button does not dismiss the
        // dialog, so the caller decides when to close it.
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> setPassword.password(getEdtPass().getText().toString().trim()));
    }

    public EditText getEdtPass() {
        return dialog.findViewById(R.id.edtPass);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
