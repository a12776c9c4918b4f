/*
 * A list footer at least 48dp tall with a 30dp gray spinner centred in it. changeState moves it
 * between a loading state, with the spinner shown, and an end state, with the spinner hidden; the
 * footer stays visible in both.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calvotro.clover_common.ViewHelper;

/**
 * ListView底部加载更多
 */
public class LoadMoreListFooter extends FrameLayout{


    /**
     * STATE_NONE is the state right after construction.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 0x1;
    public static final int STATE_END = 0x2;

    private int state;

    public int getState() {
        return state;
    }

    public LoadMoreListFooter(Context context) {
        super(context);
        initViews();
    }

    ProgressBar progressBar;
    private void initViews(){
        int height,width;
        setMinimumHeight(ViewHelper.dp2px(48));
        state = STATE_NONE;

        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;

        width = height = ViewHelper.dp2px(30);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width,height);
        iconParams.gravity = Gravity.CENTER;
        progressBar = new ProgressBar(getContext());
        // SRC_IN tints the spinner gray while keeping its own shape and transparency.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        addView(progressBar,iconParams);


    }

    public void changeState(int aState){
        // Setting the current state again does nothing.
        if (state == aState) return;
        // STATE_NONE and any other value have no case, so only the stored state changes and
        // visibility is left as it was.
        switch (aState){
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                break;
            case STATE_END:
                progressBar.setVisibility(GONE);
                setVisibility(VISIBLE);

                break;
        }
        state = aState;
    }

}
