package com.calvotro.ihour.ui.application;

import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import server.AppServer;

/**
 * The application Robolectric starts in every test instead of AppApplication (it looks for
 * "Test" + the manifest's application class). Before AppApplication starts it gives the device an
 * ANDROID_ID, as a real device has, and starts the stand-in app server (stubs/server) once, on a
 * free port, serving copies of its files from a temporary directory; ihour.server then points
 * NetController at it. Each test starts, as a new process would, with an empty Realm store.
 */
public class TestAppApplication extends AppApplication {
    /**
     * A fixed id, so each run sees the same device.
     */
    public static final String ANDROID_ID = "5f3c0a9e12b47d68";
    public static AppServer server;
    public static File serverDir;

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Before super.onCreate, so anything AppApplication registers goes on the fresh bus.
        resetEventBus();
        startServer();
        // Before super.onCreate, so times read during start already use the moved zone.
        keepOutOfMidnight();
        super.onCreate();
        // a new process starts with an empty store
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * AchievementMidNight is earned by any check between 00:00 and 03:59 local time, which would
     * add to the achievements a test counts; a run in those hours moves the local clock 4 hours on.
     */
    private static void keepOutOfMidnight() {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) < 4) {
            // The offset is taken for this instant, so daylight saving counts: 02:30 at +1 h
            // becomes a +5 h zone, 06:30.
            TimeZone.setDefault(new SimpleTimeZone(now.getTimeZone().getOffset(now.getTimeInMillis()) + 4 * 3600000, "test"));
        }
    }

    /**
     * A fresh default EventBus for each test: a main-thread delivery still pending when a test ends
     * is dropped with the looper's messages, and the old bus would then wait for it for good.
     */
    private static void resetEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            // With the field null, the next EventBus.getDefault() builds a new bus.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * onCreate runs for every test; the lock and null check start the server once per JVM.
     */
    private static synchronized void startServer() {
        if (server != null) {
            return;
        }
        try {
            serverDir = Files.createTempDirectory("ihour-server").toFile();
            resetServerFiles();
            // Port 0 lets the system pick a free port.
            server = new AppServer(0, serverDir).start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Set after start, so the URL holds the port chosen.
        System.setProperty("ihour.server", server.getUrl());
    }

    /**
     * Puts the files of stubs/server back into the served directory.
     */
    public static void resetServerFiles() throws IOException {
        // REPLACE_EXISTING lets a call restore the files whatever was written to them since.
        for (String name : new String[]{"honored.json", "version.json"}) {
            Files.copy(new File("stubs/server", name).toPath(), new File(serverDir, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
