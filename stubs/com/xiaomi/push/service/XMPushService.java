/*
 * Stand-in for Xiaomi MiPush's XMPushService (no registry serves the MiPush SDK). The app only
 * names it to enable the component; with no Xiaomi push connection behind it, it offers no
 * binding.
 */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
