package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image view for icons and achievement badges given as {@code asset:///} uris.
 */
public class DefaultImageView extends SimpleDraweeView {

    /**
     * For views created in code.
     */
    public DefaultImageView(Context context) {
        super(context);
    }

    /**
     * For layouts; attrs carries the XML attributes.
     */
    public DefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
