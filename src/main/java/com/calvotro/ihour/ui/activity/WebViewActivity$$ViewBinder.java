/*
 * Butter Knife binder that finds the required toolbar view in the given source and stores it in
 * the activity's mToolbar field; unbind sets that field back to null.
 */
package com.calvotro.ihour.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(final T target) {
    target.mToolbar = null;
  }
}
