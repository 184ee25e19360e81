/*
 * Drives the account jobs through UserApi and the screens against the servers StandIns.startAll
 * brings up, turning each callback into a blocking result with await. SMS codes are read from a
 * copy of System.out that is kept in the JVM-wide system properties and searched by code id with
 * regular expressions. The helpers build on each other: newMobile makes a number, sendCode asks
 * for a code and returns its id, smsCode finds the printed code, and register chains them into a
 * new account. Each test starts from setUp, which starts the servers, initialises the user module
 * and waits for a logout, so every test begins signed out.
 */
package com.velrodor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.image.ImageCropActivity;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import android.graphics.Canvas;

import androidx.fragment.app.DialogFragment;

import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.Counter;
import com.velrodor.h2.account.model.Placeholder;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.user.activity.AboutUsActivity;
import com.velrodor.user.activity.MineActivity;
import com.velrodor.user.activity.UserChangeBindPhoneActivity;
import com.velrodor.user.activity.UserInfoActivity;
import com.velrodor.user.activity.UserRegisterActivity;
import com.velrodor.user.activity.UserChangePasswordActivity;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.activity.UserFindPasswordActivity;
import com.velrodor.user.fragment.UserResetPasswordFragment;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIns;

/**
 * The account jobs as the screens run them (UserApi -> UserManager2 -> provider or protocol
 * requests -> crm_* servants), against the stand-in servers. SMS codes are read where a user
 * reads them: on the stand-in's console.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Static and seeded from the clock modulo one million, so separate runs against servers that
     * keep their accounts rarely hand out the same number; newMobile advances it.
     */
    private static int nextMobile = (int) (System.nanoTime() % 1000000);

    private Context context;

    /** Signs a newly registered account in by its password; returns the signed-in account. */
    public static AccountInfo signIn(Context context) throws Exception {
        // Installs the console copy first, because a caller from another class never ran this
        // class's @BeforeClass, and register reads its code from that copy.
        readTheConsole();
        String mobile = register(context, "pass1234");
        // The type witness fixes T, which the chained getCode() call gives no target type to infer
        // from.
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback)).getCode());
        return UserApi.getUserInfo(context);
    }

    /**
     * The console, with a copy kept for the tests to read: one per JVM, since test classes load
     * in several sandboxes while the stand-ins print from theirs.
     */
    @BeforeClass
    public static void readTheConsole() {
        // The first call installs the copy; later calls return the same buffer.
        console();
    }

    private static StringBuffer console() {
        // System.class and the system properties are shared by every sandbox class loader in the
        // JVM, so locking on it and storing the buffer there keeps one copy for all of them, which
        // a static field would not.
        synchronized (System.class) {
            StringBuffer console = (StringBuffer) System.getProperties().get("test.console");
            // Reinstalls when there is no copy yet or when System.out is no longer the tee stored
            // here; an existing buffer is reused so earlier output stays searchable.
            if (console == null || System.out != System.getProperties().get("test.console.out")) {
                StringBuffer copy = console != null ? console : new StringBuffer();
                PrintStream out = System.out;
                // Each byte goes on to the previous stream and into the buffer as one char, so
                // ASCII lines such as the SMS lines match as printed.
                PrintStream tee = new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        out.write(b);
                        copy.append((char) (b & 0xff));
                    }
                }, true);
                System.setOut(tee);
                // Both the buffer and the tee are kept so a later call can tell whether System.out
                // has been replaced since.
                System.getProperties().put("test.console", copy);
                System.getProperties().put("test.console.out", tee);
                console = copy;
            }
            return console;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test; initUser with 1 prepares the user module, and the logout is
        // awaited so the next call does not race it.
        StandIns.startAll();
        context = RuntimeEnvironment.getApplication();
        UserApi.initUser(context, 1);
        await(callback -> UserApi.logout(context, callback));
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenSignsInANewNumber() throws Exception {
        String mobile = newMobile();
        String codeId = sendCode(mobile);
        String code = smsCode(codeId);
        // Picks a six-digit code sure to differ from the real one: 000000, unless the real code is
        // 000000, then 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ResultHolder<AccountInfo> refused = await(callback -> UserApi.mobileLogin(context, mobile, wrong, codeId, "", callback));
        // -1 is the refusal for a wrong SMS code; nothing is signed in after it.
        assertEquals(-1, refused.getCode());
        assertFalse(UserApi.isLoggedIn(context));

        ResultHolder<AccountInfo> login = await(callback -> UserApi.mobileLogin(context, mobile, code, codeId, "", callback));
        assertEquals(0, login.getCode());
        assertTrue(UserApi.isLoggedIn(context));
        // A new number gets a masked nickname: first three digits, four stars, then digits from
        // index 7, so 13912345678 gives 139****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), UserApi.getUserProfile(context).nickName);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsInTheSeedAccount() throws Exception {
        ResultHolder<AccountInfo> refused = await(callback -> UserApi.loginByPassword(context, "13800000001", "wrong", callback));
        // A wrong password is refused with -3, unlike the -1 of a wrong SMS code.
        assertEquals(-3, refused.getCode());
        ResultHolder<AccountInfo> login = await(callback -> UserApi.loginByPassword(context, "13800000001", "demo1234", callback));
        assertEquals(0, login.getCode());
        // The user id and session key come from the seed account the servers hold.
        assertEquals("10001", login.getData().userId);
        assertEquals("demo", UserApi.getUserInfo(context).sessionKey);
    }

    @Test
    public void registerVerifiesTheCodeThenTheNewAccountSignsIn() throws Exception {
        String mobile = register("pass1234");
        ResultHolder<AccountInfo> login = await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback));
        assertEquals(0, login.getCode());
        ResultHolder<String> again = await(callback -> UserApi.register(context, mobile, "other123", callback));
        // Registering a number that already has an account answers -2.
        assertEquals(-2, again.getCode());
    }

    @Test
    public void registerScreensKeyboardConfirmAsksForThePasswordBeforeRegistering() throws Exception {
        String mobile = newMobile();
        UserRegisterActivity screen = Robolectric.buildActivity(UserRegisterActivity.class).setup().visible().get();
        // StandInScreens.first finds the EditText inside the phone field's view.
        StandInScreens.first(screen.findViewById(ViewIds.up_user_register_edit_phone), EditText.class).setText(mobile);
        screen.findViewById(ViewIds.up_user_sms_code_request_code_btn).performClick();
        // Waits for the toast that the code went out, so the console line is there before it is
        // searched.
        StandInScreens.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads this number's code from the console as a user reads the SMS.
        Matcher sent = Pattern.compile("SMS to " + mobile + ": code (\\d{6})").matcher(console());
        assertTrue(sent.find());
        StandInScreens.first(screen.findViewById(ViewIds.up_user_register_get_code_view), EditText.class).setText(sent.group(1));
        ((CheckBox) screen.findViewById(ViewIds.up_user_register_checkbox)).setChecked(true);
        // The security keyboard stands open on the code; its 确定 comes before any password is typed.
        StandInScreens.tap(screen.getWindow().getDecorView(), "确定");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordChecksTheCodeAndTheUserThenResetsThePassword() throws Exception {
        String mobile = register("old12345");
        String codeId = sendCode(mobile);
        String code = smsCode(codeId);
        ResultHolder<Counter> found = await(callback -> UserApi.verifyCodeAndUser(context, mobile, codeId, code, callback));
        // verifyCodeAndUser answers 1, not 0, on success, with the count of accounts on the
        // number, here the one just registered.
        assertEquals(1, found.getCode());
        assertEquals(1, found.getData().count);

        ResultHolder reset = await(callback -> UserApi.resetPassword(context, mobile, codeId, code, "new12345", callback));
        assertEquals(0, reset.getCode());
        // After the reset the old password is refused with -3 and only the new one signs in.
        assertEquals(-3, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "old12345", callback)).getCode());
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "new12345", callback)).getCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void accountInfoShowsTheProfileAndTakesANewNicknameAndAvatar() throws Exception {
        String mobile = register("pass1234");
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback)).getCode());
        AccountProfile profile = UserApi.getUserProfile(context);
        // The field named phone holds the display name: the prefix plus the number's last four
        // digits, so 13912345678 gives 用户5678.
        assertEquals("用户" + mobile.substring(7), profile.phone);
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), profile.nickName);

        // modifyNickName changes the phone field at once.
        assertEquals(0, await(callback -> UserApi.modifyNickName(context, "新昵称", callback)).getCode());
        assertEquals("新昵称", UserApi.getUserProfile(context).phone);
        // updateUserInfo fetches the profile again, so the name still being there shows the server
        // stored it.
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.updateUserInfo(context, callback)).getCode());
        assertEquals("新昵称", UserApi.getUserProfile(context).phone);
        // The other profile fields (sex in email) stay as they were.
        assertEquals(profile.email, UserApi.getUserProfile(context).email);
        assertEquals(profile.nickName, UserApi.getUserProfile(context).nickName);

        File picture = new File(context.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Under native graphics mode compress writes real PNG data, an 8 by 8 picture to
            // upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResultHolder<String> avatar = await(callback -> UserApi.uploadHeadPhoto(context, picture.getAbsolutePath(), callback));
        assertEquals(0, avatar.getCode());
        // The upload answers with the picture's address, which lands in the city field.
        assertEquals(avatar.getData(), UserApi.getUserProfile(context).city);
        // URI.create and File(URI) need a file: URI, so the answer points at a local file, which
        // must not be empty.
        assertTrue(new File(URI.create(avatar.getData())).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findPasswordsResetStepStandsAloneOverTheCodeStep() throws Exception {
        // in the day skin, whatever the hour
        UPThemeManager.sendNightModeBroadcast(context, ThemeHelper.MODE_DAY);
        String mobile = register("old12345");
        String codeId = sendCode(mobile);
        UserFindPasswordActivity find = Robolectric.buildActivity(UserFindPasswordActivity.class).setup().visible().get();
        // The code step hands on the number and the code it checked.
        find.onVerify(4, mobile, smsCode(codeId), codeId);
        AtomicReference<View> reset = new AtomicReference<>();
        // Polls until the reset fragment is attached; peek stores its view while the stream counts
        // the matches.
        StandInScreens.until(() -> find.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserResetPasswordFragment).peek(f -> reset.set(f.getView())).count() > 0);
        // Where the reset step stands, the screen shows it alone: nothing of the code step under it.
        View root = StandInScreens.layOut(find);
        // The whole window is drawn once, then the reset view on its own, so the two renderings
        // can be compared.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        Bitmap alone = Bitmap.createBitmap(reset.get().getWidth(), reset.get().getHeight(), Bitmap.Config.ARGB_8888);
        reset.get().draw(new Canvas(alone));
        int[] at = new int[2];
        // The reset view's place in the window gives the offset of its rows inside the window
        // picture.
        reset.get().getLocationInWindow(at);
        int[] shown = new int[alone.getWidth()];
        int[] own = new int[alone.getWidth()];
        for (int y = 0; y < alone.getHeight(); y++) {
            // Copies one row of the window picture at the reset view's offset; anything of the
            // code step showing through makes it differ from the view's own row.
            screen.getPixels(shown, 0, shown.length, at[0], at[1] + y, shown.length, 1);
            alone.getPixels(own, 0, own.length, 0, y, own.length, 1);
            assertTrue("row " + y + " of the reset step shows something under it", Arrays.equals(own, shown));
        }
        // its 确定 waits for the new password, its words readable on the disabled button
        TextView confirm = reset.get().findViewById(R.id.up_user_reset_password_confirm_btn);
        assertFalse(confirm.isEnabled());
        int[] button = new int[2];
        confirm.getLocationInWindow(button);
        // Samples the window picture half the button's height in from its left and top edges, a
        // point on the button's background, and passes that colour with the button to assertReads.
        StandInScreens.assertReads(confirm, screen.getPixel(button[0] + confirm.getHeight() / 2, button[1] + confirm.getHeight() / 2));
    }

    @Test
    public void avatarSheetOffersTheCameraAndTheAlbum() throws Exception {
        signIn(context);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        info.findViewById(R.id.up_user_avatar).performClick();
        // Idling lets the fragment transaction run, so the sheet is added and its dialog shown.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("UPSelectPhotoDialog");
        View shown = sheet.getDialog().getWindow().getDecorView();
        // Measures and lays out the dialog's window at 720 by 1280 exactly, so each choice gets a
        // real height instead of 0.
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        for (String choice : new String[]{"拍照", "从相册选择", "取消"}) {
            TextView view = StandInScreens.find(shown, choice);
            assertNotNull(choice, view);
            assertTrue(choice + " has room", view.getHeight() > 0);
        }
        StandInScreens.find(shown, "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the cancel choice removes the sheet's fragment.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void albumAvatarAsksForPhotosAndOpensThePicker() throws Exception {
        signIn(context);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        info.findViewById(R.id.up_user_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("UPSelectPhotoDialog");
        StandInScreens.find(sheet.getDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album choice first shows a dialog; its 确定 makes the screen request permissions.
        StandInScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // From Android 13 the system refuses storage to an app that targets it, without asking;
        // the user allows the photos.
        ShadowActivity.PermissionsRequest request = shadowOf(info).getLastRequestedPermission();
        // Builds one answer per requested permission: only READ_MEDIA_IMAGES is granted, every
        // other one denied.
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.READ_MEDIA_IMAGES.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        info.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        // With photos alone granted, the screen still goes on to the crop screen.
        assertEquals(new ComponentName(info, ImageCropActivity.class), shadowOf(info).getNextStartedActivity().getComponent());
    }

    @Test
    public void profilePageLoadsItsModulesAndOrderCount() throws Exception {
        // Signs in the seed account by the name demo rather than a number.
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, "demo", "demo1234", callback)).getCode());
        ResultHolder<List<UserKey>> modules = await(callback -> UserApi.getModuleIcons(context, callback));
        assertEquals(0, modules.getCode());
        // The module's avatarUrl field carries the entry's title.
        assertEquals("我的订单", modules.getData().get(0).avatarUrl);
        ResultHolder<Integer> orders = await(callback -> UserApi.getUserOrderCount(context, new int[]{180}, 4, callback));
        // The order count for the seed account is 1.
        assertEquals(Integer.valueOf(1), orders.getData());
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenSignsOut() throws Exception {
        String mobile = register("old12345");
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "old12345", callback)).getCode());
        // The change-password screen, given a wrong old password, says so.
        UserChangePasswordActivity screen = Robolectric.buildActivity(UserChangePasswordActivity.class).setup().get();
        ((UserEditText) screen.findViewById(ViewIds.up_user_password_old_view)).setText("wrong123");
        ((UserPasswordView) screen.findViewById(ViewIds.up_user_password_new_view)).setText("new12345");
        ((UserPasswordView) screen.findViewById(ViewIds.up_user_password_confirm_view)).setText("new12345");
        screen.findViewById(ViewIds.up_user_change_password_ok).performClick();
        // Waits for any toast, since the check of the old password answers asynchronously.
        StandInScreens.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password leaves the session in place.
        assertTrue(UserApi.isLoggedIn(context));
        assertEquals(0, await(callback -> UserApi.modifyPassword(context, "old12345", "new12345", callback)).getCode());
        // A successful change signs the account out, so the new password must be used to sign in
        // again.
        assertFalse(UserApi.isLoggedIn(context));
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "new12345", callback)).getCode());
    }

    @Test
    public void changeBindPhoneChecksTheOldNumberThenTheNewOne() throws Exception {
        String mobile = register("pass1234");
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback)).getCode());
        // The field named nickName in the account info carries the token the token-based SMS calls
        // take.
        String token = UserApi.getUserInfo(context).nickName;
        ResultHolder<String> oldSent = await(callback -> UserApi.sendSmsCodeByToken(context, token, callback));
        String oldCode = smsCode(oldSent.getData());
        // The SMS line for that id names the account's bound number, so the code went to the old
        // number.
        assertTrue(smsLine(oldSent.getData()).contains(mobile));
        assertEquals(0, await(callback -> UserApi.verifySmsCodeByToken(context, token, oldCode, oldSent.getData(), callback)).getCode());

        String newMobile = newMobile();
        String newCodeId = sendCode(newMobile);
        // The change takes the old code and its id, then the new number with its own code and id.
        assertEquals(0, await(callback -> UserApi.modifyBindPhone(context, oldCode, oldSent.getData(), newMobile, smsCode(newCodeId), newCodeId, callback)).getCode());
        // The masked nickname now follows the new number.
        assertEquals(newMobile.substring(0, 3) + "****" + newMobile.substring(7), UserApi.getUserProfile(context).nickName);
    }

    @Test
    public void changeBindPhoneGoesOnWhenTheScreenIsMadeAnewBetweenItsSteps() throws Exception {
        String mobile = register("pass1234");
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback)).getCode());
        Intent change = new Intent(context, UserChangeBindPhoneActivity.class).putExtra(UserChangeBindPhoneActivity.KEY_HAS_BIND_PHONE, true);
        ActivityController<UserChangeBindPhoneActivity> screen = Robolectric.buildActivity(UserChangeBindPhoneActivity.class, change).setup();
        String oldCodeId = AccountJobsTest.<String>await(callback -> UserApi.sendSmsCodeByToken(context, UserApi.getUserInfo(context).nickName, callback)).getData();
        screen.get().onVerify(1, mobile, smsCode(oldCodeId), oldCodeId);
        // Two back-stack entries mean the first step has pushed the new-number step.
        StandInScreens.until(() -> screen.get().getSupportFragmentManager().getBackStackEntryCount() == 2);
        // the phone turned: the new-number step stands in a screen made anew
        screen.recreate();
        String newMobile = newMobile();
        String newCodeId = sendCode(newMobile);
        screen.get().onVerify(6, newMobile, smsCode(newCodeId), newCodeId);
        // The screen finishing means the new number was taken; the profile check below confirms
        // it.
        StandInScreens.until(() -> screen.get().isFinishing());
        assertEquals(newMobile.substring(0, 3) + "****" + newMobile.substring(7), UserApi.getUserProfile(context).nickName);
    }

    @Test
    public void bindPhoneStepTitlesItsBar() throws Exception {
        // an account with no number, as sign-in sends it to bind one: the step titles the bar, whose back closes it
        Intent bind = new Intent(context, UserChangeBindPhoneActivity.class).putExtra(UserChangeBindPhoneActivity.KEY_HAS_BIND_PHONE, false);
        UserChangeBindPhoneActivity screen = Robolectric.buildActivity(UserChangeBindPhoneActivity.class, bind).setup().visible().get();
        // With no number bound the bar reads the bind title instead of a change title.
        assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.up_user_title)).getText().toString());
        screen.findViewById(R.id.up_user_back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelAccountTakesTheCodeSentToTheBoundNumber() throws Exception {
        String mobile = register("pass1234");
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback)).getCode());
        ResultHolder<String> sent = await(callback -> UserApi.sendSmsCodeByToken(context, UserApi.getUserInfo(context).nickName, callback));
        String code = smsCode(sent.getData());
        // A wrong code is refused with -1, the same six-digit choice as in the SMS login.
        assertEquals(-1, AccountJobsTest.<String>await(callback -> UserApi.submitUserAccountCancelBySmsCode(context, sent.getData(), code.equals("000000") ? "111111" : "000000", callback)).getCode());
        assertEquals(0, AccountJobsTest.<String>await(callback -> UserApi.submitUserAccountCancelBySmsCode(context, sent.getData(), code, callback)).getCode());
        ResultHolder<Placeholder> status = await(callback -> UserApi.queryCancelStatus(context, UserApi.getUserInfo(context).userId, callback));
        // Once cancellation is submitted its status query answers 1.
        assertEquals(1, status.getCode());
    }

    @Test
    public void mineAndProfileShowAnUnpaidAccountWithNothingBound() throws Exception {
        signIn(context);
        RouterUtil.openUser(context);
        // openUser starts the page from the application context, so its intent is queued on the
        // application's shadow, and the page is built from that intent.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().visible().get();
        // No paid right: the page offers the rights instead of naming a level.
        StandInScreens.awaitTexts(mine, "开通权限享受更多服务");
        // With no paid right the level flag stays gone.
        assertEquals(View.GONE, mine.findViewById(ViewIds.up_mine_vip_flag).getVisibility());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.up_user_bind_wechat)).getText().toString());
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.up_user_bind_qq)).getText().toString());
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // The version text is v, a space, then versionName as the package manager reports it.
        assertEquals("v " + version, ((TextView) about.findViewById(ViewIds.mVersionTv)).getText().toString());
        about.findViewById(ViewIds.mBackIv).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutsServiceNumberOpensTheDialer() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView phone = about.findViewById(ViewIds.mPhoneTv);
        phone.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries tel: followed by the number as the text view shows it.
        assertEquals("tel:" + phone.getText(), dial.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineFromHomeShowsTheActivityBannersAndLeadsToSettingsAboutAndTheActivityCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // layOut gives the home screen real sizes before the button is found and tapped.
        StandInScreens.layOut(main).findViewById(R.id.home_go_mine_btn).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // 我的服务's and 客服与帮助's entries each show their icon, which the page loads as a picture
        for (int pager : new int[]{R.id.mine_my_service_viewpager, R.id.up_mine_helper_viewpager}) {
            ViewGroup icons = mine.findViewById(pager);
            // Waits until the pager has an entry whose icon has a drawable, since the pictures
            // load asynchronously.
            StandInScreens.until(mine, () -> icons.getChildCount() > 0
                    && ((ImageView) icons.getChildAt(0).findViewById(R.id.up_mine_special_service_iv)).getDrawable() != null);
            assertNotNull(((ImageView) icons.getChildAt(0).findViewById(R.id.up_mine_special_service_iv)).getDrawable());
        }
        // the store's 活动中心 banner in the page's first slot; a tap opens its link
        ViewGroup pages = mine.findViewById(R.id.up_mine_business_viewpager);
        // isShown needs the banner attached and visible, not just created.
        StandInScreens.until(mine, () -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.up_user_mine_activity_iv).isShown());
        pages.getChildAt(0).findViewById(R.id.up_user_mine_activity_iv).performClick();
        assertEquals("LiveTrainingActivity", opened(main));
        mine.findViewById(R.id.up_mine_setting_btn).performClick();
        assertEquals("SettingsActivity", opened(mine));
        StandInScreens.click(mine, "关于我们");
        assertEquals("AboutUsActivity", opened(main));
        StandInScreens.click(mine, "更多");
        assertEquals("ActivitiesActivity", opened(mine));
    }

    /** The screen that the intent started last (by the activity or by the app) opens. */
    private String opened(android.app.Activity by) {
        // Takes the intent started by the activity, or else one started through the application
        // context, as some links are.
        Intent next = shadowOf(by).getNextStartedActivity();
        next = next != null ? next : shadowOf(by.getApplication()).getNextStartedActivity();
        // The intent resolves through the package manager to its activity; resolveActivity returns
        // null for an unregistered component, which would fail here.
        String name = context.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        // Only the simple class name is returned, so the assertions do not depend on package
        // names.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private String register(String password) throws Exception {
        return register(context, password);
    }

    /** Registers a new number with this password, as the register screen does; returns the number. */
    static String register(Context context, String password) throws Exception {
        // Registration needs a verified code first; verifySmsCode answers 1 on success, register
        // then answers 0.
        String mobile = newMobile();
        String codeId = sendCode(context, mobile);
        ResultHolder verified = await(callback -> UserApi.verifySmsCode(context, mobile, smsCode(codeId), codeId, callback));
        assertEquals(1, verified.getCode());
        ResultHolder<String> registered = await(callback -> UserApi.register(context, mobile, password, callback));
        assertEquals(0, registered.getCode());
        return mobile;
    }

    private String sendCode(String mobile) throws Exception {
        return sendCode(context, mobile);
    }

    private static String sendCode(Context context, String mobile) throws Exception {
        // sendSmsCode answers 0 and the code id, which the console line carries and every later
        // code step takes.
        ResultHolder<String> sent = await(callback -> UserApi.sendSmsCode(context, mobile, callback));
        assertEquals(0, sent.getCode());
        assertNotNull(sent.getData());
        return sent.getData();
    }

    private static String smsLine(String codeId) {
        // Matches the first line naming this id; Pattern.quote makes the id literal, and .* stays
        // within one line since . does not match a newline.
        Matcher m = Pattern.compile("SMS to .*\\(id " + Pattern.quote(codeId) + "\\)").matcher(console());
        assertTrue(m.find());
        return m.group();
    }

    /** The code the stand-in printed for this code id. */
    static String smsCode(String codeId) {
        // Together with the pattern in the register-screen test, this reads lines shaped SMS to
        // number: code six digits (id code id).
        Matcher m = Pattern.compile("code (\\d{6}) \\(id " + Pattern.quote(codeId) + "\\)").matcher(console());
        assertTrue("no SMS code on the console for " + codeId, m.find());
        return m.group(1);
    }

    private static String newMobile() {
        // Three digits then eight zero-padded ones make an 11-digit number; the modulo keeps
        // eight, so 123456 gives 13900123456.
        return String.format("139%08d", nextMobile++ % 100000000);
    }

    /**
     * Lets any UserApi call that takes a Callback be written as a lambda for await.
     */
    public interface Call<T> {
        void run(Callback<T> callback);
    }

    public static <T> ResultHolder<T> await(Call<T> call) throws InterruptedException {
        AtomicReference<ResultHolder<T>> ref = new AtomicReference<>();
        // ref::set is the callback, so the first answer posted fills the reference.
        call.run(ref::set);
        // Polls at most 300 times at 30 ms, about nine seconds, idling the main looper so answers
        // posted to it are delivered.
        for (int i = 0; i < 300 && ref.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }
}
