/*
 * Connects AnalystFragment's mRecyclerView field to R.id.recycler_main: bind fails with the quoted
 * description if the view is absent, then casts it; unbind sets the field back to null.
 */
package com.calvotro.ihour.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class AnalystFragment$$ViewBinder<T extends com.calvotro.ihour.ui.fragment.AnalystFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_main, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_main, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
