/*
 * Builds and shows a recommendation banner for an app bundle from a server-supplied banner entity,
 * in one of two forms. Style 2 inflates a card shown in a centered popup window; any other style
 * inflates a strip that is added to the top of a decor view and slides up when closed. tryToShow
 * is the entry point: it walks the entity list and skips alerts whose id is already stored, then
 * applies install, open-counter and delay checks before building one view and calling the matching
 * show method. A confirm click passes the bundle id, URL and channel to
 * AppPackageHelper.getRecommendApp and then calls closeView, which also records the alert id so
 * the alert is not offered again; the close button uses closeViewNoRecord instead. showSimpleHint
 * reuses the strip form to show a plain message.
 */
package com.calvotro.clover_app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.clover_app.helpers.SharedPreferencesHelper;
import com.calvotro.clover_app.models.HonoredModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Calendar;
import java.util.Map;

/**
 * 推荐窗口
 */
public class RecommendView extends FrameLayout {

    /**
     * Slides the strip out and then detaches it. It is only created for non-2 styles and is
     * cleared once started, so a closed strip cannot run the animation a second time.
     */
    ValueAnimator mCloseAnimator;

    /**
     * mUrl is the target used by the strip form and mCardUrl the target used by the card form;
     * mIconUrl and mCardImageUrl are the images each form loads.
     */
    String mUrl, mCardUrl, mIconUrl, mCardImageUrl;
    FrameLayout mContainer;
    ImageView mImageIcon;
    TextView mTextTitle, mTextSubTitle;
    Button mButtonConfirm;
    ImageButton mButtonClose;
    LayoutInflater mLayoutInflater;
    HonoredModel.BannerAlertEntity mBannerAlertEntity;
    FrameLayout.OnClickListener mOnConfirmClickListener;
    /**
     * Popup that hosts this view when the style is 2; it stays null for every other style.
     */
    CSPopupWindow mPopWnd;
    /**
     * Key written to the alert-id preferences on confirm; tryToShow skips the alert as soon as
     * this key is present, whatever value is stored.
     */
    String mAlertId;
    String mBundleId;
    String mChannel;
    Context mContext;
    /**
     * The value 2 selects the card popup and every other value selects the top strip; it drives
     * both the layout chosen in initView and the hiding path in the close methods.
     */
    int mStyle;

    public OnClickListener getOnConfirmClickListener() {
        return mOnConfirmClickListener;
    }

    public void setOnConfirmClickListener(OnClickListener onClickListener) {
        mOnConfirmClickListener = onClickListener;
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    public RecommendView setContainer(FrameLayout container) {
        mContainer = container;
        return this;
    }

    private RecommendView(Context context) {
        this(context, null, null);
    }

    private RecommendView(Context context, String channel) {
        this(context, null, channel);
    }

    private RecommendView(Context context, HonoredModel.BannerAlertEntity bannerAlertEntity) {
        this(context, bannerAlertEntity, null);
    }

    /**
     * Every constructor funnels here, and all are private, so views come only from tryToShow and
     * showSimpleHint. With a null entity initView inflates nothing, leaving an empty view whose
     * container is null.
     */
    private RecommendView(Context context, HonoredModel.BannerAlertEntity bannerAlertEntity, String channel) {
        super(context);
        mContext = context;
        mBannerAlertEntity = bannerAlertEntity;
        mChannel = channel;
        initView();
    }

    /**
     * The entity fields are copied into members first because the click listeners read the
     * members. The layout for mStyle is then inflated and wired, and it ends up as this view's
     * only child.
     */
    private void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        if (mBannerAlertEntity != null) {
            mStyle = mBannerAlertEntity.getStyle();
            mUrl = mBannerAlertEntity.getUrl();
            mCardUrl = mBannerAlertEntity.getCard_url();
            mIconUrl = mBannerAlertEntity.getIcon_3x();
            mCardImageUrl = mBannerAlertEntity.getCard_pic();
            mBundleId = mBannerAlertEntity.getBundle_id();
            mAlertId = mBannerAlertEntity.getAlert_id();
            if (mStyle == 2) {
                mContainer = (FrameLayout) mLayoutInflater.inflate(R.layout.cs_view_recommend_big, null);
                mTextTitle = (TextView)mContainer.findViewById(R.id.text_title);
                mTextSubTitle = (TextView)mContainer.findViewById(R.id.text_sub_title);
                TextView textConfirm = (TextView)mContainer.findViewById(R.id.text_confirm);
                mButtonClose = (ImageButton)mContainer.findViewById(R.id.button_close);
                mImageIcon = (ImageView)mContainer.findViewById(R.id.image_logo);
                mTextTitle.setText(mBannerAlertEntity.getCard_title());
                mTextSubTitle.setText(mBannerAlertEntity.getCard_desc());
                textConfirm.setText(mBannerAlertEntity.getCard_confirm());
                // Confirm on the card opens the recommendation with the card URL, then hides the
                // popup and records the alert id.
                textConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPackageHelper.getRecommendApp(getContext(), mBundleId, mCardUrl, mChannel);
                        closeView();
                    }
                });
                mButtonClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeViewNoRecord();
                    }
                });
                // The card image loads asynchronously, and the logo only becomes clickable when an
                // image URL is present.
                if (mCardImageUrl != null) {
                    ImageLoader.getInstance().loadImage(mCardImageUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Keeps the bitmap's aspect ratio at the icon's current width: a
                            // 600x300 bitmap gives per 0.5, so an icon 800 px wide gets a height
                            // of 400.
                            float per = (float)loadedImage.getHeight() / (float)loadedImage.getWidth();
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mImageIcon.getLayoutParams();
                            params.height = (int)(mImageIcon.getWidth() * per);
                            mImageIcon.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    mImageIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPackageHelper.getRecommendApp(getContext(), mBundleId, mCardUrl, mChannel);
                            closeView();
                        }
                    });
                }
                mPopWnd = new CSPopupWindow(getContext());
                mPopWnd.setContentView(this);
                // The popup takes 85% of the screen width, e.g. 1080 px gives 918 px, while its
                // height wraps the card's content.
                int width = (int)(getScreenWidth(AppPackageHelper.getActivityByView(this)) * 0.85);
                mPopWnd.setWidth(width);
                mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopWnd.setTouchable(true);
                mPopWnd.setFocusable(false);
                mPopWnd.setOutsideTouchable(false);
            } else {
                // Strip form: its title, description and button text come from the entity's name,
                // desc and alert_confirm fields rather than from the card fields.
                mContainer = (FrameLayout) mLayoutInflater.inflate(R.layout.cs_view_recommend, null);
                mTextTitle = (TextView)mContainer.findViewById(R.id.text_title);
                mTextSubTitle = (TextView)mContainer.findViewById(R.id.text_sub_title);
                mButtonConfirm = (Button)mContainer.findViewById(R.id.button_confirm);
                mButtonClose = (ImageButton)mContainer.findViewById(R.id.button_close);
                mImageIcon = (ImageView)mContainer.findViewById(R.id.image_logo);
                mTextTitle.setText(mBannerAlertEntity.getName());
                mTextSubTitle.setText(mBannerAlertEntity.getDesc());
                mButtonConfirm.setText(mBannerAlertEntity.getAlert_confirm());
                if (mIconUrl != null) {
                    ImageLoader.getInstance().loadImage(mIconUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mImageIcon.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
                // Animates from 0 to 1 over 500 ms and shifts the view up by that fraction of its
                // height each frame; at 0.5 a 200 px view sits at translationY -100, and at 1 it
                // is entirely above its starting position.
                mCloseAnimator = ValueAnimator.ofFloat(0, 1);
                mCloseAnimator.setDuration(500);
                mCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float)animation.getAnimatedValue();
                        setTranslationY(-value * getHeight());
                    }
                });
                mCloseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the slide finishes, the view is detached from whatever parent
                        // showSmallWindow added it to.
                        super.onAnimationEnd(animation);
                        ((ViewGroup)getParent()).removeView(RecommendView.this);
                    }
                });
                mButtonConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPackageHelper.getRecommendApp(getContext(), mBundleId, mUrl, mChannel);
                        closeView();
                    }
                });
                // A tap anywhere on the strip acts the same as the confirm button.
                mContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPackageHelper.getRecommendApp(getContext(), mBundleId, mUrl, mChannel);
                        closeView();
                    }
                });
                // Closing with the X hides the strip without recording the alert id, so a later
                // tryToShow can offer it again.
                mButtonClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeViewNoRecord();
                    }
                });
            }
            addView(mContainer);
        }
    }

    /**
     * Hides the view the way its style requires, then stores true under mAlertId so tryToShow
     * treats the alert as dismissed. When there is no alert id, as with showSimpleHint, nothing is
     * recorded.
     */
    private void closeView() {
        if (mStyle == 2) {
            if (mPopWnd != null) {
                mPopWnd.dismiss();
            }
        } else {
            if (mCloseAnimator != null) {
                mCloseAnimator.start();
                // Clearing the field makes later close calls skip the animation instead of
                // restarting it.
                mCloseAnimator = null;
            }
        }
        if (mAlertId != null) {
            SharedPreferences sharedPreferencesAlert = SharedPreferencesHelper.getAlertIdPreference(getContext());
            sharedPreferencesAlert.edit().putBoolean(mAlertId, true).apply();
        }
    }

    /**
     * Same hiding as closeView, but it leaves the preferences untouched.
     */
    private void closeViewNoRecord() {
        if (mStyle == 2) {
            if (mPopWnd != null) {
                mPopWnd.dismiss();
            }
        } else {
            if (mCloseAnimator != null) {
                mCloseAnimator.start();
                mCloseAnimator = null;
            }
        }
    }

    private void showBigWindow(final View v) {
        if (mStyle == 2) {
            // Posting defers the popup to a later message on the anchor's queue instead of showing
            // it inside the tryToShow call.
            v.post(new Runnable() {
                @Override
                public void run() {
                    mPopWnd.showAtLocation(v, Gravity.CENTER,0, 0);
                }
            });
        }
    }

    private void showSmallWindow(ViewGroup v) {
        if (mStyle != 2) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Rect rectangle = new Rect();
            // The top of the visible display frame is used as the status bar height, and the top
            // padding pushes the strip's content below it.
            v.getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight = rectangle.top;
            if (statusBarHeight <= 0) {
                // Falls back to 70 px whenever the frame top is zero or negative.
                statusBarHeight = 70;
            }
            setPadding(0, statusBarHeight, 0, 0);
            setLayoutParams(params);
            // Added as the last child of v, so it draws above the existing children; with no
            // gravity set it sits at the top edge.
            v.addView(this);
        }
    }

    /**
     * Shows at most one banner per call: the first entity that passes every check is shown and the
     * method returns. In both cases the open counter is advanced by one.
     */
    public static void tryToShow(HonoredModel honoredModel, ViewGroup decorView, String channel) {
        if (decorView != null && honoredModel != null && honoredModel.getBanner_alert() != null &&
                honoredModel.getBanner_alert().size() > 0 && honoredModel.getBanner_alert().get(0) != null) {
            SharedPreferences sharedPreferencesAlert = SharedPreferencesHelper.getAlertIdPreference(
                    decorView.getContext());
            Map<String, ?> infoMap = sharedPreferencesAlert.getAll();
            int openTime = SharedPreferencesHelper.getOpenTime(decorView.getContext());
            for (HonoredModel.BannerAlertEntity bannerAlertEntity : honoredModel.getBanner_alert()) {
                boolean isDenyed = false;
                // Any stored key equal to the alert id counts as a dismissal, whatever value was
                // stored with it.
                for (String key : infoMap.keySet()) {
                    if (key != null && key.equals(bannerAlertEntity.getAlert_id())) {
                        isDenyed = true;
                        break;
                    }
                }
                if (!isDenyed) {
                    int alertTimes = bannerAlertEntity.getAlert_times();
                    boolean installed = AppPackageHelper.isAppInstalled(decorView.getContext(),
                            bannerAlertEntity.getBundle_id());
                    // The banner is offered only when its package is absent and the open counter
                    // is a multiple of alert_times, e.g. alert_times 3 fires on counts 0, 3, 6; an
                    // alert_times of 0 offers nothing.
                    if (!installed && alertTimes != 0 && openTime % alertTimes == 0) {
                        // The last alert time is a single global value, so showing any banner
                        // restarts the wait for all of them.
                        long lastAlertTime = SharedPreferencesHelper.getLastAlertTime(decorView.getContext());
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // alert_delay is in seconds, and anything at or below 1000 ms becomes 60
                        // s: a value of 0 or 1 gives 60000, while 30 gives 30000.
                        long alertDelay = bannerAlertEntity.getAlert_delay() * 1000L;
                        if (alertDelay <= 1000) {
                            alertDelay = 60000;
                        }
                        if (currentTime - lastAlertTime >= alertDelay) {
                            // The time is saved before the view is built, so it counts as an alert
                            // even if showing it goes wrong later.
                            SharedPreferencesHelper.setLastAlertTime(decorView.getContext(), currentTime);
                            RecommendView view = new RecommendView(decorView.getContext(), bannerAlertEntity, channel);
                            if (bannerAlertEntity.getStyle() == 2) {
                                view.showBigWindow(decorView);
                            } else {
                                view.showSmallWindow(decorView);
                            }
                            // The success path increments and returns here, so it never reaches
                            // the wrap check below.
                            SharedPreferencesHelper.setOpenTime(decorView.getContext(), ++openTime);
                            return;
                        }
                    }
                }
            }
            // Near the int limit the counter restarts: Integer.MAX_VALUE - 100 becomes 1 and is
            // stored as 2.
            if (openTime >= Integer.MAX_VALUE - 100) {
                openTime = 1;
            }
            SharedPreferencesHelper.setOpenTime(decorView.getContext(), ++openTime);
        }
    }

    /**
     * Builds a throwaway style-1 entity so that initView takes the strip branch and loads imageUri
     * as the icon. The entity has no alert id, so closing the hint never records anything. A null
     * buttonText hides the confirm button, and isCloseImageVisible false hides the X.
     */
    public static void showSimpleHint(ViewGroup decorView, final String title, final String subTitle,
                                             final String buttonText, final String imageUri,
                                             final boolean isCloseImageVisible, long length) {
        HonoredModel.BannerAlertEntity bannerAlertEntity = new HonoredModel.BannerAlertEntity();
        bannerAlertEntity.setName(title);
        bannerAlertEntity.setDesc(subTitle);
        bannerAlertEntity.setStyle(1);
        bannerAlertEntity.setIcon_3x(imageUri);
        final RecommendView view = new RecommendView(decorView.getContext(), bannerAlertEntity, null);
        FrameLayout container = view.getContainer();
        if (container != null) {
            TextView textConfirm = (TextView)container.findViewById(R.id.button_confirm);
            ImageButton buttonClose = (ImageButton)container.findViewById(R.id.button_close);
            if (textConfirm != null) {
                if (buttonText != null) {
                    textConfirm.setText(buttonText);
                } else {
                    textConfirm.setVisibility(GONE);
                }
            }
            if (buttonClose != null && !isCloseImageVisible) {
                buttonClose.setVisibility(GONE);
            }
        }
        // length is a delay in milliseconds before an unrecorded close; zero or a negative value
        // leaves the hint up until it is tapped.
        if (length > 0) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.closeViewNoRecord();
                    }
                }
            }, length);
        }
        view.showSmallWindow(decorView);
    }

    /**
     * 获取屏幕宽度，单位：像素
     */
    public static int getScreenWidth(Activity activity) {
        // Reads the default display's metrics through the activity's window manager, so the width
        // is that of the whole display in pixels.
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.widthPixels;
    }
}
