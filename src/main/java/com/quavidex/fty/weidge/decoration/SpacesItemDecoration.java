/*
 * Applies fixed per-side offsets to each RecyclerView item; spanCount is used only to tell which
 * adapter positions form the first row.
 */
package com.quavidex.fty.weidge.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same left/top/right/bottom spacing; without includeEdge the first row gets
 * no top spacing.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final boolean includeEdge;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpacesItemDecoration(int spanCount, boolean includeEdge, int left, int top, int right, int bottom) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed can report NO_POSITION (-1), which is below spanCount, so without
        // includeEdge it also gets no top spacing.
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 0 to 2 lose the top offset.
        outRect.set(left, !includeEdge && position < spanCount ? 0 : top, right, bottom);
    }
}
