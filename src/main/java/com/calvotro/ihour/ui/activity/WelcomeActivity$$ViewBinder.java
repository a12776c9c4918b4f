/*
 * Butter Knife binder for WelcomeActivity. bind looks up each of the seven required views by id in
 * the given source and casts it into the matching activity field. unbind nulls all seven fields.
 */
package com.calvotro.ihour.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so every id below must exist in the bound
   * layout; castView converts each view to its field's declared ImageView or TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_confirm, "field 'mTextConfirm'");
    target.mTextConfirm = finder.castView(view, R.id.text_confirm, "field 'mTextConfirm'");
    view = finder.findRequiredView(source, R.id.text_help, "field 'mTextHelp'");
    target.mTextHelp = finder.castView(view, R.id.text_help, "field 'mTextHelp'");
    view = finder.findRequiredView(source, R.id.image_guid_1, "field 'mImageGuid1'");
    target.mImageGuid1 = finder.castView(view, R.id.image_guid_1, "field 'mImageGuid1'");
    view = finder.findRequiredView(source, R.id.image_tap_1, "field 'mDot1'");
    target.mDot1 = finder.castView(view, R.id.image_tap_1, "field 'mDot1'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'mImageTop'");
    target.mImageTop = finder.castView(view, R.id.image_top, "field 'mImageTop'");
    view = finder.findRequiredView(source, R.id.image_bottom, "field 'mImageBottom'");
    target.mImageBottom = finder.castView(view, R.id.image_bottom, "field 'mImageBottom'");
    view = finder.findRequiredView(source, R.id.image_tap_2, "field 'mDot2'");
    target.mDot2 = finder.castView(view, R.id.image_tap_2, "field 'mDot2'");
  }

  /**
   * Only the view references are cleared; the activity's animators, which use these views, are
   * left untouched here.
   */
  @Override public void unbind(final T target) {
    target.mTextConfirm = null;
    target.mTextHelp = null;
    target.mImageGuid1 = null;
    target.mDot1 = null;
    target.mImageTop = null;
    target.mImageBottom = null;
    target.mDot2 = null;
  }
}
