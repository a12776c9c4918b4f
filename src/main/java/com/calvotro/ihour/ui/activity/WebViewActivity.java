/*
 * Shows one web page in an in-app WebView under a custom toolbar. Callers use a static start
 * method, which puts the URL and optional request headers into the intent. onCreate reads them
 * back, builds and configures a WebView in code, and loads the page, sending headers only when
 * some were passed. A WebViewClient keeps the toolbar title in step with loading and logs each
 * page start to analytics. onDestroy detaches and destroys the WebView.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.utils.AnalyticsHelper;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys: the start methods write these values and onCreate reads them back.
     */
    protected static String extraUri = "PARAM_URI";
    protected static String extraHeaders = "PARAM_HEADERS";

    FrameLayout webViewContainer;
    WebView webView;
    String url;
    HashMap<String, String> headers;
    TextView titleText;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Does nothing when uri is null, so no activity is launched without a page to load.
     */
    public static void start(Context context, String uri) {
        if (uri != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(extraUri, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Like the two-argument start, but also stores the headers map as a Serializable extra; a null
     * map reads back as null, and the page then loads without extra headers.
     */
    public static void start(Context context, String uri, HashMap<String, String> headers) {
        if (uri != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(extraUri, uri);
            intent.putExtra(extraHeaders, headers);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // The web_view id names a FrameLayout holder; the WebView itself is built in code below
        // and added to it as the last step of onCreate.
        webViewContainer = (FrameLayout) findViewById(R.id.web_view);
        // Must come after ButterKnife.bind, because setupToolbar reads child views of mToolbar.
        setupToolbar();
        webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        Intent intent = getIntent();
        url = intent.getStringExtra(extraUri);
        // getSerializableExtra yields null when the activity was started through the overload
        // without headers.
        headers = (HashMap<String, String>) intent.getSerializableExtra(extraHeaders);

        // With no URL, nothing is loaded and no WebViewClient is set, so the screen shows an empty
        // WebView while the toolbar still works.
        if (url != null) {
            if (headers == null) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, headers);
            }


            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (titleText != null) {
                        titleText.setText(R.string.title_webview);
                    }
                    // Inside this anonymous class, getClass() is the WebViewClient subclass rather
                    // than the activity, so that class name is sent together with the loading URL.
                    AnalyticsHelper.sendEvent(getClass().getName(), "APP", "WEB", url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (titleText != null) {
                        // Replaces the placeholder title set in onPageStarted with the loaded
                        // page's own title.
                        titleText.setText(view.getTitle());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // A page whose certificate fails is never loaded, whichever button is tapped
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setMessage("\u5373\u5c06\u6253\u5f00\u7f51\u9875\uff0c\u662f\u5426\u7ee7\u7eed\uff1f");
                    builder.setPositiveButton("\u6253\u5f00\u7f51\u9875", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                            finish();
                        }
                    });
                    builder.create().show();
                }
            });
        }
        webViewContainer.addView(webView);
    }

    /**
     * Wires the toolbar's title text and home icon; tapping the home icon just closes this
     * activity.
     */
    private void setupToolbar() {
        titleText = (TextView) mToolbar.findViewById(R.id.text_title);
        ImageView imageHome = (ImageView) mToolbar.findViewById(R.id.image_home);
        titleText.setTextSize(16);
        imageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before destroy is called on it, and the field
        // is nulled afterwards so the destroyed instance is not reached again.
        webViewContainer.removeAllViews();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }
}
