/*
 * Lets the child with id card be dragged sideways with a ViewDragHelper, and reports taps, drag
 * start and end, a back-view state and a right-open gesture to an optional OnDragListener.
 * onInterceptTouchEvent and onTouchEvent feed events to the helper, and onTouchEvent also measures
 * travel so it can tell a tap from a drag. While the card is dragged, the helper callback sorts
 * its left edge into backViewState. On release, the callback picks whether the card returns to its
 * margin or parks off the left edge with 20dp showing, and computeScroll then drives that settle
 * animation. settledState and backViewState are shared by the callback and by scrollToCenter and
 * scrollToLeft.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;

public class DragFrameLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private View cardView;
    /**
     * Card's left margin, read in onFinishInflate; it is the rest position the card settles back
     * to and the centre of the 2dp dead zone the callback uses.
     */
    int cardOriginLeft;
    float touchDownX;
    /**
     * Farthest horizontal distance from touchDownX reached in the current gesture, compared with
     * 6dp on up to detect a tap.
     */
    float horizontalMoveDistance;

    public OnDragListener getOnDragListener() {
        return dragListener;
    }

    public DragFrameLayout setOnDragListener(OnDragListener onDragListener) {
        this.dragListener = onDragListener;
        return this;
    }

    OnDragListener dragListener;
    private int settledState;//0释放后让卡片回到中间位置；1释放后让卡片停在左侧只露出20dp的位置；
    /**
     * onStartDrag(true) is sent on every horizontal clamp, so many times per drag, and
     * onStartDrag(false) once per release; onBackViewChange receives the backViewState values.
     */
    public static interface OnDragListener{
        void onClick(View view);
        void onBackViewChange(int state);
        void onRightOpen();
        void onStartDrag(boolean start);
    }


    private int backViewState;//0未拖动；1向左拖动；2向右拖动未超过阈值；3向右拖动超过阈值。
    public DragFrameLayout(Context context) {
        this(context,null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once per instance.
     */
    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child with id card whose layout params are this FrameLayout's; its left
        // margin becomes the origin.
        cardView = findViewById(R.id.card);
        cardOriginLeft = ((LayoutParams)cardView.getLayoutParams()).leftMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean intercept;
        // On up or cancel the helper's gesture state is cleared and the event is not intercepted,
        // so a child still receives it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            intercept = false;
        } else {
            // Otherwise the helper starts intercepting once it has captured the card past its
            // touch slop, and the rest of the gesture then comes to onTouchEvent.
            intercept = dragHelper.shouldInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays true when there is no card, so every down is accepted; the card's bounds are taken
        // in screen coordinates to match getRawX and getRawY.
        boolean insideCard = true;
        if(cardView!=null){
            int[]location = new int[2];
            cardView.getLocationOnScreen(location);
            RectF rectF = new RectF(location[0],location[1],location[0]+cardView.getWidth(),location[1]+cardView.getHeight());

            float x = event.getRawX();
            float y = event.getRawY();
            insideCard = rectF.contains(x,y);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                horizontalMoveDistance = 0;
                if(!insideCard){
                    // Returning false on a down outside the card means this view gets no further
                    // events of that gesture, so the helper never sees it.
                    return insideCard;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchDownX =0;
                // Under 6dp of travel from the down point with the back view untouched counts as a
                // tap; the helper still gets the up, so the card settles back, and the next down
                // clears horizontalMoveDistance.
                if(horizontalMoveDistance<ViewHelper.dp2px(6)){
                    if(dragListener!=null&&backViewState==0){
                        dragListener.onClick(this);
                        break;
                    }
                }
                horizontalMoveDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the farthest distance from the down point reached so far.
                horizontalMoveDistance = Math.max(horizontalMoveDistance, Math.abs(event.getX()-touchDownX));
                break;
             default:
                 break;
        }
        // 将触摸事件交给ViewDragHelper处理
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void initView(){
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
        settledState = 0;
        backViewState = 0;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame advances the settle started by settleCapturedViewAt or smoothSlideViewTo and
        // asks for another frame until the settle is done; without this the card would not move
        // after release.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback{


        /**
         * Read once per callback instance; every threshold is a fraction of the screen width, not
         * of this layout's width.
         */
        final int screenWidth = ViewHelper.getScreenWidth(getContext());

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 只允许拖动cardView
            return child == cardView;
        }


        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if(dragListener!=null){
                dragListener.onStartDrag(true);
            }
            if(left>cardOriginLeft+ViewHelper.dp2px(2)){
                if(left>=screenWidth*(settleRatio)){

                    if(dragListener!=null&&backViewState!=3){
                        dragListener.onBackViewChange(3);
                        backViewState= 3;
                    }
                }else{
                    if(dragListener!=null&&backViewState!=2){
                        dragListener.onBackViewChange(2);
                        backViewState= 2;
                    }
                }
            }else if(left<cardOriginLeft-ViewHelper.dp2px(2)){
                if(dragListener!=null&&backViewState!=1){
                    dragListener.onBackViewChange(1);
                    backViewState= 1;
                }
            }

            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {

            return child.getTop(); // 竖直方向保持不动
        }

        /**
         * Fraction of screen width: the card's left must reach it to open right, and its right
         * must fall to 1 minus it to park left.
         */
        final float settleRatio =0.3f;
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if(dragListener!=null){
                dragListener.onStartDrag(false);
            }
            if (releasedChild == cardView) {
                int width = releasedChild.getWidth();//卡片的宽度
                int left = releasedChild.getLeft();//距离父容器左边的距离
                int right = releasedChild.getRight();
                int finalLeft = cardOriginLeft;// 最终停留在哪个位置
                if(settledState==0){
                    if(left>=screenWidth*settleRatio){
                        if(dragListener!=null){
                            dragListener.onRightOpen();
                        }
                        settledState=0;
                    }else if(right<=screenWidth*(1-settleRatio)){
                        finalLeft = -width+ViewHelper.dp2px(20);
                        settledState=1;
                    }
                }else if(settledState==1){
                    settledState=0;
                }
                // Whenever the card ends at origin the reset is reported once, and the state is
                // cleared even without a listener.
                if(settledState==0){
                    if(dragListener!=null&&backViewState!=0){
                        dragListener.onBackViewChange(0);
                    }
                    backViewState = 0;
                }
                // Starts the animation from the current spot; invalidate leads to computeScroll,
                // which keeps it running.
                dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
                invalidate();
            }
        }


    }

    /**
     * Slides the card back to origin from code; the states change only when smoothSlideViewTo
     * reports that a move was started, so a card already at origin leaves them as they are.
     */
    public void scrollToCenter(){
        if( dragHelper.smoothSlideViewTo(cardView, cardOriginLeft, cardView.getTop())){
            ViewCompat.postInvalidateOnAnimation(DragFrameLayout.this);
            postInvalidate();
            settledState=0;
            backViewState = 0;
        }
    }

    /**
     * Slides the card to the same parked spot as a left release, but leaves settledState at 0, so
     * the next release is judged by the thresholds rather than simply returning to origin;
     * backViewState becomes 1.
     */
    public void scrollToLeft(){
        if( dragHelper.smoothSlideViewTo(cardView,-cardView.getWidth()+ViewHelper.dp2px(20), cardView.getTop())){
            ViewCompat.postInvalidateOnAnimation(DragFrameLayout.this);
            postInvalidate();
            settledState=0;
            backViewState = 1;
        }
    }

}
