// Stand-in for the maker's commons library (com.zenmeren.commons.widget): a landscape image view, written from the app's calls.
package com.zenmeren.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height is 9/16 of its measured width.
 */
public class LandscapeImageView extends AppCompatImageView {

    private static final float HEIGHT_BY_WIDTH = 9f / 16f;

    public LandscapeImageView(Context context) {
        super(context);
    }

    public LandscapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandscapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * HEIGHT_BY_WIDTH));
    }
}
