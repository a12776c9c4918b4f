/*
 * Supplies cells for a PickerRecyclerView in which each cell shows the title of one DataTime and,
 * when a total width is set, takes a fifth of that width. Tapping a cell asks the attached
 * PickerRecyclerView to move to a position derived from the tapped index. The list, the view and
 * the width are set through chained setters after construction. The width is read only when a cell
 * is created.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

import java.util.List;

public class TimerRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DataTime> dataList;
    PickerRecyclerView recyclerView;
    int totalWidth;

    public Context getContext() {
        return context;
    }

    public TimerRecyclerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<DataTime> getDataList() {
        return dataList;
    }

    public TimerRecyclerAdapter setDataList(List<DataTime> dataList) {
        this.dataList = dataList;
        return this;
    }

    public PickerRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TimerRecyclerAdapter setRecyclerView(PickerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public TimerRecyclerAdapter setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        return this;
    }

    public TimerRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_timer, parent, false);
        ListViewHolder listViewHolder = new ListViewHolder(itemView);

        // Inflating against the parent gives the cell RecyclerView params from its layout. When a
        // width is set, those params are replaced so each cell is a fifth of it, e.g. 1080 gives
        // 216 pixels, with integer division dropping any remainder.
        if (totalWidth != 0) {
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                    totalWidth / 5,
                    RecyclerView.LayoutParams.MATCH_PARENT));
        }
        return listViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This needs a non-null list. getItemCount returns 0 when the list is null, so no bind
        // happens then.
        DataTime data = dataList.get(position);

        ListViewHolder viewHolder = (ListViewHolder)holder;

        if (viewHolder.title != null) {
            viewHolder.title.setText(data.getTextTitle());
        }

        // Each bind replaces the cell's listener, so a recycled cell reacts with the index it was
        // last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    // Uses the bound index minus two: tapping the cell bound at 7 calls
                    // setPosition(5). Nothing happens if no PickerRecyclerView was attached.
                    recyclerView.setPosition(position-2);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ListViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.text_title);
        }


    }

}
