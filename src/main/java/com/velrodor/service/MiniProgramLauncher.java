/*
 * Listens for the launch-from-mini-program broadcast for the life of the process and turns its
 * extraData into navigation. init creates one instance, and its constructor registers the receiver
 * on the application context. Each matching broadcast hands its URL to handleLaunchUrl. That
 * method either opens the URL once the main activity is up or falls back to the app's launcher
 * activity.
 */
package com.velrodor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.velrodor.MainActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.base.utils.StatusBarUtils;

public class MiniProgramLauncher {

    private static volatile MiniProgramLauncher instance;

    /**
     * The application context, so the receiver registration is not tied to any single activity.
     */
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM")) {
                handleLaunchUrl(context, intent.getStringExtra("extraData"));
            }
        }
    };

    private MiniProgramLauncher(Context context) {
        this.context = StatusBarUtils.getAppContext(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM");
        // From Android 13 the receiver is registered as not exported, so only broadcasts sent
        // within this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (MiniProgramLauncher.class) {
                if (instance == null) {
                    instance = new MiniProgramLauncher(context);
                }
            }
        }
    }

    /**
     * Two cases fall back to the launcher intent: a URL that UrlOpener does not support, and a
     * supported URL that MainActivity.openUrlAfterMainLaunched reports as not handled.
     */
    private void handleLaunchUrl(Context context, String url) {
        if (!UrlOpener.isSupportedUrl(url)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        } else if (!MainActivity.openUrlAfterMainLaunched(context, url)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
    }
}
