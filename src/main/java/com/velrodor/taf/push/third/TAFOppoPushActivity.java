/*
 * Forwards a non-empty tafmessage string extra from its launch intent to
 * PushUserProvider.notifyThirdClick and then finishes at once. When the extra is missing or empty
 * it just closes, without starting the launcher activity as TAFHuaWeiPushActivity does.
 */
package com.velrodor.taf.push.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.push.PushUserProvider;
import com.velrodor.taf.util.Logger;

public class TAFOppoPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("TAF_PUSH", "TAFOppoPushActivity onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("tafmessage");
            if (!TextUtils.isEmpty(data)) {
                Logger.log("TAF_PUSH", "TAFOppoPushActivity data: %s", data);
                PushUserProvider.notifyThirdClick(this, data);
            }
        }
        finish();
    }
}
