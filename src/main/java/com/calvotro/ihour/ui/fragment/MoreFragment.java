/*
 * Builds the "more" tab: settings, feedback and share buttons, plus an optional share-to-unlock
 * panel and an honored banner placed inside the wrapper layout. Tapping share on the lock panel
 * sets sharePending, and the pause, resume and stop callbacks then decide from the time away
 * whether to unlock. Unlocking hides the panel, posts MessageUnLock and saves the unlocked flag.
 * The fragment stays registered on EventBus from onCreate to onDestroy so it can receive unlock
 * and honored events.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calvotro.clover_app.HonoredView;
import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonApi;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.models.MessageUnLock;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment {

    @Bind(R.id.button_setting) TextView mButtonSetting;
    @Bind(R.id.button_feedback) TextView mButtonFeedback;
    @Bind(R.id.button_share) TextView mButtonShare;
    @Bind(R.id.warpper) LinearLayout mWarpper;
    /**
     * Set when the lock panel's share text is tapped and cleared on every resume. It gates the
     * unlock logic in onPause, onResume and onStop.
     */
    private boolean sharePending = false;
    /**
     * Wall-clock millis taken at onPause while a share is pending; 0 means no leave time is
     * recorded.
     */
    private long shareLeaveTime;
    HonoredView honoredView;
    HonoredModel honoredModel;
    /**
     * Kept across view recreations so its click listener is built only once; it stays null until a
     * populate finds the app still locked.
     */
    View lockView;

    public MoreFragment() {
        setLayoutId(R.layout.fragment_more);
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        // The lock panel is shown only while the unlocked preference is false. It is added before
        // the honored view, so it sits above it in the wrapper.
        if(!SharedPreferencesHelper.isUnLocked(getContext())) {
            if(lockView == null) {
                lockView = inflater.inflate(R.layout.include_share_lock, null);
                TextView textShare = (TextView)lockView.findViewById(R.id.text_share);
                textShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePending = true;
                        DefaultShareHelper.shareApp(getContext());
                    }
                });
            }
            mWarpper.addView(lockView);
        }
        // A new honored view is built on every populate and starts with no data; it is filled by
        // onMessageHonored.
        honoredView = new HonoredView(getContext(), CommonApi.getChannel(getContext()));
        honoredView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mWarpper.addView(honoredView);
        mButtonSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getContext());
            }
        });
        mButtonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getContext(), "http://cdn.example/app/ihour_android/feedback");
            }
        });
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the button for 500 ms swallows repeated taps while the share starts.
                // The delayed runnable re-enables it through v, which is the same button.
                mButtonShare.setEnabled(false);
                mButtonShare.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 500);
                DefaultShareHelper.shareApp(getActivity());
            }
        });
        // Nothing is returned here; the banner only changes through MessageHonored events.
        Presenter.requestHonoredInfos(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting to contentView defers the achievement check until work already queued on that
        // view's thread has run.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                BaseAchievement.checkAchievementsWithEntry(getContext(), contentView, null, 6);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: paused at t=1000 and resumed later than 1000+delayMillis unlocks, while a
        // quicker return leaves the app locked. Either way sharePending is cleared below, so
        // another attempt needs a new tap.
        if(sharePending && shareLeaveTime != 0) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if(currentTime - shareLeaveTime > CommonFeild.delayMillis) {
                unlockContent();
                shareLeaveTime = 0;
            }
        }
        sharePending = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(sharePending) {
            shareLeaveTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reaching onStop with a share pending unlocks at once, without the time check used in
        // onResume. Zeroing shareLeaveTime keeps the following onResume from unlocking a second
        // time.
        if(sharePending) {
            shareLeaveTime = 0;
            unlockContent();
        }
    }

    /**
     * Hides the panel, notifies subscribers (including this fragment) through MessageUnLock, and
     * saves the flag so later populates skip the panel.
     */
    private void unlockContent() {
        if(lockView != null) {
            lockView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MessageUnLock(true));
        SharedPreferencesHelper.setUnLocked(getContext(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a MessageUnLock already held as a sticky event reaches the fragment when it
     * registers. It only hides the panel, and does nothing if the panel was never created; the
     * preference itself is written by unlockContent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageHonored(MessageUnLock message) {
        if(lockView != null) {
            lockView.setVisibility(View.GONE);
        }
    }

    /**
     * A null model releases the banner image. Otherwise the data is set inside a post on the
     * banner, after work already queued there. Afterwards this event is removed from sticky
     * storage if a sticky MessageHonored is held, so a later registration does not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageHonored(MessageHonored message) {
        honoredModel = message.getHonoredModel();
        if(honoredModel == null) {
            if(honoredView != null) {
                honoredView.releaseImage();
            }
        } else if (honoredView != null) {
            honoredView.post(new Runnable() {
                @Override
                public void run() {
                    honoredView.setVisibility(View.VISIBLE);
                    honoredView.setData(honoredModel);
                }
            });
        }
        MessageHonored stickyEvent = EventBus.getDefault().getStickyEvent(MessageHonored.class);
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(message);
        }
    }
}
