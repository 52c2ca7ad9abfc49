// Stand-in for the maker's genericviewflow library (com.zenmeren.genericviewflow): a horizontal pager over an Adapter, written from the app's calls.
package com.zenmeren.genericviewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one adapter view at a time, full width. A horizontal drag of more than a quarter of the
 * width moves to the next or previous view; a tap is an item click. Each switch is told to the
 * ViewSwitchListener and to the flow indicator. The views next to the current one are kept laid
 * out beside it, so a drag shows them.
 */
public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter adapter;
    private int currentPosition = 0;
    private int firstLoadedPosition = 0;
    private CircleFlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            loadViews();
        }

        @Override
        public void onInvalidated() {
            loadViews();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        currentPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        loadViews();
    }

    public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        if (indicator != null) {
            indicator.setViewFlow(this);
        }
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        int index = currentPosition - firstLoadedPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return getCount() == 0 ? INVALID_POSITION : currentPosition;
    }

    @Override
    public void setSelection(int position) {
        if (getCount() == 0) {
            return;
        }
        currentPosition = Math.max(0, Math.min(position, getCount() - 1));
        loadViews();
        if (switchListener != null) {
            switchListener.onSwitched(getSelectedView(), currentPosition);
        }
        if (indicator != null) {
            indicator.onSwitched(getSelectedView(), currentPosition);
        }
    }

    /**
     * Rebuilds the children: the current adapter view and its neighbours.
     */
    private void loadViews() {
        removeAllViewsInLayout();
        int count = getCount();
        if (count > 0) {
            currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
            firstLoadedPosition = Math.max(0, currentPosition - 1);
            int lastLoadedPosition = Math.min(count - 1, currentPosition + 1);
            for (int position = firstLoadedPosition; position <= lastLoadedPosition; position++) {
                View child = adapter.getView(position, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), heightMode);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height = maxChildHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = (firstLoadedPosition + i - currentPosition) * width + getPaddingLeft();
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(dx) > touchSlop) {
                    dragging = true;
                    boolean hasNext = currentPosition < getCount() - 1;
                    boolean hasPrevious = currentPosition > 0;
                    int scroll = (int) -dx;
                    if ((scroll > 0 && hasNext) || (scroll < 0 && hasPrevious)) {
                        scrollTo(scroll, 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (dx < -getWidth() / 4f && currentPosition < getCount() - 1) {
                        setSelection(currentPosition + 1);
                    } else if (dx > getWidth() / 4f && currentPosition > 0) {
                        setSelection(currentPosition - 1);
                    } else {
                        scrollTo(0, 0);
                    }
                } else if (getSelectedView() != null) {
                    performItemClick(getSelectedView(), currentPosition, adapter.getItemId(currentPosition));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
