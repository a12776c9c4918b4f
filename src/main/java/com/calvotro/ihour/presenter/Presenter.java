/*
 * Static helpers that read entries, records, reminders and archived achievements from Realm and
 * turn them into DataDisplayModel lists for the list, today, analysis, entry detail, history and
 * achievement screens. Each model carries a numeric view type, and some also carry a function
 * type, to tell row kinds apart. Read methods mostly use a Realm passed in by the caller and leave
 * it open. saveEntry, addRecord, addRemind, getActiveEntryNum and the one-argument
 * addArchivedAchievement open the default Realm and close it themselves. The popup builders wire
 * picker lists whose data lists start and end with two empty padding rows, so every picker
 * position is offset by two when reading values. Other helpers cover icon colors from a bundled
 * JSON asset, backup files on external storage, screen and toolbar sizing, and a locale check.
 */
package com.calvotro.ihour.presenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_app.RecommendView;
import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.clover_common.CSShareHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.models.BackupListItem;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MessageShowAddTimeAnim;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.models.achievements.Achievement3EntriesHours;
import com.calvotro.ihour.models.achievements.AchievementAddRecord;
import com.calvotro.ihour.models.achievements.AchievementAllDays;
import com.calvotro.ihour.models.achievements.AchievementAllHours;
import com.calvotro.ihour.models.achievements.AchievementDaysmatter;
import com.calvotro.ihour.models.achievements.AchievementEntryDays;
import com.calvotro.ihour.models.achievements.AchievementEntryHours;
import com.calvotro.ihour.models.achievements.AchievementEntryNumbers;
import com.calvotro.ihour.models.achievements.AchievementEntryPeriodHours;
import com.calvotro.ihour.models.achievements.AchievementIDaily;
import com.calvotro.ihour.models.achievements.AchievementIMoney;
import com.calvotro.ihour.models.achievements.AchievementImsm;
import com.calvotro.ihour.models.achievements.AchievementMidNight;
import com.calvotro.ihour.models.achievements.AchievementMyWeather;
import com.calvotro.ihour.models.achievements.AchievementNotUsingDays;
import com.calvotro.ihour.models.achievements.AchievementShareCount;
import com.calvotro.ihour.models.achievements.AchievementTimeTraveller;
import com.calvotro.ihour.models.achievements.AchievementUseTimer;
import com.calvotro.ihour.models.achievements.AchievementUsingDays;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.models.serializer.ArchivedAchievementSerializer;
import com.calvotro.ihour.models.serializer.EntrySerializer;
import com.calvotro.ihour.models.serializer.IconColorModel;
import com.calvotro.ihour.models.serializer.RecordSerializer;
import com.calvotro.ihour.models.serializer.RemindSerializer;
import com.calvotro.ihour.net.NetController;
import com.calvotro.ihour.ui.activity.BaseActivity;
import com.calvotro.ihour.ui.activity.ShareLockActivity;
import com.calvotro.ihour.ui.adapter.ArchivedAchievementViewPagerAdapter;
import com.calvotro.ihour.ui.adapter.PickerListAdapter;
import com.calvotro.ihour.ui.application.AppApplication;
import com.calvotro.ihour.ui.utils.AlarmHelper;
import com.calvotro.ihour.ui.utils.AnalyticsHelper;
import com.calvotro.ihour.ui.utils.BackUpHelper;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;
import com.calvotro.ihour.ui.utils.RealmHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.utils.ThreadpoolHelper;
import com.calvotro.ihour.ui.views.BasePopupWindow;
import com.calvotro.ihour.ui.views.PickerListView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Only static methods; the one piece of cached state is the icon color model, kept in
 * AppApplication.iconColorModel by getColorModel.
 */
public class Presenter {
    /**
     * 从数据库中获取列表页面显示数据
     *
     * @param context
     * @param realm
     * @return
     */
    public static List<DataDisplayModel> getListPageDatas(final Context context, final Realm realm) {
        //查询事务数据
        List<RealmEntry> entries = RealmHelper.findAll(realm, RealmEntry.class);
        // Returns null, not an empty list, when there are no entries, so callers must check for
        // null before using the result.
        if (entries == null || entries.size() == 0) {
            return null;
        }
        List<DataDisplayModel> datas = new ArrayList<>();
        // One Calendar is reused for every entry; it is set from each entry's start time before
        // the date hint is formatted.
        Calendar calendarEntry = Calendar.getInstance();
        for (RealmEntry entry : entries) {
            //转换显示数据
            DataDisplayModel data = new DataDisplayModel();
            //设置事务开始时间
            calendarEntry.setTimeInMillis(entry.getStartTime());
            //设置类别
            data.setViewType(4);
            //数据中保存列表id
            data.setEntryId(entry.getId());
            //时间长度单位 分钟
            int minute = 0;
            //设置标题
            data.setTitle(entry.getTitle());
            //累计记录分钟数
            for (RealmRecord record : entry.getRecords()) {
                // Total minutes over all of this entry's records; the hours shown below are this
                // divided by 60 with the remainder dropped, so 125 minutes shows as 2.
                minute += record.getMinute();
            }
            // The day count comes from getEntryLastDays, which counts distinct days with at least
            // one record, not days since the start; it is queried twice, once for the number and
            // once to pick the plural form.
            data.setSubTitle(context.getString(R.string.holded) + getEntryLastDays(realm, entry.getId()) + context.getResources().getQuantityString(R.plurals.number_of_day, getEntryLastDays(realm, entry.getId())));
            // Chinese locales use date format 10 and others format 12; the same split is used
            // wherever a start or reached date is shown.
            if (isLanguageZh(context)) {
                data.setHint(context.getString(R.string.from) + DateHelper.getFormatedDate(calendarEntry, 10));
            } else {
                data.setHint(context.getString(R.string.from) + DateHelper.getFormatedDate(calendarEntry, 12));
            }
            //设置左侧文本
            if (entry.isPaused()) {
                // Paused entries stay in this list and only the summary text marks them; the today
                // page leaves them out instead.
                data.setSummary(context.getString(R.string.paused));
            } else {
                data.setSummary("");
            }
            //分钟换算成小时
            data.setHours(String.valueOf(minute / 60));
            //设置图标id
            data.setIconId(entry.getIconId());
            datas.add(data);
        }
        return datas;
    }

    /**
     * 从数据库中获取分析页面显示数据
     *
     * @param context
     * @param realm
     * @return
     */
    public static List<DataDisplayModel> getAnalystPageDatas(final Context context, final Realm realm) {
        // The result holds four models in this order: the count card (view type 7), the
        // achievement title row (12), the bar charts (5) and the pie chart (6). No branch returns
        // early, so all four are present even with no records.
        List<DataDisplayModel> datas = new ArrayList<>();
        //获取topcard数据
        //获取所有entry
        List<RealmEntry> entries = RealmHelper.findAll(realm, RealmEntry.class);
        //获取所有记录
        RealmResults<RealmRecord> records = RealmHelper.findAll(realm, RealmRecord.class);
        //总记录分钟
        int sumMinute = 0;
        //最近一周记录分钟
        int sumThisWeekMinute = 0;
        //总记录次数
        int sumCount = records.size();

        // The one-week cutoff is today after DateHelper.resetCalendar, moved back one week;
        // records newer than that instant count toward the recent-week figure.
        Calendar now = Calendar.getInstance();
        DateHelper.resetCalendar(now);
        //一周前
        now.add(Calendar.WEEK_OF_YEAR, -1);
        //一周前时间戳
        long weekStartStamp = now.getTimeInMillis();
        // One pass gives both the all-time and the recent-week minute totals; the comparison is
        // strict, so a record stamped exactly at the cutoff is left out of the week total.
        for (RealmRecord record : records) {
            sumMinute += record.getMinute();
            if (weekStartStamp < record.getTimeStamp()) {
                sumThisWeekMinute += record.getMinute();
            }
        }
        DataDisplayModel countData = new DataDisplayModel();
        //查询最早一次记录时间
        long firstRecordTime = 0;
        // With no records, min() is skipped and now is used as the first-record time; all sums are
        // 0, so every figure on the card is 0.
        if (sumCount == 0) {
            firstRecordTime = System.currentTimeMillis();
        } else {
            // min() runs only when there is at least one record.
            firstRecordTime = records.min("timeStamp").longValue();
        }
        //记录第一次记录的时间
        Calendar startCalendar = Calendar.getInstance();
        // The week count below is the day offset from the first record divided by 7, plus one, so
        // the first week counts as week 1: 20 days gives 20 / 7 + 1 = 3. The average divides whole
        // hours, already truncated, by that count, so 1000 minutes is 16 h and 16 / 3 gives 5.
        startCalendar.setTimeInMillis(firstRecordTime);
        //第一次记录的几周后
        long weekOffset = DateHelper.getDateOffset(Calendar.getInstance(), startCalendar) / 7L + 1;
        //平均周统计，总小时数除以周数
        int averageMinute = (int) (sumMinute / 60 / weekOffset);
        // Card fields: title is the number of records, subtitle the total whole hours, summary the
        // weekly average and hint the whole hours since the cutoff.
        countData.setViewType(7);
        //记录次数
        countData.setTitle(String.valueOf(sumCount));
        //总时长
        countData.setSubTitle(sumMinute / 60 + "h");
        //平均周统计
        countData.setSummary(averageMinute + "h");
        //最近一周统计
        countData.setHint((sumThisWeekMinute / 60) + "h");
        datas.add(countData);
        //获取maintitle数据
        DataDisplayModel achievementsMainTitleData = new DataDisplayModel();
        achievementsMainTitleData.setViewType(12);
        datas.add(achievementsMainTitleData);
        //获取梦想图表信息
        DataDisplayModel barchart = new DataDisplayModel();
        barchart.setViewType(5);
        // Entry id 0 asks createEntryChartDatas for totals across all entries, which also means no
        // plan values are set on these charts.
        List<DataChart> barChartDatas = Presenter.createEntryChartDatas(context, realm, 0L);
        barchart.setDataCharts(barChartDatas);
        datas.add(barchart);

        //获取分释类别图数据
        DataDisplayModel pieChartData = new DataDisplayModel();
        pieChartData.setViewType(6);
        pieChartData.setTitle(String.valueOf(sumMinute / 60));
        // Title is total whole hours and subtitle the number of distinct days with any record,
        // across all entries.
        pieChartData.setSubTitle(String.valueOf(getEntryLastDays(realm, 0L)));
        List<DataChart> dataCharts = new ArrayList<>();
        DataChart pieChart = new DataChart();
        List<DataChart.PieData> pieDatas = new ArrayList<>();
        // Each entry's slice is its summed record minutes; entries with zero minutes get no slice
        // at all.
        for (RealmEntry entry : entries) {
            int minute = 0;
            for (RealmRecord record : entry.getRecords()) {
                minute += record.getMinute();
            }
            if (minute != 0) {
                DataChart.PieData pieData = new DataChart.PieData(entry.getId(), minute, entry.getIconId(), entry.getTitle());
                pieDatas.add(pieData);
            }
        }
        // Sorting and then reversing puts the slices in the reverse of PieData's own ordering.
        Collections.sort(pieDatas);
        Collections.reverse(pieDatas);
        pieChart.setPieDatas(pieDatas);
        dataCharts.add(pieChart);
        pieChartData.setDataCharts(dataCharts);
        datas.add(pieChartData);
        return datas;
    }

    /**
     * 从数据库中获取today页面显示数据
     *
     * @param context
     * @param realm
     * @return
     */
    public static List<DataDisplayModel> getTodayPageDatas(final Context context, final Realm realm) {
        //查询事务数据
        List<RealmEntry> entries = RealmHelper.findAll(realm, RealmEntry.class);
        // Returns null when there are no entries; when every entry is paused the result is an
        // empty list instead.
        if (entries == null || entries.size() == 0) {
            return null;
        }
        List<DataDisplayModel> datas = new ArrayList<>();
        //获取存储在preference中的上一次记录时间
        SharedPreferences preferences = SharedPreferencesHelper.getLastAddedDatePreference(context);
        for (RealmEntry entry : entries) {
            // Paused entries are left off the today page.
            if (!entry.isPaused()) {
                //转换显示数据
                DataDisplayModel data = new DataDisplayModel();
                //设置类别为item
                data.setViewType(3);
                //设置entry标题
                data.setTitle(entry.getTitle());
                //设置提醒状态
                if (entry.isShouldRemind()) {
                    // Reminder texts are joined with a full-width comma; that comma is one
                    // character, so deleteCharAt removes exactly the trailing one. Reminding
                    // switched on with no reminders gives an empty subtitle.
                    StringBuilder builder = new StringBuilder();
                    RealmList<RealmRemind> reminds = entry.getReminds();
                    if (reminds != null && reminds.size() > 0) {
                        for (RealmRemind remind : reminds) {
                            builder.append(getRemindString(context, remind));
                            builder.append("，");
                        }
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    data.setSubTitle(builder.toString());
                } else {
                    data.setSubTitle("");
                }
                //设置图标id
                data.setIconId(entry.getIconId());
                //设置entry
                data.setEntry(entry);
                //设置id
                data.setEntryId(entry.getId());
                //设置按钮位于列表底部状态
                long lastAddTime = preferences.getLong(String.valueOf(entry.getId()), 0);
                // A stored time of 0 means nothing was added yet. Otherwise the entry is flagged
                // inBottom when that time falls on the same day of year and year as now, that is,
                // something was added today.
                if (lastAddTime != 0) {
                    Calendar last = Calendar.getInstance();
                    Calendar now = Calendar.getInstance();
                    last.setTimeInMillis(lastAddTime);
                    if (last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                            && last.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                        data.setInBottom(true);
                    }
                }
                datas.add(data);
            }
        }
        // Order comes from DataDisplayModel's own comparison, applied only after the inBottom
        // flags are set.
        Collections.sort(datas);
        return datas;
    }

    /**
     * 获取添加梦想所需数据
     *
     * @return
     */
    public static List<DataDisplayModel> getAddEntryPageDatas() {
        // Fixed rows of the add form: separator, name, separator, plan, separator, reminder,
        // separator, icon picker. Setting rows share view type 1 and are told apart by function
        // types 1, 2 and 3.
        List<DataDisplayModel> datas = new ArrayList<>();
        DataDisplayModel addName = new DataDisplayModel();
        DataDisplayModel addPlan = new DataDisplayModel();
        DataDisplayModel addAlarm = new DataDisplayModel();
        DataDisplayModel selectIcon = new DataDisplayModel();
        DataDisplayModel line = new DataDisplayModel();

        addName.setViewType(1);
        addName.setFunctionType(1);
        addPlan.setViewType(1);
        addPlan.setFunctionType(2);
        addAlarm.setViewType(1);
        addAlarm.setFunctionType(3);
        selectIcon.setViewType(2);
        line.setViewType(0);
        // The same separator instance is added four times, so a change made to one separator row
        // shows in all of them.
        datas.add(line);
        datas.add(addName);
        datas.add(line);
        datas.add(addPlan);
        datas.add(line);
        datas.add(addAlarm);
        datas.add(line);
        datas.add(selectIcon);
        return datas;
    }

    /**
     * 获取编辑梦想页面所需数据
     *
     * @return
     */
    public static List<DataDisplayModel> getEditEntryPageDatas() {
        // Same layout as the add form, except the name row uses function type 4 and a delete row
        // with view type 11 ends the list.
        List<DataDisplayModel> datas = new ArrayList<>();
        DataDisplayModel addName = new DataDisplayModel();
        DataDisplayModel addPlan = new DataDisplayModel();
        DataDisplayModel addAlarm = new DataDisplayModel();
        DataDisplayModel selectIcon = new DataDisplayModel();
        DataDisplayModel delete = new DataDisplayModel();
        DataDisplayModel line = new DataDisplayModel();

        addName.setViewType(1);
        addName.setFunctionType(4);
        addPlan.setViewType(1);
        addPlan.setFunctionType(2);
        addAlarm.setViewType(1);
        addAlarm.setFunctionType(3);
        selectIcon.setViewType(2);
        delete.setViewType(11);
        line.setViewType(0);
        datas.add(line);
        datas.add(addName);
        datas.add(line);

        datas.add(addPlan);
        datas.add(line);
        datas.add(addAlarm);
        datas.add(line);
        datas.add(selectIcon);
        datas.add(delete);
        return datas;
    }

    /**
     * 获取梦想详情页面所需数据
     *
     * @param context
     * @param entry
     * @return
     */
    public static List<DataDisplayModel> getEntryInfoPageDatas(final Context context, final RealmEntry entry, final Realm realm) {
        // Returns four models in order: info (view type 8), plan (9), charts (5) and pause (10).
        List<DataDisplayModel> datas = new ArrayList<>();
        DataDisplayModel infoData = new DataDisplayModel();
        DataDisplayModel planData = new DataDisplayModel();
        DataDisplayModel chartData = new DataDisplayModel();
        DataDisplayModel pauseData = new DataDisplayModel();
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(entry.getStartTime());

        infoData.setViewType(8);
        planData.setViewType(9);
        chartData.setViewType(5);
        pauseData.setViewType(10);

        Calendar nowCalendar = Calendar.getInstance();
        Calendar lastWeekCalendar = Calendar.getInstance();
        // Six days back, after reset, makes the recent window seven calendar days including today,
        // ending at the current moment.
        lastWeekCalendar.add(Calendar.DAY_OF_YEAR, -6);
        DateHelper.resetCalendar(lastWeekCalendar);

        //计算entry总小时数以及最近一周小时数
        int sumMinute = getEntrySumMinutes(entry);
        int weekMinute = 0;
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        // Only this entry's records in that window are summed here; the all-time total above comes
        // from the entry's own record list through getEntrySumMinutes.
        RealmResults<RealmRecord> weekResults = query.equalTo("entryId", entry.getId())
                .between("timeStamp", lastWeekCalendar.getTimeInMillis(), nowCalendar.getTimeInMillis())
                .findAll();
        for (RealmRecord record : weekResults) {
            weekMinute += record.getMinute();
        }
        //查询最早一次记录时间
        long firstRecordTime = 0;
        RealmResults<RealmRecord> records = realm.where(RealmRecord.class).equalTo("entryId", entry.getId()).findAll();
        if (records.size() != 0) {
            firstRecordTime = records.min("timeStamp").longValue();
        } else {
            firstRecordTime = System.currentTimeMillis();
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(firstRecordTime);
        // Same week count as the analysis page, taken from this entry's earliest record.
        long weekOffset = DateHelper.getDateOffset(nowCalendar, startCalendar) / 7L + 1;
        // The pattern keeps at most one decimal and drops a trailing zero: 600 minutes over a week
        // count of 3 is 3.33 and shows as 3.3, while 120 minutes shows as 2.
        DecimalFormat df = new DecimalFormat("#.#");//保留一位小数
        String avg = df.format(sumMinute / 60f / weekOffset);
        infoData.setIconId(entry.getIconId());
        infoData.setTitle(entry.getTitle());
        if (isLanguageZh(context)) {
            infoData.setSubTitle(context.getString(R.string.from) + DateHelper.getFormatedDate(startTime, 10));
        } else {
            infoData.setSubTitle(context.getString(R.string.from) + DateHelper.getFormatedDate(startTime, 12));
        }
        infoData.setDays(String.valueOf(getEntryLastDays(realm, entry.getId())));
        infoData.setTip(avg + "h");
        infoData.setHours(df.format(sumMinute / 60f));
        // Summary is the hours in the seven-day window; the hint counts whole hours toward the
        // next milestone, so 150 minutes counts as 2 there.
        infoData.setSummary(df.format(weekMinute / 60f) + "h");
        //距离下一个里程碑的小时数
        infoData.setHint(getHourToMilestone(context, sumMinute / 60) + "h");
        infoData.setEntry(entry);

        // Chart data for one entry also carries that entry's plan values scaled to day, week and
        // month.
        List<DataChart> dataCharts = createEntryChartDatas(context, realm, entry.getId());
        chartData.setDataCharts(dataCharts);
        chartData.setEntryId(entry.getId());

        pauseData.setPaused(entry.isPaused());

        planData.setTitle(getPlanString(context, entry));
        planData.setEntryId(entry.getId());
        // The reminder subtitle and its separator appear only when reminding is on and at least
        // one reminder exists; otherwise the subtitle is left unset and no line is drawn.
        if (entry.isShouldRemind() && entry.getReminds() != null && entry.getReminds().size() > 0) {
            planData.setHasLine(true);
            StringBuilder builder = new StringBuilder();
            for (RealmRemind remind : entry.getReminds()) {
                builder.append(getRemindString(context, remind));
                builder.append("，");
            }
            builder.deleteCharAt(builder.length() - 1);
            planData.setSubTitle(builder.toString());
        } else {
            planData.setHasLine(false);
        }

        datas.add(infoData);
        datas.add(planData);
        datas.add(chartData);
        datas.add(pauseData);

        return datas;
    }

    /**
     * 获取历史记录所需datas
     *
     * @param context
     * @param realm
     * @param entryId 梦想id,为0获取所有记录
     * @return
     */
    public static List<DataDisplayModel> getHistoryPageDatas(final Context context, final Realm realm, long entryId) {
        // Rows are newest first, with a month header row (view type 1) inserted whenever month or
        // year changes, and day number and weekday shown only on the first record of each day.
        List<DataDisplayModel> datas = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        RealmResults<RealmRecord> records = null;
        if (entryId == 0) {
            // Entry id 0 means records from every entry.
            records = query.findAll().sort("timeStamp", Sort.DESCENDING);
        } else {
            records = query.equalTo("entryId", entryId).findAll().sort("timeStamp", Sort.DESCENDING);
        }
        Calendar timeStampCalendar = null;
        for (RealmRecord record : records) {
            DataDisplayModel data = new DataDisplayModel();
            RealmQuery<RealmEntry> queryEntry = realm.where(RealmEntry.class);
            // Each record's entry is looked up for its title; a record whose entry no longer
            // exists gets no title.
            RealmEntry entry = queryEntry.equalTo("id", record.getEntryId()).findFirst();
            data.setRecord(record);
            data.setViewType(2);
            data.setRecordId(record.getId());
            if (entry != null && entry.getTitle() != null) {
                data.setTitle(entry.getTitle());
            }
            // Duration text drops a zero part: 45 minutes shows only minutes, 120 only hours, and
            // 135 shows 2 hours and 15 minutes.
            int hour = record.getMinute() / 60;
            int minute = record.getMinute() % 60;
            String subTitle;
            if (hour == 0) {
                subTitle = minute + context.getResources().getQuantityString(R.plurals.number_of_minute, minute);
            } else if (minute == 0) {
                subTitle = hour + context.getResources().getQuantityString(R.plurals.number_of_hour, hour);
            } else {
                subTitle = hour + context.getResources().getQuantityString(R.plurals.number_of_hour, hour) + " " + minute + context.getResources().getQuantityString(R.plurals.number_of_minute, minute);
            }
            data.setSubTitle(subTitle);
            Calendar timeStampCalendarCurrent = Calendar.getInstance();
            timeStampCalendarCurrent.setTimeInMillis(record.getTimeStamp());
            // Reset so records from the same day compare equal whatever their time of day.
            DateHelper.resetCalendar(timeStampCalendarCurrent);
            // timeStampCalendar holds the day of the last record that opened a day group; it is
            // null before the first record, so the first record always gets a month header.
            if (!timeStampCalendarCurrent.equals(timeStampCalendar)) {
                if (timeStampCalendar == null || timeStampCalendarCurrent.get(Calendar.MONTH) != timeStampCalendar.get(Calendar.MONTH)
                        || timeStampCalendarCurrent.get(Calendar.YEAR) != timeStampCalendar.get(Calendar.YEAR)) {
                    DataDisplayModel stick = new DataDisplayModel();
                    stick.setViewType(1);
                    if (isLanguageZh(context)) {
                        stick.setTitle(DateHelper.getFormatedDate(timeStampCalendarCurrent, 0));
                    } else {
                        stick.setTitle(DateHelper.getFormatedDate(timeStampCalendarCurrent, 11));
                    }
                    datas.add(stick);
                }
                // Only the first record of a day gets day number, weekday and line; later records
                // on the same day leave these unset.
                data.setDays(DateHelper.getFormatedDate(timeStampCalendarCurrent, 5));
                if (isLanguageZh(context)) {
                    data.setTip(DateHelper.getWeekString(context, timeStampCalendarCurrent)); //星期几
                } else {
                    data.setTip(DateHelper.getWeekStringShort(context, timeStampCalendarCurrent)); //星期几
                }
                data.setHasLine(true);
                timeStampCalendar = timeStampCalendarCurrent;
            }
            datas.add(data);
        }
        return datas;
    }

    /**
     * 获取成就列表
     *
     * @param context
     * @param realm
     * @param isShowAll 是否现实所有的
     * @return
     */
    public static List<DataDisplayModel> getAchievementDatas(final Context context, final Realm realm, boolean isShowAll) {
        // needCount 0 means no limit on the number of reached achievements listed.
        return getAchievementDatas(context, realm, isShowAll, 0);
    }

    /**
     * 获取成就列表
     *
     * @param context
     * @param realm
     * @param isShowAll 是否现实所有的
     * @param needCount isShowAll==false有效，为0时不限定数量
     * @return
     */
    public static List<DataDisplayModel> getAchievementDatas(final Context context, final Realm realm, boolean isShowAll, int needCount) {
        List<DataDisplayModel> datas = new ArrayList<>();
        //只展示已获得成就
        if (!isShowAll) {
            //查询全部成就获得记录
            RealmQuery<RealmArchivedAchievement> query = realm.where(RealmArchivedAchievement.class);
            // distinct keeps one record per achievement and level, so a level reached several
            // times is listed once; rows are then ordered by the kept record's time, newest first.
            RealmResults<RealmArchivedAchievement> results = query.distinct("achievementId", "value")
                    .sort("timeStamp", Sort.DESCENDING);
            int count = 0;
            for (RealmArchivedAchievement archivedAchievement : results) {
                // An id unknown to getAchievementById still yields a row, since
                // createAchievementModel accepts null and then sets only the view type.
                DataDisplayModel data = createAchievementModel(context, realm
                        , Presenter.getAchievementById(context, archivedAchievement.getAchievementId())
                        , archivedAchievement.getValue());
                datas.add(data);
                count++;
                if (needCount != 0) {
                    if (count >= needCount) {
                        break;
                    }
                }
            }
        }
        //展示已获得成就及未获得成就
        else {
            //遍历成就id
            for (int i = 0; i <= 18; i++) {
                BaseAchievement achievement =
                        Presenter.getAchievementById(context, i);
                if (achievement != null) {
                    List<Integer> needValues = achievement.getValues();
                    // One row per level in the achievement's value list, each with its own reached
                    // state.
                    for (int value : needValues) {
                        DataDisplayModel data = createAchievementModel(context, realm, achievement, value);
                        datas.add(data);
                    }
                    // A separator row follows the achievement's levels when the achievement asks
                    // for one.
                    if (achievement.isNeedLine()) {
                        DataDisplayModel lineData = new DataDisplayModel();
                        lineData.setViewType(0);
                        datas.add(lineData);
                    }
                }
            }
        }
        return datas;
    }

    public static List<DataDisplayModel> getEntryPlanAchievementDatas(final Context context, final Realm realm, long entryId, int planMinute, int sumMinute) {
        // Lists achievement 0 once per level for a single entry; each row shows either that the
        // level was reached or the time still needed at the entry's plan.
        List<DataDisplayModel> datas = new ArrayList<>();
        int achievementId = 0;
        BaseAchievement achievement = Presenter.getAchievementById(context, achievementId);
        if (achievement != null) {
            List<Integer> needValues = achievement.getValues();
            for (int value : needValues) {
                DataDisplayModel data = createEntryPlanAchievementModel(context, realm, entryId, achievementId, value, planMinute, sumMinute);
                datas.add(data);
            }
        }
        return datas;
    }

    /**
     * 获取距离下次获得梦想成就的小时数
     *
     * @param context
     * @param entryHours
     * @return
     */
    public static int getHourToMilestone(Context context, int entryHours) {
        // Returns the gap to the first value in achievement 0's list that is above entryHours, or
        // 0 when none is above it. With levels 10, 50 and 100 and 30 hours done, the result is 20.
        int nextNeeds = 0;
        int achievementId = 0;
        BaseAchievement achievement = Presenter.getAchievementById(context, achievementId);
        if (achievement != null) {
            List<Integer> needValues = achievement.getValues();
            for (int value : needValues) {
                if (value > entryHours) {
                    nextNeeds = value - entryHours;
                    break;
                }
            }
        }
        return nextNeeds;
    }

    /**
     * 获取已达成成就所需数据
     *
     * @param context
     * @param realm
     * @param id       查询arch table中的achievementId
     * @param value    查询arch table中的value
     * @param entryId  查询entryId,若为0不限定
     * @return
     */
    public static List<DataDisplayModel> getArchivedAchievementDatas(Context context, Realm realm, int id, int value, long entryId) {
        // Results are ordered by time reached, oldest first. A nonzero entryId filters through the
        // linked entry's id, so archives with no linked entry drop out.
        List<DataDisplayModel> datas = new ArrayList<>();
        //查询指定成就获得情况
        RealmQuery<RealmArchivedAchievement> query = realm.where(RealmArchivedAchievement.class);
        query = query.equalTo("achievementId", id)
                .equalTo("value", value);
        if (entryId != 0) {
            query = query.equalTo("mEntry.id", entryId);
        }
        RealmResults<RealmArchivedAchievement> results =
                query.findAllSorted("timeStamp");
        for (RealmArchivedAchievement archivedAchievement : results) {
            datas.add(createArchivedAchievementModel(context, archivedAchievement));
        }
        return datas;
    }

    /**
     * 根据RealmArchivedAchievement创建成就展示model
     *
     * @param context
     * @param archivedAchievement
     * @return
     */
    private static DataDisplayModel createArchivedAchievementModel(Context context, RealmArchivedAchievement archivedAchievement) {
        // Returns null for an unknown achievement id; showGetAchievementWindow skips such nulls.
        DataDisplayModel data = null;
        BaseAchievement achievement = Presenter.getAchievementById(context, archivedAchievement.getAchievementId());
        if (achievement == null) {
            return data;
        }
        data = new DataDisplayModel();
        // Achievements tied to an entry show that entry's title, start date and icon. The entry
        // comes from the stored link or, when only an entry id is stored, from a lookup that also
        // writes the link back.
        if (achievement.isNeedEntry()) {
            RealmEntry entry = null;
            if (archivedAchievement.getEntry() != null) {
                entry = archivedAchievement.getEntry();
            } else if (archivedAchievement.getEntryId() != 0) {
                // A separate default Realm is opened for the lookup and closed afterward, so the
                // entry is copied out of Realm first to stay readable after the close.
                Realm realm = Realm.getDefaultInstance();
                entry = realm.where(RealmEntry.class)
                        .equalTo("id", archivedAchievement.getEntryId())
                        .findFirst();
                if (entry != null) {
                    // The link is written in its own transaction so later calls find the entry
                    // through getEntry directly.
                    realm.beginTransaction();
                    archivedAchievement.setEntry(entry);
                    realm.commitTransaction();
                    entry = realm.copyFromRealm(entry);
                }
                realm.close();
            }
            if (entry != null) {
                // paused is set true only when an entry was found; achievements not tied to an
                // entry set it false, and a tied one whose entry is missing keeps the default.
                data.setPaused(true);
                data.setTitle(entry.getTitle());
                Calendar startTime = Calendar.getInstance();
                startTime.setTimeInMillis(entry.getStartTime());
                if (isLanguageZh(context)) {
                    data.setSubTitle(context.getString(R.string.from) + DateHelper.getFormatedDate(startTime, 10));
                } else {
                    data.setSubTitle(context.getString(R.string.from) + DateHelper.getFormatedDate(startTime, 12));
                }
                data.setIconId(entry.getIconId());
            }
        } else {
            data.setPaused(false);
        }
        // Icon, title and description all depend on the level that was reached.
        data.setIconUri(achievement.getIconHdWithValue(archivedAchievement.getValue()));
        data.setHint(achievement.getTitleWithValue(archivedAchievement.getValue()));
        data.setSummary(achievement.getDescriptionWithValue(archivedAchievement.getValue()));

        Calendar timeStamp = Calendar.getInstance();
        timeStamp.setTimeInMillis(archivedAchievement.getTimeStamp());
        if (isLanguageZh(context)) {
            data.setTip(context.getString(R.string.reached_date) + DateHelper.getFormatedDate(timeStamp, 10));
        } else {
            data.setTip(context.getString(R.string.reached_date) + DateHelper.getFormatedDate(timeStamp, 12));
        }
        return data;
    }

    /**
     * 根据achievement创建成就展示model
     *
     * @param context
     * @param realm
     * @param achievement
     * @param value
     * @return
     */
    private static DataDisplayModel createAchievementModel(Context context, final Realm realm, BaseAchievement achievement, int value) {
        // View type 21 is set even when achievement is null, and is then the only field filled.
        DataDisplayModel data = new DataDisplayModel();
        data.setViewType(21);
        if (achievement != null) {
            data.setTitle(achievement.getTitleWithValue(value));
            data.setSubTitle(achievement.getDescriptionWithValue(value));
            data.setIconUri(achievement.getIconSmallWithValue(value));
            data.setAchievementId(achievement.getId());
            data.setAchievementValue(value);
            data.setBundleId(achievement.getBundleId());//设置页面id
            //查询成就获得情况
            RealmQuery<RealmArchivedAchievement> query = realm.where(RealmArchivedAchievement.class);
            query = query.equalTo("achievementId", achievement.getId())
                    .equalTo("value", value);
            // Number of times this level was reached, across all entries.
            long count = query.count();
            // Reached more than once puts the count in the hint. Reached exactly once leaves hint
            // and paused unset.
            if (count > 1) {
                data.setHint(String.valueOf(count));
                data.setPaused(false);
            } else if (count == 0) {
                // Not reached: hidden achievements swap title and description for placeholder
                // text, and every unreached level gets the locked icon and paused set true.
                if (achievement.isHidden()) {
                    data.setTitle(context.getString(R.string.achievement_hidden));

                    data.setSubTitle(context.getString(R.string.achievement_hidden_des));
                }
                data.setIconUri(achievement.getUnAchievementIconName());
                data.setPaused(true);
            }
        }
        return data;
    }

    /**
     * 根据achievement创建梦想成就展示model
     *
     * @param context
     * @param realm
     * @param entryId    梦想id
     * @param id         成就的id
     * @param value      所需达到的值
     * @param planMinute 计划分钟数
     * @param sumMinute  已记录的总分钟数
     * @return
     */
    private static DataDisplayModel createEntryPlanAchievementModel(Context context, final Realm realm, long entryId
            , int id, int value, int planMinute, int sumMinute) {
        // View type 22 always; the other fields are filled only when the achievement id is known.
        DataDisplayModel data = new DataDisplayModel();
        data.setViewType(22);
        BaseAchievement achievement = Presenter.getAchievementById(context, id);
        if (achievement != null) {
            data.setIconUri(achievement.getIconSmallWithValue(value));
            data.setAchievementId(id);
            data.setDays(String.valueOf(value));
            data.setAchievementValue(value);
            data.setEntryId(entryId);
            //查询成就获得情况
            RealmQuery<RealmArchivedAchievement> query = realm.where(RealmArchivedAchievement.class);
            // Reached means an archive record exists for this achievement, this level and this
            // entry together.
            long count = query.equalTo("achievementId", achievement.getId()).
                    equalTo("mEntry.id", entryId)
                    .equalTo("value", value).count();
            if (count > 0) {
                String content = achievement.getTitleWithValue(value);
                data.setTitle(MessageFormat.format(context.getString(R.string.reached), content));
                // The highlighted span starts at 0 and covers the achievement title, so the
                // reached string must place its argument first.
                data.setStart(0);
                data.setEnd(content.length());
                data.setPaused(false);
            } else {
                if (planMinute != 0) {
                    // Days left equals the minutes still needed divided by the planned minutes a
                    // day (the caller gives a weekly plan as a seventh a day). For example,
                    // a value of 100 h, 3000 minutes done and a 60-minute plan gives (6000 - 3000)
                    // / 60 = 50 days.
                    int daysLeft = (value * 60 - sumMinute) / planMinute;
                    String content;
                    // More than 30 days left is shown as months of 30 days plus leftover days, and
                    // more than 12 months as years, months and days. For example 400 days is 13
                    // months, shown as 1 year, 1 month and 10 days; 50 days is 1 month and 20
                    // days.
                    if (daysLeft > 30) {
                        int months = daysLeft / 30;
                        if (months > 12) {
                            int year = months / 12;
                            content = year + context.getResources().getQuantityString(R.plurals.number_of_year, year) +
                                    months % 12 + context.getResources().getQuantityString(R.plurals.number_of_month, months % 12) +
                                    (daysLeft % 30) + context.getResources().getQuantityString(R.plurals.number_of_day, daysLeft % 30);
                        } else {
                            content = months + context.getResources().getQuantityString(R.plurals.number_of_month, months) +
                                    (daysLeft % 30) + context.getResources().getQuantityString(R.plurals.number_of_day, daysLeft % 30);
                        }
                    } else {
                        content = daysLeft + context.getResources().getQuantityString(R.plurals.number_of_day, daysLeft);
                    }
                    data.setTitle(context.getString(R.string.need_hold) + content);
                    // The highlight runs from index 4 to the end, so it relies on the need_hold
                    // prefix being four characters long.
                    data.setStart(4);
                    data.setEnd(data.getTitle().length());
                } else {
                    // With no plan the text names the level instead. The span start of 2 or 11
                    // must match where the value sits in the Chinese or other string, and the end
                    // adds the value's digit count, so 100 in a non-Chinese locale marks 11 to 14.
                    data.setTitle(MessageFormat.format(context.getString(R.string.need_hold_to_reach), String.valueOf(value)));
                    int start;
                    if (isLanguageZh(context)) {
                        start = 2;
                    } else {
                        start = 11;
                    }
                    data.setStart(start);
                    data.setEnd(String.valueOf(value).length() + start);
                }
                data.setIconUri(achievement.getUnAchievementIconName());
                data.setPaused(true);
            }
        }
        return data;
    }

    /**
     * 保存梦想
     *
     * @param context
     * @param entry
     */
    public static void saveEntry(Context context, RealmEntry entry) {
        //如果是修改，先取消启动的通知
        Realm realm = Realm.getDefaultInstance();
        // The stored copy is read before saving so its alarms, built from the old reminders, get
        // cancelled; after the save that old state is no longer there to read.
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        RealmEntry oldEntry = query.equalTo("id", entry.getId()).findFirst();
        if (oldEntry != null) {
            AlarmHelper.cancelAlarmsWithEntry(context, oldEntry);
        }
        realm.close();
        // New alarms are set from the entry passed in, after it has been saved.
        RealmHelper.saveSync(entry);
        //保存后启动通知
        AlarmHelper.setAlarm(context, entry);
    }

    /**
     * 添加一个新梦想
     *
     * @param context
     * @param entry
     */
    public static void addEntry(Context context, RealmEntry entry) {
        //修改创建新纪录时间
        if (entry.getStartTime() == 0) {
            // A start time of 0 means none was chosen, so the entry starts now.
            entry.setStartTime(System.currentTimeMillis());
        }
        saveEntry(context, entry);
        // The analytics event carries the caller's class name and the entry title.
        AnalyticsHelper.sendEvent(context.getClass().getName(), "Sections", "AddEntry", entry.getTitle());
    }

    /**
     * 为entry添加一条记录
     *
     * @param context
     * @param entry
     * @param record
     */
    public static void addRecord(Context context, RealmEntry entry, RealmRecord record) {
        // Does nothing when either argument is null.
        if (entry == null || record == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The record is copied into Realm and the managed copy is appended to the entry's list,
        // creating the list when missing. Both steps are in one transaction, so the record and its
        // link are committed together.
        RealmRecord realmRecord = realm.copyToRealm(record);
        RealmList<RealmRecord> records = entry.getRecords();
        if (records == null) {
            records = new RealmList<>();
            entry.setRecords(records);
        }
        records.add(realmRecord);
        realm.commitTransaction();
        realm.close();
        AnalyticsHelper.sendEvent(context.getClass().getName(), "Sections", "AddRecord");
    }

    /**
     * 为entry添加一条提醒
     *
     * @param entry
     * @param remind
     */
    public static void addRemind(RealmEntry entry, RealmRemind remind) {
        if (entry == null || remind == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Same pattern as addRecord: the managed copy of the reminder is linked to the entry
        // inside one transaction.
        RealmRemind realmRemind = realm.copyToRealm(remind);
        RealmList<RealmRemind> reminds = entry.getReminds();
        if (reminds == null) {
            reminds = new RealmList<>();
            entry.setReminds(reminds);
        }
        reminds.add(realmRemind);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 保存记录成就
     *
     * @param id    成就id
     * @param value 记录值
     */
    public static void addArchivedAchievement(final RealmEntry entry, int id, int value) {
        // Wraps the Realm overload in its own transaction on the default Realm; code already
        // inside a transaction uses the other overload directly.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        addArchivedAchievement(realm, entry, id, value);
        realm.commitTransaction();
        realm.close();
    }

    public static void addArchivedAchievement(Realm realm, final RealmEntry entry, int id, int value) {
        // Must run inside an open write transaction on realm. The timestamp is the moment of
        // archiving, not the moment the goal was met.
        RealmArchivedAchievement archivedAchievement = new RealmArchivedAchievement();
        archivedAchievement.setAchievementId(id);
        archivedAchievement.setValue(value);
        archivedAchievement.setTimeStamp(System.currentTimeMillis());
        archivedAchievement.setEntry(entry);
        realm.copyToRealmOrUpdate(archivedAchievement);
        // A null entry leaves the archive unlinked; otherwise it is also appended to the entry's
        // archive list, which is created when missing.
        if (entry != null) {
            RealmList<RealmArchivedAchievement> archivedAchievements = entry.getArchivedAchievements();
            if (archivedAchievements == null) {
                archivedAchievements = new RealmList<>();
                entry.setArchivedAchievements(archivedAchievements);
            }
            archivedAchievements.add(archivedAchievement);
        }
    }

    /**
     * 根据组获取成就列表
     *
     * @param context
     * @param group
     * @return
     */
    public static List<BaseAchievement> getAchievementsByGroup(Context context, int group) {
        // Each of the 19 achievement classes that getAchievementById knows appears in exactly one
        // group from 1 to 7; any other group number gives an empty list.
        List<BaseAchievement> achievements = new ArrayList<>();
        switch (group) {
            case 1:
                achievements.add(new AchievementEntryHours(context));
                achievements.add(new AchievementAllDays(context));
                achievements.add(new AchievementAllHours(context));
                achievements.add(new AchievementEntryDays(context));
                achievements.add(new AchievementEntryPeriodHours(context));
                achievements.add(new Achievement3EntriesHours(context));
                achievements.add(new AchievementTimeTraveller(context));
                break;
            case 2:
                achievements.add(new AchievementEntryNumbers(context));
                break;
            case 3:
                achievements.add(new AchievementUsingDays(context));
                achievements.add(new AchievementNotUsingDays(context));
                achievements.add(new AchievementMidNight(context));
                break;
            case 4:
                achievements.add(new AchievementShareCount(context));
                break;
            case 5:
                achievements.add(new AchievementUseTimer(context));
                break;
            case 6:
                achievements.add(new AchievementDaysmatter(context));
                achievements.add(new AchievementIDaily(context));
                achievements.add(new AchievementIMoney(context));
                achievements.add(new AchievementImsm(context));
                achievements.add(new AchievementMyWeather(context));
                break;
            case 7:
                achievements.add(new AchievementAddRecord(context));
                break;
        }
        return achievements;
    }

    /**
     * 根据id获取成就
     *
     * @param context
     * @param id
     * @return
     */
    public static BaseAchievement getAchievementById(Context context, int id) {
        // Returns a new instance on each call. These ids are the values stored as achievementId in
        // archive records, so renumbering a case would attach existing archives to another
        // achievement. Ids outside 0 to 18 give null.
        BaseAchievement achievement;
        //判断id
        switch (id) {
            case 0:
                achievement = new AchievementEntryHours(context);
                break;
            case 1:
                achievement = new AchievementAllHours(context);
                break;
            case 2:
                achievement = new AchievementEntryDays(context);
                break;
            case 3:
                achievement = new AchievementAllDays(context);
                break;
            case 4:
                achievement = new AchievementEntryPeriodHours(context);
                break;
            case 5:
                achievement = new AchievementEntryNumbers(context);
                break;
            case 6:
                achievement = new Achievement3EntriesHours(context);
                break;
            case 7:
                achievement = new AchievementUsingDays(context);
                break;
            case 8:
                achievement = new AchievementNotUsingDays(context);
                break;
            case 9:
                achievement = new AchievementShareCount(context);
                break;
            case 10:
                achievement = new AchievementDaysmatter(context);
                break;
            case 11:
                achievement = new AchievementIDaily(context);
                break;
            case 12:
                achievement = new AchievementIMoney(context);
                break;
            case 13:
                achievement = new AchievementImsm(context);
                break;
            case 14:
                achievement = new AchievementMyWeather(context);
                break;
            case 15:
                achievement = new AchievementUseTimer(context);
                break;
            case 16:
                achievement = new AchievementMidNight(context);
                break;
            case 17:
                achievement = new AchievementTimeTraveller(context);
                break;
            case 18:
                achievement = new AchievementAddRecord(context);
                break;
            default:
                achievement = null;
                break;
        }
        return achievement;
    }

    /**
     * 根据事务id获取图表所需数据
     *
     * @param context
     * @param realm
     * @param entryId 为0获取总体数据
     * @return
     */
    private static List<DataChart> createEntryChartDatas(final Context context, final Realm realm, long entryId) {
        // Builds three charts of seven bars each, for days, weeks and months, ordered oldest first
        // with the current period last. Plan values are added only when a single entry with a plan
        // is given.
        List<DataChart> dataCharts = new ArrayList<>();
        //日图表数据
        DataChart dataPerDay = new DataChart();
        //周图表数据
        DataChart dataPerWeek = new DataChart();
        //月图表数据
        DataChart dataPerMonth = new DataChart();
        Calendar dayCalendar = Calendar.getInstance();
        Calendar weekCalendar = Calendar.getInstance();
        Calendar monthCalendar = Calendar.getInstance();
        DateHelper.resetCalendar(dayCalendar);
        DateHelper.resetCalendar(weekCalendar);
        DateHelper.resetCalendar(monthCalendar);
        // Start points: six days ago, the Sunday in the week six weeks back, and the first day of
        // the month six months back, each after DateHelper.resetCalendar.
        dayCalendar.add(Calendar.DAY_OF_YEAR, -6);
        weekCalendar.add(Calendar.WEEK_OF_YEAR, -6);
        weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        monthCalendar.add(Calendar.MONTH, -6);
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // Index i runs from 0 to 6 while j counts down, so bar 0 is always the oldest period.
        int[] dayMins = new int[7];
        int[] weekMins = new int[7];
        int[] monthMins = new int[7];

        String[] dayDes = new String[7];
        String[] dayDate = new String[7];
        String[] weekDes = new String[7];
        String[] weekDate = new String[7];
        String[] monthDes = new String[7];
        String[] monthDate = new String[7];

        int i = 0;
        for (int j = 6; j >= 0; j--) {
            dayDes[i] = DateHelper.getWeekStringShort(context, dayCalendar);
            dayDate[i] = DateHelper.getFormatedDate(dayCalendar, 5);
            weekDate[i] = DateHelper.getFormatedDate(weekCalendar, 5);
            monthDes[i] = DateHelper.getFormatedDate(monthCalendar, 3);
            if (isLanguageZh(context)) {
                weekDes[i] = DateHelper.getFormatedDate(weekCalendar, 8);
                monthDate[i] = DateHelper.getFormatedDate(monthCalendar, 8);
            } else {
                weekDes[i] = DateHelper.getFormatedDate(weekCalendar, 13);
                monthDate[i] = DateHelper.getFormatedDate(monthCalendar, 13);
            }
            //记录天结束
            Calendar dayEnd = (Calendar) dayCalendar.clone();
            //记录周结束
            Calendar weekEnd = (Calendar) weekCalendar.clone();
            //记录月结束
            Calendar monthEnd = (Calendar) monthCalendar.clone();
            //加一天
            dayEnd.add(Calendar.DAY_OF_YEAR, 1);
            //加一周
            weekEnd.add(Calendar.WEEK_OF_YEAR, 1);
            //加一月
            monthEnd.add(Calendar.MONTH, 1);

            //获取特定entry的所有记录
            RealmQuery<RealmEntry> queryEntry = realm.where(RealmEntry.class);
            // Each bucket spans from its start to the same moment one period later.
            RealmQuery<RealmRecord> queryDay = realm.where(RealmRecord.class);
            RealmQuery<RealmRecord> queryWeek = realm.where(RealmRecord.class);
            RealmQuery<RealmRecord> queryMonth = realm.where(RealmRecord.class);
            // Entry id 0 means all entries and leaves the plan values unset.
            if (entryId != 0) {
                queryDay = queryDay.equalTo("entryId", entryId);
                queryWeek = queryWeek.equalTo("entryId", entryId);
                queryMonth = queryMonth.equalTo("entryId", entryId);
                //设置所有列表计划范围
                RealmEntry entry = queryEntry.equalTo("id", entryId).findFirst();
                if (entry != null) {
                    // Plan values convert the entry's plan to each chart's period: a daily plan of
                    // 60 gives 60, 420 and 1800 for day, week and month; a weekly plan of 420
                    // gives 60, 420 and 1680. A plan of 0 minutes or type 0 sets nothing. The same
                    // values are set again on each pass.
                    if (entry.getPlanningMinutes() != 0) {
                        if (entry.getPlanningType() == 1) {

                            dataPerDay.setPlanValue(entry.getPlanningMinutes());
                            dataPerWeek.setPlanValue(entry.getPlanningMinutes() * 7);
                            dataPerMonth.setPlanValue(entry.getPlanningMinutes() * 30);
                        } else if (entry.getPlanningType() == 2) {
                            dataPerDay.setPlanValue(entry.getPlanningMinutes() / 7);
                            dataPerWeek.setPlanValue(entry.getPlanningMinutes());
                            dataPerMonth.setPlanValue(entry.getPlanningMinutes() * 4);
                        }
                    }
                }
            }
            // Each query takes records whose timestamp lies between the bucket start and the next
            // bucket's start.
            RealmResults<RealmRecord> dayQresults = queryDay.between("timeStamp", dayCalendar.getTimeInMillis(), dayEnd.getTimeInMillis()).findAll();
            RealmResults<RealmRecord> weekQresults = queryWeek.between("timeStamp", weekCalendar.getTimeInMillis(), weekEnd.getTimeInMillis()).findAll();
            RealmResults<RealmRecord> monthQresults = queryMonth.between("timeStamp", monthCalendar.getTimeInMillis(), monthEnd.getTimeInMillis()).findAll();

            int minuteDay = 0;
            int minuteWeek = 0;
            int minuteMonth = 0;
            for (RealmRecord record : dayQresults) {
                minuteDay += record.getMinute();
            }
            for (RealmRecord record : weekQresults) {
                minuteWeek += record.getMinute();
            }
            for (RealmRecord record : monthQresults) {
                minuteMonth += record.getMinute();
            }

            dayMins[i] = minuteDay;
            weekMins[i] = minuteWeek;
            monthMins[i] = minuteMonth;

            // Advance all three cursors one period for the next bar.
            dayCalendar.add(Calendar.DAY_OF_YEAR, 1);
            weekCalendar.add(Calendar.WEEK_OF_YEAR, 1);
            monthCalendar.add(Calendar.MONTH, 1);
            i++;
        }
        dataPerDay.setTitles(dayDes);
        dataPerDay.setSubTitles(dayDate);
        dataPerWeek.setTitles(weekDes);
        dataPerWeek.setSubTitles(weekDate);
        dataPerMonth.setTitles(monthDes);
        dataPerMonth.setSubTitles(monthDate);
        dataPerDay.setBarValues(dayMins);
        dataPerWeek.setBarValues(weekMins);
        dataPerMonth.setBarValues(monthMins);

        dataCharts.add(dataPerDay);
        dataCharts.add(dataPerWeek);
        dataCharts.add(dataPerMonth);
        return dataCharts;
    }

    /**
     * 统计每天每周每月所含记录
     *
     * @param context
     * @param realm
     * @param entryId  0表示全部
     * @param function 0:day,1:week,2:month
     * @return
     */
    public static List<DataDisplayModel> getEntryAnalyseData(Context context, final Realm realm, long entryId, int function) {
        // Returns one bar row (view type 31) per day, week or month that has records, oldest
        // first, with its total hours and its share of the largest period. A function other than
        // 0, 1 or 2 returns null.
        List<DataDisplayModel> datas = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        RealmResults<RealmRecord> periodRecords = null;
        if (entryId != 0) {
            // RealmQuery methods change the query they are called on, so the result need not be
            // reassigned.
            query.equalTo("entryId", entryId);
        }
        switch (function) {
            case 0:
                // distinct keeps one record per period, used only to learn which periods exist and
                // to date the row.
                periodRecords = query.distinct("dayOfYear", "year");
                break;
            case 1:
                periodRecords = query.distinct("week", "year");
                break;
            case 2:
                periodRecords = query.distinct("month", "year");
                break;
            default:
                return null;
        }
        periodRecords = periodRecords.sort("timeStamp", Sort.ASCENDING);
        int maxMinutes = 0;//最大记录分钟值
        for (RealmRecord record : periodRecords) {
            int currentMinutes = 0;
            DataDisplayModel data = new DataDisplayModel();
            // A fresh query per row sums every record in the same period as the kept record,
            // limited to the entry when one is given.
            RealmQuery<RealmRecord> periodQuery = entryId != 0 ? realm.where(RealmRecord.class).equalTo("entryId", entryId) : realm.where(RealmRecord.class);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(record.getTimeStamp());
            data.setViewType(31);
            data.setFunctionType(function);
            switch (function) {
                case 0:
                    RealmResults<RealmRecord> dayRecords = periodQuery.equalTo("dayOfYear", record.getDayOfYear())
                            .equalTo("year", record.getYear()).findAll();
                    for (RealmRecord rc : dayRecords) {
                        currentMinutes += rc.getMinute();
                    }
                    break;
                case 1:
                    RealmResults<RealmRecord> weekRecords = periodQuery.equalTo("week", record.getWeek())
                            .equalTo("year", record.getYear()).findAll();
                    for (RealmRecord rc : weekRecords) {
                        currentMinutes += rc.getMinute();
                    }
                    // Week rows are dated by the Monday of the kept record's week.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    break;
                case 2:
                    RealmResults<RealmRecord> monthRecords = periodQuery.equalTo("month", record.getMonth())
                            .equalTo("year", record.getYear()).findAll();
                    for (RealmRecord rc : monthRecords) {
                        currentMinutes += rc.getMinute();
                    }
                    break;
            }

            // Example: 90 minutes gives 1.5 followed by the hours string.
            String totalHours = new DecimalFormat("#.#").format(currentMinutes / 60f) + context.getString(R.string.hours);
            data.setTitle(new DecimalFormat("00").format(calendar.get(Calendar.DAY_OF_MONTH)));//日期 一个月中
            data.setSubTitle(DateHelper.getFormatedDate(calendar, 8));
            data.setSummary(String.valueOf(calendar.get(Calendar.YEAR)));  //年份
            data.setHint(totalHours);  //总小时数
            // end holds the minutes for now, so the second pass can compute each row's share once
            // the maximum is known.
            data.setEnd(currentMinutes);  //保存当前记录分钟

            datas.add(data);

            if (maxMinutes < currentMinutes) {
                maxMinutes = currentMinutes;
            }
        }

        for (DataDisplayModel data : datas) {
            int currentMinutes = data.getEnd();
            // Each bar is scaled against the largest period, so the largest one is 1.0. If every
            // period is 0 minutes every bar is 0.
            float percent = maxMinutes == 0 ? 0 : (float) currentMinutes / (float) maxMinutes;
            data.setPercent(percent);//相对比例
        }

        return datas;
    }

    /**
     * 获取entry的总持续天数
     *
     * @param realm
     * @param id    entry的id，若为0，则查询所有entry的持续天数之和
     * @return
     */
    public static int getEntryLastDays(Realm realm, long id) {
        //所有记录
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        // Id 0 counts across all entries.
        if (id != 0) {
            query = query.equalTo("entryId", id);
        }
        // Counts distinct day-of-year and year pairs, so the result is the number of days with at
        // least one record, not the span since the first; two records on one day and one on
        // another give 2.
        RealmResults<RealmRecord> recordDays = query.distinct("dayOfYear", "year");
        return recordDays.size();
    }

    /**
     * 获取entry总分钟数
     *
     * @param entry
     * @return
     */
    public static int getEntrySumMinutes(RealmEntry entry) {
        return getEntrySumMinutes(entry, false, false);
    }

    /**
     * 获取entry总分钟数
     *
     * @param entry
     * @param inLastDay 是否只统计最近一天
     * @param inMonth   是否只统计最近一月
     * @return
     */
    public static int getEntrySumMinutes(RealmEntry entry, boolean inLastDay, boolean inMonth) {
        // Windows are rolling back from now, 24 hours or one calendar month, not calendar days.
        // inLastDay wins when both flags are true. A null record list gives 0.
        int sum = 0;
        if (entry.getRecords() != null) {
            //记录日历
            Calendar aDayAgoCalendar = Calendar.getInstance();
            Calendar aMonthAgoCalendar = Calendar.getInstance();
            aDayAgoCalendar.add(Calendar.DAY_OF_YEAR, -1);
            aMonthAgoCalendar.add(Calendar.MONTH, -1);

            //遍历记录
            for (RealmRecord record : entry.getRecords()) {
                //判断是否是一天内
                if (inLastDay) {
                    //判读是否是一天内
                    if (record.getTimeStamp() >= aDayAgoCalendar.getTimeInMillis()) {
                        sum += record.getMinute();
                    }
                }
                //判断是否是一月内
                else if (inMonth) {
                    //判读是否是一月内
                    if (record.getTimeStamp() >= aMonthAgoCalendar.getTimeInMillis()) {
                        sum += record.getMinute();
                    }
                } else {
                    //统计全部记录
                    sum += record.getMinute();
                }

            }
        }
        return sum;
    }

    /**
     * 获取某个指定id的成就所有归档
     *
     * @param realm
     * @param id
     * @return
     */
    public static List<RealmArchivedAchievement> getAllArchivedAchievementById(Realm realm, int id) {
        // Returns every archive record of that achievement, across all levels and entries.
        RealmQuery<RealmArchivedAchievement> query = realm.where(RealmArchivedAchievement.class);
        return query.equalTo("achievementId", id)
                .findAll();
    }

    /**
     * 显示增加记录的弹框
     *
     * @param context
     * @param parent
     * @param entry
     * @param minute  默认分钟数
     */
    public static void showAddEntryTimeWindow(final Context context, final View parent, final RealmEntry entry, int minute) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_window_add_time, null);

        final TextView textName = (TextView) contentView.findViewById(R.id.text_name);
        ImageView imageClose = (ImageView) contentView.findViewById(R.id.image_close);
        TextView textDate = (TextView) contentView.findViewById(R.id.text_date);
        TextView textConfirm = (TextView) contentView.findViewById(R.id.text_confirm);
        PickerListView listHour = (PickerListView) contentView.findViewById(R.id.list_hour);
        PickerListView listMinute = (PickerListView) contentView.findViewById(R.id.list_minute);
        final PickerListAdapter hourAdapter = new PickerListAdapter(context);
        final PickerListAdapter minuteAdapter = new PickerListAdapter(context);

        hourAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));
        minuteAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));

        // Picker data lists start and end with two empty rows, so picker position p is list index
        // p + 2; clicks subtract 2 and the confirm handler adds 2 for that reason.
        hourAdapter.setDataList(getHourDataList(context));
        minuteAdapter.setDataList(getMinuteDataList(context));

        listHour.setAdapter(hourAdapter);
        listMinute.setAdapter(minuteAdapter);

        // A positive default preselects hours and minutes; 0 or less leaves both pickers on the
        // '--' row.
        if (minute > 0) {
            // Rounded up first, so 56 to 59 leftover minutes make an hour, not a row past 55.
            minute = (minute + 4) / 5 * 5;
            // Example: a default of 147 rounds to 150, so hour 2 and 30 minutes, which select hour
            // position 2 and minute position 6.
            int hour = minute / 60;
            minute = minute % 60;
            // Minute position 0 is '--' and position k is 5k minutes; a remainder of 0 selects
            // position 0.
            for (int i = 0, j = 5; j <= 60; i++, j += 5) {
                if (minute == 0) {
                    listMinute.setPosition(0);
                    break;
                }
                if (minute <= j) {
                    listMinute.setPosition(i + 1);
                    break;
                }
            }
            // Hour position h is h hours, and anything from 23 up selects the last row, 23.
            for (int i = 0; i < 23; i++) {
                if (hour <= i) {
                    listHour.setPosition(i);
                    break;
                }
            }
            if (hour >= 23) {
                listHour.setPosition(23);
            }
        }

        textName.setText(entry.getTitle());

        // The record date starts as now; the date picker changes only year, month and day and
        // keeps the time of day.
        final Calendar calendarRecord = Calendar.getInstance();
        textDate.setText(DateHelper.getFormatedDate(calendarRecord, 9));

        textDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendarRecord.set(Calendar.YEAR, year);
                        calendarRecord.set(Calendar.MONTH, month);
                        calendarRecord.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        textDate.setText(DateHelper.getFormatedDate(calendarRecord, 9));
                    }
                }, calendarRecord.get(Calendar.YEAR), calendarRecord.get(Calendar.MONTH), calendarRecord.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                // Dates after today cannot be picked.
                datePicker.setMaxDate(System.currentTimeMillis());
                dialog.show();
            }
        });

        // 宽度为屏幕的0.8，高度包裹内容
        final BasePopupWindow popWnd = new BasePopupWindow(context);
        popWnd.setContentView(contentView);
        int popupWidth = (int) (ViewHelper.getScreenWidth(context) * 0.8);
        popWnd.setWidth(popupWidth);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);//外部可点击
        // One record object is built per window and filled in when confirming.
        final RealmRecord record = new RealmRecord();

        // Tapping a row scrolls to it: the adapter position minus the two padding rows is the
        // picker position.
        listHour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listHour.setPosition(position - 2);
            }
        });

        listMinute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listMinute.setPosition(position - 2);
            }
        });

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duration is the selected hour row's minutes plus the minute row's, so 2 h and 15
                // gives 135; both '--' rows give 0.
                int minute = hourAdapter.getDataList().get(listHour.getCurrentPos() + 2).getMinutes() +
                        minuteAdapter.getDataList().get(listMinute.getCurrentPos() + 2).getMinutes();
                // Order on confirm: save the record, run the entry achievement check with code 1,
                // remember this duration per entry, stamp the add time, run the first-record check
                // once, then post refresh events and close.
                record.setMinute(minute);
                record.setEntryId(entry.getId());
                record.setTimeStamp(calendarRecord.getTimeInMillis());
                Presenter.addRecord(context, entry, record);
                //成就处理
                BaseAchievement.checkAchievementsWithEntry(context, parent, entry, 1);
                //修改上一次追加时间显示
                SharedPreferences preferences = SharedPreferencesHelper.getLastAddedMinutesPreference(context);
                preferences.edit().putInt(String.valueOf(record.getEntryId()), minute).apply();

                //保存上一次记录时间，用来判断是否在首页显示按钮
                SharedPreferences datePreferences = SharedPreferencesHelper.getLastAddedDatePreference(context);
                // The stamp is the time of adding, not the record's chosen date; getTodayPageDatas
                // compares it with today.
                datePreferences.edit().putLong(String.valueOf(record.getEntryId()), System.currentTimeMillis()).apply();
                //首次记录成就
                if (SharedPreferencesHelper.isFirstAddRecord(context)) {
                    // The first-record check with code 7 runs once; the flag is cleared right
                    // after.
                    BaseAchievement.checkAchievementsWithEntry(context, parent, null, 7);
                    SharedPreferencesHelper.setFirstAddRecord(context, false);
                }
                // Subscribers refresh their data and play the add animation for this entry and
                // record.
                EventBus.getDefault().post(new MessageRefresh());
                EventBus.getDefault().post(new MessageShowAddTimeAnim(entry, record));
                popWnd.dismiss();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });

        // 设置好参数之后再show
        popWnd.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示设置提醒的弹框
     *
     * @param context
     * @param parent
     * @param remind
     */
    public static void showSetRemindTimeWindow(final Context context, final View parent, final RealmRemind remind, final TextView textTime) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_window_remind, null);

        TextView textConfirm = (TextView) contentView.findViewById(R.id.text_confirm);
        PickerListView listRepeat = (PickerListView) contentView.findViewById(R.id.list_repeat);
        PickerListView listHour = (PickerListView) contentView.findViewById(R.id.list_hour);
        PickerListView listMinute = (PickerListView) contentView.findViewById(R.id.list_minute);

        final PickerListAdapter repeatAdapter = new PickerListAdapter(context);
        final PickerListAdapter hourAdapter = new PickerListAdapter(context);
        final PickerListAdapter minuteAdapter = new PickerListAdapter(context);

        repeatAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));
        hourAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));
        minuteAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));

        // Hour rows hold values 0 to 24, minute rows 0 to 59 and repeat rows the index into
        // remind_repeat_type, so picker positions equal those values.
        repeatAdapter.setDataList(getRemindRepeatDataList(context));
        hourAdapter.setDataList(getRemindHourDataList(context));
        minuteAdapter.setDataList(getRemindMinuteDataList(context));

        listRepeat.setAdapter(repeatAdapter);
        listHour.setAdapter(hourAdapter);
        listMinute.setAdapter(minuteAdapter);

        // 宽度为屏幕的0.8，高度包裹内容
        final BasePopupWindow popWnd = new BasePopupWindow(context);
        popWnd.setContentView(contentView);
        int popupWidth = (int) (ViewHelper.getScreenWidth(context) * 0.8);
        popWnd.setWidth(popupWidth);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);//外部可点击

        listRepeat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listRepeat.setPosition(position - 2);
            }
        });

        listHour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listHour.setPosition(position - 2);
            }
        });

        listMinute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listMinute.setPosition(position - 2);
            }
        });

        // A timestamp of 0 means no time set yet, and the pickers stay on their first rows.
        if (remind.getTimeStamp() != 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(remind.getTimeStamp());
            listHour.setPosition(c.get(Calendar.HOUR_OF_DAY));
            listMinute.setPosition(c.get(Calendar.MINUTE));
        }

        listRepeat.setPosition(remind.getRepeatType());

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved timestamp is today's date with the picked hour and minute. The
                // reminder object is changed in place and shown in textTime; storing it is left to
                // the caller.
                Calendar c = Calendar.getInstance();
                DateHelper.resetCalendar(c);
                c.set(Calendar.HOUR_OF_DAY, hourAdapter.getDataList().get(listHour.getCurrentPos() + 2).getMinutes());
                c.set(Calendar.MINUTE, minuteAdapter.getDataList().get(listMinute.getCurrentPos() + 2).getMinutes());
                remind.setTimeStamp(c.getTimeInMillis());
                remind.setRepeatType(repeatAdapter.getDataList().get(listRepeat.getCurrentPos() + 2).getMinutes());
                textTime.setText(getRemindString(context, remind));
                popWnd.dismiss();
            }
        });


        // 设置好参数之后再show
        popWnd.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示设置计划的弹框
     *
     * @param context
     * @param parent
     * @param entry
     * @param textPlan
     */
    public static void showSetPlanTimeWindow(final Context context, final View parent, final RealmEntry entry, final TextView textPlan) {
        // Does nothing for a null entry.
        if (entry == null) {
            return;
        }
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_window_plan, null);

        final TextView textConfirm = (TextView) contentView.findViewById(R.id.text_confirm);
        final PickerListView listType = (PickerListView) contentView.findViewById(R.id.list_type);
        final PickerListView listMinute = (PickerListView) contentView.findViewById(R.id.list_minute);

        final PickerListAdapter typeAdapter = new PickerListAdapter(context);
        final PickerListAdapter minuteAdapter = new PickerListAdapter(context);

        typeAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));
        minuteAdapter.setTotalHeight((int) context.getResources().getDimension(R.dimen.picker_list_height));

        typeAdapter.setDataList(getPlanTypeDataList(context));
        // The minute list follows the entry's plan type, using the daily list when there is no
        // plan.
        minuteAdapter.setDataList(getPlanMinuteDataList(context, entry.getPlanningType() == 0 ? 1 : entry.getPlanningType()));

        listType.setAdapter(typeAdapter);
        listMinute.setAdapter(minuteAdapter);

        // 宽度为屏幕的0.8，高度包裹内容
        final BasePopupWindow popWnd = new BasePopupWindow(context);
        popWnd.setContentView(contentView);
        int popupWidth = (int) (ViewHelper.getScreenWidth(context) * 0.8);
        popWnd.setWidth(popupWidth);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);//外部可点击

        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listType.setPosition(position - 2);
            }
        });

        listMinute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listMinute.setPosition(position - 2);
            }
        });

        // Type 0 (no plan) preselects the daily row, position 1, so the daily minute list is loaded
        // for it.
        if (entry.getPlanningType() == 0) {
            listType.setPosition(1);
        } else {
            listType.setPosition(entry.getPlanningType());
        }

        // Daily positions: 0 is none, 1 to 3 are 15, 30 and 45 minutes, and k + 3 is k hours, so
        // 30 minutes selects 2 and 120 selects 5. Weekly positions are whole hours.
        if (entry.getPlanningType() == 1) {
            if (entry.getPlanningMinutes() < 60) {
                listMinute.setPosition(entry.getPlanningMinutes() / 15);
            } else {
                listMinute.setPosition(entry.getPlanningMinutes() / 60 + 3);
            }
        } else {
            listMinute.setPosition(entry.getPlanningMinutes() / 60);
        }

        listType.setOnCurrentPosChangeListener(new PickerListView.OnCurrentPosChangeListener() {
            @Override
            public void onChange(final int currentPos) {
                // Choosing no plan keeps whatever minute list is loaded.
                switch (currentPos) {
                    case 0:
                        break;
                    case 1:
                        minuteAdapter.setDataList(Presenter.getPlanMinuteDataList(context, 1));
                        minuteAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        minuteAdapter.setDataList(Presenter.getPlanMinuteDataList(context, 2));
                        minuteAdapter.notifyDataSetChanged();
                        break;
                }
                // A position kept from the other type's list could lie past the end of this one.
                listMinute.setPosition(0);


            }
        });

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type position is stored directly as the planning type, since rows 0, 1 and 2
                // are none, daily and weekly. The entry is changed in place and not saved here.
                int type = listType.getCurrentPos();
                entry.setPlanningType(type);
                entry.setPlanningMinutes(minuteAdapter.getDataList().get(listMinute.getCurrentPos() + 2).getMinutes());
                textPlan.setText(getPlanString(context, entry));
                popWnd.dismiss();
            }
        });


        // 设置好参数之后再show
        popWnd.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出获得成就框
     *
     * @param context
     * @param parent
     * @param achievements
     */
    public static void showGetAchievementWindow(final Context context, final View parent, final List<RealmArchivedAchievement> achievements) {
        // Nothing is shown for a null or empty list.
        if (achievements == null || achievements.size() == 0) {
            return;
        }
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_window_achievement, null);

        final ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        final TextView textShare = (TextView) contentView.findViewById(R.id.text_share);
        final CirclePageIndicator indicator = (CirclePageIndicator) contentView.findViewById(R.id.indicator);
        final ArchivedAchievementViewPagerAdapter adapter = new ArchivedAchievementViewPagerAdapter(context);
        List<DataDisplayModel> datas = new ArrayList<>();

        // Archives whose achievement id is unknown give null models and are skipped; the rest are
        // flagged inBottom.
        for (RealmArchivedAchievement archivedAchievement : achievements) {
            DataDisplayModel data = createArchivedAchievementModel(context, archivedAchievement);
            if (data != null) {
                data.setInBottom(true);
                datas.add(data);
            }
        }

        adapter.setDataList(datas);
        viewPager.setAdapter(adapter);
        // The page indicator is shown only when there is more than one page.
        if (datas.size() > 1) {
            indicator.setViewPager(viewPager);
        } else {
            indicator.setVisibility(View.GONE);
        }

        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the card view of the page on screen, with that page's description and
                // title as text.
                View viewShare = adapter.getViewList().get(viewPager.getCurrentItem()).findViewById(R.id.card);
                if (viewShare != null) {
                    DataDisplayModel data = adapter.getDataList().get(viewPager.getCurrentItem());
                    DefaultShareHelper.shareAchievementCard(context, viewShare, data.getSummary(), data.getHint());
                }

            }
        });

        // 宽度和高度设置为填满父布局
        final BasePopupWindow popWnd = new BasePopupWindow(context);
        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);//外部可点击

        adapter.setPopupWindow(popWnd);

        // 设置好参数之后再show
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Showing waits for the parent's message queue and is skipped if the Activity is
                // finishing; context must be an Activity for this cast.
                if (!((Activity) context).isFinishing()) {
                    popWnd.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 将提醒解析成字符串
     *
     * @param context
     * @param remind
     * @return
     */
    public static String getRemindString(final Context context, final RealmRemind remind) {
        if (remind == null) {
            return null;
        }
        // The repeat type indexes the remind_repeat_type array, so it must be below that array's
        // length.
        String repeateType = context.getResources().getStringArray(R.array.remind_repeat_type)[remind.getRepeatType()];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remind.getTimeStamp());
        return repeateType + " " + DateHelper.getFormatedDate(calendar, 7);
    }

    public static String getPlanString(final Context context, final RealmEntry entry) {
        if (entry == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int planMinute = entry.getPlanningMinutes();
        // No plan when minutes or type is 0. Daily plans under an hour show minutes and others
        // whole hours; weekly plans show whole hours.
        if (planMinute == 0 || entry.getPlanningType() == 0) {
            return context.getString(R.string.plan_none);
        } else {
            if (entry.getPlanningType() == 1) {
                builder.append(context.getString(R.string.plan_per_day));
                if (planMinute < 60) {
                    builder.append(planMinute).append(context.getResources().
                            getQuantityString(R.plurals.number_of_minute, planMinute));
                } else {
                    builder.append(planMinute / 60).append(context.getResources().
                            getQuantityString(R.plurals.number_of_hour, planMinute / 60));
                }
            } else {
                builder.append(context.getString(R.string.plan_per_week));
                builder.append(planMinute / 60).append(context.getResources().
                        getQuantityString(R.plurals.number_of_hour, planMinute / 60));
            }
        }
        return builder.toString();
    }

    /**
     * After two padding rows: a count-up row with value -1, then 15 to 600 minutes in steps of 15,
     * labelled like 45m, 1h15m or 2h; two padding rows end the list.
     */
    public static List<DataTime> getTimerDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        //正计时
        datas.add(new DataTime(context.getString(R.string.count_asc), "", -1));
        for (int i = 1; i <= 40; i++) {
            int minute = i * 15;
            DataTime data;
            if (minute < 60) {
                data = new DataTime(minute + "m", "", minute);
            } else {
                String min = "";
                if (minute % 60 != 0) {
                    min = minute % 60 + "m";
                }
                data = new DataTime(minute / 60 + "h" + min, "", minute);
            }
            datas.add(data);
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * After padding, '--' is worth 0, then rows for 1 to 23 hours, each valued in minutes.
     */
    public static List<DataTime> getHourDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("--", "", 0));
        for (int i = 1; i <= 23; i++) {
            datas.add(new DataTime(String.valueOf(i), context.getResources().getQuantityString(R.plurals.number_of_hour, i), i * 60));
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * After padding, '--' is worth 0, then 5 to 55 minutes in steps of 5; the add window rounds
     * its default to match these steps.
     */
    public static List<DataTime> getMinuteDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("--", "", 0));
        for (int i = 5; i <= 55; i += 5) {
            datas.add(new DataTime(String.valueOf(i), context.getResources().getQuantityString(R.plurals.number_of_minute, i), i));
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * Each repeat row's value is its index in remind_repeat_type, the same index getRemindString
     * reads back.
     */
    public static List<DataTime> getRemindRepeatDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        String[] repeatTypes = context.getResources().getStringArray(R.array.remind_repeat_type);
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        for (int i = 0; i < repeatTypes.length; i++) {
            datas.add(new DataTime(repeatTypes[i], "", i));
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    public static List<DataTime> getRemindHourDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        for (int i = 0; i <= 24; i++) {
            datas.add(new DataTime(String.format("%02d", i), context.getString(R.string.time_hour), i));
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    public static List<DataTime> getRemindMinuteDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        for (int i = 0; i < 60; i++) {
            datas.add(new DataTime(String.format("%02d", i), context.getString(R.string.time_minute), i));
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * Values 0, 1 and 2 equal the planning types none, daily and weekly.
     */
    public static List<DataTime> getPlanTypeDataList(Context context) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime(context.getString(R.string.plan_none_short), "", 0));
        datas.add(new DataTime(context.getString(R.string.plan_per_day_short), "", 1));
        datas.add(new DataTime(context.getString(R.string.plan_per_week_short), "", 2));
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * Type 1 lists none, 15, 30 and 45 minutes, then 1 to 24 hours; type 2 lists none and 1 to 168
     * hours; any other type gives only the none row.
     */
    public static List<DataTime> getPlanMinuteDataList(Context context, int type) {
        List<DataTime> datas = new ArrayList<>();
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", context.getString(R.string.plan_none_short), 0));
        switch (type) {
            case 1:
                datas.add(new DataTime("15", context.getString(R.string.minutes), 15));
                datas.add(new DataTime("30", context.getString(R.string.minutes), 30));
                datas.add(new DataTime("45", context.getString(R.string.minutes), 45));
                for (int i = 1; i <= 24; i++) {
                    datas.add(new DataTime(String.valueOf(i), context.getResources().
                            getQuantityString(R.plurals.number_of_hour, i), i * 60));
                }
                break;
            case 2:
                for (int i = 1; i <= 7 * 24; i++) {
                    datas.add(new DataTime(String.valueOf(i), context.getResources().
                            getQuantityString(R.plurals.number_of_hour, i), i * 60));
                }
                break;
        }
        datas.add(new DataTime("", "", 0));
        datas.add(new DataTime("", "", 0));
        return datas;
    }

    /**
     * Icon ids are zero-padded to four digits to find the color entry, so 7 looks up 0007; an
     * unknown icon or a missing model gives 0. The stored tint is hex without the '#'.
     */
    public static int getColorByIconId(Context context, int iconId) {
        IconColorModel model = getColorModel(context);
        int color = 0;
        if (model != null) {
            Map<String, IconColorModel.IconInfoModel> map = model.getIcons();
            String key = String.format("%04d", iconId);
            IconColorModel.IconInfoModel infoModel = map.get(key);
            if (infoModel != null) {
                color = Color.parseColor("#" + infoModel.getTintColor());
            }
        }
        return color;
    }

    /**
     * Same lookup as getColorByIconId, returning gradient start and end colors, or two zeros when
     * either the model or the icon is missing.
     */
    public static int[] getGradientColorsByIconId(Context context, int iconId) {
        IconColorModel model = getColorModel(context);
        int[] result;
        if (model == null) {
            result = new int[]{0, 0};
        } else {

            Map<String, IconColorModel.IconInfoModel> map = model.getIcons();
            String key = String.format("%04d", iconId);
            IconColorModel.IconInfoModel infoModel = map.get(key);
            if (infoModel != null) {
                result = new int[]{
                        Color.parseColor("#" + infoModel.getGradientStartColor())
                        , Color.parseColor("#" + infoModel.getGradientEndColor())
                };
            } else {
                result = new int[]{0, 0};
            }
        }
        return result;
    }

    /**
     * Parsed from the bundled asset on first use and kept in a static field on AppApplication for
     * later calls.
     */
    public static IconColorModel getColorModel(final Context context) {
        if (AppApplication.iconColorModel == null) {
            Gson gson = new Gson();
            String json = loadStringFromAssets(context, "ihour_appearance.json");
            AppApplication.iconColorModel = gson.fromJson(json, IconColorModel.class);
        }
        return AppApplication.iconColorModel;
    }

    /**
     * Returns the asset as text, or an empty string when it cannot be opened.
     */
    public static String loadStringFromAssets(Context context, String inFile) {
        String tContents = "";
        try {
            InputStream stream = context.getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);

        } catch (IOException e) {
        }
        return tContents;
    }

    public static String getIconUriById(int id) {
        return "asset:///icons/EA_00" + id + "@3x.png";
    }

    /**
     * Same name as getIconUriById without the asset scheme, for opening through AssetManager.
     */
    public static String getIconFileNameById(int id) {
        return "icons/EA_00" + id + "@3x.png";
    }

    public static Bitmap getBitmapFromAssetsByIConId(Context context, int id) {
        return getBitmapFromAssetsByName(context, getIconFileNameById(id));
    }

    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    public static Bitmap getBitmapFromAssetsByName(Context context, String name) {

        Bitmap bitmap = null;
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Picks one of ten add-button drawables by the last digit of the icon id, so 23 uses case 3; a
     * negative id gives a negative remainder and falls to the default.
     */
    public static Drawable getAddButtonByIconId(Context context, int id) {
        Resources res = context.getResources();
        Drawable dr;
        switch (id % 10) {
            case 0:
                dr = res.getDrawable(R.drawable.ic_today_add_10);
                break;
            case 1:
                dr = res.getDrawable(R.drawable.ic_today_add_1);
                break;
            case 2:
                dr = res.getDrawable(R.drawable.ic_today_add_2);
                break;
            case 3:
                dr = res.getDrawable(R.drawable.ic_today_add_3);
                break;
            case 4:
                dr = res.getDrawable(R.drawable.ic_today_add_4);
                break;
            case 5:
                dr = res.getDrawable(R.drawable.ic_today_add_5);
                break;
            case 6:
                dr = res.getDrawable(R.drawable.ic_today_add_6);
                break;
            case 7:
                dr = res.getDrawable(R.drawable.ic_today_add_7);
                break;
            case 8:
                dr = res.getDrawable(R.drawable.add_navy);
                break;
            case 9:
                dr = res.getDrawable(R.drawable.add_purple);
                break;
            default:
                dr = res.getDrawable(R.drawable.ic_today_add_1);
                break;
        }
        return dr;
    }

    /**
     * 获取荣誉榜
     *
     * @param context
     */
    public static void requestHonoredInfos(final Context context) {
        // Runs on the thread pool: first posts the cached record, when present and parseable, as a
        // sticky event, then asks NetController for a fresh one.
        ThreadpoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //获取本地荣誉信息
                SharedPreferences sharedPreferences = SharedPreferencesHelper.getHonoredPreference(context);
                String infoModelString = sharedPreferences.getString("honored", null);
                Gson gson = new Gson();
                HonoredModel honoredModel = null;
                // A missing or malformed cached string leaves honoredModel null, and nothing local
                // is posted.
                try {
                    honoredModel = gson.fromJson(infoModelString, HonoredModel.class);
                } catch (Exception e) {

                }
                //分发本地信息
                if (honoredModel != null) {
                    EventBus.getDefault().postSticky(new MessageHonored(honoredModel));
                }
                //获取网络信息
                NetController.getInstance(context).requestHonoredInfo();
            }
        });
    }

    /**
     * Returns a Gson that skips fields declared on RealmObject and uses the custom serializers for
     * the four stored model classes; returns null if building fails.
     */
    public static Gson getRealmGson() {
        Gson gson = null;
        try {
            gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Fields declared on RealmObject itself are skipped. The model
                            // classes get the custom serializers.
                            return f.getDeclaringClass().equals(RealmObject.class);
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .registerTypeAdapter(RealmEntry.class, new EntrySerializer())
                    .registerTypeAdapter(RealmRecord.class, new RecordSerializer())
                    .registerTypeAdapter(RealmRemind.class, new RemindSerializer())
                    .registerTypeAdapter(RealmArchivedAchievement.class, new ArchivedAchievementSerializer())
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gson;
    }

    public static void doBackup(final Context context) {
        //外部存储路径
        File filePath = Environment.getExternalStoragePublicDirectory("IHour");
        // Backups go in the IHour folder of public external storage; mkdirs creates it when
        // missing.
        filePath.mkdirs();
        final File backUpfile = BackUpHelper.backUpData(context, filePath);
        // A null file from BackUpHelper means the backup failed; then no dialog or analytics event
        // follows.
        if (backUpfile != null) {
            String title = MessageFormat.format(context.getString(R.string.share_bak_file_alert_title), backUpfile.getPath());
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(context.getString(R.string.share_bak_file_alert_text))
                    .setPositiveButton(context.getString(R.string.share), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CSShareHelper.shareFile(context, backUpfile.getName(), null, context.getString(R.string.share_bak_file_title), backUpfile);
                        }
                    })
                    .setNegativeButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            //发送分析事件
            AnalyticsHelper.sendEvent(context.getClass().getName(), "Sections", "DoBackup");
        }
    }

    public static List<BackupListItem> getBackupList(final Context context) {
        List<BackupListItem> datas = new ArrayList<>();
        // The backup-now button row is always first, and is the only row when the folder is
        // missing or empty.
        datas.add(new BackupListItem(context.getString(R.string.backup_now), null, BackupListItem.TYPE_BUTTON));
        //外部存储路径
        File filePath = Environment.getExternalStoragePublicDirectory("IHour");
        File[] files = filePath.listFiles();
        if (files == null || files.length == 0) {
            return datas;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Newest files come first.
                return Long.compare(rhs.lastModified(), lhs.lastModified());
            }
        });
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Only files ending in the backup suffix are listed, newest first.
            if (file.getName().endsWith(CommonFeild.backupSuffix)) {
                BackupListItem item = new BackupListItem(file.getName(), file.getPath());
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * 当前未暂停的梦想数
     *
     * @param context
     * @return
     */
    public static int getActiveEntryNum(final Context context) {
        // Opens and closes its own default Realm and counts entries not paused.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        int num = query.equalTo("paused", false).findAll().size();
        realm.close();
        return num;
    }

    /**
     * 检测分享解锁
     *
     * @param activity
     * @return
     */
    public static boolean checkShareLock(BaseActivity activity, int requestCode) {
        // Returns true when sharing already unlocked the app or fewer than three entries are
        // active. Otherwise it starts ShareLockActivity for a result with requestCode and returns
        // false.
        boolean isUnlock = true;
        //判断是否解锁
        if (!SharedPreferencesHelper.isUnLocked(activity)) {
            //活跃entries
            int activeEntries = getActiveEntryNum(activity);
            if (activeEntries >= 3) {
                isUnlock = false;
                ShareLockActivity.startForResult(activity, requestCode);
            }
        }
        return isUnlock;
    }

    /**
     * 显示解锁成功提示
     *
     * @param container
     */
    public static void showUnLockHint(View container) {
        // Shows the success hint inside container for 5000 ms; container must be a ViewGroup for
        // the cast.
        RecommendView.showSimpleHint((ViewGroup) container
                , container.getContext().getString(R.string.share_lock_success_title)
                , container.getContext().getString(R.string.share_lock_success_sub_title), null, "drawable://2130837710"
                , true, 5000L);
    }

    public static boolean isLanguageZh(Context context) {
        //判断是否为中文
        Locale locale = context.getResources().getConfiguration().locale;
        // Chinese when the country is CN or the language is zh; country comes from this context's
        // resources and language from the application context's.
        String country = locale.getCountry();
        String language = context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        return country.equals("CN") || language.equals("zh");
    }

    /**
     * 获取底部导航栏高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        //判断可用屏幕尺寸，与实际屏幕尺寸，差值为导航栏高度
        Point appSize = getAppUsableScreenSize(context);
        // Usable size leaves out system bars and real size includes them. A width gap means a side
        // navigation bar and is returned first, then a height gap, otherwise 0.
        Point realSize = getRealScreenSize(context);
        if (appSize.x < realSize.x) {
            return realSize.x - appSize.x;
        }

        if (appSize.y < realSize.y) {
            return realSize.y - appSize.y;
        }

        return 0;
    }

    /**
     * @return 除去导航栏图标的屏幕尺寸
     */
    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * @return 包含导航栏的实际屏幕尺寸
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // API 17 and up use getRealSize; API 14 to 16 call the raw size methods by reflection,
        // leaving 0 on failure; older versions return 0 by 0, which makes getNavigationBarHeight
        // report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }

        return size;
    }

    /**
     * 设置toolbar高度
     *
     * @param context
     * @param toolbar
     */
    public static void setToolbarHeight(Activity context, Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // A zero status bar height leaves the toolbar unchanged. Below KitKat the added height and
        // padding are 0, so the toolbar gets its raw height only.
        int statusHeight = ViewHelper.getStatusBarHeight(context);
        if (statusHeight != 0) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                statusHeight = 0;
            }
            //加大toolbar高度
            ViewGroup.LayoutParams layoutParamsToolbar = toolbar.getLayoutParams();
            layoutParamsToolbar.height = (int) (context.getResources().getDimension(R.dimen.toolbar_raw_height) + statusHeight);
            //顶部留出状态栏高度
            toolbar.setPadding(0, statusHeight, 0, 0);
        }
    }

    /**
     * 设置状态栏字体颜色
     * @param window
     * @param dark true为深色字体，否则为浅色字体
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            // Uses reflection on a vendor-specific window class. With dark true the flag is set in
            // both value and mask; with false the value is 0 under the same mask, clearing it.
            // Returns true only when the call succeeds; any exception gives false.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if(dark){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);//状态栏透明且黑色字体
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result=true;
            }catch (Exception e){

            }
        }
        return result;
    }


}
