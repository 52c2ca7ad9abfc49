// Stand-in for swipe-reveal-layout's SwipeRevealLayout (com.chauthai.swipereveallayout), which no registry serves: a row that slides open.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two children: the first is the secondary view, laid at the right edge, and the second the main
 * view over it. Dragging the main view to the left reveals the secondary view; released past half
 * of its width the layout opens, otherwise it closes. setLockDrag(true) stops dragging.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private SwipeListener swipeListener;
    private SwipeListener helperListener;
    private boolean lockDrag = false;
    private boolean opened = false;
    private boolean dragging = false;
    private float downX;
    private float downY;
    private float downTranslation;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    void setHelperListener(SwipeListener listener) {
        helperListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void close(boolean animation) {
        setOpened(false, animation, true);
    }

    /**
     * Moves the main view to the open or closed place; listeners hear of a change when notify.
     */
    void setOpened(boolean open, boolean animation, boolean notify) {
        View main = getMainView();
        if (main != null) {
            float target = open ? -getSecondaryWidth() : 0f;
            main.animate().cancel();
            if (animation) {
                main.animate().translationX(target).start();
            } else {
                main.setTranslationX(target);
            }
        }
        if (opened != open) {
            opened = open;
            if (notify) {
                for (SwipeListener listener : new SwipeListener[]{helperListener, swipeListener}) {
                    if (listener != null) {
                        if (open) {
                            listener.onOpened(this);
                        } else {
                            listener.onClosed(this);
                        }
                    }
                }
            }
        }
    }

    private View getMainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getSecondaryWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            int width = secondary.getMeasuredWidth();
            int secondaryRight = right - left - getPaddingRight();
            secondary.layout(secondaryRight - width, secondary.getTop(), secondaryRight, secondary.getBottom());
            getChildAt(1).setTranslationX(opened ? -width : 0f);
        }
    }

    private boolean canDrag() {
        return !lockDrag && getSecondaryWidth() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                if (dragging) {
                    float width = getSecondaryWidth();
                    float translation = Math.max(-width, Math.min(0f, downTranslation + event.getX() - downX));
                    getMainView().setTranslationX(translation);
                    for (SwipeListener listener : new SwipeListener[]{helperListener, swipeListener}) {
                        if (listener != null) {
                            listener.onSlide(this, -translation / width);
                        }
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setOpened(-getMainView().getTranslationX() > getSecondaryWidth() / 2f, true, true);
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTranslation = getMainView().getTranslationX();
        dragging = false;
    }

    private void checkDragStart(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
            dragging = true;
            setPressed(false);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
