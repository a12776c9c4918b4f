/*
 * Supplies the rows of a vertical time picker list: each row shows the title and subtitle of one
 * DataTime from the list given to setDataList. When a total height is set, each new row is sized
 * so that five rows fill it. Callers build the adapter with a Context and then chain the setters.
 * The list is read on every getCount and getView call, so a replaced list shows at the next
 * refresh.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataTime;

import java.util.List;

public class PickerListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DataTime> mDataList;
    /**
     * Height in pixels the picker shows at once; zero leaves rows at their layout's own size. It
     * is read only when a row is first inflated, so rows that already exist keep their old height.
     */
    int totalHeight;

    public Context getContext() {
        return mContext;
    }

    public PickerListAdapter setContext(Context context) {
        mContext = context;
        return this;
    }

    public List<DataTime> getDataList() {
        return mDataList;
    }

    public PickerListAdapter setDataList(List<DataTime> dataList) {
        mDataList = dataList;
        return this;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public PickerListAdapter setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
        return this;
    }

    public PickerListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewRootItem = null;
        if (mDataList == null) {
            viewRootItem = null;
        } else {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The row is inflated with no parent, so the layout root's own size attributes are
                // not applied; the explicit params below give it its height.
                viewRootItem = LayoutInflater.from(mContext).inflate(R.layout.item_time_picker, null);
                viewHolder.title = (TextView) viewRootItem.findViewById(R.id.text_title);
                viewHolder.subTitle = (TextView) viewRootItem.findViewById(R.id.text_sub_title);
                if (totalHeight != 0) {
                    // Each row gets a fifth of the total plus one pixel, so five rows always cover
                    // it: for 503 that is 503/5+1 = 101, and 5 × 101 = 505.
                    viewRootItem.setLayoutParams(
                            new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            totalHeight/5+1));
                }
                viewRootItem.setTag(viewHolder);
            } else {
                viewRootItem = convertView;
                viewHolder = (ViewHolder) viewRootItem.getTag();
            }

            DataTime data = mDataList.get(position);
            viewHolder.title.setText(data.getTextTitle());
            viewHolder.subTitle.setText(data.getTextSubTitle());

        }

        return viewRootItem;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView subTitle;
    }

}
