/*
 * Builds a horizontal chat input row by inflating chatkit_message_input into itself, then connects
 * its attachment and send buttons to two optional listeners. A send tap hands the field's current
 * text to the InputListener and clears the field only when that listener returns true. With no
 * listener set, taps on either button do nothing. The click handlers read the listener fields at
 * tap time, so a listener may be set or replaced at any point after construction.
 */
package com.app.driverapp.views.ChatKit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.driverapp.R;

/**
 * The chat input row: an attachment button, the text field and a send button.
 */
public class MessageInput extends LinearLayout {

    public interface InputListener {
        /**
         * Returns true when the input was accepted; the field is then cleared.
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    private EditText messageInput;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this after super, so the layout is built the same way whether the
     * view comes from code or from XML.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why the findViewById calls below find them.
        inflate(context, R.layout.chatkit_message_input, this);
        messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.attachmentButton).setOnClickListener(v -> {
            if (attachmentsListener != null)
                attachmentsListener.onAddAttachments();
        });
        findViewById(R.id.messageSendButton).setOnClickListener(v -> {
            // The text goes to onSubmit untrimmed and unchecked, so an empty field still reaches
            // the listener, which decides whether to accept it.
            if (inputListener != null && inputListener.onSubmit(messageInput.getText()))
                messageInput.setText("");
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }
}
