/*
 * Connects ListFragment's recycler and empty-state stub fields to R.id.recycler_main and
 * R.id.stub_empty: bind fails with the quoted field description when either view is missing and
 * casts each one; unbind clears both fields so the fragment no longer holds them.
 */
package com.calvotro.ihour.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class ListFragment$$ViewBinder<T extends com.calvotro.ihour.ui.fragment.ListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_main, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_main, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.stub_empty, "field 'mStubEmpty'");
    target.mStubEmpty = (ViewStub) finder.castView(view, R.id.stub_empty, "field 'mStubEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mStubEmpty = null;
  }
}
