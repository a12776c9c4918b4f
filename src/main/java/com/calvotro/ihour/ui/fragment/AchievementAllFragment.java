/*
 * Shows achievements in two tabs, all and achieved, over a two-page ViewPager. populateViews,
 * called by BaseFragment once the layout is bound, loads both lists from the activity's Realm
 * through Presenter and counts them for the tab subtitles. It then builds custom tab views and
 * hands both lists to the pager adapter. Tapping a tab moves the pager, and the achieved page is
 * selected at the start. On every start, the fragment runs the achievement check against its root
 * view.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.AchievementListViewPagerAdapter;

import java.util.List;

public class AchievementAllFragment extends BaseFragment {

    @Bind(R.id.tab)
    TabLayout mTab;
    @Bind(R.id.view_pager)
    ViewPager mViewpager;

    /**
     * Number of non-separator rows in the all list, set by populateViews; it stays 0 until then.
     */
    int totalAchievementSize;
    /**
     * Row count of the achieved list; every returned row is counted.
     */
    int archivedAchievementSize;

    AchievementListViewPagerAdapter pagerAdapter;

    public int getTotalAchievementSize() {
        return totalAchievementSize;
    }

    public int getArchivedAchievementSize() {
        return archivedAchievementSize;
    }

    public AchievementAllFragment() {

        setLayoutId(R.layout.fragment_achievement_all);
    }

    public static AchievementAllFragment newInstance() {
        return new AchievementAllFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        // The boolean picks the list: true fills the All tab and false fills the achieved tab.
        List<DataDisplayModel> dataAll = Presenter.getAchievementDatas(getContext(), getBaseActivity().getRealm(),true);
        List<DataDisplayModel> dataArchived = Presenter.getAchievementDatas(getContext(), getBaseActivity().getRealm(),false);

        TabLayout.Tab tabAll = mTab.newTab();
        TabLayout.Tab tabArchived = mTab.newTab();
        // Inflated without a parent, so each tab gets its own view; both tabs share one layout.
        View viewTabAll = inflater.inflate(R.layout.include_tab_achievement, null);
        View viewTabArchived = inflater.inflate(R.layout.include_tab_achievement, null);

        // Reset before counting. Example: rows with view types 0, 1, 1, 0, 1 give 3.
        totalAchievementSize = 0;
        for (DataDisplayModel data : dataAll) {
            // separator rows (view type 0) are not achievements
            if (data.getViewType() != 0) {
                totalAchievementSize++;
            }
        }
        archivedAchievementSize = dataArchived.size();
        ((TextView) viewTabAll.findViewById(R.id.text_title)).setText(R.string.tab_all);
        ((TextView) viewTabArchived.findViewById(R.id.text_title)).setText(R.string.tab_achieved);

        ((TextView) viewTabAll.findViewById(R.id.text_sub_title)).setText(String.valueOf(totalAchievementSize));
        ((TextView) viewTabArchived.findViewById(R.id.text_sub_title)).setText(String.valueOf(archivedAchievementSize));
        tabAll.setCustomView(viewTabAll);
        tabArchived.setCustomView(viewTabArchived);


        mTab.addTab(tabAll);
        mTab.addTab(tabArchived);

        // The tab position is passed straight to the pager, so tab order (All at 0, achieved at 1)
        // must match the adapter's page order.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting the tab fires onTabSelected, but the pager has no adapter yet, so
        // setCurrentItem has no effect there; the page is set again below.
        tabArchived.select();

        pagerAdapter = new AchievementListViewPagerAdapter(getContext());
        pagerAdapter.setDataAllList(dataAll);
        pagerAdapter.setDataArchivedList(dataArchived);
        mViewpager.setAdapter(pagerAdapter);
        // Page 1 is set after the adapter exists, so the pager matches the selected achieved tab.
        mViewpager.setCurrentItem(1);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, and passes the cached root view.
        BaseAchievement.checkAchievementsWithEntry(getContext(),contentView,null,6);
    }

}
