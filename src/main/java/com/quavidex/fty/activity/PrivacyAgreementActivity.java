/*
 * Opens a page in a WebView under a title taken from the intent and mirrors loading progress into
 * a progress bar; tapping the left title area finishes the screen. Callers go through
 * startActivity, which packs title, URL and a guide flag as extras that onCreate and
 * finishByDisconnect read back.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavidex.fty.R;
import com.quavidex.fty.databinding.ActivityAgreementBinding;

/**
 * Shows a web page (user agreement, privacy policy, help) under a title bar, with a progress bar
 * while it loads.
 */
public class PrivacyAgreementActivity extends BaseActivity {

    /**
     * Keys shared by startActivity and the readers in onCreate and finishByDisconnect; changing
     * one side alone loses the value.
     */
    private static final String EXTRA_TITLE = "intent_title";
    private static final String EXTRA_URL = "intent_url";
    private static final String EXTRA_GUIDE = "intent_guide";

    ActivityAgreementBinding binding;

    /**
     * The guide flag defaults to false, so this page stays open on disconnect.
     */
    public static void startActivity(Context context, String title, String url) {
        startActivity(context, title, url, false);
    }

    public static void startActivity(Context context, String title, String url, boolean guide) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_GUIDE, guide);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById can only find lay_root once the content view is in place, so this line must
        // follow super.onCreate.
        binding = ActivityAgreementBinding.bind(findViewById(R.id.lay_root));
        initTitle(binding.layRoot, false);
        binding.layTitle.tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.layTitle.layLeft.setOnClickListener(v -> finish());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the page loads.
                binding.webProgress.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Setting "fty.http.base" (as in HttpReqManager) serves the pages from that host.
        String base = System.getProperty("fty.http.base");
        // Without the property the URL loads as given. With it, only the URL's path is kept, minus
        // its leading slash, and is appended to base: a path of /help/a.html becomes help/a.html
        // after base.
        binding.webview.loadUrl(base == null ? url : base + Uri.parse(url).getPath().substring(1));
    }

    /** Help pages (guide=true) close on disconnect like the Guide screen that opens them. */
    @Override
    public boolean finishByDisconnect() {
        // A missing extra reads as false, so screens started through the three-argument
        // startActivity stay open.
        return getIntent().getBooleanExtra(EXTRA_GUIDE, false);
    }
}
