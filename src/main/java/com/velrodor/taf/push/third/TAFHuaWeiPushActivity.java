/*
 * Reads the tafmessage string from the launch intent's extras and hands a non-empty value to
 * PushUserProvider.notifyThirdClick; with no message it starts the app's own launcher activity
 * instead. It finishes itself in both cases, so it never stays on screen.
 */
package com.velrodor.taf.push.third;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.push.PushUserProvider;
import com.velrodor.taf.util.Logger;

public class TAFHuaWeiPushActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("TAF_PUSH", "TAFHuaWeiPushActivity onCreate");
        String data = null;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            data = intent.getExtras().getString("tafmessage");
        }
        Logger.log("TAF_PUSH", "receive data tafmessage = " + data);
        if (!TextUtils.isEmpty(data)) {
            PushUserProvider.notifyThirdClick(this, data);
        } else {
            PackageManager packageManager = getPackageManager();
            Intent launcherIntent = packageManager.getLaunchIntentForPackage(getPackageName());
            startActivity(launcherIntent);
        }
        finish();
    }
}
