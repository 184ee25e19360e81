/*
 * Opens the online customer service through UserPrivilegeUtil, then finishes at once so that no
 * screen of its own stays open.
 */
package com.velrodor;

import android.app.Activity;
import android.os.Bundle;

import com.velrodor.common.util.UserPrivilegeUtil;

/**
 * 唤起在线客服的 Activity
 */
public class UPCustomerStubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPrivilegeUtil.showCustomerService(this);
        finish();
    }
}
