/*
 * Shows the tutorial web page inside the app. The WebChromeClient's load progress drives a bar
 * over the page. Back first walks the web view's history and only closes the screen once there is
 * no earlier page.
 */
package com.lanlarel.hoot.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.databinding.ActivityTutorialBinding;

/**
 * Settings' tutorial: the app's tutorial page at HootConstants.TUTORIAL_URL, with a progress bar
 * driven by the page load.
 */
public class TutorialActivity extends AppCompatActivity {

    /**
     * The binding holds the header, the progress bar and the web view of activity_tutorial.
     */
    private ActivityTutorialBinding binding;

    /**
     * The suppression covers the setJavaScriptEnabled call below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.tutorial));
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The maximum matches the 0 to 100 range that onProgressChanged reports.
        binding.tutorialProgress.setMax(100);
        binding.tutorialWebView.getSettings().setJavaScriptEnabled(true);
        // Links of the tutorial open here rather than in a browser.
        binding.tutorialWebView.setWebViewClient(new WebViewClient());
        binding.tutorialWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.tutorialProgress.setProgress(progress);
                // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its space and the
                // page does not shift when it hides.
                binding.tutorialProgress.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        binding.tutorialWebView.loadUrl(HootConstants.TUTORIAL_URL);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the tutorial's pages before it leaves the screen.
        if (binding.tutorialWebView.canGoBack()) {
            binding.tutorialWebView.goBack();
        } else {
            // The exit animation follows finish so that it applies to this screen's closing.
            finish();
            HootUtils.overridePendingTransitionExit(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, so HootController hears each resume and pause of
        // this screen.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }
}
