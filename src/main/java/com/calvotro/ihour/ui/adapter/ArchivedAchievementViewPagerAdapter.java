/*
 * Builds one decorative card per archived achievement for a ViewPager, choosing a large or small
 * layout from the item's paused flag. Each card gets a rotating light and fifteen randomly placed,
 * twinkling stars. Built cards are cached in viewList by page index, so a page rebuilt by the
 * pager reuses the same view instead of re-inflating it. The close icon dismisses the shared
 * PopupWindow through a listener that setPopupWindow creates, so setPopupWindow must run before
 * cards are built for that icon to respond.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.views.DefaultImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ArchivedAchievementViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<DataDisplayModel> dataList;
    private List<View> viewList;
    private PopupWindow popupWindow;
    /**
     * Null until setPopupWindow runs. Cards built before that get a null click listener on their
     * close icon.
     */
    View.OnClickListener closePopupListener;

    public Context getContext() {
        return context;
    }

    public ArchivedAchievementViewPagerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<DataDisplayModel> getDataList() {
        return dataList;
    }

    public ArchivedAchievementViewPagerAdapter setDataList(List<DataDisplayModel> dataList) {
        this.dataList = dataList;
        return this;
    }

    public List<View> getViewList() {
        return viewList;
    }

    /**
     * The list is read by page index. Entries may be null for pages not yet built, and a replaced
     * list discards the cached cards.
     */
    public ArchivedAchievementViewPagerAdapter setViewList(List<View> viewList) {
        this.viewList = viewList;
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public ArchivedAchievementViewPagerAdapter setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;

        // The listener reads the adapter's field at click time, so every card dismisses whichever
        // popup is set when it is tapped.
        closePopupListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ArchivedAchievementViewPagerAdapter.this.popupWindow != null) {
                    ArchivedAchievementViewPagerAdapter.this.popupWindow.dismiss();
                }
            }
        };

        return this;
    }

    public ArchivedAchievementViewPagerAdapter(Context context) {
        this.context = context;
        viewList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null data list reports zero pages, so instantiateItem is not asked for a position it
        // cannot read.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DataDisplayModel data = dataList.get(position);
        View card;

        // A cached card is reused as is. Changes to its data after the first build do not show
        // unless viewList is replaced.
        if (viewList.size() > position && viewList.get(position) != null) {
            card = viewList.get(position);
        } else {
            // Paused items get the full-size card layout, and all other items get the small one.
            if (data.isPaused()) {
                card = LayoutInflater.from(context).inflate(R.layout.include_card_archived_achievement, null);
            } else {
                card = LayoutInflater.from(context).inflate(R.layout.include_card_archived_achievement_small, null);
            }

            ImageView imageClose = (ImageView) card.findViewById(R.id.image_close);
            // The close icon is made visible and wired only for items in the bottom position.
            // Otherwise it keeps its layout's default visibility.
            if (data.isInBottom()) {
                imageClose.setVisibility(View.VISIBLE);
                imageClose.setOnClickListener(closePopupListener);
            }
            TextView textTitle = (TextView) card.findViewById(R.id.text_title);
            TextView textSubTitle = (TextView) card.findViewById(R.id.text_sub_title);
            TextView textHint = (TextView) card.findViewById(R.id.text_hint);
            TextView textSummary = (TextView) card.findViewById(R.id.text_summary);
            TextView textTip = (TextView) card.findViewById(R.id.text_tip);
            ImageView imageLight = (ImageView) card.findViewById(R.id.image_light);
            DefaultImageView imageIcon = (DefaultImageView) card.findViewById(R.id.image_icon);
            DefaultImageView imageAchievement = (DefaultImageView) card.findViewById(R.id.image_achievement);
            FrameLayout viewAnim = (FrameLayout) card.findViewById(R.id.view_anim);

            // The title, subtitle and icon views may be absent from one of the two layouts, hence
            // the null checks. Hint, summary, tip, light, achievement image and anim container are
            // used unchecked, so both layouts must define them.
            if (textTitle != null) {
                textTitle.setText(data.getTitle());
            }
            if (textSubTitle != null) {
                textSubTitle.setText(data.getSubTitle());
            }
            textHint.setText(data.getHint());
            textSummary.setText(data.getSummary());
            textTip.setText(data.getTip());
            if (imageIcon != null) {
                imageIcon.setImageURI(Presenter.getIconUriById(data.getIconId()));
            }
            imageAchievement.setImageURI(data.getIconUri());

            // light anim
            RotateAnimation lightAnim = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // One full turn every 10 seconds, at constant speed, repeating forever.
            lightAnim.setDuration(10000);
            lightAnim.setRepeatCount(Animation.INFINITE);
            lightAnim.setInterpolator(new LinearInterpolator());
            imageLight.setAnimation(lightAnim);
            lightAnim.start();

            // add stars
            Random random = new Random();
            AlphaAnimation alphaAnimation;

            FrameLayout.LayoutParams layoutParams;

            for (int i = 0; i < 15; i++) {
                alphaAnimation = new AlphaAnimation(0.2f, 1f);

                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                ImageView imageStar = new ImageView(context);
                imageStar.setImageResource(R.drawable.ic_anim_star);
                imageStar.setRotation(random.nextFloat() * 360);

                // Scale falls in [0.4, 1.0). For example, a nextFloat of 0.5 gives 0.7.
                float scale = (float)(0.4f + random.nextFloat() * 0.6);
                imageStar.setScaleX(scale);
                imageStar.setScaleY(scale);
                // The left margin is a random point within 70% of the screen width plus 12dp. On a
                // 1000px screen with nextFloat 0.5, that is 350px plus dp2px(12). The top margin
                // uses the same rule over a 220dp band.
                layoutParams.leftMargin = (int) (ViewHelper.getScreenWidth(context) * 0.7 * random.nextFloat())
                        + ViewHelper.dp2px(12);
                layoutParams.topMargin = (int) (ViewHelper.dp2px(220) * 0.7 * random.nextFloat())
                        + ViewHelper.dp2px(12);

                alphaAnimation.setRepeatCount(Animation.INFINITE);
                // Each star fades between 0.2 and full opacity over a random 800 to 2800 ms per
                // half cycle. REVERSE makes it fade back instead of jumping.
                alphaAnimation.setDuration((long) (2000 * random.nextFloat()) + 800);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                imageStar.setAnimation(alphaAnimation);
                alphaAnimation.start();

                viewAnim.addView(imageStar, layoutParams);
            }

            ViewGroup.LayoutParams param =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            card.setLayoutParams(param);
            // The card is kept at its page's index; pages not built yet hold null until they are.
            while (viewList.size() <= position) {
                viewList.add(null);
            }
            viewList.set(position, card);
        }

        // The cached card is added back on each instantiation, and destroyItem only detaches it,
        // so it is never added to two parents at once.
        container.addView(card);

        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
