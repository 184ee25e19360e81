/*
 * Reads userName, path and type from the launching Intent's data URI, hands them to
 * PayManager.openMiniProgram, and finishes straight away, so the activity never shows a screen.
 */
package com.velrodor.common.miniProgram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.MiniProgramParams;

public class UPMiniProgramActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            String userName = intent.getData().getQueryParameter("userName");
            String path = intent.getData().getQueryParameter("path");
            String type = intent.getData().getQueryParameter("type");

            MiniProgramParams miniParams = new MiniProgramParams();
            miniParams.userName = userName;
            miniParams.path = path;

            // Only the strings "1" and "2" map to types 1 and 2; any other value, including a
            // missing parameter, becomes 0.
            if (TextUtils.equals(type, "1")) {
                miniParams.type = 1;
            } else if (TextUtils.equals(type, "2")) {
                miniParams.type = 2;
            } else {
                miniParams.type = 0;
            }

            PayManager.openMiniProgram(this, 1, miniParams);
        }
        // Finishes whether or not a URI was supplied.
        finish();
    }
}
