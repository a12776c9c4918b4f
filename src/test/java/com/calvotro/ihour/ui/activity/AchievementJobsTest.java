/*
 * Drives the achievement screens through the UI under Robolectric. setUp opens MainActivity, and
 * AchievementActivity is then opened in its all, archived and plan modes from the intents the
 * screens start. open builds and sets up each activity and records its controller so tearDown can
 * take every one down; each UI action is followed by idling the main looper. Achievements are
 * earned through packages installed on the shadow package manager, entries and records stored
 * through Presenter, or archived directly with Presenter.addArchivedAchievement. Shared texts are
 * read from the chooser intent an activity starts. One Realm, closed in tearDown, reads stored
 * entries.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AchievementJobsTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened by a test, kept so tearDown can destroy each one.
     */
    List<ActivityController<?>> controllers = new ArrayList<>();
    Realm realm;
    MainActivity main;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Set before MainActivity is built in the next line, so the flag is in place when the
        // activity starts.
        SharedPreferencesHelper.setShowedWelcome(app, true);
        main = open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Activities are taken down in lifecycle order, pause and stop before destroy.
            controller.pause().stop().destroy();
        }
        realm.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Tasks the activity posted during startup run here, before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void selectTab(int position) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // In these tests each package installed this way yields one card in the earned popup.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private RealmEntry addEntry(String title, int planMinutes, int recordMinutes) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        entry.setPlanningType(1);
        entry.setPlanningMinutes(planMinutes);
        // addEntry gives the unmanaged entry its id, which the next line uses to fetch the managed
        // copy.
        Presenter.addEntry(app, entry);
        // Records and later transactions change the managed copy, so that is what the helper
        // returns.
        RealmEntry stored = realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
        RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(recordMinutes);
        record.setTimeStamp(System.currentTimeMillis());
        Presenter.addRecord(app, stored, record);
        return stored;
    }

    /** The shared text of the chooser the activity started last. */
    private static String sharedText(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the text sits on that inner
        // intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the direct child that holds the id anywhere in its subtree, or null; used to find a
     * row in a list.
     */
    private static View withChild(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).findViewById(id) != null) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    private AchievementActivity openMyAchievements() {
        selectTab(MainActivity.PAGE_ANALYST);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnalystFragment) {
                withChild((ViewGroup) fragment.getView().findViewById(R.id.recycler_main), R.id.image_icon_1).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A default of -1 makes a missing mode extra fail the check instead of matching.
        assertEquals(AchievementActivity.MODE_ALL, intent.getIntExtra(AchievementActivity.PARAM_MODE, -1));
        return open(AchievementActivity.class, intent);
    }

    private AchievementActivity openPlan(RealmEntry entry) {
        EditEntryActivity detail = open(EditEntryActivity.class, new Intent(app, EditEntryActivity.class)
                .putExtra(EditEntryActivity.PARAM_MODE, EditEntryActivity.MODE_INFO)
                .putExtra(EditEntryActivity.PARAM_ENTRY_ID, entry.getId()));
        // withChild finds the row that holds view_plan; the click goes to view_plan itself inside
        // that row.
        withChild(detail.recyclerView, R.id.view_plan).findViewById(R.id.view_plan).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AchievementActivity.MODE_PLAN, intent.getIntExtra(AchievementActivity.PARAM_MODE, -1));
        return open(AchievementActivity.class, intent);
    }

    private static String tabCount(TabLayout tab, int position) {
        // The count is shown in each tab's custom view, not in the tab's own text.
        return text(tab.getTabAt(position).getCustomView(), R.id.text_sub_title);
    }

    @Test
    public void earnedPopupThenMyAchievementsAndTheCard() {
        install("com.calvotro.imoney");
        install("com.calvotro.idaily");
        // Switching to page 3 is what brings up the earned popup here, with one card per installed
        // package.
        selectTab(3);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View window = popup.getContentView();
        ViewPager cards = (ViewPager) window.findViewById(R.id.view_pager);
        // With two cards the page indicator is shown; the one-card test expects it hidden.
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals(View.VISIBLE, window.findViewById(R.id.indicator).getVisibility());
        View card = cards.getChildAt(cards.getCurrentItem());
        // The share text fills share_title_achievement_card with the hint and summary of the card
        // on screen.
        window.findViewById(R.id.text_share).performClick();
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_achievement_card),
                text(card, R.id.text_hint), text(card, R.id.text_summary)), sharedText(main));
        // Closing one card dismisses the whole popup.
        card.findViewById(R.id.image_close).performClick();
        assertFalse(popup.isShowing());

        AchievementActivity all = openMyAchievements();
        TabLayout tab = (TabLayout) all.findViewById(R.id.tab);
        // My achievements opens on the earned tab, whose count is the two achievements just
        // earned.
        assertTrue(tab.getTabAt(1).isSelected());
        assertEquals("2", tabCount(tab, 1));
        ViewPager pager = (ViewPager) all.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView earned = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                earned = (RecyclerView) pager.getChildAt(i);
            }
        }
        String title = text(earned.getChildAt(0), R.id.text_title);
        // Tapping an earned row opens it in archived mode, with just that achievement's card.
        earned.getChildAt(0).performClick();

        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(AchievementActivity.MODE_ARCHIVED, intent.getIntExtra(AchievementActivity.PARAM_MODE, -1));
        AchievementActivity archived = open(AchievementActivity.class, intent);
        assertEquals(1, archived.archivedAdapter.getCount());
        View shown = archived.archivedAdapter.getViewList().get(0);
        assertEquals(title, text(shown, R.id.text_hint));
        // Sharing from the archived card uses the same card format, filled from the title of the
        // tapped row.
        shadowOf(archived).clickMenuItem(R.id.action_share);
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_achievement_card),
                title, text(shown, R.id.text_summary)), sharedText(archived));
    }

    @Test
    public void allTabCountsEveryAchievementOnce() {
        // the first-record achievement, the catalogue's last
        Presenter.addArchivedAchievement(null, 18, 1);
        AchievementActivity all = openMyAchievements();

        int total = 0;
        // Ids 0 to 18 each add one per value, so the all tab counts every achievement value once.
        for (int id = 0; id <= 18; id++) {
            total += Presenter.getAchievementById(app, id).getValues().size();
        }
        TabLayout tab = (TabLayout) all.findViewById(R.id.tab);
        assertEquals(String.valueOf(total), tabCount(tab, 0));
        // The only earned value is the one archived above.
        assertEquals("1", tabCount(tab, 1));
        shadowOf(all).clickMenuItem(R.id.action_share);
        // no entry yet: one day of tracking
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_achievement_list), 1, 1), sharedText(all));
    }

    @Test
    public void oneEarnedCardHidesTheIndicator() {
        install("com.calvotro.imoney");
        // Runs the achievement check directly instead of through a tab switch; the popup appears
        // once the looper is idled.
        BaseAchievement.checkAchievementsWithEntry(main, main.getWindow().getDecorView(), null, 6);
        shadowOf(Looper.getMainLooper()).idle();

        View window = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(1, ((ViewPager) window.findViewById(R.id.view_pager)).getAdapter().getCount());
        // A single card needs no indicator, so it is gone rather than just invisible.
        assertEquals(View.GONE, window.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void planMilestonesShowReachedAndTimeLeft() {
        // A daily plan of 60 minutes, with 11 hours (660 minutes) already recorded today.
        RealmEntry entry = addEntry("Piano", 60, 11 * 60);
        // Archiving achievement 0 at value 10 for this entry makes the 10 h milestone count as
        // reached.
        Presenter.addArchivedAchievement(entry, 0, 10);
        AchievementActivity plan = openPlan(entry);
        Resources res = app.getResources();

        assertEquals(app.getString(R.string.plan_per_day), text(plan.inflatedView, R.id.text_type));
        RecyclerView rows = (RecyclerView) plan.findViewById(R.id.recycler_main);
        String reached = Presenter.getAchievementById(app, 0).getTitleWithValue(10);
        // Row 0 names the reached milestone. Row 1 counts down to the next one: 39 days shown as 1
        // month and 9 days, so a month is 30 days, each part with its own plural.
        assertEquals(MessageFormat.format(app.getString(R.string.reached), reached), text(rows.getChildAt(0), R.id.text_title));
        // 50 h less 11 h at 1 h a day: 39 days
        assertEquals(app.getString(R.string.need_hold) + 1 + res.getQuantityString(R.plurals.number_of_month, 1)
                + 9 + res.getQuantityString(R.plurals.number_of_day, 9), text(rows.getChildAt(1), R.id.text_title));

        // The share counts down to the last milestone: 9989 days = 27 × 360 + 8 × 30 + 29, so a
        // year counts as 12 months of 30 days.
        shadowOf(plan).clickMenuItem(R.id.action_share);
        // 10000 h less 11 h at 1 h a day: 9989 days
        String left = 27 + res.getQuantityString(R.plurals.number_of_year, 27) + 8 + res.getQuantityString(R.plurals.number_of_month, 8)
                + 29 + res.getQuantityString(R.plurals.number_of_day, 29);
        // The middle argument is the recorded time in whole hours, as text.
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_entry_with_plan), "Piano", "11", left), sharedText(plan));
        // 7 h a week is 1 h a day too
        realm.beginTransaction();
        // entry is the managed copy, so the plan can only change inside a write transaction.
        entry.setPlanningType(2);
        entry.setPlanningMinutes(7 * 60);
        realm.commitTransaction();
        shadowOf(plan).clickMenuItem(R.id.action_share);
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_entry_with_plan), "Piano", "11", left), sharedText(plan));

        // Tapping a reached milestone opens its archived card, with this entry's id in the intent.
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(entry.getId(), intent.getLongExtra(AchievementActivity.PARAM_ENTRY_ID, 0));
        AchievementActivity archived = open(AchievementActivity.class, intent);
        assertEquals("Piano", text(archived.archivedAdapter.getViewList().get(0), R.id.text_title));
        assertEquals(reached, text(archived.archivedAdapter.getViewList().get(0), R.id.text_hint));
    }

    @Test
    public void archivedCardsReopenOnTheThirdCardAfterRotation() {
        for (String title : new String[]{"Piano", "Run", "Read"}) {
            // Three entries, each archived at value 10, give three cards for that value.
            Presenter.addArchivedAchievement(addEntry(title, 0, 30), 0, 10);
        }
        ActivityController<AchievementActivity> controller = Robolectric.buildActivity(AchievementActivity.class,
                new Intent(app, AchievementActivity.class).putExtra(AchievementActivity.PARAM_MODE, AchievementActivity.MODE_ARCHIVED)
                        .putExtra(AchievementActivity.PARAM_ACHIEVEMENT_VALUE, 10)).setup();
        controllers.add(controller);
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        AchievementActivity archived = controller.recreate().get();
        assertEquals(2, ((ViewPager) archived.findViewById(R.id.view_pager)).getCurrentItem());
        // After recreation the view at position 2 still shows the data at position 2, so the view
        // list and data list stay aligned.
        assertEquals(archived.archivedAdapter.getDataList().get(2).getTitle(), text(archived.archivedAdapter.getViewList().get(2), R.id.text_title));
    }

    @Test
    public void withoutPlanTheMilestonesAskForHours() {
        // A daily plan of 0 minutes is treated as no plan, and 30 recorded minutes count as 0
        // whole hours.
        AchievementActivity plan = openPlan(addEntry("Run", 0, 30));

        assertEquals(app.getString(R.string.plan_none), text(plan.inflatedView, R.id.text_type));
        // Without a plan there is no time to show, so that text is removed from the layout.
        assertEquals(View.GONE, plan.inflatedView.findViewById(R.id.text_time).getVisibility());
        RecyclerView rows = (RecyclerView) plan.findViewById(R.id.recycler_main);
        // Without a daily rate there is no time left to compute, so the first row asks for the 10
        // hours needed.
        assertEquals(MessageFormat.format(app.getString(R.string.need_hold_to_reach), "10"), text(rows.getChildAt(0), R.id.text_title));
        rows.getChildAt(0).performClick();
        // not reached: no card to open
        assertEquals(null, shadowOf(plan).getNextStartedActivity());
        shadowOf(plan).clickMenuItem(R.id.action_share);
        assertEquals(MessageFormat.format(app.getString(R.string.share_title_entry_without_plan), "Run", "0"), sharedText(plan));

        // an entry that is gone has nothing to share
        AchievementActivity gone = open(AchievementActivity.class, new Intent(app, AchievementActivity.class)
                .putExtra(AchievementActivity.PARAM_MODE, AchievementActivity.MODE_PLAN).putExtra(AchievementActivity.PARAM_ENTRY_ID, 999L));
        shadowOf(gone).clickMenuItem(R.id.action_share);
        assertEquals(null, shadowOf(gone).getNextStartedActivity());
    }
}
