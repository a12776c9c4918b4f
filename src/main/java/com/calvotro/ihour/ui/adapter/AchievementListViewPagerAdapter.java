/*
 * Presents two swipeable pages, each a vertical RecyclerView driven by a fresh
 * MainRecyclerAdapter. Page 0 shows the "all" list and page 1 the "archived" list. The Context
 * must be set before the pager asks for pages, because each page's views and adapter are built
 * from it. Each page view is returned as its own key, so isViewFromObject and destroyItem work by
 * identity on that view.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.ihour.models.DataDisplayModel;

import java.util.List;

public class AchievementListViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<DataDisplayModel> dataAllList;
    private List<DataDisplayModel> dataArchivedList;

    public Context getContext() {
        return context;
    }

    public AchievementListViewPagerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<DataDisplayModel> getDataAllList() {
        return dataAllList;
    }

    public AchievementListViewPagerAdapter setDataAllList(List<DataDisplayModel> dataAllList) {
        this.dataAllList = dataAllList;
        return this;
    }

    public List<DataDisplayModel> getDataArchivedList() {
        return dataArchivedList;
    }

    public AchievementListViewPagerAdapter setDataArchivedList(List<DataDisplayModel> dataArchivedList) {
        this.dataArchivedList = dataArchivedList;
        return this;
    }

    /**
     * Only the context is set here, so both lists stay null until their setters run, and both
     * pages render with no data.
     */
    public AchievementListViewPagerAdapter (Context context) {
        this.context = context;
    }

    public AchievementListViewPagerAdapter (List<DataDisplayModel> dataAllList,
                                            List<DataDisplayModel> dataArchivedList) {
        this.dataAllList = dataAllList;
        this.dataArchivedList = dataArchivedList;

    }

    @Override
    public int getCount() {
        // The page count is fixed at two whatever the lists hold, so an empty or null list still
        // yields a page.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MainRecyclerAdapter adapter = new MainRecyclerAdapter(context);
        // A null list leaves the new adapter without a data list. Lists assigned after a page is
        // built reach only pages created later.
        if (position == 0 && dataAllList != null) {
            adapter.setDataList(dataAllList);
        } else if (position == 1 && dataArchivedList != null) {
            adapter.setDataList(dataArchivedList);
        }
        recyclerView.setAdapter(adapter);
        ViewGroup.LayoutParams param =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions so the list fills the pager page.
        container.addView(recyclerView, param);
        return recyclerView;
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
