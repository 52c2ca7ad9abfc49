/*
 * Image view whose measured height is always three quarters of its measured width, whatever height
 * the layout asks for.
 */
package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView con proporcion de imagen limitada unicamente por el ancho.
 */
public class CustomRatioImageView extends AppCompatImageView {

    public CustomRatioImageView(Context context) {
        super(context);
    }

    public CustomRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // image view height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent measure runs first so the width is known, then the height is replaced: a
        // width of 400 gives 300, and 401 gives 1203 / 4 = 300, because integer division drops the
        // remainder.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
    }

}
