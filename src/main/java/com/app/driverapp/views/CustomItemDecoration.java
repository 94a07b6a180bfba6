/*
 * Adds the same gap below every RecyclerView item. The float size is truncated to whole pixels, so
 * 2.7 becomes 2.
 */
package com.app.driverapp.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public CustomItemDecoration(float space) {
        this.space = (int) space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, and the other sides keep the values the RecyclerView
        // passed in.
        outRect.bottom = space;
    }
}
