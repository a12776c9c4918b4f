package com.calvotro.ihour.ui.views;

import android.content.Context;

import com.calvotro.clover_app.CSPopupWindow;

/**
 * The app's popup window; CSPopupWindow gives it the transparent background that lets outside
 * touches dismiss it.
 */
public class BasePopupWindow extends CSPopupWindow {

    /**
     * Construction is left entirely to CSPopupWindow.
     */
    public BasePopupWindow(Context context) {
        super(context);
    }
}
