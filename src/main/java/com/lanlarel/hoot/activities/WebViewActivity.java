/*
 * Shows one web page named by the "WEB_URL" extra, with "TITLE" as the header and JavaScript
 * enabled. A WebChromeClient drives the progress bar. Back first steps through the page history
 * and closes the screen only when no history remains.
 */
package com.lanlarel.hoot.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.utils.HLog;

public class WebViewActivity extends AppCompatActivity {

    private String TAG = WebViewActivity.class.getSimpleName();

    private ProgressBar action_progress;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_and_privacy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String title = getIntent().getStringExtra("TITLE");
        String webURL = getIntent().getStringExtra("WEB_URL");

        action_progress = findViewById(R.id.action_progress);

        // The range 0 to 100 matches the progress values that WebChromeClient reports.
        action_progress.setMax(100);
        action_progress.setProgress(0);
        action_progress.setSecondaryProgress(0);

        final TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(title);

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.termsandprivacy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webURL);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                HLog.d(TAG, "onProgressChanged: " + progress);
                action_progress.setProgress(progress);
                // Secondary progress runs 5 ahead of the main bar. At 100 it becomes 105, which
                // ProgressBar clamps to the maximum.
                action_progress.setSecondaryProgress(progress + 5);

                // The bar hides at 100 and shows again when a new load reports lower progress, for
                // example after a link is followed.
                if (progress == 100) {
                    action_progress.setVisibility(View.INVISIBLE);
                } else {
                    action_progress.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: after two link clicks, two presses go back through the pages and the third
        // closes the screen with the exit transition.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            HLog.d(TAG, "onBackPressed: ");
            finish();
            HootUtils.overridePendingTransitionExit(WebViewActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with activityPaused in onPause to keep HootController's visibility flag
        // current.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }
}
