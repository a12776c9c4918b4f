/*
 * Gives one full-page ChartView per DataChart for a ViewPager, with the page count following the
 * list size. Tapping a chart opens AchievementActivity in analyse mode for the stored entryId,
 * passing the tapped page's index. The entryId is read when the chart is clicked, not when the
 * page is built, so a later setEntryId also applies to pages already shown.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.views.ChartView;

import java.util.List;

public class ChartViewPagerAdapter extends PagerAdapter {

    private Context context;
    List<DataChart> dataList;
    long entryId;

    public Context getContext() {
        return context;
    }

    public ChartViewPagerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<DataChart> getDataList() {
        return dataList;
    }

    public ChartViewPagerAdapter setDataList(List<DataChart> dataList) {
        this.dataList = dataList;
        return this;
    }

    public long getEntryId() {
        return entryId;
    }

    public ChartViewPagerAdapter setEntryId(long entryId) {
        this.entryId = entryId;
        return this;
    }

    public ChartViewPagerAdapter(Context context) {
        this.context = context;
    }

    public ChartViewPagerAdapter(Context context, List<DataChart> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the list is not read for a missing position.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ChartView chartView = new ChartView(context, 1);
        chartView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null element still produces a page, but with a chart that has no data set.
        if (dataList != null && dataList.get(position) != null) {
            chartView.setData(dataList.get(position));
        }
        // The position is captured as final so each page's listener opens the analysis at its own
        // index. The two zero arguments are passed through unchanged.
        chartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AchievementActivity.start(context, AchievementActivity.MODE_ANALYSE, entryId, 0, 0, position);
            }
        });
        ViewGroup.LayoutParams param =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is returned as the page key, matching the identity check in
        // isViewFromObject.
        container.addView(chartView, param);
        return chartView;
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
