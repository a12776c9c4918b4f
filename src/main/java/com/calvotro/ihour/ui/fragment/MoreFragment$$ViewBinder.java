/*
 * Connects MoreFragment's four view fields to the views with matching ids inside source, and
 * clears them again. bind looks up each view, casts it and assigns it to the target, and unbind
 * sets every one of those fields back to null.
 */
package com.calvotro.ihour.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is missing from source, and
   * castView fails when the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_setting, "field 'mButtonSetting'");
    target.mButtonSetting = finder.castView(view, R.id.button_setting, "field 'mButtonSetting'");
    view = finder.findRequiredView(source, R.id.button_feedback, "field 'mButtonFeedback'");
    target.mButtonFeedback = finder.castView(view, R.id.button_feedback, "field 'mButtonFeedback'");
    view = finder.findRequiredView(source, R.id.button_share, "field 'mButtonShare'");
    target.mButtonShare = finder.castView(view, R.id.button_share, "field 'mButtonShare'");
    view = finder.findRequiredView(source, R.id.warpper, "field 'mWarpper'");
    target.mWarpper = finder.castView(view, R.id.warpper, "field 'mWarpper'");
  }

  @Override public void unbind(T target) {
    target.mButtonSetting = null;
    target.mButtonFeedback = null;
    target.mButtonShare = null;
    target.mWarpper = null;
  }
}
