package com.velrodor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.Counter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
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
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static int nextMobile = (int) (System.nanoTime() % 1000000);

    private Context context;

    @BeforeClass
    public static void readTheConsole() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
    }

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
        context = RuntimeEnvironment.getApplication();
        UserApi.setUserState(context, 1);
        await(callback -> UserApi.fetchAccount(context, callback));
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenSignsInANewNumber() throws Exception {
        String mobile = newMobile();
        String codeId = sendCode(mobile);
        String code = smsCode(codeId);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ResultHolder<AccountInfo> refused = await(callback -> UserApi.loginWithSession(context, mobile, wrong, codeId, "", callback));
        assertEquals(-1, refused.getCode());
        assertFalse(UserApi.isLoggedIn(context));

        ResultHolder<AccountInfo> login = await(callback -> UserApi.loginWithSession(context, mobile, code, codeId, "", callback));
        assertEquals(0, login.getCode());
        assertTrue(UserApi.isLoggedIn(context));
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), UserApi.getUserConfig(context).nickName);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsInTheSeedAccount() throws Exception {
        ResultHolder<AccountInfo> refused = await(callback -> UserApi.loginByPassword(context, "13800000001", "wrong", callback));
        assertEquals(-3, refused.getCode());
        ResultHolder<AccountInfo> login = await(callback -> UserApi.loginByPassword(context, "13800000001", "demo1234", callback));
        assertEquals(0, login.getCode());
        assertEquals("10001", login.getData().userId);
        assertEquals("demo", UserApi.getUserInfo(context).sessionKey);
    }

    @Test
    public void registerVerifiesTheCodeThenTheNewAccountSignsIn() throws Exception {
        String mobile = register("pass1234");
        ResultHolder<AccountInfo> login = await(callback -> UserApi.loginByPassword(context, mobile, "pass1234", callback));
        assertEquals(0, login.getCode());
        ResultHolder<String> again = await(callback -> UserApi.requestAuthCode(context, mobile, "other123", callback));
        assertEquals(-2, again.getCode());
    }

    @Test
    public void findPasswordChecksTheCodeAndTheUserThenResetsThePassword() throws Exception {
        String mobile = register("old12345");
        String codeId = sendCode(mobile);
        String code = smsCode(codeId);
        ResultHolder<Counter> found = await(callback -> UserApi.fetchAssets(context, mobile, codeId, code, callback));
        assertEquals(1, found.getCode());
        assertEquals(1, found.getData().count);

        ResultHolder reset = await(callback -> UserApi.signInWithToken(context, mobile, codeId, code, "new12345", callback));
        assertEquals(0, reset.getCode());
        assertEquals(-3, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "old12345", callback)).getCode());
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, mobile, "new12345", callback)).getCode());
    }

    private String register(String password) throws Exception {
        String mobile = newMobile();
        String codeId = sendCode(mobile);
        ResultHolder verified = await(callback -> UserApi.updateProfile(context, mobile, smsCode(codeId), codeId, callback));
        assertEquals(1, verified.getCode());
        ResultHolder<String> registered = await(callback -> UserApi.requestAuthCode(context, mobile, password, callback));
        assertEquals(0, registered.getCode());
        return mobile;
    }

    private String sendCode(String mobile) throws Exception {
        ResultHolder<String> sent = await(callback -> UserApi.sendSmsCode(context, mobile, callback));
        assertEquals(0, sent.getCode());
        assertNotNull(sent.getData());
        return sent.getData();
    }

    /** The code the stand-in printed for this code id. */
    static String smsCode(String codeId) {
        synchronized (console) {
            Matcher m = Pattern.compile("code (\\d{6}) \\(id " + Pattern.quote(codeId) + "\\)").matcher(console.toString());
            assertTrue("no SMS code on the console for " + codeId, m.find());
            return m.group(1);
        }
    }

    private static String newMobile() {
        return String.format("139%08d", nextMobile++ % 100000000);
    }

    interface Call<T> {
        void run(Callback<T> callback);
    }

    static <T> ResultHolder<T> await(Call<T> call) throws InterruptedException {
        AtomicReference<ResultHolder<T>> ref = new AtomicReference<>();
        call.run(ref::set);
        for (int i = 0; i < 300 && ref.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }
}
