/*
 * Backs a pinned-section history list: rows of type 1 are headers that stay pinned, and rows of
 * type 2 are history items. In mode 1, each item's delete icon opens a confirm dialog. Confirming
 * deletes the row's Realm record on the hosting BaseActivity's Realm, reloads the whole list from
 * Presenter for mEntryId, refreshes this list and posts MessageRefresh on the default EventBus.
 * Row views are recycled through a ViewHolder stored in the view's tag.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.BaseActivity;
import com.calvotro.ihour.ui.views.PinnedSectionListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * Mode 0 hides the delete icon, and mode 1 shows it with a confirm dialog. Other values leave
     * the icon as the layout has it.
     */
    private int mMode;
    private long mEntryId;
    private List<DataDisplayModel> mDataList;

    public Context getContext() {
        return mContext;
    }

    public HistoryListAdapter setContext(Context context) {
        mContext = context;
        return this;
    }

    public long getEntryId() {
        return mEntryId;
    }

    public HistoryListAdapter setEntryId(long entryId) {
        mEntryId = entryId;
        return this;
    }

    public List<DataDisplayModel> getDataList() {
        return mDataList;
    }

    public HistoryListAdapter setDataList(List<DataDisplayModel> dataList) {
        mDataList = dataList;
        return this;
    }

    public HistoryListAdapter(Context context) {
        mContext = context;
    }

    public int getMode() {
        return mMode;
    }

    public HistoryListAdapter setMode(int mode) {
        mMode = mode;
        return this;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // No item object or id is exposed. Rows are read straight from mDataList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        final DataDisplayModel data = mDataList.get(position);
        int type = data.getViewType();
        ViewHolder viewHolder;

        // A recycled view is reused only when the ListView offers one. The ListView matches it by
        // getItemViewType, so a header view is not rebound as an item.
        if (itemView == null) {
            viewHolder = new ViewHolder();
            // 1: header, 2: item
            switch (type) {
                case 1:
                    itemView = LayoutInflater.from(mContext).
                            inflate(R.layout.item_history_header, null);
                    break;
                case 2:
                    itemView = LayoutInflater.from(mContext).
                            inflate(R.layout.item_history, null);
                    break;
            }
            // Views missing from the inflated layout are stored as null, which the null checks
            // below rely on, because header and item layouts differ.
            viewHolder.titleView = (TextView) itemView.findViewById(R.id.text_title);
            viewHolder.subTitleView = (TextView) itemView.findViewById(R.id.text_sub_title);
            viewHolder.summaryView = (TextView) itemView.findViewById(R.id.summary);
            viewHolder.contentView = itemView.findViewById(R.id.view_content);
            viewHolder.lineView = itemView.findViewById(R.id.view_line);
            viewHolder.daysView = (TextView) itemView.findViewById(R.id.text_days);
            viewHolder.tipView = (TextView) itemView.findViewById(R.id.text_tip);
            viewHolder.deleteImage = (ImageView) itemView.findViewById(R.id.image_delete);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        if (viewHolder.titleView != null) {
            viewHolder.titleView.setText(data.getTitle());
        }

        if (viewHolder.subTitleView != null) {
            viewHolder.subTitleView.setText(data.getSubTitle());
        }

        if (viewHolder.summaryView != null) {
            viewHolder.summaryView.setText(data.getSummary());
        }

        if (viewHolder.daysView != null) {
            viewHolder.daysView.setText(data.getDays());
        }

        if (viewHolder.tipView != null) {
            viewHolder.tipView.setText(data.getTip());
        }

        if (viewHolder.contentView != null) {
            // Rows alternate gray for even positions and white for odd ones. Headers count toward
            // the position, so the stripes follow absolute list positions.
            if (position % 2 == 0) {
                viewHolder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gary));
            } else {
                viewHolder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
            }
        }

        if (viewHolder.lineView != null) {
            if (data.isHasLine()) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }
        }

        if (viewHolder.deleteImage != null) {
            switch (mMode) {
                case 0:
                    viewHolder.deleteImage.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.deleteImage.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind so it captures this row's data.
                    // Otherwise a recycled view would delete the row it showed before.
                    viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.delete_confirm))
                                    .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The delete runs inside a transaction on the
                                            // activity's Realm, so mContext must be a
                                            // BaseActivity. A row with no record skips the delete
                                            // but still reloads.
                                            if (data.getRecord() != null) {
                                                ((BaseActivity) mContext).getRealm().beginTransaction();
                                                data.getRecord().deleteFromRealm();
                                                ((BaseActivity) mContext).getRealm().commitTransaction();
                                            }

                                            // update data source
                                            mDataList = Presenter.getHistoryPageDatas(mContext,
                                                    ((BaseActivity) mContext).getRealm(), mEntryId);
                                            // notify data change
                                            notifyDataSetChanged();
                                            // notify main list
                                            EventBus.getDefault().post(new MessageRefresh());
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    })
                                    .show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the data, and the ListView uses it to pick a recycled view.
        return mDataList.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every view type to be below this count, so only the types 0, 1 and 2
        // are allowed.
        return 3;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only headers (type 1) pin to the top while scrolling.
        return viewType == 1;
    }

    @Override
    public boolean isItemViewTypeSecondPinned(int viewType) {
        return false;
    }

    /**
     * Holds the view lookups for one row. Any field may be null when the row's layout lacks that
     * view.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public TextView summaryView;
        public TextView daysView;
        public TextView tipView;
        public View lineView;
        public View contentView;
        public ImageView deleteImage;
    }
}
