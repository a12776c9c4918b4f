/*
 * Wraps an inner RecyclerView adapter so that header views come before its items and footer views
 * come after them, mapping each outer position to a header, an inner item or a footer.
 * getItemViewType gives header i the type 100000 + i and footer i the type 200000 + i.
 * onCreateViewHolder decodes those types back to the stored view. Other types, binds and ids go to
 * the inner adapter with the header count subtracted from the position. Header and footer rows are
 * never bound.
 */
package com.calvotro.ihour.ui.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter wrapper to add header/footer at the end/beginning
 */
public class RecyclerWrapAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance whose header or footer list was null, so the size calls return 0
     * without null checks.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    static final ArrayList<View> emptyViews = new ArrayList<>();

    private int lastPosition;

    private RecyclerView.Adapter innerAdapter;
    private ArrayList<View> headers;
    private ArrayList<View> footers;

    public RecyclerWrapAdapter(ArrayList<View> headerViews,
                               ArrayList<View> footViews,
                               RecyclerView.Adapter adapter) {
        innerAdapter = adapter;

        // A non-null list is kept by reference, so later changes to it show up in the counts.
        if (headerViews == null)
            headers = emptyViews;
        else
            headers = headerViews;

        if (footViews == null)
            footers = emptyViews;
        else
            footers = footViews;
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header i has view type 100000 + i and footer i 200000 + i, so each gets its own view.
        // Inner view types must stay below 100000.
        if (viewType >= 100000 && viewType < 200000) {
            return new HeaderViewHolder(headers.get(viewType - 100000));
        } else if (viewType >= 200000) {
            // Footers use the same plain holder class as headers.
            return new HeaderViewHolder(footers.get(viewType - 200000));
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = getHeadersCount();
        // Header rows already hold their final view, so there is nothing to bind.
        if (position < numHeaders) {
            return;
        }

        int adjPosition = position - numHeaders;
        if(innerAdapter != null) {
            int adapterCount = innerAdapter.getItemCount();
            // Positions past the inner items are footers and are left unbound.
            if (adjPosition < adapterCount) {
                innerAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (innerAdapter != null) {
            return getHeadersCount() + getFootersCount() + innerAdapter.getItemCount();
        } else {
            return getHeadersCount() + getFootersCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        lastPosition = position;
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return 100000 + position;
        }

        int adjPosition = position - numHeaders;
        if(innerAdapter != null) {
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemViewType(adjPosition);
            }
        }

        // Gives footer index i the type 200000 + i. With 2 headers, 3 inner items and 2 footers,
        // getItemCount is 7, so position 5 gives 200000 + 5 - 5 = 200000 and position 6 gives
        // 200001.
        return 200000 + position - (getItemCount() - getFootersCount());
    }

    public void notifyData() {
        // Unlike the other methods, this one has no null check, so the inner adapter must be set.
        notifyDataSetChanged();
        innerAdapter.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        int numHeaders = getHeadersCount();
        if (innerAdapter != null && position >= numHeaders) {
            int adjPosition = position - numHeaders;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemId(adjPosition);
            }
        }
        // Header and footer rows get -1, the value RecyclerView uses as NO_ID.
        return -1;
    }


    public RecyclerView.Adapter getWrappedAdapter() {
        return innerAdapter;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
