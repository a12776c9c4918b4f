/*
 * Shows one of two lists on the same screen, chosen by an int extra that the static start methods
 * put into the launching intent. Settings mode fills the list from a fixed row-type array. It also
 * listens on the EventBus for the result of a version check and answers with an update dialog or a
 * toast. Backup mode fills its own adapter from Presenter.getBackupList. The button row makes a
 * backup and reloads the list, and any other row restores its file into the activity's Realm.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotro.clover_app.models.MessageUpdateInfo;
import com.calvotro.clover_app.models.UpdateInfoModel;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.BackupListItem;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.SettingListAdapter;
import com.calvotro.ihour.ui.utils.BackUpHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The settings list (MODE_SETTING) or the backup management list (MODE_BACKUP_EDIT): back up now,
 * then the backup files, newest first; tapping a file restores it.
 */
public class SettingActivity extends CustomSwipeBackActivity {
    /**
     * Values of the PARAM_MODE extra; any value other than MODE_BACKUP_EDIT gets the settings
     * list.
     */
    public static final int MODE_SETTING = 0;
    public static final int MODE_BACKUP_EDIT = 1;

    public final static String PARAM_MODE = "PARAM_MODE";

    ListView listView;
    /**
     * Set only in backup mode and null in settings mode, so loadBackupList must only run in backup
     * mode.
     */
    BackupListAdapter backupAdapter;
    int mode;

    public static void start(Context context) {
        start(context, MODE_SETTING);
    }

    public static void startBackupEdit(Context context) {
        start(context, MODE_BACKUP_EDIT);
    }

    /**
     * Both public starters go through here, so an intent built by this class always carries the
     * mode extra.
     */
    private static void start(Context context, int mode) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(PARAM_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbar();

        // An intent without the extra falls back to the settings list.
        mode = getIntent().getIntExtra(PARAM_MODE, MODE_SETTING);

        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        toolbar.findViewById(R.id.image_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.list_main);
        if (mode == MODE_BACKUP_EDIT) {
            textTitle.setText(getString(R.string.setting_backup_management));
            backupAdapter = new BackupListAdapter(this);
            listView.setAdapter(backupAdapter);
            loadBackupList();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BackupListItem item = backupAdapter.getItem(position);
                    // The backup-now row is recognised by its item type, not its position; after
                    // the backup the list is reloaded so the new file appears in it.
                    if (item.getType() == BackupListItem.TYPE_BUTTON) {
                        Presenter.doBackup(SettingActivity.this);
                        loadBackupList();
                    } else {
                        // Any other row holds a file path, and that file is read into the Realm
                        // this activity gets from getRealm().
                        BackUpHelper.loadBackupData(SettingActivity.this, new File(item.getPath()), getRealm());
                    }
                }
            });
        } else {
            textTitle.setText(getString(R.string.title_setting));
            // The array order is the on-screen row order, so adding or moving a row means editing
            // this array.
            listView.setAdapter(new SettingListAdapter(this).setSettingTypes(new int[]{
                    SettingListAdapter.SETTING_TYPE_LINE,
                    SettingListAdapter.SETTING_TYPE_BACKUP,
                    SettingListAdapter.SETTING_TYPE_BACKUP_EDIT,
                    SettingListAdapter.SETTING_TYPE_BACKUP_HELP,
                    SettingListAdapter.SETTING_TYPE_LINE,
                    SettingListAdapter.SETTING_TYPE_SHOW_WELCOME,
                    SettingListAdapter.SETTING_TYPE_PUSH_HELP,
                    SettingListAdapter.SETTING_TYPE_LINE,
                    SettingListAdapter.SETTING_TYPE_VERSION}));
            // The version row asks for the latest version; the answer comes as MessageUpdateInfo.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clearing first keeps repeated loads, such as the one after each backup, from listing the
     * same files twice.
     */
    private void loadBackupList() {
        backupAdapter.clear();
        backupAdapter.addAll(Presenter.getBackupList(this));
    }

    /**
     * MAIN delivery lets this handler build dialogs and toasts directly, even when the message was
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateInfo message) {
        final UpdateInfoModel info = message.getUpdateInfo();
        // Update info shows the dialog whatever isSuccess says; no info with success means the
        // installed version is current; anything else is a failed check.
        if (info != null) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.update_found_title, info.getVersion_name()))
                    .setMessage(info.getDescription())
                    .setPositiveButton(getString(R.string.update_download), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download url is opened with ACTION_VIEW, so whichever app
                            // handles that uri takes over.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownload_url())));
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else if (message.isSuccess()) {
            Toast.makeText(this, getString(R.string.update_latest), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.update_check_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rows of the backup list, in the settings row layout.
     */
    static class BackupListAdapter extends ArrayAdapter<BackupListItem> {

        BackupListAdapter(Context context) {
            // R.id.title is the text view that ArrayAdapter fills with the item's toString;
            // getView then overwrites it with getTitle().
            super(context, R.layout.item_setting_base, R.id.title);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter inflates or reuses the row, then its texts are replaced; the summary is
            // blanked so only the title shows.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.title)).setText(getItem(position).getTitle());
            ((TextView) view.findViewById(R.id.summary)).setText("");
            return view;
        }
    }
}
