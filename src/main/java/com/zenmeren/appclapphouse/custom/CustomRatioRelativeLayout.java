package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a fix ratio defined by its width.
 */
public class CustomRatioRelativeLayout extends RelativeLayout {

    public CustomRatioRelativeLayout(Context context) {
        super(context);
    }

    public CustomRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // height is 3/4 of the width
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured again with exact specs for the 3:4 size, so the children are sized and placed
        // against this height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 3 / 4, MeasureSpec.EXACTLY));
    }

}
