/*
 * Robolectric tests of the login page. The first test drives RouterUtil.openLoginThen end to end:
 * it checks that the started intent resolves to the login page, signs in on the password tab,
 * polls until the page finishes, and expects the waiting route to start after the page is
 * destroyed. The second requests an SMS code and waits for the toasts. The third checks that a
 * number is carried from one tab to the other.
 */
package com.velrodor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velrodor.StandInScreens;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.user.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandIns;

/**
 * RouterUtil.openLoginThen: the login page's password tab signs the user in through the account
 * stand-in, closes, and the route that asked for the login goes on. The code tab tells a wrong
 * SMS code in words.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Test
    public void passwordLoginSignsInThenTheRouteGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account stand-in holds the seed account.
        StandIns.startAll();
        UserApi.initUser(app, 1);
        // The router's receiver is registered once per process: on this test's application.
        Field registered = RouterUtil.class.getDeclaredField("receiverRegistered");
        registered.setAccessible(true);
        registered.setBoolean(null, false);
        RouterUtil.openLoginThen(app, "velrodor://settings/main");
        // Popping the started intent here also means the later getNextStartedActivity call sees
        // only what starts after this one.
        Intent route = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check covers the manifest
        // mapping and not just a component name.
        assertEquals(UserLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        // Passing the route intent gives the login page whatever openLoginThen put on it; setup
        // runs create, start, resume and visible.
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class, route).setup();
        UserLoginActivity login = controller.get();

        RadioGroup tabs = login.findViewById(ViewIds.up_user_login_type);
        // Child 1 of the tab group is clicked to switch to the password fields.
        tabs.getChildAt(1).performClick();
        StandInScreens.first(login.findViewById(ViewIds.up_user_login_phone_edit), EditText.class).setText("13800000001");
        StandInScreens.first(login.findViewById(ViewIds.up_user_login_password_edit), EditText.class).setText("demo1234");
        ((CheckBox) login.findViewById(ViewIds.up_user_register_checkbox)).setChecked(true);
        login.findViewById(ViewIds.up_user_login_btn).performClick();

        // The loop polls for up to 100 × 50 ms = 5 s. The sleep gives background work time, and
        // idle runs what that work posted to the main thread. It stops as soon as the page is
        // finishing.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(login.isFinishing());
        assertTrue(UserApi.isLoggedIn(app));

        // Destroying the page and idling the looper leads to the started intent that carries the
        // route URI given to openLoginThen.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("velrodor://settings/main", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsLoginWithAWrongCodeSaysTheCodeIsWrong() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.startAll();
        UserApi.initUser(app, 1);
        // This page is built without an intent because no route waits on this login.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(ViewIds.up_user_code_login).performClick();
        StandInScreens.first(login.findViewById(ViewIds.up_user_login_phone1_edit), EditText.class).setText("13900000038");
        ((CheckBox) login.findViewById(ViewIds.up_user_register_checkbox)).setChecked(true);
        // The next toast check polls until the sent-confirmation toast has appeared, so the code
        // field is filled only after the request was answered.
        login.findViewById(ViewIds.up_user_sms_code_request_code_btn).performClick();
        StandInScreens.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The stand-in's codes have six digits, so five never match.
        StandInScreens.first(login.findViewById(ViewIds.up_user_login_code_edit), EditText.class).setText("12345");
        login.findViewById(ViewIds.up_user_login_btn).performClick();
        StandInScreens.until(() -> "验证码输入有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNumberTypedTooLongOnThePasswordTabComesToTheCodeTabCutToElevenDigits() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((RadioGroup) login.findViewById(ViewIds.up_user_login_type)).getChildAt(1).performClick();
        // Twelve digits is one more than eleven. Switching tabs should keep the first eleven, so
        // 138000000012 becomes 13800000001.
        StandInScreens.first(login.findViewById(ViewIds.up_user_login_phone_edit), EditText.class).setText("138000000012");
        login.findViewById(ViewIds.up_user_code_login).performClick();
        assertEquals("13800000001", StandInScreens.first(login.findViewById(ViewIds.up_user_login_phone1_edit), EditText.class).getText().toString());
    }
}
