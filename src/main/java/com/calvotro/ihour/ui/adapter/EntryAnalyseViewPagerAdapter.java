/*
 * Shows three analysis pages for one entry, querying the rows of each page from Presenter by
 * entryId and page index. Each page opens the default Realm only for that query and closes it
 * right away. A page with no rows gets an inflated empty-state view, and otherwise a vertical
 * RecyclerView over MainRecyclerAdapter. setEntryId must run before the pager builds pages, since
 * the id is read at build time.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import java.util.List;

public class EntryAnalyseViewPagerAdapter extends PagerAdapter {

    private Context context;
    private long entryId;

    public Context getContext() {
        return context;
    }

    public EntryAnalyseViewPagerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public EntryAnalyseViewPagerAdapter(Context context) {
        this.context = context;
    }

    public long getEntryId() {
        return entryId;
    }

    public EntryAnalyseViewPagerAdapter setEntryId(long entryId) {
        this.entryId = entryId;
        return this;
    }

    @Override
    public int getCount() {
        // The page count is fixed at three, and the page index is passed to Presenter as the kind
        // of analysis to load.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This adapter is created for every page but is used only when rows exist.
        MainRecyclerAdapter adapter = new MainRecyclerAdapter(context);
        View view = null;

        // The Realm instance is opened and closed within this call, so no Realm stays open while
        // the page is shown.
        Realm realm = Realm.getDefaultInstance();
        List<DataDisplayModel> dataDisplayModels = Presenter.getEntryAnalyseData(context, realm, entryId, position);
        realm.close();

        // Null and empty results are treated alike and show the empty-state layout.
        if (dataDisplayModels == null || dataDisplayModels.size() == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.include_analyse_empty, null);
            ViewGroup.LayoutParams param =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, param);
        } else {
            adapter.setDataList(dataDisplayModels);
            RecyclerView recyclerView = new RecyclerView(context);
            view = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            ViewGroup.LayoutParams param =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, param);
        }

        // Whichever view was added is returned, so destroyItem removes the right child.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
