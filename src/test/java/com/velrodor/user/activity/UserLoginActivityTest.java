package com.velrodor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.UserInfo;
import com.velrodor.user.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * RouterUtil.openLoginThen: the login page's password tab signs the user in through the login
 * server, closes, and the route that asked for the login goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void passwordLoginSignsInThenTheRouteGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            if ("commonLogin".equals(request.sFuncName)) {
                LoginRsp rsp = new LoginRsp();
                rsp.sToken = "token-1";
                rsp.lSysTime = System.currentTimeMillis();
                rsp.lTokenExpire = rsp.lSysTime + 3600000L;
                rsp.stUserInfo = new UserInfo();
                rsp.stUserInfo.sUserName = "user_a";
                rsp.stUserInfo.sUserNo = "10086";
                rsp.stUserInfo.stExInfo = new ExInfo();
                rsp.stUserInfo.stExInfo.sNickName = "小王";
                reply.put("rsp", rsp);
            }
        });
        server.useFor(app);
        try {
            UserApi.setUserState(app, 1);
            // The router's receiver is registered once per process: on this test's application.
            Field registered = RouterUtil.class.getDeclaredField("receiverRegistered");
            registered.setAccessible(true);
            registered.setBoolean(null, false);
            RouterUtil.openLoginThen(app, "velrodor://settings/main");
            Intent route = shadowOf(app).getNextStartedActivity();
            assertEquals(UserLoginActivity.class.getName(),
                    app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
            ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class, route).setup();
            UserLoginActivity login = controller.get();

            RadioGroup tabs = login.findViewById(ViewIds.up_user_login_type);
            tabs.getChildAt(1).performClick();
            edit(login.findViewById(ViewIds.up_user_login_phone_edit)).setText("13800000000");
            edit(login.findViewById(ViewIds.up_user_login_password_edit)).setText("secret");
            ((CheckBox) login.findViewById(ViewIds.up_user_register_checkbox)).setChecked(true);
            login.findViewById(ViewIds.up_user_login_btn).performClick();

            for (int i = 0; i < 100 && !login.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(login.isFinishing());
            assertTrue(UserApi.isLoggedIn(app));

            controller.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("velrodor://settings/main", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            server.stop(app);
        }
    }
}
