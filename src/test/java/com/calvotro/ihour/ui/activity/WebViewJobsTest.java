/*
 * Covers WebViewActivity reached from two places: the more tab's feedback button and settings row
 * 6. It checks the loaded address, the WebSettings, the title updates from the WebViewClient
 * callbacks, and the home button finishing the page. A separate test feeds SSL errors to the
 * client and checks that both dialog buttons answer the handler with cancel, and that only the
 * negative one finishes the activity. Every controller is collected and shut down after each test.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    Application app = RuntimeEnvironment.getApplication();
    List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        SharedPreferencesHelper.setShowedWelcome(app, true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Fails early if the intent does not target WebViewActivity, then builds it and registers its
     * controller for teardown.
     */
    private WebViewActivity openPage(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Test
    public void feedbackPageFromTheMoreTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.button_feedback).performClick();
        WebViewActivity page = openPage(shadowOf(main.get()).getNextStartedActivity());

        WebView webView = page.webView;
        String url = "http://cdn.example/app/ihour_android/feedback";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // JavaScript, DOM storage and wide viewport are enabled, while mixed content is never
        // allowed.
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());

        TextView title = (TextView) page.findViewById(R.id.text_title);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client callbacks are called directly: on start, the title shows the title_webview
        // string; on finish, it shows the WebView's page title.
        client.onPageStarted(webView, url, null);
        assertEquals(app.getString(R.string.title_webview), title.getText().toString());
        client.onPageFinished(webView, url);
        assertEquals(webView.getTitle(), title.getText().toString());

        // The home image finishes the page.
        page.findViewById(R.id.image_home).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPageFromSettings() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra(SettingActivity.PARAM_MODE, SettingActivity.MODE_SETTING)).setup();
        controllers.add(settings);
        ListView list = settings.get().listView;
        list.getAdapter().getView(6, null, list).performClick();
        WebViewActivity page = openPage(shadowOf(settings.get()).getNextStartedActivity());
        assertEquals("http://cdn.example/app/ihour_android/help", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void certificateErrorNeverLoadsThePage() {
        // Opened directly with only the extraUri extra, with no screen before it.
        WebViewActivity page = openPage(new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.extraUri, "http://cdn.example/"));
        final List<String> answers = new ArrayList<>();
        // The handler only records which answer it gets, so the test can see what the activity's
        // dialog calls.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://cdn.example/");

        // The first error is answered with the positive button; the handler still receives cancel,
        // and the page stays open.
        client.onReceivedSslError(page.webView, handler, error);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // The second error is answered with the negative button, which also cancels and finishes
        // the activity, so proceed is called in neither case.
        client.onReceivedSslError(page.webView, handler, error);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, cancel]", answers.toString());
        assertTrue(page.isFinishing());
    }
}
