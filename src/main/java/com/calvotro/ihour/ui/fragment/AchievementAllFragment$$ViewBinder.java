/*
 * Connects AchievementAllFragment's tab strip and pager fields to views in its layout: bind finds
 * each view by id, fails with the quoted field description if it is absent, then casts it; unbind
 * clears both fields so the fragment stops referencing the views.
 */
package com.calvotro.ihour.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class AchievementAllFragment$$ViewBinder<T extends com.calvotro.ihour.ui.fragment.AchievementAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.tab, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
  }
}
