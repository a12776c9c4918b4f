/*
 * Binds a list of row models to a RecyclerView that serves several screens: entry editing rows,
 * today and list cards, charts, entry details with pause and delete, achievement cards, analysis
 * bars and a swipeable countdown or count-up timer row. getItemViewType hands each model's view
 * type to onCreateViewHolder, which inflates the matching layout into a ListViewHolder that looks
 * up every known view id once. onBindViewHolder then takes one of two paths: type 1 edit rows read
 * and write the shared entry, while every other type runs a chain of blocks, each guarded by
 * whether its view exists in the layout and often by the view type. The entry, the Realm and the
 * context are shared by all rows. Timer state is kept as a RealmTimerData record keyed by entry
 * id, alarms go through AlarmHelper, and changes that other screens must see are announced with a
 * MessageRefresh event.
 */
package com.calvotro.ihour.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.models.RealmTimerData;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.BaseActivity;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.utils.AlarmHelper;
import com.calvotro.ihour.ui.utils.CustomTimer;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;
import com.calvotro.ihour.ui.utils.ShareImageHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.views.ChartView;
import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.DragFrameLayout;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Set up through the chained setters before the list is shown. Several paths cast the context to
 * BaseActivity (lazy Realm lookup, finishing after delete, dialog checks), so the adapter has to
 * be built with an activity of that type as its context.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Row models in display order; each model's view type picks the layout. While this is null,
     * getItemCount returns 0 and onBindViewHolder returns at once.
     */
    private List<DataDisplayModel> dataList;
    /**
     * Entry the edit rows work on. The title watcher, plan window, remind switch, remind list and
     * icon picker all change this one object, and the pause, resume and delete actions use its id
     * to look up the stored copy.
     */
    private RealmEntry entry;
    /**
     * Realm used for timer lookups, timer writes and share images; when it is still null at first
     * use it is taken from BaseActivity.getRealm() and then kept for later binds.
     */
    private Realm realm;
    private Context context;
    /**
     * Told whether the title field holds any text, both when a title row is bound and after every
     * edit.
     */
    private OnEditStateChangeListener onEditStateChangeListener;

    public List<DataDisplayModel> getDataList() {
        return dataList;
    }

    /**
     * Each setter returns this so calls can be chained; none of them notifies the RecyclerView, so
     * the caller has to trigger a refresh after replacing the list or the entry.
     */
    public MainRecyclerAdapter setDataList(List<DataDisplayModel> dataList) {
        this.dataList = dataList;
        return this;
    }

    public RealmEntry getEntry() {
        return entry;
    }

    public MainRecyclerAdapter setEntry(RealmEntry entry) {
        this.entry = entry;
        return this;
    }

    public Realm getRealm() {
        return realm;
    }

    public MainRecyclerAdapter setRealm(Realm realm) {
        this.realm = realm;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public MainRecyclerAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public OnEditStateChangeListener getOnEditStateChangeListener() {
        return onEditStateChangeListener;
    }

    public MainRecyclerAdapter setOnEditStateChangeListener(OnEditStateChangeListener onEditStateChangeListener) {
        this.onEditStateChangeListener = onEditStateChangeListener;
        return this;
    }

    /**
     * Only the context is stored here; the list, entry, realm and listener stay null until set.
     * With no list the adapter reports zero rows.
     */
    public MainRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout for a view type, with parent passed for layout params but not attached.
     * A few types get one-time setup here that binding relies on: type 3 gets a horizontal layout
     * manager for its timer picker, type 5 links a three-tab TabLayout to a ViewPager with a
     * ChartViewPagerAdapter, and type 6 puts its chart in mode 2. Any other number gets an empty
     * View, so its holder has every view field null and binding does nothing visible for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        switch (viewType) {
            case 0: //空行
                convertView = LayoutInflater.from(context).inflate(R.layout.item_line_add_entry, parent, false);
                break;
            case 1: //添加条目-编辑
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_entry_edit, parent, false);
                break;
            case 2: //添加条目-选择图标
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_icon, parent, false);
                break;
            case 3: //今日
                convertView = LayoutInflater.from(context).inflate(R.layout.item_today, parent, false);
                // R.id.recycler_timer is the same id ListViewHolder casts to PickerRecyclerView,
                // so the view in this layout has to be that class.
                RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_timer);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case 4: //列表卡片
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_card, parent, false);
                break;
            case 5: //图表
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
                final TabLayout tab = (TabLayout) convertView.findViewById(R.id.tab);
                final ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.view_pager);
                // With three pages and an offscreen limit of 2, the pages on both sides of the
                // shown one stay created, so all three chart pages exist at any time.
                viewPager.setOffscreenPageLimit(2); //预加载
                ChartViewPagerAdapter adapter = new ChartViewPagerAdapter(context);
                viewPager.setAdapter(adapter);
                tab.addTab(tab.newTab().setText(R.string.chart_day));
                tab.addTab(tab.newTab().setText(R.string.chart_week));
                tab.addTab(tab.newTab().setText(R.string.chart_month));
                // Tab clicks move the pager, and the page change listener added below moves the
                // tab on swipes, so the two stay in step in both directions.
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
                break;
            case 6: //饼状图
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pie_chart, parent, false);
                ((ChartView) convertView.findViewById(R.id.chart)).setMode(2);
                break;
            case 7: //计次
                convertView = LayoutInflater.from(context).inflate(R.layout.item_count, parent, false);
                break;
            case 8: //条目详情
                convertView = LayoutInflater.from(context).inflate(R.layout.item_entry_info, parent, false);
                break;
            case 9: //条目计划
                convertView = LayoutInflater.from(context).inflate(R.layout.item_entry_plan, parent, false);
                break;
            case 10: //暂停
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pause, parent, false);
                break;
            case 11: //删除
                convertView = LayoutInflater.from(context).inflate(R.layout.item_delete, parent, false);
                break;
            case 12: //成就徽章
                convertView = LayoutInflater.from(context).inflate(R.layout.item_achievement_card, parent, false);
                break;
            case 21: //成就卡片
                convertView = LayoutInflater.from(context).inflate(R.layout.item_achievement_big, parent, false);
                break;
            case 22: //成就计划
                convertView = LayoutInflater.from(context).inflate(R.layout.item_achievement_plan, parent, false);
                break;
            case 31: //条目分析
                convertView = LayoutInflater.from(context).inflate(R.layout.item_entry_analyse, parent, false);
                break;
            default:
                convertView = new View(context);
        }
        // The holder is built from the view alone; which of its fields end up non-null depends
        // only on which ids this layout contains.
        return new ListViewHolder(convertView);
    }

    /**
     * Fills one row. Type 1 rows are the entry edit rows and write straight into entry. All other
     * types go through a sequence of blocks, one per view kind (title, icon, indicator, confirm
     * button, timer, chart, and so on). Each block runs only when the holder found that view, and
     * many also check the view type, so a layout gets exactly the behaviour its ids allow. Several
     * blocks set listeners that keep data and viewHolder, which is why both are final.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns ListViewHolder, so the cast holds for every holder
        // this adapter receives.
        final ListViewHolder viewHolder = (ListViewHolder) holder;
        if (viewHolder == null || dataList == null) {
            return;
        }
        final DataDisplayModel data = dataList.get(position);
        if (data.getViewType() == 1) { //添加条目-编辑
            // The watcher from an earlier bind is removed first. Otherwise setText below would
            // fire it and write back into entry, and a recycled holder would pile up watchers that
            // all write the title.
            viewHolder.titleEdit.removeTextChangedListener(viewHolder.titleWatcher);
            // A recycled reminder holder keeps its switch and list; only the reminder row shows them.
            viewHolder.widget.setVisibility(View.GONE);
            // The remind list container starts hidden on every bind; only the remind switch shows
            // it again, so a recycled holder does not keep a list that belongs to another row.
            viewHolder.content.setVisibility(View.GONE);
            // The function type picks the edit row: 1 and 4 are both title rows, told apart only
            // by keyboard handling, 2 is the plan row and 3 is the reminder row.
            switch (data.getFunctionType()) {
                case 1: //标题
                case 4:
                    if (viewHolder.icon != null) {
                        viewHolder.icon.setImageResource(R.drawable.ic_table_title);
                        // Focus is turned back on and the click listener cleared, because a plan
                        // or reminder bind on the same recycled holder leaves the field
                        // non-focusable with a click handler.
                        viewHolder.titleEdit.setFocusableInTouchMode(true);
                        viewHolder.titleEdit.setOnClickListener(null);
                        viewHolder.titleEdit.setHint(context.getString(R.string.empty_add_title));
                        // The stored title is put back and the cursor moved to its end. The
                        // listener then hears the starting state right away, for example false for
                        // a new entry with no title, before the user types anything.
                        if (entry != null) {
                            viewHolder.titleEdit.setText(entry.getTitle());
                            if (entry.getTitle() != null) {
                                viewHolder.titleEdit.setSelection(entry.getTitle().length());
                            }
                            if (onEditStateChangeListener != null) {
                                onEditStateChangeListener.onEditStateChange(entry.getTitle() != null && entry.getTitle().length() > 0);
                            }
                        }
                        //自动弹出/收起键盘
                        if (data.getFunctionType() == 1) { //标题
                            // Posted so it runs after the current layout pass, once the field is
                            // attached to the window; requesting the keyboard on a detached view
                            // does not show it.
                            viewHolder.titleEdit.post(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(viewHolder.titleEdit, 0);
                                }
                            });
                        } else {
                            // Function type 4 closes the keyboard instead, using the field's
                            // window token.
                            viewHolder.titleEdit.post(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(viewHolder.titleEdit.getWindowToken(), 0);
                                }
                            });
                        }
                        // One watcher per holder, on the title rows only: it writes the title into
                        // entry. This needs a non-null entry once the user types.
                        viewHolder.titleEdit.addTextChangedListener(viewHolder.titleWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit writes the whole field text into entry. Typing "Run"
                                // fires three times and ends with the title "Run" and hasContent
                                // true; clearing the field reports false.
                                entry.setTitle(s.toString());
                                if (onEditStateChangeListener != null) {
                                    onEditStateChangeListener.onEditStateChange(s.length() > 0);
                                }
                            }
                        });
                    }
                    break;
                case 2: //计划
                    if (viewHolder.icon != null) {
                        viewHolder.icon.setImageResource(R.drawable.ic_table_plan);
                    }
                    if (viewHolder.titleEdit != null) {
                        // Making the field non-focusable means a tap goes to the click listener
                        // and opens the plan window instead of the keyboard. The shown text comes
                        // from Presenter.getPlanString, and the window receives the same field so
                        // it can write the new plan text back into it.
                        viewHolder.titleEdit.setFocusable(false);
                        viewHolder.titleEdit.setText(Presenter.getPlanString(context, entry));
                        viewHolder.titleEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Presenter.showSetPlanTimeWindow(context, v, entry, viewHolder.titleEdit);
                            }
                        });
                    }
                    break;
                case 3: //提醒
                    if (viewHolder.icon != null) {
                        viewHolder.icon.setImageResource(R.drawable.ic_table_alarm);
                    }
                    if (viewHolder.widget != null) {
                        // The reminder row uses the field only as a label, so it is made
                        // non-focusable, and the widget container that holds the switch is shown.
                        viewHolder.titleEdit.setFocusable(false);
                        viewHolder.widget.setVisibility(View.VISIBLE);
                        // A new switch is created on each bind and replaces the last one in the
                        // widget container.
                        SwitchCompat switchCompat = new SwitchCompat(context);
                        // Only the off state is set up by hand here. A new SwitchCompat starts
                        // unchecked, so setChecked(false) below changes nothing and does not fire
                        // the listener, while setChecked(true) does fire it, and the listener then
                        // sets the on label and builds the list.
                        if (!entry.isShouldRemind()) {
                            viewHolder.titleEdit.setText(context.getResources().getString(R.string.alarm_off));
                            viewHolder.content.setVisibility(View.GONE);
                        }
                        // The switch state is written into entry on every toggle; turning it on
                        // shows the reminder list and turning it off only hides it, keeping the
                        // rows already built.
                        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                entry.setShouldRemind(isChecked);
                                if (isChecked) {
                                    viewHolder.titleEdit.setText(context.getResources().getString(R.string.alarm_on));
                                    //全部时间
                                    if (viewHolder.content.getChildCount() == 0) {
                                        // The list is built only while the container is empty, so
                                        // toggling off and on again reuses the rows already there.
                                        // Stored reminders go in first and the add row last; an
                                        // entry with two reminders ends up with three children:
                                        // reminder, reminder, add row.
                                        View viewAdd = createAddRemindView(viewHolder, data);
                                        if (entry.getReminds() != null && entry.getReminds().size() > 0) {
                                            for (RealmRemind realmRemind : entry.getReminds()) {
                                                View viewTime = createRemindView(realmRemind);
                                                viewHolder.content.addView(viewTime, viewHolder.content.getChildCount()); //添加到添加之前
                                            }
                                        }
                                        viewHolder.content.addView(viewAdd);
                                    }
                                    viewHolder.content.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.titleEdit.setText(context.getResources().getString(R.string.alarm_off));
                                    viewHolder.content.setVisibility(View.GONE);
                                }
                            }
                        });
                        // The listener is attached before the state is set, so that checking the
                        // switch fires it once and builds the list.
                        switchCompat.setChecked(entry.isShouldRemind());
                        // The old switch of a recycled holder is removed before the new one is
                        // added, so the container always holds exactly one switch.
                        viewHolder.widget.removeAllViews();
                        viewHolder.widget.addView(switchCompat);
                    }
                    break;
            }
        } else {
            //标题
            if (viewHolder.title != null) {
                // From here on, each block fills one kind of view and is skipped when the layout
                // lacks it; the same model fields serve different layouts.
                viewHolder.title.setText(data.getTitle());
                // Both colours are set explicitly, gray for the last row and black otherwise, so a
                // recycled today row does not keep the colour of the row it showed before.
                if (data.getViewType() == 3) { //今日
                    if (data.isInBottom()) { //在最后一项
                        viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_gary));
                    } else {
                        viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_black));
                    }
                }
            }
            //子标题
            if (viewHolder.subTitle != null) {
                viewHolder.subTitle.setText(data.getSubTitle());
                if (data.getViewType() == 3) { //今日
                    // Today rows hide the subtitle when it is null or empty, so the title is not
                    // pushed aside by a blank line; other types leave visibility as their layout
                    // defines it.
                    if (data.getSubTitle() != null && !data.getSubTitle().equals("")) {
                        viewHolder.subTitle.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.subTitle.setVisibility(View.GONE);
                    }
                }
            }
            //提示
            if (viewHolder.hint != null) {
                viewHolder.hint.setText(data.getHint());
            }
            //摘要
            if (viewHolder.summary != null) {
                viewHolder.summary.setText(data.getSummary());
            }
            //时间
            if (viewHolder.hours != null) {
                viewHolder.hours.setText(data.getHours());
            }
            //提示
            if (viewHolder.tip != null) {
                viewHolder.tip.setText(data.getTip());
            }
            //天数
            if (viewHolder.days != null) {
                viewHolder.days.setText(data.getDays());
            }
            //图标
            if (viewHolder.icon != null) {
                // A custom image view loads from a URI, and a plain ImageView gets a bitmap
                // decoded from the assets. In both cases an explicit icon URI wins over the icon
                // id.
                if (viewHolder.icon instanceof DefaultImageView) { //自定义图片控件
                    Uri uri;
                    if (data.getIconUri() != null) {
                        uri = Uri.parse(data.getIconUri());
                    } else {
                        uri = Uri.parse(Presenter.getIconUriById(data.getIconId()));
                    }
                    viewHolder.icon.setImageURI(uri);
                } else { //普通ImageView
                    String url;
                    if (data.getIconUri() != null) {
                        url = data.getIconUri().substring("asset:///".length());
                    } else {
                        url = Presenter.getIconFileNameById(data.getIconId());
                    }
                    Bitmap bitmap = Presenter.getBitmapFromAssetsByName(context, url);
                    viewHolder.icon.setImageBitmap(bitmap);
                }
            }
            //指示条
            if (viewHolder.indicator != null) {
                if (data.getViewType() == 3) { //今日
                    // mutate() gives this drawable its own state, so the colour filter does not
                    // spread to other views that use the same drawable resource.
                    Drawable indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.bg_today_indicator);
                    int color = Presenter.getColorByIconId(context, data.getIconId());
                    indicatorDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    viewHolder.indicator.setBackground(indicatorDrawable);
                } else if (data.getViewType() == 4) { //列表卡片
                    // List cards get a vertical gradient, bottom to top, from the colours tied to
                    // the entry's icon id.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, Presenter.getGradientColorsByIconId(context, data.getIconId()));
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) { //4.4兼容性
                        int r = ViewHelper.dp2px(7);
                        // The eight values are x/y radius pairs for top-left, top-right,
                        // bottom-right and bottom-left, so only the two bottom corners are rounded
                        // by 7dp, and this happens only on API 19 and lower.
                        gd.setCornerRadii(new float[]{0f, 0f, 0f, 0f, r, r, r, r});
                    }
                    viewHolder.indicator.setBackground(gd);
                } else {
                    // Every other layout with an indicator gets one flat colour from the icon id.
                    viewHolder.indicator.setBackgroundColor(Presenter.getColorByIconId(context, data.getIconId()));
                }
            }
            //确认按钮文本
            if (viewHolder.confirmText != null) {
                if (data.getViewType() == 8) { //条目详情
                    // The detail row's button opens the add-time window for that entry with a
                    // preset of 0 minutes.
                    viewHolder.confirmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Presenter.showAddEntryTimeWindow(context, v, data.getEntry(), 0);
                        }
                    });
                } else if (data.getViewType() == 10) { //暂停
                    // The label follows the paused flag on each bind, so after a MessageRefresh
                    // reload the button reads resume or pause to match.
                    if (data.isPaused()) {
                        viewHolder.confirmText.setText(context.getResources().getString(R.string.entry_resume));
                    } else {
                        viewHolder.confirmText.setText(context.getResources().getString(R.string.entry_pause));
                    }
                    viewHolder.confirmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pausing asks for confirmation first, and resuming happens at once.
                            if (!data.isPaused()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(context.getResources().getString(R.string.entry_pause_confirm))
                                        .setPositiveButton(context.getResources().getString(R.string.pause), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // A separate Realm instance is opened and the stored
                                                // entry is found by the adapter entry's id; this
                                                // local entry hides the field of the same name. The
                                                // entry's alarms and the timer alarm keyed by the
                                                // entry id are both cancelled before the paused flag
                                                // is saved. The instance is closed after commit, and
                                                // MessageRefresh tells subscribers to reload.
                                                Realm realm = Realm.getDefaultInstance();
                                                RealmQuery<RealmEntry> entryQuery = realm.where(RealmEntry.class);
                                                RealmEntry entry = entryQuery.equalTo("id", MainRecyclerAdapter.this.entry.getId()).findFirst();
                                                AlarmHelper.cancelAlarmsWithEntry(context, entry);
                                                AlarmHelper.cancelAlarm(context, data.getEntryId());
                                                realm.beginTransaction();
                                                entry.setPaused(true);
                                                realm.commitTransaction();
                                                realm.close();
                                                EventBus.getDefault().post(new MessageRefresh());
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                // Resuming clears the flag and schedules the entry's alarm inside
                                // the same transaction, then closes the instance and broadcasts a
                                // refresh.
                                Realm realm = Realm.getDefaultInstance();
                                RealmQuery<RealmEntry> entryQuery = realm.where(RealmEntry.class);
                                RealmEntry entry = entryQuery.equalTo("id", MainRecyclerAdapter.this.entry.getId()).findFirst();
                                realm.beginTransaction();
                                entry.setPaused(false);
                                AlarmHelper.setAlarm(context, entry);
                                realm.commitTransaction();
                                realm.close();
                                EventBus.getDefault().post(new MessageRefresh());
                            }
                        }
                    });
                } else if (data.getViewType() == 11) { //删除
                    viewHolder.confirmText.setText(context.getResources().getString(R.string.entry_delete));
                    viewHolder.confirmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getResources().getString(R.string.entry_delete_confirm))
                                    .setPositiveButton(context.getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Everything stored under this entry id is gathered:
                                            // its records, its archived achievements and the entry
                                            // itself. Its alarms are cancelled, then all three are
                                            // deleted in one transaction.
                                            Realm realm = Realm.getDefaultInstance();
                                            RealmQuery<RealmEntry> entryQuery = realm.where(RealmEntry.class);
                                            RealmEntry entry = entryQuery.equalTo("id", MainRecyclerAdapter.this.entry.getId()).findFirst();
                                            RealmQuery<RealmRecord> recordQuery = realm.where(RealmRecord.class);
                                            RealmResults<RealmRecord> records = recordQuery.equalTo("entryId", MainRecyclerAdapter.this.entry.getId()).findAll();
                                            RealmQuery<RealmArchivedAchievement> achievementQuery = realm.where(RealmArchivedAchievement.class);
                                            RealmResults<RealmArchivedAchievement> archivedAchievements = achievementQuery.equalTo("entryId", MainRecyclerAdapter.this.entry.getId()).findAll();
                                            AlarmHelper.cancelAlarmsWithEntry(context, entry);
                                            realm.beginTransaction();
                                            // Empty result sets are skipped, so an entry with no
                                            // records or achievements only loses the entry row.
                                            if (records.size() != 0) {
                                                records.deleteAllFromRealm();
                                            }
                                            if (archivedAchievements.size() != 0) {
                                                archivedAchievements.deleteAllFromRealm();
                                            }
                                            // The entry may already be missing from the store, in
                                            // which case only the related rows are removed.
                                            if (entry != null) {
                                                entry.deleteFromRealm();
                                            }
                                            realm.commitTransaction();
                                            realm.close();
                                            // Subscribers reload through MessageRefresh before the
                                            // dialog closes and the hosting activity finishes,
                                            // since this screen shows an entry that no longer
                                            // exists.
                                            EventBus.getDefault().post(new MessageRefresh());
                                            dialog.dismiss();
                                            ((BaseActivity) context).finish();
                                        }
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                }
            }
            //图标选择
            if (viewHolder.content != null && data.getViewType() == 2) { //添加条目-选择图标
                // A 6-column icon grid gets a new adapter on each bind. The selection starts at
                // the entry's icon id minus one, so icon id 3 highlights position 2; each later
                // pick stores the reported position into entry as its icon id.
                RecyclerView recyclerView = (RecyclerView) viewHolder.content.findViewById(R.id.recycler_icon);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                recyclerView.setLayoutManager(gridLayoutManager);
                IconRecyclerAdapter adapter = new IconRecyclerAdapter(context);
                adapter.setSelectedPos(entry.getIconId() - 1);
                adapter.setOnSelectedPosChangedListener(new IconRecyclerAdapter.OnSelectedPosChangedListener() {
                    @Override
                    public void onSelectedPosChanged(int newPos) {
                        entry.setIconId(newPos);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
            //添加按钮
            if (viewHolder.addImage != null) {
                // The add button image is chosen by the row's icon id, matching the row's colour
                // scheme.
                viewHolder.addImage.setImageDrawable(Presenter.getAddButtonByIconId(context, data.getIconId()));
            }
            //计时功能
            if (viewHolder.dragLayout != null) {
                // The timer row has three faces inside view_content: the left (picker) view, the
                // right (detail) view and the running time view. Binding shows the time view when
                // a stored timer exists and the idle views otherwise.
                View viewLeft = viewHolder.content.findViewById(R.id.view_left);
                final View viewRight = viewHolder.content.findViewById(R.id.view_right);
                final View viewTime = viewHolder.content.findViewById(R.id.view_time);
                final TextView textRight = (TextView) viewHolder.content.findViewById(R.id.text_right);
                // A new picker adapter is made on each bind; its data list stays null until the
                // back view first reaches state 1, which fills it, and the start button reads from
                // it.
                final TimerRecyclerAdapter adapter = new TimerRecyclerAdapter(context);
                final ImageView imagePause = (ImageView) viewTime.findViewById(R.id.image_pause);
                final ImageView imageDone = (ImageView) viewTime.findViewById(R.id.image_done);
                final TextView textName = (TextView) viewTime.findViewById(R.id.text_name);
                final TextView textTime = (TextView) viewTime.findViewById(R.id.text_time);
                if (realm == null) {
                    realm = ((BaseActivity) context).getRealm();
                }
                RealmQuery<RealmTimerData> query = realm.where(RealmTimerData.class);
                // The timer record uses the entry id as its own id, so an entry has at most one;
                // if the record exists, a timer is running or paused for this row.
                final RealmTimerData timerData = query.equalTo("id", data.getEntryId()).findFirst();
                //清除旧Timer
                if (viewHolder.timer != null) {
                    viewHolder.timer.destory();
                    viewHolder.timer = null;
                }
                //如果有正在进行的Timer
                if (timerData != null) {
                    // Posted so the drag layout scrolls after the current layout pass, showing the
                    // running time view.
                    viewHolder.dragLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.dragLayout.scrollToLeft();
                        }
                    });
                    viewTime.setVisibility(View.VISIBLE);
                    viewLeft.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                    textName.setText(data.getTitle());
                    // This branch picks up a timer from its stored record. The subclass updates
                    // the time text on each tick, switches to counting up when the countdown ends
                    // and recolours the text when the direction changes.
                    final CustomTimer timer = new CustomTimer(timerData, realm) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The remaining milliseconds are split into hours, minutes and
                            // seconds. For 3,725,000 ms: hours 1, minutes 62 % 60 = 2, seconds
                            // 3725 % 60 = 5, shown as "01:02:05". Hours do not wrap, so 100 hours
                            // gives "100:00:00".
                            int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                            int min = (int) ((millisUntilFinished / 60000) % 60);
                            int sec = (int) ((millisUntilFinished / 1000) % 60);
                            DecimalFormat format = new DecimalFormat("00");
                            textTime.setText(format.format(hour) + ":" + format.format(min) + ":" + format.format(sec));
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, counting up starts at once. The dialog is
                            // shown only while the activity is not finishing. Confirm keeps
                            // counting up, and Close stops the timer and opens the add-time
                            // window.
                            startIncrease();
                            if (!((BaseActivity) context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(MessageFormat.format(context.getResources().getString(R.string.title_alert_finish), data.getTitle()))
                                        .setPositiveButton(context.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                viewTime.setVisibility(View.GONE);
                                                viewLeft.setVisibility(View.VISIBLE);
                                                cancel();
                                                viewHolder.dragLayout.scrollToCenter();
                                                // The preset minutes are the counted-down and
                                                // counted-up time, floored to whole minutes, plus
                                                // one. A 25-minute countdown followed by 90 s of
                                                // counting up is 1,590,000 ms, which gives 26 + 1 =
                                                // 27; exactly 25:00 gives 26.
                                                Presenter.showAddEntryTimeWindow(context, viewHolder.dragLayout, data.getEntry(), (int) ((getMillisIncreased() + getMillisDecreased()) / 60000) + 1);
                                            }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onStartIncrease() {
                            textTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }

                        @Override
                        public void onStartDecrease() {
                            textTime.setTextColor(context.getResources().getColor(R.color.text_orange));
                        }
                    };
                    // The timer resumes from the stored record. Its direction and paused state are
                    // then read back to set the text colour and the pause icon, since the
                    // direction callbacks fire only when the direction changes.
                    timer.resume();
                    if (timer.isIncrease()) {
                        textTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        textTime.setTextColor(context.getResources().getColor(R.color.text_orange));
                    }
                    if (timer.isPaused()) {
                        imagePause.setImageResource(R.drawable.ic_timer_start);
                    } else {
                        imagePause.setImageResource(R.drawable.ic_timer_stop);
                    }
                    imagePause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pause() is called on every tap and the state afterwards picks the
                            // branch, so this one button both pauses and resumes. Pausing cancels
                            // the alarm. Resuming a countdown schedules it again for now plus the
                            // time left; with 10 minutes left it is set 600,000 ms ahead.
                            timer.pause();
                            if (timer.isPaused()) {
                                imagePause.setImageResource(R.drawable.ic_timer_start);
                                AlarmHelper.cancelAlarm(context, data.getEntryId());
                            } else {
                                imagePause.setImageResource(R.drawable.ic_timer_stop);
                                if (!timer.isIncrease()) { //倒计时
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis() + timer.getMillisInFuture());
                                    AlarmHelper.setAlarm(context, data.getEntryId(), -1, MessageFormat.format(context.getResources().getString(R.string.title_alert_time), data.getTitle()), calendar);
                                }
                            }
                        }
                    });
                    // Done hides the time view, stops the timer, scrolls back to the centre, opens
                    // the add-time window with the elapsed minutes and cancels the alarm. It then
                    // clears its own click listener, which onBackViewChange reads as the sign that
                    // no timer is running.
                    imageDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewTime.setVisibility(View.GONE);
                            viewLeft.setVisibility(View.VISIBLE);
                            timer.cancel();
                            viewHolder.dragLayout.scrollToCenter();
                            Presenter.showAddEntryTimeWindow(context, v, data.getEntry(), (int) ((timer.getMillisIncreased() + timer.getMillisDecreased()) / 60000) + 1);
                            AlarmHelper.cancelAlarm(context, data.getEntryId());
                            imageDone.setOnClickListener(null);
                        }
                    });
                    // The holder keeps the timer so the next bind of this holder can destroy it.
                    viewHolder.timer = timer;
                } else { //无正在进行的Timer
                    // With no stored timer the idle views come back and the done listener is
                    // cleared, so the back view does not ask about stopping a timer; initView
                    // resets any drag position left from the row this holder showed before.
                    viewTime.setVisibility(View.GONE);
                    viewLeft.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.VISIBLE);
                    imageDone.setOnClickListener(null);
                    viewHolder.dragLayout.initView(); //强制重置界面
                }
                if (viewHolder.startImage != null) {
                    viewHolder.startImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen minutes are read at the picker's current position plus
                            // two. This needs the picker data, which is loaded the first time the
                            // back view reaches state 1.
                            final int minute = adapter.getDataList().get(viewHolder.timerRecycler.getCurrentPos() + 2).getMinutes();
                            textName.setText(data.getTitle());
                            RealmQuery<RealmTimerData> query = realm.where(RealmTimerData.class);
                            RealmTimerData timerDataTemp = query.equalTo("id", data.getEntryId()).findFirst();
                            // The record is created if missing, or overwritten if present, in one
                            // transaction: the time left and the user's set length both become
                            // minute × 60,000 ms, for example 1,500,000 ms for 25 minutes, ticking
                            // every 1000 ms.
                            realm.beginTransaction();
                            if (timerDataTemp == null) { //倒计时不存在，新建
                                timerDataTemp = realm.createObject(RealmTimerData.class, data.getEntryId());
                            }
                            timerDataTemp.setMillisInFuture(minute * 60 * 1000); //倒计时剩余
                            timerDataTemp.setMillisUserSet(minute * 60 * 1000); //用户设置时间总长
                            timerDataTemp.setCountdownInterval(1000);
                            realm.commitTransaction();
                            // Same callbacks as the resumed timer above, except that the Close
                            // choice anchors the add-time window on the start button that was
                            // tapped.
                            final CustomTimer timer = new CustomTimer(timerDataTemp, realm) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                                    int min = (int) ((millisUntilFinished / 60000) % 60);
                                    int sec = (int) ((millisUntilFinished / 1000) % 60);
                                    DecimalFormat format = new DecimalFormat("00");
                                    textTime.setText(format.format(hour) + ":" + format.format(min) + ":" + format.format(sec));
                                }

                                @Override
                                public void onFinish() {
                                    startIncrease();
                                    if (!((BaseActivity) context).isFinishing()) {
                                        new AlertDialog.Builder(context)
                                                .setTitle(MessageFormat.format(context.getResources().getString(R.string.title_alert_finish), data.getTitle()))
                                                .setPositiveButton(context.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        viewTime.setVisibility(View.GONE);
                                                        viewLeft.setVisibility(View.VISIBLE);
                                                        cancel();
                                                        viewHolder.dragLayout.scrollToCenter();
                                                        Presenter.showAddEntryTimeWindow(context, v, data.getEntry(), (int) ((getMillisIncreased() + getMillisDecreased()) / 60000) + 1);
                                                    }
                                                })
                                                .show();
                                    }
                                }

                                @Override
                                public void onStartIncrease() {
                                    textTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                }

                                @Override
                                public void onStartDecrease() {
                                    textTime.setTextColor(context.getResources().getColor(R.color.text_orange));
                                }
                            };
                            //不大于0分钟（正计时）
                            if (minute <= 0) {
                                // A choice of zero or fewer minutes counts up with no alarm. A
                                // positive choice starts the countdown, and the alarm is set for
                                // when it should reach zero.
                                timer.startIncrease();
                            } else {
                                timer.start();
                                if (!timer.isIncrease()) { //倒计时
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis() + timer.getMillisInFuture());
                                    AlarmHelper.setAlarm(context, data.getEntryId(), -1, MessageFormat.format(context.getResources().getString(R.string.title_alert_time), data.getTitle()), calendar);
                                }
                            }
                            // The new timer replaces the holder's one, and the pause and done
                            // listeners are replaced so they act on this timer rather than on one
                            // from an earlier bind.
                            viewHolder.timer = timer;
                            viewTime.setVisibility(View.VISIBLE);
                            viewLeft.setVisibility(View.GONE);
                            imagePause.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timer.pause();
                                    if (timer.isPaused()) {
                                        imagePause.setImageResource(R.drawable.ic_timer_start);
                                        AlarmHelper.cancelAlarm(context, data.getEntryId());
                                    } else {
                                        imagePause.setImageResource(R.drawable.ic_timer_stop);
                                        if (!timer.isIncrease()) { //倒计时
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(System.currentTimeMillis() + timer.getMillisInFuture());
                                            AlarmHelper.setAlarm(context, data.getEntryId(), -1, MessageFormat.format(context.getResources().getString(R.string.title_alert_time), data.getTitle()), calendar);
                                        }
                                    }
                                }
                            });
                            imageDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewTime.setVisibility(View.GONE);
                                    viewLeft.setVisibility(View.VISIBLE);
                                    timer.cancel();
                                    viewHolder.dragLayout.scrollToCenter();
                                    Presenter.showAddEntryTimeWindow(context, v, data.getEntry(), (int) ((timer.getMillisIncreased() + timer.getMillisDecreased()) / 60000) + 1);
                                    AlarmHelper.cancelAlarm(context, data.getEntryId());
                                    // The pause icon goes back to the running image, so a later
                                    // start does not show a stale start icon.
                                    imagePause.setImageResource(R.drawable.ic_timer_stop);
                                    imageDone.setOnClickListener(null);
                                }
                            });
                            //第一次使用计时器
                            if (SharedPreferencesHelper.isFirstUseTimer(context)) {
                                // The first start of any timer runs the achievement check with the
                                // value 5; the flag is then cleared, so this happens only once per
                                // install of the preference.
                                BaseAchievement.checkAchievementsWithEntry(context, v, null, 5);
                                SharedPreferencesHelper.setFirstUseTimer(context, false);
                            }
                        }
                    });
                }
                // The drag listener is replaced on every bind, so its callbacks always refer to
                // this row's views, data and adapter.
                viewHolder.dragLayout.setOnDragListener(new DragFrameLayout.OnDragListener() {
                    @Override
                    public void onRightOpen() {
                        // Pulling the card open on the right side opens the entry in info mode.
                        EditEntryActivity.start(context, EditEntryActivity.MODE_INFO, data.getEntry().getId());
                    }

                    @Override
                    public void onBackViewChange(int state) {
                        switch (state) {
                            case 0:
                                // State 0 with a running timer (the done button still has its
                                // listener) asks whether to stop. Cancel scrolls back to the
                                // running time view. Stop runs the done action, which also opens
                                // the add-time window, and then resets the views.
                                if (imageDone != null && imageDone.hasOnClickListeners()) { //有正在运行的计时器
                                    new AlertDialog.Builder(context)
                                            .setTitle(context.getResources().getString(R.string.title_alert_stop))
                                            .setPositiveButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    viewHolder.dragLayout.scrollToLeft();
                                                }
                                            })
                                            .setNegativeButton(context.getResources().getString(R.string.stop), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    imageDone.callOnClick();
                                                    viewLeft.setVisibility(View.VISIBLE);
                                                    viewRight.setVisibility(View.GONE);
                                                    viewTime.setVisibility(View.GONE);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                                break;
                            case 1:
                                // State 1 shows the picker face. Its data is loaded only the first
                                // time, while the adapter list is still null.
                                viewLeft.setVisibility(View.VISIBLE);
                                viewRight.setVisibility(View.GONE);
                                viewTime.setVisibility(View.GONE);
                                if (viewHolder.timerRecycler != null && adapter.getDataList() == null) {
                                    //设置倒数计时器
                                    adapter.setDataList(Presenter.getTimerDataList(context));
                                    // The picker width is trimmed down to a multiple of 5 and the
                                    // adapter is given that total; a measured width of 1083 px
                                    // becomes 1080. A width that is already a multiple is left as
                                    // it is.
                                    int oldWidth = viewHolder.timerRecycler.getMeasuredWidth();
                                    int newWidth = oldWidth;
                                    if (oldWidth % 5 != 0) {
                                        newWidth = oldWidth - oldWidth % 5; //调整为5的倍数
                                        ViewGroup.LayoutParams params = viewHolder.timerRecycler.getLayoutParams();
                                        params.width = newWidth;
                                        viewHolder.timerRecycler.setLayoutParams(params);
                                    }
                                    adapter.setTotalWidth(newWidth);
                                    adapter.setRecyclerView(viewHolder.timerRecycler);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                    viewHolder.timerRecycler.setLayoutManager(linearLayoutManager);
                                    viewHolder.timerRecycler.setAdapter(adapter);
                                    viewHolder.timerRecycler.setOnCurrentPosChangeListener(new PickerRecyclerView.OnCurrentPosChangeListener() {
                                        @Override
                                        public void onChange(int currentPos) {
                                            // A negative minute value means counting up, and
                                            // text_back is hidden for it; any other value shows it
                                            // again. For example, -1 hides it and 15 shows it.
                                            int minute = adapter.getDataList().get(currentPos + 2).getMinutes();
                                            if (minute < 0) { //正计时
                                                viewLeft.findViewById(R.id.text_back).setVisibility(View.GONE);
                                            } else {
                                                viewLeft.findViewById(R.id.text_back).setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                                break;
                            case 2:
                                // State 2 shows the right face with the "detail" label in black;
                                // state 3 keeps that face and changes the label and colour, with
                                // no view swaps.
                                textRight.setText(context.getResources().getString(R.string.detail));
                                textRight.setTextColor(context.getResources().getColor(R.color.text_black));
                                viewLeft.setVisibility(View.GONE);
                                viewRight.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                textRight.setText(context.getResources().getString(R.string.detail_release));
                                textRight.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                break;
                        }
                    }

                    @Override
                    public void onStartDrag(boolean isStartDrag) {
                        // While a drag is in progress the parent is told not to intercept touches,
                        // so the list does not take over the horizontal gesture; it is released
                        // when the drag stops.
                        viewHolder.itemView.getParent().requestDisallowInterceptTouchEvent(isStartDrag);
                    }

                    @Override
                    public void onClick(View v) {
                        // A tap opens the add-time window preset with the minutes last added for
                        // this entry, read under the entry id as a string key (for example "42"),
                        // or 0 if none are stored.
                        SharedPreferences sharedPreferences = SharedPreferencesHelper.getLastAddedMinutesPreference(context);
                        int lastTime = sharedPreferences.getInt(String.valueOf(data.getEntry().getId()), 0);
                        Presenter.showAddEntryTimeWindow(context, v, data.getEntry(), lastTime);
                    }
                });
            }
            //分享条目
            if (viewHolder.shareText != null && data.getViewType() == 8) { //条目详情
                viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Realm is looked up at tap time if it is still null, so sharing works
                        // even when no timer row was ever bound.
                        if (realm == null) {
                            realm = ((BaseActivity) context).getRealm();
                        }
                        // The share image is drawn from the whole row list, not only this row. The
                        // text is formatted with title, summary, days, hours and tip as arguments
                        // 0 to 4, in that order.
                        Bitmap entryBitmap = ShareImageHelper.getEntryShareImage(context, realm, dataList);
                        String text = MessageFormat.format(context.getString(R.string.share_title_entry), data.getTitle(), data.getSummary(), data.getDays(), data.getHours(), data.getTip());
                        DefaultShareHelper.shareTextImage(context, v, ShareImageHelper.getAchievementCardShareImage(context, entryBitmap), text);
                    }
                });
            }
            //饼状图页
            if (viewHolder.chart != null && data.getViewType() == 6) { //饼状图页
                // Only the first chart is used here, so a type 6 model must carry at least one
                // chart.
                viewHolder.chart.setData(data.getDataCharts().get(0));
                DataChart dataChart = viewHolder.chart.getData();
                if (viewHolder.content != null) {
                    // The legend is rebuilt on every bind. Rows alternate between bg_white for
                    // even indexes and white for odd ones, and show each slice's percent with a
                    // "%" sign, so 37 reads "37%".
                    viewHolder.content.removeAllViews();
                    if (dataChart != null) {
                        int i = 0;
                        for (final DataChart.PieData pieData : dataChart.getPieDatas()) {
                            View item = LayoutInflater.from(context).inflate(R.layout.include_entry_small, null);
                            View indicator = item.findViewById(R.id.view_indicator);
                            TextView title = (TextView) item.findViewById(R.id.text_title);
                            TextView subTitle = (TextView) item.findViewById(R.id.text_sub_title);
                            //颜色
                            if (i % 2 == 0) {
                                item.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
                            } else {
                                item.setBackgroundColor(context.getResources().getColor(R.color.white));
                            }
                            i++;
                            title.setText(pieData.getTitle());
                            subTitle.setText(pieData.getPercent() + "%");
                            indicator.setBackgroundColor(Presenter.getColorByIconId(context, pieData.getIconId()));
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a legend row opens that slice's entry in info mode.
                                    EditEntryActivity.start(context, EditEntryActivity.MODE_INFO, pieData.getEntryId());
                                }
                            });
                            viewHolder.content.addView(item);
                        }
                    }
                }
            }
            //条目计划（提醒设置）
            if (viewHolder.content != null) {
                if (data.getViewType() == 9) { //条目计划（提醒设置）
                    View viewPlan = viewHolder.content.findViewById(R.id.view_plan);
                    View viewRemind = viewHolder.content.findViewById(R.id.view_remind);
                    View viewLine = viewHolder.content.findViewById(R.id.view_line);
                    // The divider line and the reminder section are shown or hidden together,
                    // following the model's line flag.
                    if (data.isHasLine()) {
                        viewLine.setVisibility(View.VISIBLE);
                        viewRemind.setVisibility(View.VISIBLE);
                    } else {
                        viewLine.setVisibility(View.GONE);
                        viewRemind.setVisibility(View.GONE);
                    }
                    viewPlan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The plan area opens the achievement screen in plan mode for this
                            // entry, with 0 for the two achievement arguments.
                            AchievementActivity.start(context, AchievementActivity.MODE_PLAN, data.getEntryId(), 0, 0);
                        }
                    });
                } else if (data.getViewType() == 22) {
                    if (data.isPaused()) {
                        viewHolder.content.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.content.setVisibility(View.GONE);
                    }
                }
            }
            //图表
            if (viewHolder.viewPager != null) {
                // The cast depends on onCreateViewHolder having attached a ChartViewPagerAdapter
                // to this pager. Setting the same adapter again makes the pager rebuild its pages
                // with the new data and id.
                ChartViewPagerAdapter adapter = (ChartViewPagerAdapter) viewHolder.viewPager.getAdapter();
                adapter.setDataList(data.getDataCharts());
                //获取ID
                long id = data.getEntryId();
                // The id from the attached entry wins over the model's own entry id.
                if (data.getEntry() != null) {
                    id = data.getEntry().getId();
                }
                adapter.setEntryId(id);
                viewHolder.viewPager.setAdapter(adapter);
            }
            //条目进入（列表）
            if (viewHolder.itemView != null) {
                if (data.getViewType() == 4) { //列表卡片
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A list card opens its entry in info mode by the model's entry id.
                            EditEntryActivity.start(context, EditEntryActivity.MODE_INFO, data.getEntryId());
                        }
                    });
                } else if (data.getViewType() == 21) { //成就卡片
                    // On achievement cards the arrow shows only when the paused flag is off. A tap
                    // then opens the archived achievement with entry id 0; when the flag is on, a
                    // tap opens the recommended app, but only if a bundle id is set.
                    View imageArrow = viewHolder.itemView.findViewById(R.id.image_arrow);
                    if (imageArrow != null) {
                        if (!data.isPaused()) {
                            imageArrow.setVisibility(View.VISIBLE);
                        } else {
                            imageArrow.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!data.isPaused()) {
                                //跳转到成就活动
                                AchievementActivity.start(context, AchievementActivity.MODE_ARCHIVED, 0L, data.getAchievementId(), data.getAchievementValue());
                            } else {
                                //推荐应用
                                if (data.getBundleId() != null) {
                                    AppPackageHelper.getRecommendApp(context, data.getBundleId(), null);
                                }
                            }
                        }
                    });
                } else if (data.getViewType() == 22) { //成就计划
                    // Plan achievement rows use the same arrow rule; when the paused flag is on, a
                    // tap does nothing.
                    View imageArrow = viewHolder.itemView.findViewById(R.id.image_arrow);
                    if (imageArrow != null) {
                        if (!data.isPaused()) {
                            imageArrow.setVisibility(View.VISIBLE);
                        } else {
                            imageArrow.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!data.isPaused()) {
                                //跳转到成就活动
                                AchievementActivity.start(context, AchievementActivity.MODE_ARCHIVED, data.getEntryId(), data.getAchievementId(), data.getAchievementValue());
                            }
                        }
                    });
                    //实现跳转区域文本缩放
                    if (viewHolder.title != null) {
                        SpannableString spannableString;
                        if (!data.isPaused()) {
                            // The characters from start to end of the title are drawn at 18 dp
                            // (dip set to true) in blue, or in orange when the flag is on. For
                            // "Run 30 days" with start 4 and end 6, only "30" is styled. start and
                            // end must lie within the title, or setSpan throws.
                            spannableString = new SpannableString(data.getTitle());
                            spannableString.setSpan(new AbsoluteSizeSpan(18, true), data.getStart(), data.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), data.getStart(), data.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            imageArrow.setVisibility(View.VISIBLE);
                        } else {
                            spannableString = new SpannableString(data.getTitle());
                            spannableString.setSpan(new AbsoluteSizeSpan(18, true), data.getStart(), data.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_orange)), data.getStart(), data.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            imageArrow.setVisibility(View.GONE);
                        }
                        viewHolder.title.setText(spannableString);
                    }
                } else if (data.getViewType() == 31) { //条目分析
                    //交替背景色
                    if (position % 2 == 0) {
                        // Analysis rows alternate between white for even positions and bg_white
                        // for odd ones, by adapter position.
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    } else {
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
                    }
                    if (viewHolder.content != null) {
                        // Function type 2 hides the row title, and every other function type shows
                        // it, so recycled rows get the right state either way.
                        if (data.getFunctionType() == 2) {
                            viewHolder.title.setVisibility(View.GONE);
                        } else {
                            viewHolder.title.setVisibility(View.VISIBLE);
                        }
                        // Posted so the content has a measured width. The container is emptied
                        // first because every bind adds a new bar and label, and a recycled holder
                        // would otherwise stack them.
                        viewHolder.content.post(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.content.removeAllViews(); //主动清空
                                float percent = data.getPercent();
                                int widthTotal = viewHolder.content.getWidth();
                                // The bar width is the total width times the model's percent as a
                                // fraction: 1000 px at 0.3 gives a 300 px bar.
                                int widthBar = (int) (widthTotal * percent);
                                View barView = new View(context);
                                TextView textView = new TextView(context);
                                textView.setText(data.getHint());
                                textView.setTextSize(15);
                                FrameLayout.LayoutParams layoutParamsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                layoutParamsText.gravity = Gravity.CENTER_VERTICAL;
                                //确定文本颜色
                                int offset = widthTotal - widthBar;
                                // The label width plus 4 dp is compared with the space right of
                                // the bar. At 300 px of 1000, a 120 px label fits in the 700 px
                                // left and goes just after the bar in the primary colour. At 950
                                // px only 50 px is left, so the label goes inside the bar in
                                // white, at 950 − 120 = 830.
                                int textWidth = (int) getTextWidth(context, data.getHint(), 15) + ViewHelper.dp2px(4);
                                if (textWidth > offset) { //放入进度条内
                                    textView.setTextColor(context.getResources().getColor(R.color.text_white)); //白色文字
                                    layoutParamsText.leftMargin = widthBar - textWidth;
                                } else { //放进度条后
                                    textView.setTextColor(context.getResources().getColor(R.color.colorPrimary)); //主色文字
                                    layoutParamsText.leftMargin = widthBar + ViewHelper.dp2px(4);
                                }
                                //颜色给进度条
                                barView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                                // The bar is 28 dp high and centred vertically. It is added before
                                // the label, so the label draws over it.
                                FrameLayout.LayoutParams layoutParamsBar = new FrameLayout.LayoutParams(widthBar, ViewHelper.dp2px(28));
                                layoutParamsBar.gravity = Gravity.CENTER_VERTICAL;
                                viewHolder.content.addView(barView, layoutParamsBar);
                                viewHolder.content.addView(textView, layoutParamsText);
                            }
                        });
                    }
                } else if (data.getViewType() == 12) { //成就徽章
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AchievementActivity.startAchievement(context);
                        }
                    });
                    // Six badge slots are filled with the achievements Presenter returns, with 6
                    // as its last argument. The loop stops at the list's size and at index 5, so a
                    // longer list is cut off.
                    DefaultImageView[] icons = new DefaultImageView[6];
                    icons[0] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_1);
                    icons[1] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_2);
                    icons[2] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_3);
                    icons[3] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_4);
                    icons[4] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_5);
                    icons[5] = (DefaultImageView) viewHolder.itemView.findViewById(R.id.image_icon_6);
                    List<DataDisplayModel> dataDisplayModels = Presenter.getAchievementDatas(context, ((BaseActivity) context).getRealm(), false, 6);
                    int index = 0;
                    for (int i = 0; i < dataDisplayModels.size() && i <= 5; i++) {
                        icons[i].setImageURI(dataDisplayModels.get(i).getIconUri());
                        index++;
                    }
                    // Empty slots get two placeholder images, alternating by index parity. With
                    // three achievements, slot 3 (odd) gets the second image, slot 4 the first and
                    // slot 5 the second.
                    if (index < 6) {
                        for (int i = index; i < 6; i++) {
                            String uri;
                            if (i % 2 == 0) {
                                uri = "asset:///achievementSmall/AMOthers_00@2x.png";
                            } else {
                                uri = "asset:///achievementSmall/AMShareCount_00@2x.png";
                            }
                            icons[i].setImageURI(uri);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the add-reminder row. Each tap creates a reminder for the row's entry with repeat
     * type 0, adds it to entry's reminder list (creating the list when it is null) and inserts a
     * reminder row for it.
     */
    private View createAddRemindView(final ListViewHolder viewHolder, final DataDisplayModel data) {
        View viewAdd = LayoutInflater.from(context).inflate(R.layout.item_add_entry_show, null);
        ImageView icon = (ImageView) viewAdd.findViewById(R.id.image_icon);
        TextView text = (TextView) viewAdd.findViewById(R.id.text_title);
        icon.setImageResource(R.drawable.ic_add_time);
        text.setText(context.getResources().getString(R.string.empty_add_alarm));
        //时间TAG添加
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealmRemind remind = new RealmRemind();
                remind.setEntryId(data.getEntryId());
                remind.setRepeatType(0);
                Calendar calendar = Calendar.getInstance();
                DateHelper.resetCalendar(calendar);
                // A new remind defaults to 12:00 today, with repeat type 0.
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                remind.setTimeStamp(calendar.getTimeInMillis());
                if (entry.getReminds() == null) {
                    entry.setReminds(new RealmList<RealmRemind>());
                }
                entry.getReminds().add(remind);
                View viewTime = createRemindView(remind);
                // The new row goes just before the last child, which is the add row; with two
                // reminders plus the add row (three children) it lands at index 2.
                viewHolder.content.addView(viewTime, viewHolder.content.getChildCount() - 1);
            }
        };
        viewAdd.setOnClickListener(listener);
        return viewAdd;
    }

    /**
     * Builds one reminder row, labelled by Presenter.getRemindString. Tapping the row opens the
     * time window with the row's text view, so the window can relabel it. Tapping the icon asks
     * for confirmation and then removes both the view and the reminder from entry's list.
     */
    private View createRemindView(final RealmRemind remind) {
        final View viewTime = LayoutInflater.from(context).inflate(R.layout.item_add_entry_show, null);
        final ImageView icon = (ImageView) viewTime.findViewById(R.id.image_icon);
        final TextView text = (TextView) viewTime.findViewById(R.id.text_title);
        icon.setImageResource(R.drawable.ic_delete);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.title_alert_delete))
                        .setNegativeButton(context.getResources()
                                .getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(context.getResources()
                                .getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The view is removed from its parent only if it still has one, so
                                // a row that is already detached does not fail.
                                if (viewTime.getParent() != null) {
                                    ((ViewGroup) viewTime.getParent()).removeView(viewTime);
                                }
                                entry.getReminds().remove(remind);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        viewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Presenter.showSetRemindTimeWindow(context, v, remind, text);
            }
        });
        text.setText(Presenter.getRemindString(context, remind));
        return viewTime;
    }

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null model, or an unset list, yields type 0, which onCreateViewHolder maps to the
        // empty-line layout.
        return dataList != null && dataList.get(position) != null ? dataList.get(position).getViewType() : 0;
    }

    /**
     * Measures text in pixels at a size given in sp: the size is multiplied by the scaled density,
     * so 15 sp at a scaled density of 3.0 measures with a 45 px paint. The result is compared with
     * pixel widths in the analysis bar layout.
     */
    public float getTextWidth(Context context, String text, int textSize) {
        TextPaint paint = new TextPaint();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scaledDensity);
        return paint.measureText(text);
    }

    /**
     * Holds every view the row layouts may contain. All ids are looked up whatever the view type,
     * so views a layout lacks stay null, and onBindViewHolder uses those nulls to decide which
     * blocks run. The timer and titleWatcher fields are not from the layout; binding sets them so
     * the next bind of a recycled holder can undo them.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Timer currently driving this holder's time text; it is destroyed before the holder is
         * bound again.
         */
        public CustomTimer timer;
        public TextView title;
        public TextView subTitle;
        public TextView hint;
        public TextView summary;
        public TextView hours;
        public TextView tip;
        public TextView days;
        public TextView shareText;
        public TextView confirmText;
        public PickerRecyclerView timerRecycler;
        public EditText titleEdit;
        public ImageView icon;
        public ImageView addImage;
        public ImageView startImage;
        public ChartView chart;
        public ViewPager viewPager;
        public ViewGroup content;
        public View indicator;
        public ViewGroup widget;
        public DragFrameLayout dragLayout;
        /**
         * Watcher currently attached to titleEdit; it is removed at the start of every edit-row
         * bind.
         */
        public TextWatcher titleWatcher;

        public ListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            subTitle = (TextView) itemView.findViewById(R.id.text_sub_title);
            hint = (TextView) itemView.findViewById(R.id.text_hint);
            summary = (TextView) itemView.findViewById(R.id.text_summary);
            hours = (TextView) itemView.findViewById(R.id.text_hours);
            tip = (TextView) itemView.findViewById(R.id.text_tip);
            days = (TextView) itemView.findViewById(R.id.text_days);
            shareText = (TextView) itemView.findViewById(R.id.text_share);
            confirmText = (TextView) itemView.findViewById(R.id.text_confirm);
            // Any view with id recycler_timer in these layouts has to be a PickerRecyclerView, or
            // this cast fails when the holder is created.
            timerRecycler = (PickerRecyclerView) itemView.findViewById(R.id.recycler_timer);
            titleEdit = (EditText) itemView.findViewById(R.id.edit_title);
            icon = (ImageView) itemView.findViewById(R.id.image_icon);
            addImage = (ImageView) itemView.findViewById(R.id.image_add);
            startImage = (ImageView) itemView.findViewById(R.id.image_start);
            chart = (ChartView) itemView.findViewById(R.id.chart);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            content = (ViewGroup) itemView.findViewById(R.id.view_content);
            indicator = itemView.findViewById(R.id.view_indicator);
            widget = (ViewGroup) itemView.findViewById(R.id.view_widget);
            dragLayout = (DragFrameLayout) itemView.findViewById(R.id.view_drag);
        }
    }

    public interface OnEditStateChangeListener {
        /**
         * hasContent is true when the title has at least one character, so a title of "" reports
         * false.
         */
        void onEditStateChange(boolean hasContent);
    }
}
