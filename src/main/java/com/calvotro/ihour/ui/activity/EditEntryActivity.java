package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds an entry (MODE_ADD), shows its detail (MODE_INFO) or edits a copy of it (MODE_EDIT); the
 * rows are MainRecyclerAdapter's.
 */
public class EditEntryActivity extends CustomSwipeBackActivity implements MainRecyclerAdapter.OnEditStateChangeListener {
    public static final int MODE_ADD = 0;
    public static final int MODE_INFO = 1;
    public static final int MODE_EDIT = 2;

    public final static String PARAM_MODE = "PARAM_MODE";
    public final static String PARAM_ENTRY_ID = "PARAM_ENTRY_ID";

    RecyclerView recyclerView;
    MainRecyclerAdapter adapter;
    TextView textTitle;

    RealmEntry entry;
    int mode;
    long entryId;
    boolean hasContent;

    public static void startAddEntry(Context context) {
        start(context, MODE_ADD, 0L);
    }

    public static void start(Context context, int mode, long entryId) {
        Intent intent = new Intent(context, EditEntryActivity.class);
        intent.putExtra(PARAM_MODE, mode);
        intent.putExtra(PARAM_ENTRY_ID, entryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_entry);
        initToolbar();

        mode = getIntent().getIntExtra(PARAM_MODE, MODE_ADD);
        entryId = getIntent().getLongExtra(PARAM_ENTRY_ID, 0);

        textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        toolbar.findViewById(R.id.image_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainRecyclerAdapter(this).setRealm(getRealm()).setOnEditStateChangeListener(this);

        switch (mode) {
            case MODE_INFO:
                // The detail shows the stored entry itself and follows its changes.
                EventBus.getDefault().register(this);
                if (!loadEntryInfo()) {
                    return;
                }
                break;
            case MODE_EDIT:
                RealmEntry storedEntry = findEntry();
                if (storedEntry == null) {
                    finish();
                    return;
                }
                // The adapter writes to the entry outside transactions, so it edits an unmanaged
                // copy that is saved as a whole.
                entry = getRealm().copyFromRealm(storedEntry);
                adapter.setEntry(entry).setDataList(Presenter.getEditEntryPageDatas());
                textTitle.setText(getString(R.string.title_edit_entry));
                break;
            default:
                entry = new RealmEntry();
                adapter.setEntry(entry).setDataList(Presenter.getAddEntryPageDatas());
                textTitle.setText(getString(R.string.title_add_entry));
                break;
        }
        hasContent = entry.getTitle() != null && entry.getTitle().length() > 0;
        recyclerView.setAdapter(adapter);
    }

    private RealmEntry findEntry() {
        return getRealm().where(RealmEntry.class).equalTo("id", entryId).findFirst();
    }

    /**
     * Rebuilds the detail rows; finishes and returns false when the entry no longer exists.
     */
    private boolean loadEntryInfo() {
        entry = findEntry();
        if (entry == null) {
            finish();
            return false;
        }
        adapter.setEntry(entry).setDataList(Presenter.getEntryInfoPageDatas(this, entry, getRealm()));
        textTitle.setText(entry.getTitle());
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mode == MODE_INFO) {
            getMenuInflater().inflate(R.menu.menu_entry_detail, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_edit_entry, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveItem = menu.findItem(R.id.action_save);
        if (saveItem != null) {
            saveItem.setEnabled(hasContent);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onEditStateChange(boolean hasContent) {
        if (this.hasContent != hasContent) {
            this.hasContent = hasContent;
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            if (mode == MODE_ADD) {
                Presenter.addEntry(this, entry);
                EventBus.getDefault().post(new MessageRefresh(MessageRefresh.FRESH_EXTRA_CHECK_ENTRY_ACHIEVEMENT, entry));
            } else {
                Presenter.saveEntry(this, entry);
                EventBus.getDefault().post(new MessageRefresh());
            }
            finish();
            return true;
        } else if (id == R.id.action_edit) {
            start(this, MODE_EDIT, entryId);
            return true;
        } else if (id == R.id.action_history) {
            HistoryActivity.start(this, entryId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh message) {
        if (loadEntryInfo()) {
            adapter.notifyDataSetChanged();
        }
    }
}
