/*
 * Connects TodayFragment's header text views, its RecyclerView and its empty-state ViewStub to the
 * views with matching ids, and later clears those fields. Every lookup is required, so a layout
 * lacking any of these ids makes bind fail instead of leaving a field null.
 */
package com.calvotro.ihour.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class TodayFragment$$ViewBinder<T extends TodayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    view = finder.findRequiredView(source, R.id.text_week, "field 'mTextWeek'");
    target.mTextWeek = finder.castView(view, R.id.text_week, "field 'mTextWeek'");
    view = finder.findRequiredView(source, R.id.text_month, "field 'mTextMonth'");
    target.mTextMonth = finder.castView(view, R.id.text_month, "field 'mTextMonth'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.recycler_main, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_main, "field 'mRecyclerView'");
    // The stub is bound before it is inflated; TodayFragment inflates it itself when the list is
    // empty.
    view = finder.findRequiredView(source, R.id.stub_empty, "field 'mStubEmpty'");
    target.mStubEmpty = finder.castView(view, R.id.stub_empty, "field 'mStubEmpty'");
  }

  /**
   * Nulling the fields releases the view references; code that reads them afterwards, such as
   * updateDate's check on mTextDate, sees null.
   */
  @Override public void unbind(T target) {
    target.mTextDate = null;
    target.mTextWeek = null;
    target.mTextMonth = null;
    target.mTextTime = null;
    target.mRecyclerView = null;
    target.mStubEmpty = null;
  }
}
