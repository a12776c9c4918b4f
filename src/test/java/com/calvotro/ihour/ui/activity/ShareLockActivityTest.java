/*
 * Checks that ShareLockActivity unlocks only after the share has taken over the screen. With the
 * lock flag cleared, tapping share starts another activity but leaves the flag unset. Pausing and
 * stopping the activity then sets the unlocked flag, sets RESULT_OK and finishes it.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareLockActivityTest {

    @Test
    public void returnFromTheShareUnlocksWithResultOk() {
        ActivityController<ShareLockActivity> controller = Robolectric.buildActivity(ShareLockActivity.class).setup();
        ShareLockActivity activity = controller.get();
        // Cleared after setup, so the test starts locked whatever the saved preferences held.
        SharedPreferencesHelper.setUnLocked(activity, false);

        activity.findViewById(R.id.text_share).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Starting the share alone does not unlock.
        assertFalse(SharedPreferencesHelper.isUnLocked(activity));

        // the share target covers the screen
        controller.pause().stop();

        assertTrue(SharedPreferencesHelper.isUnLocked(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
