package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.HistoryListAdapter;
import com.calvotro.ihour.ui.views.PinnedSectionListView;

/**
 * Records of one entry, or of all entries for entry id 0, newest first under pinned month
 * headers; the menu item switches the delete buttons on and off.
 */
public class HistoryActivity extends CustomSwipeBackActivity {
    public final static String PARAM_ENTRY_ID = "PARAM_ENTRY_ID";

    PinnedSectionListView listView;
    HistoryListAdapter adapter;
    long entryId;

    public static void start(Context context, long entryId) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(PARAM_ENTRY_ID, entryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initToolbar();

        entryId = getIntent().getLongExtra(PARAM_ENTRY_ID, 0);

        ((TextView) toolbar.findViewById(R.id.text_title)).setText(getString(R.string.title_history));
        toolbar.findViewById(R.id.image_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (PinnedSectionListView) findViewById(R.id.list_main);
        adapter = new HistoryListAdapter(this).setEntryId(entryId)
                .setDataList(Presenter.getHistoryPageDatas(this, getRealm(), entryId)).setMode(0);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_mode) {
            if (adapter.getMode() == 0) {
                adapter.setMode(1);
                item.setTitle(getString(R.string.menu_done));
            } else {
                adapter.setMode(0);
                item.setTitle(getString(R.string.menu_delete_mode));
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
