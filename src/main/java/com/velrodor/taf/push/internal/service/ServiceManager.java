/*
 * Builds one static set of four push services on first use, calls start on each, and hands every
 * dispatched intent to all of them in array order. dispatchIntent calls init first, so the
 * services exist and have been started before any intent reaches them.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

public final class ServiceManager {

    private static BaseService[] services;

    public static void init(Context context) {
        if (services == null) {
            services = new BaseService[]{
                    new RegisterService(context),
                    new HeartbeatService(context),
                    new PushMsgService(context),
                    new ThirdPushService(context)
            };
            int count = services.length;
            for (int i = 0; i < count; i++) {
                services[i].start();
            }
        }
    }

    public static void dispatchIntent(Context context, Intent intent) {
        init(context);
        int count = services.length;
        for (int i = 0; i < count; i++) {
            services[i].postIntent(intent);
        }
    }

}
