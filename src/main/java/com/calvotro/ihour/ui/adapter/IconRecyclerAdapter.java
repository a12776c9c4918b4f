/*
 * Shows a grid of selectable icons, looked up by one-based icon id through Presenter. The
 * selection is kept zero-based in selectedPos, so icon id n is selected when selectedPos is n - 1.
 * A tap updates selectedPos, rebinds every cell to move the highlight and reports the icon id to
 * the listener. With an item count of 88, positions map straight to ids 1 to 88. Any other count
 * shows a window starting at an offset chosen from the selected icon's group.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.views.DefaultImageView;

public class IconRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Set to 88 in the constructor and not changed by any shown member, so onBindViewHolder takes
     * the full-set branch.
     */
    int itemCount;
    Context context;
    int selectedPos;
    OnSelectedPosChangedListener listener;

    public Context getContext() {
        return context;
    }

    public IconRecyclerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Expects a zero-based index, the same as the icon id minus one.
     */
    public IconRecyclerAdapter setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        return this;
    }

    public OnSelectedPosChangedListener getOnSelectedPosChangedListener() {
        return listener;
    }

    public IconRecyclerAdapter setOnSelectedPosChangedListener(OnSelectedPosChangedListener onSelectedPosChangedListener) {
        this.listener = onSelectedPosChangedListener;
        return this;
    }

    public IconRecyclerAdapter(Context context) {
        this.context = context;
        selectedPos = 0;
        // 88 means the full set; any other count shows a window of icons around the selected one.
        itemCount = 88;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);
        ListViewHolder viewHolder = new ListViewHolder(convertView);
        viewHolder.iconView.setClickable(true);
        // Cells are square: height equals the screen width minus 32dp, divided by six. For
        // example, 1080px minus 96px gives 984 / 6 = 164px.
        int width = (ViewHelper.getScreenWidth(context) - ViewHelper.dp2px(32)) / 6;
        viewHolder.iconView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        int start = 0;

        // the full set shows ids from 1; otherwise icons are offset by the group of the selected one
        if (itemCount == 88) {
            position += 1;
        } else {
            // The window starts at 0, 24, 48 or 66 depending on the selected icon. For example,
            // selectedPos 50 gives start 48, so position 0 shows icon 49. Start 66 with 24 cells
            // would reach id 90.
            if (selectedPos < 24) {
                start = 0;
            } else if (selectedPos < 48) {
                start = 24;
            } else if (selectedPos < 72) {
                start = 48;
            } else {
                start = 66;
            }
            position += start + 1;
        }

        // Ids past 88 have no icon, so their cells are hidden rather than bound.
        if (position > 88) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(Presenter.getIconUriById(position));
            viewHolder.iconView.setImageURI(uri);
            if (selectedPos == position - 1) {
                viewHolder.iconView.setSelected(true);
            } else {
                viewHolder.iconView.setSelected(false);
            }
            final int iconId = position;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored selection becomes zero-based again. A full rebind clears the old
                    // highlight and sets the new one.
                    selectedPos = iconId - 1;
                    notifyDataSetChanged();

                    if (listener != null) {
                        // The listener receives the one-based icon id, not the zero-based
                        // selectedPos.
                        listener.onSelectedPosChanged(iconId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        public DefaultImageView iconView;

        public ListViewHolder(View itemView) {
            super(itemView);
            iconView = (DefaultImageView) itemView.findViewById(R.id.image_icon);
        }
    }

    public interface OnSelectedPosChangedListener {
        void onSelectedPosChanged (int pos);
    }
}
