package com.velrodor.taf.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.push.internal.service.ServiceManager;

/**
 * The app's push channel as an Android service: it starts the channel's parts once and hands
 * them every intent it is started with, and the connectivity and GUID changes it hears.
 */
public class TAFPushService extends Service {

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ServiceManager.dispatchIntent(context, intent);
        }
    };

    /**
     * Starts the service with this intent. Where the system refuses to start a service (an app in
     * the background), the intent goes to the channel in this process.
     */
    public static void startPushService(Context context, Intent intent) {
        Intent service = new Intent(intent).setClass(context, TAFPushService.class);
        try {
            context.startService(service);
        } catch (IllegalStateException | SecurityException e) {
            ServiceManager.dispatchIntent(context, intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.init(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LoginService.ACTION_GUID_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            ServiceManager.dispatchIntent(this, intent);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
