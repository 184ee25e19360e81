/*
 * Builds the Intent that opens the stock search screen and reads the picked quotes back from the
 * result Intent. A caller runs create(), may call setFilter, then starts the screen with
 * startForResult from an Activity or startForFragmentResult from a Fragment. In onActivityResult
 * it passes the returned Intent to getResults. Every start call reuses and returns the same Intent
 * instance.
 */
package com.velrodor.common.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velrodor.sdk.market.StockQuote;

import java.util.List;

/**
 * 搜索股票构造器
 *
 */
public class StockPickLauncher {
    /**
     * setFilter and buildIntent both change this one Intent, so a launcher that is started twice
     * keeps the extras set before the first start.
     */
    private final Intent intent = new Intent();

    private StockPickLauncher() {
    }

    public static List<StockQuote> getResults(Intent intent) {
        // Returns null when the Intent is null or carries no "result" list, so callers must check
        // before using the list.
        return intent != null ? intent.getParcelableArrayListExtra("result") : null;
    }

    /**
     * 设置过滤条件
     *
     * @param filter 过滤条件
     * @return 返回自己
     */
    public StockPickLauncher setFilter(String filter) {
        intent.putExtra("filter", filter);
        return this;
    }

    /**
     * 创建构造器
     *
     * @return 构造器
     */
    public static StockPickLauncher create() {
        return new StockPickLauncher();
    }

    /**
     * 搜索股票
     *
     * @param launcherActivity 请求的activity
     * @param requestCode      请求码
     */
    public void startForResult(Activity launcherActivity, int requestCode) {
        launcherActivity.startActivityForResult(buildIntent(launcherActivity), requestCode);
    }

    /**
     * 搜索股票
     *
     * @param launcherActivity 请求的activity
     * @param launcherFragment 请求的fragment
     * @param requestCode      请求码
     */
    public void startForFragmentResult(Context launcherActivity, Fragment launcherFragment, int requestCode) {
        // The Context only sets the target class of the Intent. The result is delivered to the
        // fragment's onActivityResult, not the activity's.
        launcherFragment.startActivityForResult(buildIntent(launcherActivity), requestCode);
    }

    private Intent buildIntent(Context context) {
        intent.setClass(context, UPStockPickActivity.class);
        return intent;
    }
}
