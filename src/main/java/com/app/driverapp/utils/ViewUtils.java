/*
 * Styling helpers for TextViews: one maps a drop status code to a label and a background colour
 * with white text, the other applies a font resource.
 */
package com.app.driverapp.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.app.driverapp.R;

public class ViewUtils {

    /**
     * Shows a drop's delivery status as a coloured label: 1 new (blue), 2 started and 3/7 arrived
     * (yellow), 4 successful (green), 5 failed and 6 canceled (red).
     */
    public static void changeStatusButton(int status, TextView textView) {
        Context context = textView.getContext();
        int text;
        int color;
        // Each case stores a string and a colour resource id; both are resolved only after the
        // switch.
        switch (status) {
            case Constant.STATUS_ACCEPTED:
                text = R.string.start;
                color = R.color.color_blue2;
                break;
            case Constant.STATUS_PROCESSING:
                text = R.string.starting;
                color = R.color.color_yellow;
                break;
            case Constant.STATUS_ARRIVED:
            case Constant.STATUS_WAITE_ARRIVED:
                text = R.string.arrived;
                color = R.color.color_yellow;
                break;
            case Constant.STATUS_SUCCESS:
                text = R.string.successful;
                color = R.color.color_green;
                break;
            // Any code not matched above, unknown values included, gets the red failed label.
            default:
                text = R.string.failed;
                color = R.color.color_red;
                break;
        }
        textView.setText(text);
        // The text colour is white for every status; only the label and background change.
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public static void setFont(TextView textView, int fontRes) {
        // getFont loads the font synchronously from resources; if it yields null, setTypeface
        // falls back to the default typeface.
        textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), fontRes));
    }
}
