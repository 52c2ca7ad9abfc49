// Stand-in for the maker's genericviewflow library (com.zenmeren.genericviewflow): the page dots of a ViewFlow, written from the app's calls.
package com.zenmeren.genericviewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One dot per adapter view of its ViewFlow, the current one in the theme's accent colour.
 */
public class CircleFlowIndicator extends View {

    private static final int INACTIVE_COLOR = Color.rgb(189, 189, 189);

    private ViewFlow viewFlow;
    private int currentPosition = 0;
    private final float radius;
    private final float spacing;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        activePaint.setColor(hasAccent ? accent.data : Color.DKGRAY);
        inactivePaint.setColor(INACTIVE_COLOR);
    }

    void setViewFlow(ViewFlow flow) {
        viewFlow = flow;
        currentPosition = Math.max(0, flow.getSelectedItemPosition());
        requestLayout();
        invalidate();
    }

    public void onSwitched(View view, int position) {
        currentPosition = position;
        invalidate();
    }

    private int getCount() {
        return viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(getCount(), 1);
        int wantedWidth = (int) Math.ceil(count * 2 * radius + (count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float dotsWidth = count * 2 * radius + (count - 1) * spacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPosition ? activePaint : inactivePaint);
            x += 2 * radius + spacing;
        }
    }
}
