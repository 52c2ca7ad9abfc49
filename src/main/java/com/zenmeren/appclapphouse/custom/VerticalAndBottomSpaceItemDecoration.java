/*
 * Sets per-row offsets in a RecyclerView: the first row gets an optional top space, each row a
 * fixed gap below it, and the last row a separate bottom space in place of that gap.
 */
package com.zenmeren.appclapphouse.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a list, a space after the last row and, optionally, one before the first.
 */
public class VerticalAndBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;
    private final int bottomSpaceHeight;
    private final int topSpaceHeight;

    public VerticalAndBottomSpaceItemDecoration(int verticalSpaceHeight, int bottomSpaceHeight) {
        // The two-argument form leaves no space above the first row.
        this(verticalSpaceHeight, bottomSpaceHeight, 0);
    }

    public VerticalAndBottomSpaceItemDecoration(int verticalSpaceHeight, int bottomSpaceHeight, int topSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.bottomSpaceHeight = bottomSpaceHeight;
        this.topSpaceHeight = topSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only position 0 sets top; every other row leaves top as RecyclerView passes it in.
        if (position == 0) {
            outRect.top = topSpaceHeight;
        }
        // With 4 items, positions 0 to 2 get verticalSpaceHeight and position 3 gets
        // bottomSpaceHeight; a one-item list gets both the top and the bottom space on its single
        // row.
        outRect.bottom = position == state.getItemCount() - 1 ? bottomSpaceHeight : verticalSpaceHeight;
    }
}
