/*
 * Common base for the app's activities. It makes the status bar translucent, opens the default
 * Realm instance, sends an analytics event when an activity opens, registers the crash manager on
 * every resume, helps set up the toolbar and routes permission results. Once a subclass calls
 * startShare, the pause, stop and resume callbacks decide whether to run
 * DefaultShareHelper.checkShareAchievement when the user comes back from sharing. The Realm
 * instance is exposed through getRealm and closed in onDestroy.
 */
package com.calvotro.ihour.ui.activity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.utils.AnalyticsHelper;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;

import io.realm.Realm;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Calendar;
import java.util.Locale;

import net.hockeyapp.android.CrashManager;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {

    Realm realm;

    /**
     * Time of the last pause while sharing; 0 means no pause is pending.
     */
    private long lastPauseTime;
    protected Toolbar toolbar;

    /**
     * isSharing is set only by startShare and cleared at the end of every onResume; shouldRefresh
     * is set when the activity was stopped mid-share.
     */
    private boolean isSharing = false;
    private boolean shouldRefresh = false;

    /**
     * Ensures Presenter.setToolbarHeight runs only on the first window focus change.
     */
    boolean isToolbarHeightSet = false;

    public Realm getRealm() {
        return realm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.trans));
            }
        }

        try {
            // realm stays null on a failed migration; onDestroy closes it only when it was opened.
            realm = Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException e) {
            // realm stays null when a migration is needed
        }

        // Uses the runtime class name, so each subclass reports its own open event.
        AnalyticsHelper.sendEvent(getClass().getName(), "Sections", "OpenActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCrashManager();
        // After startShare, a stop while away runs the check on return. If the activity was only
        // paused, the check runs only when the pause lasted longer than CommonFeild.delayMillis. A
        // shorter pause leaves lastPauseTime set and runs nothing, and the isSharing flag is
        // cleared either way.
        if (isSharing) {
            if (shouldRefresh) {
                checkShareAchievement();
                shouldRefresh = false;
            } else {
                if (lastPauseTime != 0) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastPauseTime > CommonFeild.delayMillis) {
                        checkShareAchievement();
                        lastPauseTime = 0;
                    }
                }
            }
        }
        isSharing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSharing) {
            lastPauseTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSharing) {

            // Zeroing the pause time means the return is judged by shouldRefresh alone, not by
            // elapsed time.
            lastPauseTime = 0;
            shouldRefresh = true;
        }
    }

    private void checkShareAchievement() {
        DefaultShareHelper.checkShareAchievement(this, getWindow().getDecorView());
    }

    public void startShare() {
        isSharing = true;
    }

    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar == null) {
            // Fails fast for layouts without the toolbar, because later code reads toolbar without
            // checking it.
            throw new IllegalStateException("Layout is required to include a Toolbar with id 'toolbar'");
        }
        setSupportActionBar(toolbar);
        // The built-in title is hidden; titles go into TextViews placed inside the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!isToolbarHeightSet) {
            Presenter.setToolbarHeight(this, toolbar);
            isToolbarHeightSet = true;
        }
    }

    /**
     * Does nothing when there is no toolbar or no R.id.text_toolbar_title view in it.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            TextView titleText = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
            if (titleText != null) {
                titleText.setText(title);
            }
        }
    }

    private void registerCrashManager() {
        CrashManager.register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered before super.onDestroy. realm is closed only if it opened, since
        // a failed migration leaves it null.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Changes the locale of the shared resource configuration in place, which affects resources
     * looked up after the call.
     */
    public void switchLanguage(Locale locale){
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * Hook for subclasses, called when request code 101 comes back granted.
     */
    protected void onPermissionGranted(){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and an empty result array does nothing. Code 201
        // starts a backup or shows a toast if denied, and 202 shows a toast only when denied.
        switch (requestCode){
            case 101:
                if(grantResults.length != 0){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    }
                }
                break;
            case 201:
                if(grantResults.length != 0){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Presenter.doBackup(this);
                    }else{
                        Toast.makeText(this, getString(R.string.confirm_permission_to_backup), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 202:
                if(grantResults.length != 0){
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(R.string.confirm_permission_to_edit_backup), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
