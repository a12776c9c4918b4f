/*
 * A TabLayout that remembers a selected tab index, follows a linked ViewPager and offers setters
 * for a user avatar and two subtitle labels. setCurrentTab maps indices 0 to 4 onto five tab view
 * fields, runs the unselected hook on every one of them and then the selected hook on the chosen
 * one. setViewPager registers a TabLayoutOnPageChangeListener, so swiping pages moves this
 * layout's selection and indicator.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用主导航
 */
public class GuideTab extends TabLayout {

    private ViewPager viewPager;//关联的ViewPager
    /**
     * Index last passed to setCurrentTab, stored even when it is outside 0 to 4.
     */
    int currentTab;//当前选中的
    private Context context;

    View tab0View, tab1View, tab2View, tab3View,tab4View;//页面的5个tab
    TextView worldSubTitle,moreSubTitle;//世界页面和更多页面的小标题
    ImageView userIcon;//用户头像

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * An index outside 0 to 4 only updates currentTab and restyles no view. All five views are
     * unselected before one is selected, so the chosen view is handled last and keeps the selected
     * treatment.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        View currentTabView = null;
        switch (currentTab) {
            case 0:
                currentTabView = tab0View;
                break;
            case 1:
                currentTabView = tab1View;
                break;
            case 2:
                currentTabView = tab2View;
                break;
            case 3:
                currentTabView = tab3View;
                break;
            case 4:
                currentTabView = tab4View;
                break;
        }
        // When the chosen tab's view field is null, nothing is restyled at all.
        if(currentTabView!=null){
            setUnSelectedTabView(tab0View);
            setUnSelectedTabView(tab1View);
            setUnSelectedTabView(tab2View);
            setUnSelectedTabView(tab3View);
            setUnSelectedTabView(tab4View);
            setSelectedTabView(currentTabView);

        }
    }

    /**
     * 获得关联的ViewPager
     * @return 关联的ViewPager
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置关联的viewPager
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds one more listener to the pager it is given.
        this.viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
    }


    /**
     * 设置用户头像
     * @param image Bitmap的头像
     */
    public void setUserIcon(Bitmap image){
        // Does nothing while the avatar view is null.
        if(userIcon!=null){
            userIcon.setImageBitmap(image);
        }
    }

    /**
     * 导航的初始化
     * @param context 上下文
     */
    public GuideTab(Context context) {
        super(context);
        // Kept for initInflater, which every constructor calls.
        this.context = context;
        initInflater();
    }

    /**
     * 导航的初始化
     * @param context 上下文
     * @param attrs 解析布局来的
     */
    public GuideTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initInflater();
    }
    /**
     * 导航的初始化
     * @param context 上下文
     * @param attrs 解析布局来的
     * @param defStyleAttr 内部预设的
     */
    public GuideTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initInflater();
    }

    /**
     * 初始化布局解析器
     */
    private void initInflater() {

        LayoutInflater.from(context);



    }

    /**
     * 设置选中项
     * @param tabView 指定的TabView
     */
    private void setSelectedTabView(View tabView) {

    }

    /**
     * 非选中项的操作
     * @param tabView 指定的TabView
     */
    private void setUnSelectedTabView(View tabView) {
    }

    /**
     * 世界页面的二级标题更换
     * @param aWorldSubTitle 二级标题
     */
    public void setWorldSubTitle(String aWorldSubTitle){
        // Unlike setUserIcon there is no null check, so worldSubTitle must be set before this is
        // called.
        worldSubTitle.setText(aWorldSubTitle);
    }

    /**
     * more二级标题改变
     * @param aMoreSubTitle 二级标题
     */
    public void setMoreSubTitle(String aMoreSubTitle){
        // Also forces the label's text colour to white.
        moreSubTitle.setText(aMoreSubTitle);
        moreSubTitle.setTextColor(Color.WHITE);
    }

    public void resetMoreSubTitle(){
        // Skips the update when the label already reads MORE; otherwise restores that text and
        // clears the background colour.
        if(!moreSubTitle.getText().equals("MORE")){
            moreSubTitle.setText("MORE");
            moreSubTitle.setBackgroundColor(Color.TRANSPARENT);


        }
    }


}
