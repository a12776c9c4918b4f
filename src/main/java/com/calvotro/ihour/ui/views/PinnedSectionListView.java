package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose adapter marks some view types as section headers: the header of the section at
 * the top stays pinned there, and the next header pushes it up as it scrolls in.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);

        boolean isItemViewTypeSecondPinned(int viewType);
    }

    private View mPinnedView;
    /**
     * The cached view is reused as convertView only for a row of this same type.
     */
    private int mPinnedViewType;
    /** Zero or negative: how far the next header has pushed the pinned one up. */
    private int mPinnedOffset;
    /** A touch that went down on the pinned header; it reaches the list only if it turns into a drag. */
    private MotionEvent mPinnedDownEvent;
    /**
     * The system touch slop in pixels; a move beyond it counts as a drag.
     */
    private final int mTouchSlop;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        // Positions and view types come from the outer adapter, so header rows keep their place in
        // the count.
        ListAdapter wrapped = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        return wrapped instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) wrapped).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView() {
        // The walk goes back from the first visible row to the nearest pinned row. Finding none,
        // or having no adapter or children, clears the pinned view.
        int first = getFirstVisiblePosition();
        int section = getAdapter() == null || getChildCount() == 0 ? -1 : first;
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            mPinnedView = null;
            return;
        }
        int viewType = getAdapter().getItemViewType(section);
        View view = getAdapter().getView(section, viewType == mPinnedViewType ? mPinnedView : null, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // default params, as the list gives its own rows; a TextView re-laid out by new text needs them
            lp = generateDefaultLayoutParams();
            view.setLayoutParams(lp);
        }
        // The width is exactly the list's inner width. The height is exact only for a fixed
        // lp.height; match_parent or wrap_content is measured unbounded.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the origin; dispatchDraw places it by translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        mPinnedView = view;
        mPinnedViewType = viewType;
        mPinnedOffset = 0;
        // The scan starts at child 1 because child 0 is the first visible row. With a 40 px header
        // and the next header 30 px below the padding, the offset is -10.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                mPinnedOffset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - view.getHeight());
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the pinned header covers the rows beneath it.
        super.dispatchDraw(canvas);
        // Recomputed on every draw, so scrolling moves and swaps the pinned header.
        updatePinnedView();
        if (mPinnedView != null) {
            int saveCount = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            canvas.clipRect(0, 0, mPinnedView.getWidth(), mPinnedView.getHeight());
            mPinnedView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only downs inside the visible part of the pinned header are held back.
        if (action == MotionEvent.ACTION_DOWN && mPinnedView != null && ev.getY() >= getPaddingTop()
                && ev.getY() < getPaddingTop() + mPinnedOffset + mPinnedView.getHeight()) {
            // the row hidden under the pinned header gets no tap
            mPinnedDownEvent = MotionEvent.obtain(ev);
            // The event is copied because the framework recycles the original after dispatch.
            return true;
        }
        if (mPinnedDownEvent != null) {
            if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mPinnedDownEvent.getY()) > mTouchSlop) {
                // a drag that starts on the header scrolls the list
                super.dispatchTouchEvent(mPinnedDownEvent);
                mPinnedDownEvent.recycle();
                mPinnedDownEvent = null;
            } else {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mPinnedDownEvent.recycle();
                    mPinnedDownEvent = null;
                }
                // Taps and small moves on the header are swallowed until up or cancel.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
