/*
 * Shows one hybrid web page full-screen. onCreate takes the URL from the launching intent's data,
 * sets two flags from it, and places a UPWebViewFragment over the window content. Back presses go
 * to the fragment first and reach the default handling only when the fragment does not consume
 * them. The fragment also rewrites toWxCustomer on each navigation, and onStop reads both flags to
 * decide whether the activity finishes itself once it leaves the foreground.
 */
package com.velrodor.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.Logger;
import com.velrodor.article.stat.StatisticsReporter;

@SuppressWarnings("unused")
public class UPWebViewActivity extends UPBaseActivity implements UPWebViewFragment.PageLoadFinishedCallback {
    /**
     * UPWebViewActivity 销毁的广播
     */
    public static final String ACTION_WEB_VIEW_DESTROY = "ACTION_WEB_VIEW_DESTROY";

    private UPWebViewFragment mUPWebViewFragment;
    /**
     * Read in onStop. Set here in onCreate and reassigned by UPWebViewFragment.shouldOverrideUrl.
     */
    public boolean toWxCustomer = false;
    public boolean toFileUrl = false;


    /**
     * Reports only while the shared StatisticsReporter.defaultText holds this key, then clears it
     * to an empty string, so a second call reports nothing.
     */
    private void onEven(String eventId, String eventValue) {
        if (StatisticsReporter.defaultText != null && "grzx_tsjy".equals(StatisticsReporter.defaultText)) {
            StatisticsReporter.reportTimed("grzx_tsjy", eventId, eventValue, 0, 43, null, null);
            StatisticsReporter.defaultText = "";
        }
    }

    @Override
    public void onBackPressed() {
        if (!mUPWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because window features must be set before any content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                url = data.toString();
                toWxCustomer = url.contains("work.weixin.qq.com");
                // The suffix match is case-sensitive and ignores query strings, so "a.pdf" gives
                // true while "a.PDF" or "a.pdf?x=1" give false.
                toFileUrl = url.endsWith(".doc") ||
                        url.endsWith(".docx") ||
                        url.endsWith(".ppt") ||
                        url.endsWith(".pptx") ||
                        url.endsWith(".xls") ||
                        url.endsWith(".xlsx") ||
                        url.endsWith(".pdf") ||
                        url.endsWith(".txt");
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // With no intent data the URL stays null, and the fragment then loads nothing because it
        // skips empty URLs.
        mUPWebViewFragment = new UPWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UPWebViewFragment.URL_KEY, url);
        mUPWebViewFragment.setArguments(bundle);
        mUPWebViewFragment.setLoadFinishedCallback(this);
        mUPWebViewFragment.setProgressType(1);
        transaction.replace(android.R.id.content, mUPWebViewFragment);
        // Allows the commit even if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.verbose(TAG, "toWxCustomer===>" + toWxCustomer);
        // Either flag closes the screen once it is no longer visible, e.g. after an external app
        // or viewer opens over it.
        if (toWxCustomer || toFileUrl) {
            finish();
        }
    }

    @Override
    public void onPageLoadFinished(String url, String title) {
    }
}
