/*
 * Builds the rows of a settings screen from an array of setting codes, one row per code in array
 * order, each with its own title, summary and click action. getItemViewType maps the divider code
 * to its own view type, so ListView recycles divider rows only into divider rows. getView inflates
 * a layout for that view type on first use, and on every call it clears the reused row's widgets
 * and click listener before the code's case fills the row in. Click actions open other screens,
 * run a backup, show a help dialog or request update info, and several also send an analytics
 * event.
 */
package com.calvotro.ihour.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_common.CSPermissionHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.net.NetController;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.utils.AnalyticsHelper;

public class SettingListAdapter extends BaseAdapter {

    /**
     * Layout kinds returned by getItemViewType. They must stay below getViewTypeCount's 4, because
     * ListView requires view types from 0 up to that count minus one.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EDIT = 2;
    private static final int VIEW_TYPE_LINE = 3;

    Context mContext;

    /**
     * Codes that callers put in the array passed to setSettingTypes; each one picks a row's text
     * and click behavior in getView.
     */
    public static final int SETTING_TYPE_LINE = 200;

    public static final int SETTING_TYPE_CLEAR_IMAGE_CACHE = 3;
    public static final int SETTING_TYPE_CLEAR_LIST_CACHE = 4;
    public static final int SETTING_TYPE_BACKUP = 5;
    public static final int SETTING_TYPE_BACKUP_EDIT = 6;
    public static final int SETTING_TYPE_BACKUP_HELP = 7;
    public static final int SETTING_TYPE_SHOW_WELCOME = 8;
    public static final int SETTING_TYPE_PUSH_HELP = 9;
    public static final int SETTING_TYPE_VERSION = 10;



    private LayoutInflater mLayoutInflater;
    /**
     * One setting code per row, in display order. getCount follows its length, and a null array
     * gives an empty list. The same code may appear more than once and then gives identical rows.
     */
    int mSettingTypes[];

    public int[] getSettingTypes() {
        return mSettingTypes;
    }

    public SettingListAdapter setSettingTypes(int[] settingTypes) {
        mSettingTypes = settingTypes;
        return this;
    }

    int mImageType;

    public int getImageType() {
        return mImageType;
    }

    public SettingListAdapter setImageType(int imageType) {
        mImageType = imageType;
        return this;
    }

    /**
     * The inflater is taken once, here, from the given context. The context must be an Activity
     * for the backup editing row, whose click handler casts it.
     */
    public SettingListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mSettingTypes != null ? mSettingTypes.length : 0;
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
        View viewRootItem;
        if (mSettingTypes == null) {
            viewRootItem = null;
        } else {
            ViewHolder viewHolder = null;
            // A fresh row is inflated only when the list has none to recycle. ListView hands back
            // only rows created for the same view type, so the layout chosen here matches the
            // position's code.
            if (convertView == null) {
                viewHolder = new SettingListAdapter.ViewHolder();
                int itemViewType = getItemViewType(position);
                switch (itemViewType) {
                    case VIEW_TYPE_EDIT:
                        viewRootItem = mLayoutInflater.inflate(R.layout.item_setting_edit, null);
                        break;
                    case VIEW_TYPE_LINE:
                        viewRootItem = mLayoutInflater.inflate(R.layout.item_line, null);
                        break;
                    case VIEW_TYPE_NORMAL:
                    default:
                        viewRootItem = mLayoutInflater.inflate(R.layout.item_setting_base, null);
                        break;
                }

                // Some layouts may lack some of these ids, and then the holder field stays null.
                // widgetFrame is checked before use, while the setting cases below write to title
                // and summary.
                viewHolder.title = (TextView) viewRootItem.findViewById(R.id.title);
                viewHolder.summary = (TextView) viewRootItem.findViewById(R.id.summary);
                viewHolder.widgetFrame = (LinearLayout) viewRootItem.findViewById(R.id.widget_frame);
                viewHolder.editInput = (EditText) viewRootItem.findViewById(R.id.edit_input);
                viewRootItem.setTag(viewHolder);
            } else {
                viewRootItem = convertView;
                viewHolder = (SettingListAdapter.ViewHolder) viewRootItem.getTag();
            }

            int type = mSettingTypes[position];

            // Reset before filling, because a recycled row may still hold another setting's
            // widgets and click listener. Only the cases below that set their own listener get one
            // again.
            if (viewHolder.widgetFrame != null) {
                viewHolder.widgetFrame.removeAllViews();
            }

            viewRootItem.setOnClickListener(null);

            switch ( type ) {
                case SETTING_TYPE_LINE:
                    break;
                case SETTING_TYPE_CLEAR_IMAGE_CACHE:

                    break;
                case SETTING_TYPE_BACKUP:
                    viewHolder.title.setText(mContext.getResources().getString(R.string.setting_backup));
                    // The summary is cleared because a recycled row may still show another row's
                    // summary, such as the version text.
                    viewHolder.summary.setText("");
                    viewRootItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Presenter.doBackup(mContext);
                        }
                    });
                    break;
                case SETTING_TYPE_BACKUP_EDIT:
                    viewHolder.title.setText(mContext.getString(R.string.setting_backup_management));
                    viewHolder.summary.setText("");
                    viewRootItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only when checkPermission returns false does the click open backup
                            // editing and log the event. The cast requires mContext to be an
                            // Activity.
                            boolean checkResult = CSPermissionHelper.checkPermission((Activity) mContext,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    mContext.getString(R.string.confirm_permission_to_edit_backup),
                                    202);
                            if (!checkResult) {
                                SettingActivity.startBackupEdit(mContext);
                                // Inside the anonymous listener, getClass() gives the listener's
                                // own class, so the name sent is the listener's and not the
                                // adapter's.
                                AnalyticsHelper.sendEvent(getClass().getName(), "Sections", "BackupEdit");
                            }
                        }
                    });
                    break;
                case SETTING_TYPE_BACKUP_HELP:
                    viewHolder.title.setText(mContext.getString(R.string.setting_backup_help));
                    viewHolder.summary.setText("");
                    viewRootItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's only button just dismisses it. show() does not block,
                            // so the event below is sent as soon as the dialog appears, not after
                            // the user confirms.
                            new AlertDialog.Builder(mContext)
                                    .setMessage(
                                            mContext.getString(R.string.share_bak_file_alert_text))
                                    .setPositiveButton(mContext.getString(R.string.confirm),
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                            AnalyticsHelper.sendEvent(getClass().getName(), "Sections", "BackupHelp");
                        }
                    });
                    break;
                case SETTING_TYPE_SHOW_WELCOME:
                    viewHolder.title.setText(mContext.getString(R.string.setting_show_welcome));
                    viewHolder.summary.setText("");
                    viewRootItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WelcomeActivity.start(mContext);
                        }
                    });
                    break;
                case SETTING_TYPE_PUSH_HELP:
                    viewHolder.title.setText(mContext.getString(R.string.setting_push_help));
                    viewHolder.summary.setText("");
                    viewRootItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.start(mContext, "http://cdn.example/app/ihour_android/help");
                        }
                    });
                    break;
                case SETTING_TYPE_VERSION:
                    viewHolder.title.setText(mContext.getResources().getString(R.string.setting_version));
                    viewHolder.summary.setText("0.1.5");
                        viewRootItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks the shared NetController instance for update info, passing
                                // true, and logs the request.
                                NetController.getInstance(mContext).requestUpdateInfo(true);
                                AnalyticsHelper.sendEvent(getClass().getName(), "Sections", "RequestNewVersion");
                            }
                        });
                    break;
            }
        }
        return viewRootItem;
    }



    @Override
    public int getItemViewType(int position) {
        // Any code other than the divider maps to the normal view type, so every non-divider row
        // uses the base settings layout. This relies on setSettingTypes having been called, since
        // ListView asks only for positions below getCount.
        int type = mSettingTypes[position];
        int viewtype = VIEW_TYPE_NORMAL;
        switch ( type ) {
            case SETTING_TYPE_LINE:
                viewtype = VIEW_TYPE_LINE;
                break;
            default:
                viewtype = VIEW_TYPE_NORMAL;
                break;
        }
        return viewtype;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }


    public static class ViewHolder {

        public TextView title;
        public TextView summary;
        public LinearLayout widgetFrame;

        public EditText editInput;

    }

    private EditText getInputEditText() {
        EditText editText = new EditText(mContext);
        editText.setTextSize(14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(lp);
        return editText;
    }

}
