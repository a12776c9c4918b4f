/*
 * A horizontal RecyclerView picker built like the list-view picker: it snaps to the nearer of its
 * first two children after a slow drag or when scrolling stops, and keeps currentPos and reports
 * it to an optional listener. dispatchTouchEvent tracks the x of the down point and, in single
 * scroll mode, feeds a VelocityTracker. Its x velocity on up decides between snapping and letting
 * a fling faster than 2000 px/s run. A scroll listener snaps again when a drag comes to rest, and
 * both snapping and setPosition rely on a LinearLayoutManager.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public class PickerRecyclerView extends RecyclerView {
    /**
     * Position of the last snap or setPosition, also passed to onChange.
     */
    int currentPos;
    GestureDetector gestureDetector;
    boolean scrolling;

    public void setSingleScroll(boolean aSingleScroll) {
        this.singleScroll = aSingleScroll;
    }

    /**
     * Defaults to true, the only mode in which releases are measured for snapping.
     */
    private boolean singleScroll = true;
    public static interface OnCurrentPosChangeListener{
        void onChange(int currentPos);
    }

    public OnCurrentPosChangeListener getOnCurrentPosChangeListener() {
        return posChangeListener;
    }

    public PickerRecyclerView setOnCurrentPosChangeListener(OnCurrentPosChangeListener onCurrentPosChangeListener) {
        this.posChangeListener = onCurrentPosChangeListener;
        return this;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    OnCurrentPosChangeListener posChangeListener;
    private VelocityTracker velocityTracker = null;
    /**
     * Pixels per second, as velocity is computed over 1000 ms.
     */
    private final float flingThreshold = 2000f;
    private final int anchorPosition = 0;

    public PickerRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared when a drag starts and set at idle, so after a drag the
                // first idle snaps and the idle that ends that snap's own scroll does not.
                if (newState == SCROLL_STATE_DRAGGING){
                    scrolling = false;
                }
                if (newState ==SCROLL_STATE_IDLE){
                    if (!scrolling){
                        snapToNearest();
                    }
                    scrolling = true;
                }
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        gestureDetector = new GestureDetector(context,new GestureListener());
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    private float touchDownX = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent aMotionEvent) {
        if(aMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
            if(singleScroll){
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
            // X in this view's coordinates; the release is later compared with it to find the drag
            // direction.
            touchDownX = aMotionEvent.getX();
            return super.dispatchTouchEvent(aMotionEvent);
        }else {
            if(aMotionEvent.getAction() == MotionEvent.ACTION_UP){
                if (velocityTracker != null) {
                    if (Math.abs(aMotionEvent.getX()-touchDownX) >= 0) {
                        velocityTracker.computeCurrentVelocity(1000);
                        // Example: a release 400px right of the down point with vx 2600 is a fling
                        // past the threshold, so RecyclerView's own fling continues; with vx 900
                        // the picker snaps instead.
                        float vx = velocityTracker.getXVelocity();
                        // 快速滑动时不吸附，交给列表自身惯性滚动
                        if (  aMotionEvent.getX()>touchDownX) {

                            if (!(vx > flingThreshold))snapToNearest();

                        } else {
                            if (!(vx < -flingThreshold))snapToNearest();
                        }
                    } // if

                    velocityTracker.recycle();
                } // if
                // Cleared on every up so the next gesture obtains a new tracker.
                velocityTracker = null;

                if(singleScroll){
                    // In single scroll mode an up with horizontal travel is passed on here; a tap's
                    // up goes on below and is passed on there.
                    if(Math.abs(aMotionEvent.getX()-touchDownX) > 0 ){
                        return super.dispatchTouchEvent(aMotionEvent);
                    }
                }else {

                    return super.dispatchTouchEvent(aMotionEvent);
                }
            }
            if (singleScroll) {
                // A move with no tracker starts one and takes this event as the new down point.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    touchDownX = aMotionEvent.getX();
                }
                velocityTracker.addMovement(aMotionEvent);
            }
            return super.dispatchTouchEvent(aMotionEvent);
        }
    }

    private void snapToNearest() {
        LinearLayoutManager linearLayoutManager= (LinearLayoutManager) getLayoutManager();
        // Any layout manager other than LinearLayoutManager throws at the cast above; a missing
        // one or no attached child skips snapping.
        if(null==linearLayoutManager||getChildCount()==0)return;
        // Compares children's x, so it assumes horizontal items; a single attached child is the
        // nearest.
        if(getChildCount()==1||Math.abs(getChildAt(0).getX())<Math.abs(getChildAt(1).getX())){
            // Asks the layout manager to bring that position into view. With children at x -40 and
            // 60 the first visible item is kept; with -70 and 30 the last visible one is scrolled
            // to and first visible plus 1 is recorded.
            smoothScrollToPosition( linearLayoutManager.findFirstVisibleItemPosition());
            currentPos=linearLayoutManager.findFirstVisibleItemPosition();
        }else {
            smoothScrollToPosition( linearLayoutManager.findLastVisibleItemPosition());
            currentPos=linearLayoutManager.findFirstVisibleItemPosition() + 1;
        }

        if (posChangeListener != null)
            posChangeListener.onChange(currentPos);


    }

    /**
     * Jumps without animation. The jump is posted to a later main-thread message while currentPos
     * and the listener update at once, and nothing happens at all when there is no layout manager.
     */
    public void setPosition(final int  position) {
        // Any layout manager other than LinearLayoutManager makes this cast throw.
        final LinearLayoutManager linearLayoutManager= (LinearLayoutManager) getLayoutManager();
        if(null==linearLayoutManager)return;
        post(new Runnable() {
            @Override
            public void run() {

                linearLayoutManager.scrollToPosition(position);
            }
        });



        currentPos=position;
        if (posChangeListener != null)
            posChangeListener.onChange(currentPos);

    }

}
