// Stand-in for OrangeGangsters SwipyRefreshLayout: holds one child; a pull of over 128dp (half of it past 64dp) down from the top (TOP) or up from the bottom (BOTTOM), as srl_direction allows, calls onRefresh (no spinner is drawn).
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = .5f;
    private static final int DEFAULT_CIRCLE_TARGET = 64;

    private OnRefreshListener mListener;
    private boolean mRefreshing = false;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    private boolean mBothDirection = false;
    private final int mTouchSlop;
    private final float mTotalDragDistance;
    private float mInitialMotionY;
    private boolean mIsBeingDragged;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTotalDragDistance = DEFAULT_CIRCLE_TARGET * getResources().getDisplayMetrics().density;
        // The library's app:srl_direction (top, bottom, both), read by name.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only the attribute written on the tag itself is read, matched by its name. The
            // library reads srl_direction through obtainStyledAttributes, so there a style can set
            // it too.
            if ("srl_direction".equals(attrs.getAttributeName(i))) {
                SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.getFromInt(attrs.getAttributeIntValue(i, 0));
                mBothDirection = direction == SwipyRefreshLayoutDirection.BOTH;
                mDirection = mBothDirection ? SwipyRefreshLayoutDirection.TOP : direction;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Set by the app, this shows or hides the refresh state without calling the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** The spinner is not drawn, so its colours are accepted only. */
    public void setColorSchemeResources(int... colorResIds) {
    }

    private boolean canChildScroll(SwipyRefreshLayoutDirection direction) {
        int towards = direction == SwipyRefreshLayoutDirection.TOP ? -1 : 1;
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(towards);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing
                || (mBothDirection ? canChildScroll(SwipyRefreshLayoutDirection.TOP) && canChildScroll(SwipyRefreshLayoutDirection.BOTTOM) : canChildScroll(mDirection))) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    float pulled = mDirection == SwipyRefreshLayoutDirection.TOP ? ev.getY() - mInitialMotionY : mInitialMotionY - ev.getY();
                    if (pulled * DRAG_RATE > mTotalDragDistance) {
                        mRefreshing = true;
                        if (mListener != null) {
                            mListener.onRefresh(mDirection);
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return true;
    }

    /** With both directions the first movement picks the edge; a child that can still scroll that way keeps the gesture. */
    private void startDragging(float y) {
        if (mIsBeingDragged) {
            return;
        }
        if (mBothDirection) {
            if (y > mInitialMotionY) {
                mDirection = SwipyRefreshLayoutDirection.TOP;
            } else if (y < mInitialMotionY) {
                mDirection = SwipyRefreshLayoutDirection.BOTTOM;
            }
            if (canChildScroll(mDirection)) {
                mInitialMotionY = y;
                return;
            }
        }
        float diff = mDirection == SwipyRefreshLayoutDirection.TOP ? y - mInitialMotionY : mInitialMotionY - y;
        if (diff > mTouchSlop) {
            mIsBeingDragged = true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
