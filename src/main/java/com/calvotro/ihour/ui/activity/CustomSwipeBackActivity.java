package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvotro.ihour.R;

/**
 * Activity closed by a swipe from the left edge: the decor content is wrapped in a layout that
 * lets it be dragged to the right, and the activity finishes once it has been dragged out.
 */
public class CustomSwipeBackActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The window is translucent, so the content needs its own background while dragged.
        if (content.getBackground() == null) {
            content.setBackgroundColor(getResources().getColor(R.color.white));
        }
        decor.removeView(content);
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(content);
        decor.addView(swipeBackLayout);
    }

    class SwipeBackLayout extends FrameLayout {
        private ViewDragHelper dragHelper;

        public SwipeBackLayout(Context context) {
            super(context);
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only a drag that starts at the left edge moves the page.
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    dragHelper.captureChildView(getChildAt(0), pointerId);
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Past a third of the width, or flung to the right, the page leaves; otherwise
                    // it goes back.
                    boolean close = child.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 10;
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state == ViewDragHelper.STATE_IDLE && getChildAt(0).getLeft() >= getWidth()) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
