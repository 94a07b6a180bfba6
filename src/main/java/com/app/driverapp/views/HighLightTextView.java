/*
 * A text view that shows state through alpha. While it is enabled, pressing drops alpha to 0.5 and
 * releasing restores 1.0. Disabling sets 0.5 and enabling sets 1.0. Presses while disabled are
 * ignored, so a disabled view stays dimmed.
 */
package com.app.driverapp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HighLightTextView extends AppCompatTextView {
    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (isEnabled()) setState(pressed);
        super.setPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alpha is set before the super call, and enabling always restores full alpha, even while
        // the view is pressed.
        setState(!enabled);
        super.setEnabled(enabled);
    }

    private void setState(boolean isPressed) {
        setAlpha(isPressed ? 0.5f : 1.0f);
    }
}
