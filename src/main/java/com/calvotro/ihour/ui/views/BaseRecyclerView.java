/*
 * A RecyclerView that keeps lists of header and footer views and, in setAdapter, wraps any
 * non-null adapter in a RecyclerWrapAdapter built from those lists before handing it to
 * RecyclerView. Views added before or after setAdapter go into the same two list objects that the
 * wrapper receives.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BaseRecyclerView extends RecyclerView
{
    private ArrayList<View> headerViews = new ArrayList<View>();
    private ArrayList<View> footerViews = new ArrayList<View>();

    /**
     * Holds the last wrapper made by setAdapter or by the add methods; setAdapter(null) does not
     * clear it.
     */
    private RecyclerView.Adapter wrappedAdapter;

    public BaseRecyclerView(Context context)
    {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view)
    {
        headerViews.add(view);

        // The wrapper is rebuilt here only when the stored adapter is not already a
        // RecyclerWrapAdapter, and this method passes nothing to super.setAdapter.
        if (wrappedAdapter != null && !(wrappedAdapter instanceof RecyclerWrapAdapter))
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, wrappedAdapter);
    }

    public void addFooterView(View view)
    {
        footerViews.add(view);

        if (wrappedAdapter != null && !(wrappedAdapter instanceof RecyclerWrapAdapter))
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, wrappedAdapter);
    }

    /**
     * Only empties the list; no adapter change is signalled here.
     */
    public void clearFooterView()
    {
        footerViews.clear();
    }

    public void clearHeaderView()
    {
        headerViews.clear();
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        // A null adapter reaches RecyclerView unwrapped.
        if (adapter == null)
            super.setAdapter(null);
        else
        {
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, adapter);
            super.setAdapter(wrappedAdapter);
        }
    }
}
