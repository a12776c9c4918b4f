/*
 * Unlocks content once the user has left this screen for a share and come back, or has moved fully
 * away from it. Tapping share marks a share as pending, and onPause stamps the leave time.
 * onResume unlocks only if the absence lasted longer than CommonFeild.delayMillis, while onStop
 * unlocks at once. Both routes go through unlockContent, which stores the flag, posts the event,
 * sets RESULT_OK and finishes.
 */
package com.calvotro.ihour.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.models.MessageUnLock;
import com.calvotro.ihour.ui.utils.DefaultShareHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Share-to-unlock screen; a return from the share (as MoreFragment detects it) unlocks and answers
 * RESULT_OK, leaving it any other way answers RESULT_CANCELED.
 */
public class ShareLockActivity extends BaseActivity {

    /**
     * True only between a share tap and the next onResume or onStop; it gates both unlock paths.
     */
    private boolean sharePending = false;
    /**
     * Zero means no leave time is recorded, which onResume treats as nothing to check.
     */
    private long shareLeaveTime;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ShareLockActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_lock);
        initToolbar();
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText(R.string.main_share_lock_title);
        toolbar.findViewById(R.id.image_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePending = true;
                DefaultShareHelper.shareApp(ShareLockActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharePending && shareLeaveTime != 0) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A short absence, such as dismissing the chooser at once, does not unlock.
            // sharePending is then cleared below, so the user must tap share again.
            if (currentTime - shareLeaveTime > CommonFeild.delayMillis) {
                unlockContent();
                shareLeaveTime = 0;
            }
        }
        sharePending = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sharePending) {
            shareLeaveTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A share still pending when this screen is fully hidden means the share target took over,
        // so this unlocks without waiting for the return.
        if (sharePending) {
            shareLeaveTime = 0;
            sharePending = false;
            unlockContent();
        }
    }

    /**
     * The caller shows the unlock hint on RESULT_OK, so the message asks for none.
     */
    private void unlockContent() {
        SharedPreferencesHelper.setUnLocked(this, true);
        EventBus.getDefault().post(new MessageUnLock(false));
        setResult(RESULT_OK);
        finish();
    }
}
