/*
 * Draws a divider drawable below RecyclerView rows and reserves that height as bottom spacing.
 * getItemOffsets and onDraw both ask hasDivider, so the space reserved and the divider drawn match
 * row for row. The drawable spans the parent's width minus its padding and the two insets.
 */
package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given height under each row, inset left and right. The drawable id -1 leaves the
 * divider as plain space. The last row gets one only when setDrawLastDivider(true).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;
    private final int leftInset;
    private final int rightInset;
    private boolean drawLastDivider = false;

    public DividerItemDecoration(Context context, int dividerDrawableId, int height, int leftInset, int rightInset) {
        // The id -1 means no drawable; onDraw then returns early while getItemOffsets still
        // reserves the height as blank space.
        this.divider = dividerDrawableId == -1 ? null : ContextCompat.getDrawable(context, dividerDrawableId);
        this.height = height;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent, int itemCount) {
        // A row qualifies unless it is the last adapter position; with 5 items, positions 0 to 3
        // qualify, and 4 only when drawLastDivider is set.
        return drawLastDivider || parent.getChildAdapterPosition(view) < itemCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = hasDivider(view, parent, state.getItemCount()) ? height : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state.getItemCount())) {
                // Bounds start at the child's bottom edge, inside the gap that getItemOffsets
                // reserved below it.
                divider.setBounds(parent.getPaddingLeft() + leftInset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightInset, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
