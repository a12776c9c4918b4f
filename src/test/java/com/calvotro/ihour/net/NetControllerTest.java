/*
 * Runs NetController against a server that serves files from TestAppApplication.serverDir. Tests
 * replace or delete those files through serve, and tearDown puts them back with resetServerFiles.
 * Results arrive asynchronously in three ways: update checks as MessageUpdateInfo events collected
 * by onMessageUpdateInfo, honored data as a sticky MessageHonored event, and device posts in the
 * server's recorded device tokens. Every wait loop alternates idle with a check and gives up after
 * a fixed number of rounds. At 20 ms a round, 500 rounds is about ten seconds of sleeping. The
 * test registers itself on the default EventBus in setUp and unregisters in tearDown.
 */
package com.calvotro.ihour.net;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.clover_app.models.MessageUpdateInfo;
import com.calvotro.ihour.ui.application.TestAppApplication;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetController against the stand-in app server that TestAppApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetControllerTest {
    /**
     * A copy-on-write list, because events may be added from a thread other than the test thread
     * that polls the list.
     */
    private final List<MessageUpdateInfo> updateMessages = new CopyOnWriteArrayList<>();
    private Application app;
    private NetController netController;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The controller is a process-wide singleton; give it this test's application.
        netController = NetController.getInstance(app).setContext(app);
        // Registration must come before any request, or a quick MessageUpdateInfo post would be
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws IOException {
        // The default bus is shared across tests, so an instance left registered would keep
        // collecting later tests' events.
        EventBus.getDefault().unregister(this);
        // Undoes any serve or delete, so each test starts from the default version and honored
        // files.
        TestAppApplication.resetServerFiles();
    }

    @Subscribe
    public void onMessageUpdateInfo(MessageUpdateInfo message) {
        updateMessages.add(message);
    }

    @Test
    public void newerVersionIsReportedWithItsInfo() {
        MessageUpdateInfo message = requestUpdateInfo();
        assertTrue(message.isSuccess());
        assertNotNull(message.getUpdateInfo());
        // The default file offers version code 8, newer than the 7 that the device post reports
        // for this app.
        assertEquals(8, message.getUpdateInfo().getVersion_code());
        assertEquals("0.1.6", message.getUpdateInfo().getVersion_name());
    }

    @Test
    public void sameVersionIsUpToDate() throws IOException {
        // Serving the app's own version code 7 gives a successful check with no update info:
        // nothing to offer.
        serve("version.json", "{\"version_code\": 7, \"version_name\": \"0.1.5\"}");
        MessageUpdateInfo message = requestUpdateInfo();
        assertTrue(message.isSuccess());
        assertNull(message.getUpdateInfo());
    }

    @Test
    public void badBodyIsAFailedCheck() throws IOException {
        // A body that is not JSON makes the check fail instead of reporting up to date.
        serve("version.json", "<html>maintenance</html>");
        MessageUpdateInfo message = requestUpdateInfo();
        assertFalse(message.isSuccess());
        assertNull(message.getUpdateInfo());
    }

    @Test
    public void infoWithoutVersionIsAFailedCheck() throws IOException {
        // Valid JSON without the version fields also counts as a failed check.
        serve("version.json", "{}");
        assertFalse(requestUpdateInfo().isSuccess());
    }

    @Test
    public void missingInfoIsAFailedCheck() {
        // delete returns false if the file was already gone, so this asserts the server really
        // lost version.json for this test.
        assertTrue(new File(TestAppApplication.serverDir, "version.json").delete());
        assertFalse(requestUpdateInfo().isSuccess());
    }

    @Test
    public void deviceIsPostedAtStartWithItsAndroidId() {
        // Robolectric provides an ANDROID_ID, and the device post must carry it as uuid.
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertNotNull(androidId);
        Map<String, String> form = null;
        // The device post is sent at startup, not by this test, so the loop polls every recorded
        // post each round until one carries this uuid.
        for (int i = 0; i < 500 && form == null; i++) {
            for (Map<String, String> posted : TestAppApplication.server.getDeviceTokens()) {
                if (androidId.equals(posted.get("uuid"))) {
                    form = posted;
                }
            }
            idle();
        }
        assertNotNull("no device_token post with the ANDROID_ID", form);
        // Besides uuid, the form carries the app's version code and a vendor value, both as
        // strings.
        assertEquals("7", form.get("version"));
        assertEquals("1", form.get("vendor"));
    }

    @Test
    public void honoredListIsPostedAndCached() throws IOException {
        // A sticky event left by an earlier request would satisfy the wait below at once, so it is
        // removed first.
        EventBus.getDefault().removeStickyEvent(MessageHonored.class);
        SharedPreferences preferences = SharedPreferencesHelper.getHonoredPreference(app);
        // With the preferences cleared synchronously, a non-null "honored" value later can only
        // come from this request.
        preferences.edit().clear().commit();

        netController.requestHonoredInfo();
        MessageHonored message = null;
        // Sticky events stay readable after posting, so polling getStickyEvent finds the result
        // without a subscriber.
        for (int i = 0; i < 500 && message == null; i++) {
            idle();
            message = EventBus.getDefault().getStickyEvent(MessageHonored.class);
        }
        assertNotNull("no MessageHonored", message);
        HonoredModel model = message.getHonoredModel();
        assertEquals(2, model.getHonored().size());
        assertEquals("com.example.notes", model.getHonored().get(0).getBundle_id());
        assertEquals(1, model.getBanner_alert().size());
        assertEquals("sample_diary_1", model.getBanner_alert().get(0).getAlert_id());

        // The cache must hold the served file text byte for byte as UTF-8, not a re-serialized
        // model.
        String served = new String(Files.readAllBytes(new File(TestAppApplication.serverDir, "honored.json").toPath()),
                StandardCharsets.UTF_8);
        String cached = null;
        // The cache write may land after the event is posted, so it gets its own shorter wait.
        for (int i = 0; i < 100 && cached == null; i++) {
            idle();
            cached = preferences.getString("honored", null);
        }
        assertEquals(served, cached);
    }

    private MessageUpdateInfo requestUpdateInfo() {
        netController.requestUpdateInfo(true);
        for (int i = 0; i < 500 && updateMessages.isEmpty(); i++) {
            idle();
        }
        // Exactly one message per request; if the wait timed out the list is empty and this fails
        // before get(0) could throw.
        assertEquals(1, updateMessages.size());
        return updateMessages.get(0);
    }

    private static void serve(String name, String body) throws IOException {
        // Files.write with default options creates or truncates the file, so the new body fully
        // replaces the old one.
        Files.write(new File(TestAppApplication.serverDir, name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs what is due on the main looper, then gives the network and pool threads a moment.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that idle can be called from tests without a throws clause.
            throw new RuntimeException(e);
        }
    }
}
