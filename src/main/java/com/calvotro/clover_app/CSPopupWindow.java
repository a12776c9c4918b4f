package com.calvotro.clover_app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * A PopupWindow with a transparent background, which older platforms need before a touch outside
 * can dismiss it.
 */
public class CSPopupWindow extends PopupWindow {

    public CSPopupWindow(Context context) {
        super(context);
        // Transparent keeps the content's own look; a non-null background is what lets outside
        // touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
