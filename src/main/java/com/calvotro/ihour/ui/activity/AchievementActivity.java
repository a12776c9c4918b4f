/*
 * Shows one of four achievement screens, chosen by an intent extra: a fragment listing all
 * achievements, the plan milestones of one entry, a pager of archived achievement cards, or a
 * day/week/month analysis pager. The start helpers pack the mode and ids into the intent. onCreate
 * copies them into fields and then builds the toolbar and the content for that mode. setupContent
 * stores the views and adapters it creates in fields, and the share action reads them back to
 * render bitmaps for the share helpers. A MessageRefresh event posted on the default EventBus
 * rebuilds the analysis pager.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_common.IOHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.ArchivedAchievementViewPagerAdapter;
import com.calvotro.ihour.ui.adapter.EntryAnalyseViewPagerAdapter;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;
import com.calvotro.ihour.ui.fragment.AchievementAllFragment;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;
import com.calvotro.ihour.ui.utils.ShareImageHelper;
import com.calvotro.ihour.ui.views.DefaultImageView;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.RealmResults;
import io.realm.Sort;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AchievementActivity extends CustomSwipeBackActivity {
    /**
     * Values carried in PARAM_MODE; onCreate falls back to MODE_ALL when the extra is missing, and
     * setupContent and setupToolbar do nothing for any other value.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_PLAN = 1;
    public static final int MODE_ARCHIVED = 2;
    public static final int MODE_ANALYSE = 3;

    /**
     * Intent extra keys written by start and read back in onCreate; a missing numeric extra reads
     * as 0.
     */
    public final static String PARAM_MODE = "PARAM_MODE";
    public final static String PARAM_ENTRY_ID = "PARAM_ENTRY_ID";
    public final static String PARAM_ACHIEVEMENT_ID = "PARAM_ACHIEVEMENT_ID";
    public final static String PARAM_ACHIEVEMENT_VALUE = "PARAM_ACHIEVEMENT_VALUE";
    public final static String PARAM_CURRENT_ITEM = "PARAM_CURRENT_ITEM";

    /**
     * Only the stub that matches the mode is inflated, so the other two stay unused.
     */
    ViewStub stubViewPager;
    ViewStub stubViewList;
    ViewStub stubAnalyse;

    /**
     * Set in the plan, archived and analyse modes and left null in MODE_ALL; the plan share checks
     * it before looking up views.
     */
    View inflatedView;

    /**
     * Assigned only in the archived and analyse modes; the archived share uses its current page to
     * pick a card.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * archivedAdapter is non-null only in MODE_ARCHIVED and allFragment only in MODE_ALL, which is
     * why the share branches test them.
     */
    ArchivedAchievementViewPagerAdapter archivedAdapter;
    AchievementAllFragment allFragment;

    int mode;
    long entryId;
    int achievementId;
    int achievementValue;
    int currentItem;

    /**
     * Opens the all-achievements list with entry and achievement ids of 0, since that mode does
     * not read them.
     */
    public static void startAchievement(Context context) {
        start(context, MODE_ALL, 0, 0, 0);
    }

    /**
     * currentItem defaults to 0; only MODE_ANALYSE reads it, as the starting page.
     */
    public static void start(Context context, int mode, long entryId, int achievementId, int achievementValue) {
        start(context, mode, entryId, achievementId, achievementValue, 0);
    }

    public static void start(Context context, int mode, long entryId, int achievementId, int achievementValue, int currentItem) {
        Intent intent = new Intent(context, AchievementActivity.class);
        intent.putExtra(PARAM_MODE, mode);
        intent.putExtra(PARAM_ENTRY_ID, entryId);
        intent.putExtra(PARAM_ACHIEVEMENT_ID, achievementId);
        intent.putExtra(PARAM_ACHIEVEMENT_VALUE, achievementValue);
        intent.putExtra(PARAM_CURRENT_ITEM, currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        // Registration here is what delivers MessageRefresh to onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // The extras must be read before initToolbar and setupContent, because setupToolbar and
        // setupContent both switch on mode.
        mode = intent.getIntExtra(PARAM_MODE, MODE_ALL);
        entryId = intent.getLongExtra(PARAM_ENTRY_ID, 0);
        achievementId = intent.getIntExtra(PARAM_ACHIEVEMENT_ID, 0);
        achievementValue = intent.getIntExtra(PARAM_ACHIEVEMENT_VALUE, 0);
        currentItem = intent.getIntExtra(PARAM_CURRENT_ITEM, 0);

        initToolbar();
        setupContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything; the items are added in onPrepareOptionsMenu,
        // which picks the menu by mode.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Clearing first keeps each prepare pass from stacking a second copy of the items.
        menu.clear();
        if (mode == MODE_ANALYSE){
            getMenuInflater().inflate(R.menu.menu_analyse, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_achievement, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The item is disabled for 500 ms and re-enabled by a runnable posted on the decor view,
        // so a quick double tap does not start two shares.
        item.setEnabled(false);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                item.setEnabled(true);
            }
        }, 500L);

        if (id == R.id.action_share) {

            switch (mode) {
                case MODE_ALL: // share all achievements
                    // The header and the list are built off-screen and never attached to the
                    // window, so they get their size only from the measure and layout calls below.
                    View viewShareHeader = LayoutInflater.from(this).inflate(R.layout.share_header, null);
                    TextView textTitle = (TextView) viewShareHeader.findViewById(R.id.text_title);
                    TextView textSubTitle = (TextView) viewShareHeader.findViewById(R.id.text_sub_title);
                    textTitle.setText(R.string.share_achievement_title);
                    if (allFragment != null) {
                        // Fills the subtitle pattern with the fragment's archived count and total
                        // count.
                        textSubTitle.setText(MessageFormat.format(getString(R.string.share_achievement_sub_title), allFragment.getArchivedAchievementSize(), allFragment.getTotalAchievementSize()));
                    }

                    RecyclerView recyclerArchived = new RecyclerView(this);
                    recyclerArchived.setLayoutManager(new LinearLayoutManager(this));
                    MainRecyclerAdapter adapter = new MainRecyclerAdapter(this);
                    // The list holds whatever Presenter.getAchievementDatas returns when passed
                    // false, and is shown in a fresh adapter separate from the fragment's list.
                    List<DataDisplayModel> dataArchived = Presenter.getAchievementDatas(this, getRealm(), false);
                    adapter.setDataList(dataArchived);
                    recyclerArchived.setAdapter(adapter);

                    int width = getResources().getDimensionPixelSize(R.dimen.share_view_width);

                    ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    recyclerArchived.setLayoutParams(param);
                    // The width is fixed to share_view_width while an UNSPECIFIED height lets each
                    // view grow to its full content. Without the layout calls that follow, the
                    // views would have zero size and render empty bitmaps.
                    viewShareHeader.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    viewShareHeader.layout(0, 0, viewShareHeader.getMeasuredWidth(), viewShareHeader.getMeasuredHeight());
                    recyclerArchived.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    recyclerArchived.layout(0, 0, recyclerArchived.getMeasuredWidth(), recyclerArchived.getMeasuredHeight());

                    Bitmap listBitmap = ShareImageHelper.getScreenshotFromRecyclerView(recyclerArchived);
                    Bitmap headerBitmap = IOHelper.viewToBitmap(viewShareHeader);
                    // The header and list bitmaps are combined into the single image that is
                    // shared.
                    Bitmap shareBitmap = ShareImageHelper.getAchievementListShareImage(AchievementActivity.this, headerBitmap, listBitmap);

                    // The entry with the earliest startTime comes first; its start is compared
                    // with now by DateHelper.getDateOffset to give the number shown in the share
                    // text.
                    RealmResults<RealmEntry> results = realm.where(RealmEntry.class).findAllSorted("startTime", Sort.ASCENDING);
                    long offset;
                    if (results.size() > 0) {
                        long startTime = results.first().getStartTime();
                        Calendar calendarStart = Calendar.getInstance();
                        calendarStart.setTimeInMillis(startTime);

                        offset = DateHelper.getDateOffset(Calendar.getInstance(), calendarStart);
                    } else {
                        // With no entries there is no start date, so the text falls back to an
                        // offset of 1.
                        offset = 1;
                    }
                    String text = MessageFormat.format(getString(R.string.share_title_achievement_list), offset, allFragment.getArchivedAchievementSize());
                    DefaultShareHelper.shareTextImage(this, getWindow().getDecorView(), shareBitmap, text);
                    break;

                case MODE_PLAN: // share plan achievements
                    // Reuses the header and list that setupContent already inflated and filled,
                    // capturing them as they are shown on screen.
                    if (inflatedView != null) {
                        View viewHeader = inflatedView.findViewById(R.id.view_header);
                        RecyclerView recyclerView = (RecyclerView) inflatedView.findViewById(R.id.recycler_main);
                        if (viewHeader != null && recyclerView != null) {
                            // An entry that is gone has no milestones to share.
                            RealmEntry entry = realm.where(RealmEntry.class).equalTo("id", entryId).findFirst();
                            if (entry == null) {
                                break;
                            }
                            listBitmap = ShareImageHelper.getScreenshotFromRecyclerView(recyclerView);
                            headerBitmap = IOHelper.viewToBitmap(viewHeader);
                            shareBitmap = ShareImageHelper.getAchievementListShareImage(AchievementActivity.this, headerBitmap, listBitmap);

                            int minutes = 0;
                            // Sums the minutes of every record of the entry; the text shows
                            // minutes / 60 with integer division, so 150 minutes reads as 2.
                            for (RealmRecord record : entry.getRecords()) {
                                minutes += record.getMinute();
                            }
                            text = "";
                            // A planning amount of 0 means the entry has no plan, so only the
                            // title and hours are shown, with no time remaining.
                            if (entry.getPlanningMinutes() == 0) {
                                text = MessageFormat.format(getString(R.string.share_title_entry_without_plan), entry.getTitle(), String.valueOf(minutes / 60));
                            } else {
                                String date = "";
                                // 600000 minutes = 10000 hours; a weekly plan counts a seventh a
                                // day, as in the list
                                int daysLeft = (600000 - minutes) / (entry.getPlanningType() == 2
                                        ? entry.getPlanningMinutes() / 7 : entry.getPlanningMinutes());
                                // Months are counted as 30 days and years as 12 months. With a
                                // weekly plan of 420 minutes and no recorded time, the daily rate
                                // is 60 and daysLeft = 600000 / 60 = 10000. That gives 333 months,
                                // which becomes 27 years, 333 % 12 = 9 months and 10000 % 30 = 10
                                // days.
                                if (daysLeft > 30) {
                                    int monthLeft = daysLeft / 30;
                                    if (monthLeft > 12) {
                                        int yearLeft = monthLeft / 12;
                                        date = yearLeft + getResources().getQuantityString(R.plurals.number_of_year, yearLeft)
                                                + monthLeft % 12 + getResources().getQuantityString(R.plurals.number_of_month, monthLeft % 12)
                                                + daysLeft % 30 + getResources().getQuantityString(R.plurals.number_of_day, daysLeft % 30);
                                    } else {
                                        date = monthLeft + getResources().getQuantityString(R.plurals.number_of_month, monthLeft)
                                                + daysLeft % 30 + getResources().getQuantityString(R.plurals.number_of_day, daysLeft % 30);
                                    }
                                } else {
                                    // Thirty days or fewer are shown as a day count only.
                                    date = daysLeft + getResources().getQuantityString(R.plurals.number_of_day, daysLeft);
                                }
                                text = MessageFormat.format(getString(R.string.share_title_entry_with_plan), entry.getTitle(), String.valueOf(minutes / 60), date);

                            }
                            DefaultShareHelper.shareTextImage(this, getWindow().getDecorView(), shareBitmap, text);
                        }

                    }

                    break;

                case MODE_ARCHIVED: // share the big achievement card
                    if (archivedAdapter != null) {
                        // The pager position indexes both the adapter's view list and its data
                        // list, so the card view and its summary and hint come from the same page.
                        View viewShare = archivedAdapter.getViewList().get(viewPager.getCurrentItem()).findViewById(R.id.card);
                        if (viewShare != null) {
                            DataDisplayModel data = archivedAdapter.getDataList().get(viewPager.getCurrentItem());
                            DefaultShareHelper.shareAchievementCard(this, viewShare, data.getSummary(), data.getHint());
                        }
                    }
                    break;

                default:
                    break;
            }
            return true;

        } else if (id == R.id.action_history) {
            // Opens history for this screen's entryId, which is 0 when the screen was opened
            // through startAchievement.
            HistoryActivity.start(this, entryId);
            return true;
        }

        // Items other than share and history go to the parent class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bus's reference to this activity so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void setupContent() {
        // All three stubs are looked up, but each mode inflates at most one; MODE_ALL instead
        // places a fragment in R.id.container.
        stubViewPager = (ViewStub) findViewById(R.id.stub_view_pager);
        stubViewList = (ViewStub) findViewById(R.id.stub_view_list);
        stubAnalyse = (ViewStub) findViewById(R.id.stub_analyse);
        // toolbar is set by initToolbar, which onCreate runs before this method.
        setupToolbar();

        switch (mode) {
            case MODE_ALL: // list all achievements
                allFragment = AchievementAllFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, allFragment).commit();
                break;

            case MODE_PLAN: //list all plan of a entry
                inflatedView = stubViewList.inflate();
                TextView textTitle = (TextView) inflatedView.findViewById(R.id.text_title);
                TextView textSubTitle = (TextView) inflatedView.findViewById(R.id.text_sub_title);
                TextView textType = (TextView) inflatedView.findViewById(R.id.text_type);
                TextView textTime = (TextView) inflatedView.findViewById(R.id.text_time);
                DefaultImageView imageIcon = (DefaultImageView) inflatedView.findViewById(R.id.image_icon);
                RecyclerView recyclerView = (RecyclerView) inflatedView.findViewById(R.id.recycler_main);

                MainRecyclerAdapter adapter = new MainRecyclerAdapter(this);

                // If no entry has this id, the header stays unfilled and the list gets an adapter
                // with no data list set.
                RealmEntry entry = realm.where(RealmEntry.class).equalTo("id", entryId).findFirst();
                if (entry != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(entry.getStartTime());
                    textTitle.setText(entry.getTitle());
                    // Only the format code passed to DateHelper.getFormatedDate changes with
                    // Presenter.isLanguageZh; the surrounding pattern is the same.
                    if (Presenter.isLanguageZh(this)) {
                        textSubTitle.setText(MessageFormat.format(getString(R.string.from_time),
                                DateHelper.getFormatedDate(calendar, 10)));
                    } else {
                        textSubTitle.setText(MessageFormat.format(getString(R.string.from_time),
                                DateHelper.getFormatedDate(calendar, 12)));
                    }
                    boolean hasPlan = entry.getPlanningMinutes() != 0;
                    if (!hasPlan) {
                        textType.setText(getString(R.string.plan_none));
                        textTime.setVisibility(View.GONE);
                    } else {
                        // Planning type 1 is labelled per day and 2 per week; any other type
                        // leaves the type label unchanged.
                        if (entry.getPlanningType() == 1) {
                            textType.setText(getString(R.string.plan_per_day));
                        } else if (entry.getPlanningType() == 2) {
                            textType.setText(getString(R.string.plan_per_week));
                        }
                        // At 60 minutes or more only whole hours are shown, so 90 minutes reads as
                        // 1 hour; below 60 the minutes are shown.
                        textTime.setText(entry.getPlanningMinutes() >= 60 ? entry.getPlanningMinutes() / 60 + getResources().getQuantityString(R.plurals.number_of_hour, entry.getPlanningMinutes() / 60):
                                entry.getPlanningMinutes() + getResources().getQuantityString(R.plurals.number_of_minute, entry.getPlanningMinutes()));
                        textTime.setVisibility(View.VISIBLE);
                    }
                    imageIcon.setImageURI(Presenter.getIconUriById(entry.getIconId()));

                    // The list is built on a daily amount, so a weekly plan is divided by 7, e.g.
                    // 420 becomes 60, the same rate the share text uses.
                    int planMinute = entry.getPlanningMinutes();
                    if (entry.getPlanningType() == 2) {
                        planMinute = entry.getPlanningMinutes() / 7;
                    }
                    adapter.setDataList(Presenter.getEntryPlanAchievementDatas(this, realm, entryId, planMinute, Presenter.getEntrySumMinutes(entry)));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                break;

            case MODE_ARCHIVED : //present an archived achievement card
                inflatedView = stubViewPager.inflate();
                viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager);
                archivedAdapter = new ArchivedAchievementViewPagerAdapter(this);
                archivedAdapter.setDataList(Presenter.getArchivedAchievementDatas(this, getRealm(), achievementId, achievementValue, entryId));

                viewPager.setAdapter(archivedAdapter);
                CirclePageIndicator indicator = (CirclePageIndicator) inflatedView.findViewById(R.id.indicator);
                // With no cards or a single card there is nothing to page through, so the
                // indicator is hidden.
                if (archivedAdapter.getDataList() == null || archivedAdapter.getDataList().size() <= 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setViewPager(viewPager);
                    indicator.setVisibility(View.VISIBLE);
                }
                break;

            case MODE_ANALYSE:
                inflatedView = stubAnalyse.inflate();
                viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager);
                tabLayout = (TabLayout) inflatedView.findViewById(R.id.tab);

                // The three tabs are added in the order day, week, month, and tab positions are
                // used directly as page positions.
                TabLayout.Tab dayTab = tabLayout.newTab();
                TabLayout.Tab weekTab = tabLayout.newTab();
                TabLayout.Tab monthTab = tabLayout.newTab();
                dayTab.setText(getString(R.string.chart_day));
                weekTab.setText(getString(R.string.chart_week));
                monthTab.setText(getString(R.string.chart_month));

                tabLayout.addTab(dayTab);
                tabLayout.addTab(weekTab);
                tabLayout.addTab(monthTab);

                // This listener and the page listener below keep tab and page in step both ways:
                // choosing a tab moves the pager, and swiping selects the matching tab. Tapping
                // the tab that is already selected does nothing.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

                EntryAnalyseViewPagerAdapter analyseViewPagerAdapter = new EntryAnalyseViewPagerAdapter(this);
                analyseViewPagerAdapter.setEntryId(entryId);
                viewPager.setAdapter(analyseViewPagerAdapter);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        tabLayout.getTabAt(position).select();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Set after the page listener is attached so a nonzero start page also selects its
                // tab; for 0, the first tab added is already selected.
                viewPager.setCurrentItem(currentItem);

                break;
            default:
                break;
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            // Each mode gets its own title, and the home image closes the screen.
            ImageView imageHome = (ImageView) toolbar.findViewById(R.id.image_home);
            TextView title = (TextView) toolbar.findViewById(R.id.text_title);
            switch (mode) {
                case MODE_ALL: // list all achievements
                    title.setText(getString(R.string.my_achievement));
                    break;

                case MODE_PLAN: //list all plan of a entry
                    title.setText(getString(R.string.title_plan));
                    break;

                case MODE_ARCHIVED : //present an archived achievement card
                    title.setText(getString(R.string.title_achievement));
                    break;

                case MODE_ANALYSE: // present analyse view pager
                    title.setText(getString(R.string.title_analyse));
                    break;
                default:
                    break;
            }

            imageHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which is required here because the
     * handler replaces the pager's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh message) {
        // Only the analysis screen reacts; a fresh adapter for the same entry makes the pager
        // rebuild its pages from current data. Other modes ignore the event.
        switch (mode) {
            case MODE_ANALYSE:
                EntryAnalyseViewPagerAdapter analyseViewPagerAdapter = new EntryAnalyseViewPagerAdapter(AchievementActivity.this);
                analyseViewPagerAdapter.setEntryId(entryId);
                viewPager.setAdapter(analyseViewPagerAdapter);

                break;
            default:
                break;
        }
    }

}
