/*
 * Shows today's page: a date header refreshed on time-tick events, a RecyclerView of the day's
 * entries loaded through Presenter from the activity's Realm, and an empty-state view when there
 * are none. It also opens the welcome screen once, the first time the page is visible while at
 * least one entry is active. When time is added, it animates a hint strip over the content showing
 * the entry, the added amount and the entry's total hours. The fragment registers on EventBus in
 * onCreate and unregisters in onDetach, and receives these messages on the main thread.
 */
package com.calvotro.ihour.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MessageShowAddTimeAnim;
import com.calvotro.ihour.models.MessageTimeTick;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;
import com.calvotro.ihour.ui.receiver.TimeReceiver;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.views.DefaultImageView;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayFragment extends BaseFragment{

    @Bind(R.id.text_date) TextView mTextDate;
    @Bind(R.id.text_week) TextView mTextWeek;
    @Bind(R.id.text_month) TextView mTextMonth;
    @Bind(R.id.text_time) TextView mTextTime;
    @Bind(R.id.recycler_main) RecyclerView mRecyclerView;
    @Bind(R.id.stub_empty) ViewStub mStubEmpty;

    /**
     * Registered for ACTION_TIME_TICK in onAttach and unregistered in onDetach.
     */
    BroadcastReceiver timeReceiver;
    MainRecyclerAdapter adapter;
    /**
     * Replaced on each refresh; null or empty switches the page to the empty view.
     */
    List<DataDisplayModel> dataList;
    /**
     * Inflated from mStubEmpty the first time it is needed, then reused.
     */
    View emptyView;

    /**
     * Created on the first add-time message and reused for later ones, along with hintAnimator.
     */
    ViewGroup hintView;
    ValueAnimator hintAnimator;

    /**
     * Last value passed to setUserVisibleHint, so onResume can repeat the welcome check.
     */
    boolean visibleToUser = false;

    public TodayFragment() {
        setLayoutId(R.layout.fragment_today);
    }

    public static TodayFragment newInstance() {
        return new TodayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        // The date header is filled first, then the list. updateEmptyState must run after dataList
        // is set, because it decides visibility from it.
        updateDate();
        dataList = Presenter.getTodayPageDatas(getContext(), getBaseActivity().getRealm());
        adapter = new MainRecyclerAdapter(getContext());
        adapter.setDataList(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        updateEmptyState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // isAdded guards the calls to getContext and getActivity, since the hint can arrive before
        // the fragment is attached. Saving the flag after starting the activity makes the welcome
        // screen open at most once.
        if(isVisibleToUser && isAdded() &&
                !SharedPreferencesHelper.isShowedWelcome(getContext()) &&
                Presenter.getActiveEntryNum(getContext()) > 0) {
            WelcomeActivity.start(getActivity());
            SharedPreferencesHelper.setShowedWelcome(getContext(), true);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as in setUserVisibleHint, for the case where the page became visible before
        // it was added and so failed the check there.
        if(visibleToUser && isAdded() &&
                !SharedPreferencesHelper.isShowedWelcome(getContext()) &&
                Presenter.getActiveEntryNum(getContext()) > 0) {
            WelcomeActivity.start(getActivity());
            SharedPreferencesHelper.setShowedWelcome(getContext(), true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
        // in code, which is why it is registered here rather than declared.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new TimeReceiver();
        getActivity().registerReceiver(timeReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if(timeReceiver != null) {
            getActivity().unregisterReceiver(timeReceiver);
        }
    }

    private void updateDate() {
        Calendar calendar = Calendar.getInstance();
        // The null check skips the update when views are not bound, for example when a tick
        // arrives before populateViews; only mTextDate is tested because the other header views
        // are bound together with it.
        if(mTextDate != null) {
            mTextDate.setText(DateHelper.getFormatedDate(calendar, 5));
            mTextWeek.setText(DateHelper.getWeekString(getContext(), calendar));
            if(Presenter.isLanguageZh(getContext())) {
                mTextMonth.setText(DateHelper.getFormatedDate(calendar, 0));
            } else {
                mTextMonth.setText(DateHelper.getFormatedDate(calendar, 11));
            }
            mTextTime.setText(DateHelper.getFormatedDate(calendar, 7));
        }
    }

    /**
     * A ViewStub can be inflated only once, since it replaces itself in the layout. Caching
     * emptyView limits the inflate and listener setup to the first empty state. The add link opens
     * EditEntryActivity in MODE_ADD with id 0.
     */
    private void updateEmptyState() {
        if(dataList == null || dataList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            if(emptyView == null) {
                emptyView = mStubEmpty.inflate();
                TextView textAdd = (TextView)emptyView.findViewById(R.id.text_add);
                textAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditEntryActivity.start(getContext(), EditEntryActivity.MODE_ADD, 0L);
                    }
                });
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            if(emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTimeTick message) {
        updateDate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh message) {
        // Reloads the list from Presenter, hands it to the adapter and redraws every row, then
        // recomputes the empty state.
        dataList = Presenter.getTodayPageDatas(getContext(), getBaseActivity().getRealm());
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageShowAddTimeAnim message) {
        // A hidden fragment skips the hint entirely, so no strip is built or animated.
        if(isHidden()) {
            return;
        }
        RealmEntry entry = message.getRealmEntry();
        RealmRecord record = message.getRealmRecord();
        final int viewHeight = (int)getResources().getDimension(R.dimen.today_header_hint_height);
        // The strip is inflated once, given the fixed height today_header_hint_height and added to
        // contentView; later messages only rebind its fields.
        if(hintView == null) {
            hintView = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.include_add_time_hint, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
            contentView.addView(hintView, params);
        }
        DefaultImageView imageIconDefault = (DefaultImageView)hintView.findViewById(R.id.image_icon);
        final TextView textTitle = (TextView)hintView.findViewById(R.id.text_title);
        final TextView textTotal = (TextView)hintView.findViewById(R.id.text_total);
        final TextView textHours = (TextView)hintView.findViewById(R.id.text_hours);
        final ViewGroup viewIndicator = (ViewGroup)hintView.findViewById(R.id.view_indicator);
        final ViewGroup viewHours = (ViewGroup)hintView.findViewById(R.id.view_hours);
        imageIconDefault.setImageURI(Presenter.getIconUriById(entry.getIconId()));
        textTitle.setText(entry.getTitle());
        int minute = record.getMinute();
        String strTotal;
        // Examples: 0 gives the add_time text, 120 gives "+2" plus add_hours, 90 gives "+1" plus
        // add_hours plus "30" plus add_minutes, and 45 gives "+45" plus add_minutes.
        if(minute == 0) {
            strTotal = getString(R.string.add_time);
        } else if(minute % 60 == 0) {
            strTotal = "+" + minute / 60 + getString(R.string.add_hours);
        } else if(minute > 60) {
            strTotal = "+" + minute / 60 + getString(R.string.add_hours) + minute % 60 +
                    getString(R.string.add_minutes);
        } else {
            strTotal = "+" + minute % 60 + getString(R.string.add_minutes);
        }
        textTotal.setText(strTotal);
        // Sum over all of the entry's records, shown in whole hours by integer division: 150
        // minutes gives "2".
        int minutes = 0;
        for(RealmRecord realmRecord : entry.getRecords()) {
            minutes += realmRecord.getMinute();
        }
        textHours.setText(String.valueOf(minutes / 60));
        int color = Presenter.getColorByIconId(getContext(), entry.getIconId());
        viewIndicator.setBackgroundColor(color);
        // The animator runs its value from 0 to 5 over 5000 ms, so one unit is one second. It is
        // built once, and its listeners keep the views found on the first call; those stay valid
        // because hintView is reused.
        if(hintAnimator == null) {
            hintAnimator = ValueAnimator.ofFloat(0f, 5f);
            hintAnimator.setDuration(5000);
            hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float)animation.getAnimatedValue();
                    // Fade in: alpha is value*25, reaching 1 at 0.04 (40 ms). From 2 to 2.4
                    // textTotal slides from 0 to -viewHeight while viewHours slides from
                    // viewHeight to 0; at 2.2 both are half a row up. Fade out: (5-value)*25 drops
                    // below 1 only after 4.96, in the last 40 ms.
                    if(value <= 0.4f) {
                        hintView.setAlpha(value * 25f);
                    } else if(value > 2f && value <= 2.4f) {
                        textTotal.setTranslationY((value - 2f)*viewHeight * 2.5f * -1);
                        viewHours.setTranslationY((value - 2f)*viewHeight * 2.5f * -1 + viewHeight);
                    } else if(value > 4.6f) {
                        hintView.setAlpha((5f - value) * 25f);
                    }
                }
            });
            // onAnimationStart resets alpha and offsets, so every run starts with the total
            // showing and the hours row one row below. onAnimationEnd hides the strip.
            hintAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hintView.setAlpha(0f);
                    hintView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setAlpha(0);
                    textTotal.setTranslationY(0);
                    viewHours.setTranslationY(viewHeight);
                }
            });
        }
        // end() jumps a running animation to its final state and fires onAnimationEnd; start()
        // then replays from the beginning with the new data.
        if(hintAnimator.isRunning()) {
            hintAnimator.end();
        }
        hintAnimator.start();
    }
}
