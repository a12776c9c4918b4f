/*
 * A ListView picker that snaps to the nearer of its first two visible items after a slow drag or
 * when scrolling stops, and keeps currentPos and reports it to an optional listener.
 * dispatchTouchEvent records where a touch went down and, in single scroll mode, feeds events to a
 * VelocityTracker. On up it reads the vertical velocity and snaps unless the finger was flinging
 * faster than 2000 px/s in the direction it moved. onScrollStateChanged adds one more snap when a
 * touch scroll comes to rest, and onScroll colours the third visible row red and the others gray
 * as the list moves.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotro.ihour.R;

public class PickerListView extends ListView implements AbsListView.OnScrollListener{

    /**
     * Adapter position of the last snap or setPosition, which onChange also receives.
     */
    int currentPos;
    GestureDetector gestureDetector;
    /**
     * Cleared when a touch scroll starts and set at idle, so idle snaps once per touch scroll, and
     * the idle that ends a snap's own smooth scroll does not snap again.
     */
    boolean scrolling;

    public void setSingleScroll(boolean aSingleScroll) {
        this.singleScroll = aSingleScroll;
    }

    private boolean singleScroll = true;

    /**
     * An item position, the first visible one, not a pixel offset.
     */
    public int getVerticalScrollOffset() {
        return getFirstVisiblePosition();
    }

    public static interface OnCurrentPosChangeListener{
        void onChange(int currentPos);
    }

    public OnCurrentPosChangeListener getOnCurrentPosChangeListener() {
        return posChangeListener;
    }

    public PickerListView setOnCurrentPosChangeListener(OnCurrentPosChangeListener onCurrentPosChangeListener) {
        this.posChangeListener = onCurrentPosChangeListener;
        return this;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public PickerListView setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    OnCurrentPosChangeListener posChangeListener;
    private VelocityTracker velocityTracker = null;
    /**
     * In pixels per second, since velocity is computed over 1000 ms.
     */
    private final float flingThreshold = 2000f;
    private final int anchorPosition = 0;

    public PickerListView(Context context) {
        super(context);
        initView(context);
    }

    public PickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setOnScrollListener(this);
        setDivider(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        gestureDetector = new GestureDetector(context,new GestureListener());
    }

    private float touchDownY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent aMotionEvent) {
        // With single scroll off no tracker is ever obtained, so releases never snap here and only
        // the idle snap applies.
        if(aMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
            if(singleScroll){
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
            touchDownY = aMotionEvent.getY();
            return super.dispatchTouchEvent(aMotionEvent);
        }else {
            if(aMotionEvent.getAction() == MotionEvent.ACTION_UP){
                if (velocityTracker != null) {
                    if (Math.abs(aMotionEvent.getY()-touchDownY) >= 0) {
                        // Example: the finger ends 300px below its down point with vy 3500, above
                        // the threshold, so the list's own fling runs on; with vy 1200 the list
                        // snaps at once.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vy = velocityTracker.getYVelocity();
                        // 快速滑动时不吸附，交给列表自身惯性滚动
                        if (  aMotionEvent.getY()>touchDownY) {

                            if (!(vy > flingThreshold))snapToNearest();

                        } else {
                            if (!(vy < -flingThreshold))snapToNearest();
                        }
                    } // if

                    velocityTracker.recycle();
                } // if
                // The tracker is released on every up, so the next gesture starts a new one.
                velocityTracker = null;
                if(singleScroll){
                    // An up with vertical travel is passed on here; a tap's up falls through to
                    // the block below, which obtains a fresh tracker and passes the event on.
                    if(Math.abs(aMotionEvent.getY()-touchDownY) > 0 ){
                        return super.dispatchTouchEvent(aMotionEvent);
                    }
                }else {

                    return super.dispatchTouchEvent(aMotionEvent);
                }
            }
            if (singleScroll) {
                // A move arriving with no tracker, such as after single scroll is turned on
                // mid-gesture, starts one and takes this event as the new down point.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    touchDownY = aMotionEvent.getY();
                }
                velocityTracker.addMovement(aMotionEvent);
            }
            return super.dispatchTouchEvent(aMotionEvent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_TOUCH_SCROLL){
            scrolling = false;
        }
        if (scrollState ==SCROLL_STATE_IDLE){
            if (!scrolling){
                snapToNearest();
            }
            scrolling = true;
        }

    }

    private void snapToNearest() {
        // With no visible child there is nothing to snap to; a single child is the nearest.
        if(getChildCount()==0)return;
        // Compares how far the first two children sit from the top. Tops of -40 and 60 keep the
        // first visible item. Tops of -70 and 30 scroll toward the last visible item and record
        // first visible plus 1.
        if(getChildCount()==1||Math.abs(getChildAt(0).getY())<Math.abs(getChildAt(1).getY())){
            smoothScrollToPosition( getFirstVisiblePosition());
            currentPos=getFirstVisiblePosition();
        }else {
            smoothScrollToPosition( getLastVisiblePosition());
            currentPos=getFirstVisiblePosition() + 1;
        }

        if (posChangeListener != null)
            posChangeListener.onChange(currentPos);


    }

    public void setPosition(final int  position) {

        // The scroll is posted to a later main-thread message, while currentPos and the listener
        // are updated at once, before the list moves.
        post(new Runnable() {
            @Override
            public void run() {

                // Puts the item's top at the list's top, with no offset.
                smoothScrollToPositionFromTop( position,0);
            }
        });



        currentPos=position;
        if (posChangeListener != null)
            posChangeListener.onChange(currentPos);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Looks at no more than the first five children. The child at index 2 gets a red title and
        // subtitle and the rest get gray; children without these text views are skipped.
        for(int i=0;i<5;i++){
            if(null!=getChildAt(i)){
                TextView titleView= (TextView) getChildAt(i).findViewById(R.id.text_title);
                TextView subTitleView= (TextView) getChildAt(i).findViewById(R.id.text_sub_title);
            if(null!=titleView){
                if(i==2){
                    titleView.setTextColor(getResources().getColor(R.color.text_red));
                }else titleView.setTextColor(getResources().getColor( R.color.text_gary_dark  ));
            }
            if(null!=subTitleView){
                if(i==2){
                    subTitleView.setTextColor(getResources().getColor(R.color.text_red));
                }else  subTitleView.setTextColor(getResources().getColor( R.color.text_gary  ));
            }
            }
        }

    }


    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }


    }



}
