/*
 * Serves as the process-wide entry point for user account operations, split across two execution
 * paths. Account-state changes such as login, binding, profile edits, token refresh, logout and
 * init become ProviderCall objects in a bounded queue. A single background thread drains that
 * queue one call at a time, in order, and invokes UPUserProvider through ContentResolver.call; the
 * synchronous query methods call the same provider directly on the caller's thread. SMS,
 * registration, password reset, cancellation and remark requests run on a shared static thread
 * pool against ProtocolRequests, often after reading the stored AccountInfo from the provider for
 * its token or session key. Results from both asynchronous paths reach their Callback through a
 * Handler on the main looper.
 */
package com.velrodor.sdk.user.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.Counter;
import com.velrodor.h2.account.model.Placeholder;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.h2.util.LogUtil;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户相关操作的入口：部分操作经由UPUserProvider在单独的队列线程中执行，其余请求在线程池中执行，结果回调投递到主线程。
 */
public class UserManager2 {
    /**
     * Tag passed with every LogUtil call in this class, including the ones made from ProviderCall.
     */
    private static final String TAG = "b";

    /** 队列容量 */
    private static final int BLOCKING_QUEUE_CAPACITY = 256;
    /** 最小线程数 */
    private static final int THREAD_MIN_COUNT = 3;
    /** 等待时长(单位：秒) */
    private static final long THREAD_KEEP_ALIVE_TIME = 1L;

    /** 线程池的任务队列，最大容量256 */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(BLOCKING_QUEUE_CAPACITY);
    /** 为线程池创建带编号的工作线程 */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1, so pool threads are named UPUserManager-thread-1, -2 and so on; it is
        // atomic because the pool can create threads from several submitting threads at once.
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPUserManager-thread-" + threadCount.getAndIncrement());
        }
    };
    /** 自定义多线程池，该线程池提供任务执行 */
    private static final Executor executor = new ThreadPoolExecutor(THREAD_MIN_COUNT, BLOCKING_QUEUE_CAPACITY,
            THREAD_KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile UserManager2 instance;

    /**
     * Cached content URI of UPUserProvider, filled lazily by getProviderUri under the class lock;
     * it stays null whenever resolution takes the fallback path.
     */
    private Uri providerUri;
    /**
     * Built from the context of the first getInstance call and shared by every pool task that
     * sends a network request.
     */
    private ProtocolRequests requestClient;

    /**
     * FIFO of pending provider actions, capped at 256, filled by ProviderCall.enqueue from any
     * thread and drained only by the CallQueueThread started in the constructor, so queued actions
     * reach the provider strictly one after another.
     */
    private final BlockingQueue<ProviderCall> callQueue;

    /**
     * Bound to the main looper, so both deliverResult overloads run callbacks on the UI thread no
     * matter which worker produced the result.
     */
    private final Handler mainHandler;

    /**
     * Starts the queue consumer at once, so calls enqueued right after construction get processed;
     * because the constructor is private and reached only through getInstance, the process has
     * exactly one consumer thread.
     */
    private UserManager2(Context context) {
        requestClient = new ProtocolRequests(context);
        callQueue = new LinkedBlockingQueue<>(BLOCKING_QUEUE_CAPACITY);
        mainHandler = new Handler(Looper.getMainLooper());
        new CallQueueThread("UPUserThread").start();
    }

    /**
     * Only the first caller's context is used to build the manager; contexts passed to later calls
     * are ignored here, though each method still uses the context it receives.
     */
    public static UserManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager2.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers and starting two queue threads.
                if (instance == null) {
                    instance = new UserManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取失败时返回null
     */
    public AccountProfile getUserInfo(Context context) {
        // Blocks the calling thread on a synchronous provider call; callProvider turns any
        // exception into null, so a missing provider, a rejected provider declaration and a
        // provider failure all end in a null return here.
        Bundle bundle = callProvider(context, "get_user_info", null);
        if (bundle != null) {
            // Sets this class's loader before reading the parcelable so the bundle can unmarshal
            // the model class with a loader that knows it.
            bundle.setClassLoader(UserManager2.class.getClassLoader());
            return bundle.getParcelable("data");
        }
        return null;
    }

    /**
     * 获取失败时返回null
     */
    public AccountInfo getUser(Context context) {
        // Same synchronous path as getUserInfo; many pool tasks below call this first to get the
        // token or session key, so in those cases it blocks a pool thread, not the caller.
        Bundle bundle = callProvider(context, "get_user", null);
        if (bundle != null) {
            bundle.setClassLoader(UserManager2.class.getClassLoader());
            return bundle.getParcelable("data");
        }
        return null;
    }

    public boolean isUserLogin(Context context) {
        // A failed provider call gives false, so a provider failure cannot be told apart from a
        // logged-out user.
        Bundle bundle = callProvider(context, "is_user_login", null);
        if (bundle != null) {
            bundle.setClassLoader(UserManager2.class.getClassLoader());
            return bundle.getBoolean("boolean");
        }
        return false;
    }

    public boolean isUserRightInit(Context context) {
        // Follows the same null-to-false rule as isUserLogin.
        Bundle bundle = callProvider(context, "is_user_right_init", null);
        if (bundle != null) {
            bundle.setClassLoader(UserManager2.class.getClassLoader());
            return bundle.getBoolean("boolean");
        }
        return false;
    }

    public void verifySMSCode(Context context, String mobile, String smsCode, String smsCodeId, Callback callback) {
        // Runs on the shared static pool. It keeps 3 core threads, then queues up to 256 tasks,
        // and adds threads up to 256 only once that queue is full. With all of those busy and the
        // queue full, ThreadPoolExecutor's default policy throws RejectedExecutionException from
        // execute on the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "verifySMSCode");
                ResultHolder result = requestClient.verifySmsCode(context, mobile, smsCode, smsCodeId);
                // Posts the holder unchanged to the main thread, so the callback sees the result
                // exactly as ProtocolRequests built it.
                deliverResult(callback, result);
            }
        });
    }

    public void requestSMSCodeByUserToken(Context context, String mobile, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "requestSMSCode");
                // Reads the stored account through a blocking provider call first; with no account
                // available the request still goes out with a null token.
                AccountInfo accountInfo = getUser(context);
                String token = accountInfo != null ? accountInfo.token : null;
                ResultHolder<String> result = requestClient.requestSMSCode(context, mobile, token);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param platformName 登录平台
     * @param openId       申请登录的openId
     * @param unionId      申请登录的unionId
     * @param userInfo     用户信息
     * @param callback     callback: 登录回调 you can check the doc in {@link Callback}<AccountInfo>
     */
    public void thirdPartyLogin(Context context, String platformName, String openId, String unionId, AccountProfile userInfo, Callback<AccountInfo> callback) {
        // Only builds the bundle and queues the action. The provider call happens later on the
        // queue thread, and if the device is offline then the callback gets code -90001 without
        // the provider being reached.
        LogUtil.logInfo(context, TAG, "thirdPartyLogin");
        Bundle params = new Bundle();
        params.putString("platform_name", platformName);
        params.putString("open_id", openId);
        params.putString("unionId", unionId);
        params.putParcelable("user_info", userInfo);
        new ProviderCall(context, "third_party_login", callback, params).enqueue();
    }

    /**
     * 手机号 登录
     */
    public void mobileLogin(Context context, String mobile, String userPassword, String smsCode, String smsCodeId, Callback<AccountInfo> callback) {
        LogUtil.logInfo(context, TAG, "mobileLogin");
        Bundle params = new Bundle();
        params.putString("mobile", mobile);
        params.putString("user_password", userPassword);
        params.putString("sms_code", smsCode);
        params.putString("sms_code_id", smsCodeId);
        new ProviderCall(context, "mobile_login", callback, params).enqueue();
    }

    public void autoLogin(Context context) {
        // Queued with neither callback nor params; its result is still posted to the main thread,
        // where the null-callback check discards it.
        new ProviderCall(context, "user_auto_login", null, null).enqueue();
    }

    /**
     * 用户登录
     *
     * @param account  账号
     * @param password 密码
     * @param callback Callback 登录结果回调
     */
    public void login(Context context, String account, String password, Callback<AccountInfo> callback) {
        LogUtil.logInfo(context, TAG, "login - userName = " + account);
        Bundle params = new Bundle();
        params.putString("user_account", account);
        params.putString("user_password", password);
        new ProviderCall(context, "user_login", callback, params).enqueue();
    }

    public void verifyCodeAndUser(Context context, String mobile, String smsCodeID, String smsCode, Callback<Counter> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "verifyCodeAndUser");
                ResultHolder<Counter> result = requestClient.confirmCodeAndUser(context, mobile, smsCodeID, smsCode);
                deliverResult(callback, result);
            }
        });
    }

    public void resetPassword(Context context, String mobile, String smsCodeID, String smsCode, String userPassword, Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "resetPassword");
                // Looks up the token the same way as requestSMSCodeByUserToken; with no stored
                // account the reset is still sent with a null token.
                AccountInfo accountInfo = getUser(context);
                String token = accountInfo != null ? accountInfo.token : null;
                ResultHolder result = requestClient.resetPassword(context, token, userPassword, mobile, smsCode, smsCodeID);
                deliverResult(callback, result);
            }
        });
    }

    public void register(Context context, String mobile, String userPassword, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "register");
                ResultHolder<String> result = requestClient.registerUserByMobile(context, mobile, userPassword);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * Unlike requestSMSCodeByUserToken, no account lookup happens here; only the mobile number is
     * passed on.
     */
    public void requestSMSCode(Context context, String mobile, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "requestSMSCode");
                ResultHolder<String> result = requestClient.requestSmsCodeByToken(context, mobile);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * 更新用户的权限列表信息
     */
    public void updatePrivilege(Context context, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The provider's reply is discarded, so the callback always receives code 0 with
                // null data, even when the provider call failed and returned null.
                callProvider(context, "update_privilege", null);
                deliverResult(callback, null, 0);
            }
        });
    }

    /**
     * 更新用户的风险测评数据
     */
    public void updateRiskContract(Context context, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Same pattern as updatePrivilege: the callback gets code 0 whatever the provider
                // call did.
                callProvider(context, "update_risk_contract", null);
                deliverResult(callback, null, 0);
            }
        });
    }

    /**
     * 更新用户的个人信息
     */
    public void updateUserInfo(Context context, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Same pattern as updatePrivilege: the callback gets code 0 whatever the provider
                // call did.
                callProvider(context, "update_user_info", null);
                deliverResult(callback, null, 0);
            }
        });
    }

    /**
     * 刷新 token <br/>
     *
     * @param callback Callback 刷新结果回调, 数据结构为{@link AccountInfo}
     */
    public void refreshToken(Context context, boolean shouldSendBroadcast, Callback<AccountInfo> callback) {
        // Only the send_broadcast flag is sent; if the provider's reply carries a data parcelable,
        // ProviderCall.run passes it on as the callback's data.
        LogUtil.logInfo(context, TAG, "refreshToken");
        Bundle params = new Bundle();
        params.putBoolean("send_broadcast", shouldSendBroadcast);
        new ProviderCall(context, "refresh_token", callback, params).enqueue();
    }

    /**
     * 修改密码 <br/>
     *
     * @param oldPassword  旧密码
     * @param userPassword 新密码
     * @param callback     callback: 结果回调
     */
    public void modifyPassword(Context context, String oldPassword, String userPassword, Callback callback) {
        LogUtil.logInfo(context, TAG, "modifyPassword");
        Bundle params = new Bundle();
        params.putString("old_password", oldPassword);
        params.putString("user_password", userPassword);
        new ProviderCall(context, "modify_password", callback, params).enqueue();
    }

    /**
     * 登出
     */
    public void logout(Context context, Callback callback) {
        LogUtil.logInfo(context, TAG, "logout");
        // user_logout is one of the two actions ProviderCall.run lets through without a network
        // connection, so logout reaches the provider even offline.
        new ProviderCall(context, "user_logout", callback, null).enqueue();
    }

    public void initUser(Context context, int type) {
        Bundle params = new Bundle();
        params.putInt("client_type", type);
        // user_init is also allowed offline, but it is only queued here, so
        // UserSdkConfig.loadConfig on the next line runs on the caller's thread without waiting
        // for the init call.
        new ProviderCall(context, "user_init", null, params).enqueue();

        UserSdkConfig.loadConfig(context);
    }

    /**
     * 上传头像图片
     *
     * @param filePath 图片 地址
     * @param callback callback: 上传结果回调 you can check the doc in {@link Callback}<String>
     */
    public void uploadHeadPhoto(Context context, String filePath, Callback<String> callback) {
        LogUtil.logInfo(context, TAG, "uploadHeadPhoto - filePath = " + filePath);
        Bundle params = new Bundle();
        params.putString("file_path", filePath);
        new ProviderCall(context, "modify_photo", callback, params).enqueue();
    }

    public void verifySMSCodeByToken(Context context, String mobile, String smsCodeID, String smsCode, Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "verifySMSCodeByToken");
                ResultHolder result = requestClient.verifySmsCodeByToken(context, mobile, smsCodeID, smsCode);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * 修改绑定手机，在已经绑定手机的情况下，需要用新手机号码替换绑定手机号码<br/>
     *
     * @param oldSMSCode   old smsCodeStr
     * @param oldSMSCodeId old smsCodeId
     * @param newMobile    新 手机号码
     * @param smsCode      new smsCodeStr
     * @param smsCodeId    new smsCodeId
     * @param callback     callback: 修改绑定手机回调 you can check the doc in {@link Callback}
     */
    public void modifyBindPhone(Context context, String oldSMSCode, String oldSMSCodeId, String newMobile, String smsCode,
                                String smsCodeId, Callback callback) {
        // The new number goes under the mobile key, the same key bindNewPhone and mobileLogin use,
        // while the codes for the old number go under the old_ prefixed keys.
        LogUtil.logInfo(context, TAG, "modifyBindPhone - ");
        Bundle params = new Bundle();
        params.putString("old_sms_code", oldSMSCode);
        params.putString("old_sms_code_id", oldSMSCodeId);
        params.putString("mobile", newMobile);
        params.putString("sms_code", smsCode);
        params.putString("sms_code_id", smsCodeId);
        new ProviderCall(context, "modify_bind_phone", callback, params).enqueue();
    }

    /**
     * 初次绑定手机<br/>
     *
     * @param newMobile  手机号码
     * @param newSMSCode 验证码
     * @param smsCodeID  验证码识别码
     * @param callback   callback: 首次绑定手机回调 you can check the doc in {@link Callback}
     */
    public void bindNewPhone(Context context, String newMobile, String newSMSCode, String smsCodeID, Callback callback) {
        LogUtil.logInfo(context, TAG, "firstBindNewPhone - ");
        Bundle params = new Bundle();
        params.putString("mobile", newMobile);
        params.putString("sms_code", newSMSCode);
        params.putString("sms_code_id", smsCodeID);
        new ProviderCall(context, "bind_new_phone", callback, params).enqueue();
    }

    /**
     * 取消用户绑定 <br/>
     *
     * @param platformName 登录平台
     * @param callback     callback: 取消绑定回调 you can check the doc in {@link Callback}
     */
    public void unbindOpenUserByToken(Context context, String userAccount, String password, String platformName, String openId, Callback callback) {
        // Goes straight to ProtocolRequests with the supplied account and password instead of
        // through the provider queue, unlike unbindOpen below.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "unbindOpenUserByToken");
                ResultHolder result = requestClient.unbindOpenUserByToken(context, userAccount, password, platformName, openId);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * 取消绑定 <br/>
     *
     * @param platformName 登录平台
     * @param callback     callback: 取消绑定回调 you can check the doc in {@link Callback}<{@link AccountInfo}>
     */
    public void unbindOpen(Context context, String platformName, String userAccount, String unionId, String openId, Callback<AccountInfo> callback) {
        // Queued provider action built like bindOpen's bundle, but without a user_info entry.
        LogUtil.logInfo(context, TAG, "unbindOpen");
        Bundle params = new Bundle();
        params.putString("platform_name", platformName);
        params.putString("open_id", openId);
        params.putString("unionId", unionId);
        params.putString("user_account", userAccount);
        new ProviderCall(context, "unbind_open", callback, params).enqueue();
    }

    /**
     * 绑定 <br/>
     *
     * @param platformName 登录平台
     * @param callback     callback: 绑定回调 you can check the doc in {@link Callback}<{@link AccountInfo}>
     */
    public void bindOpen(Context context, String platformName, String userAccount, String unionId, String openId, AccountProfile userInfo, Callback<AccountInfo> callback) {
        LogUtil.logInfo(context, TAG, "bindOpen");
        Bundle params = new Bundle();
        params.putString("platform_name", platformName);
        params.putString("user_account", userAccount);
        params.putString("unionId", unionId);
        params.putString("open_id", openId);
        params.putParcelable("user_info", userInfo);
        new ProviderCall(context, "bind_open", callback, params).enqueue();
    }

    /**
     * The cancellation methods use the session key the caller supplies instead of one read from
     * the stored account.
     */
    public void recoverCancelRequest(Context context, String sessionKey, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "recoverCancelRequest");
                ResultHolder<String> result = requestClient.recoverCancelRequest(context, sessionKey);
                deliverResult(callback, result);
            }
        });
    }

    public void queryCancelStatus(Context context, String sessionKey, Callback<Placeholder> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "queryCancelStatusRequest");
                ResultHolder<Placeholder> result = requestClient.queryCancelStatus(context, sessionKey);
                deliverResult(callback, result);
            }
        });
    }

    public void submitUserAccountCancelBySmsCode(Context context, String mobile, String smsCode, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "submitUserAccountCancelBySmsCode");
                ResultHolder<String> result = requestClient.submitUserAccountCancelBySmsCode(context, mobile, smsCode);
                deliverResult(callback, result);
            }
        });
    }

    public void submitUserAccountCancel(Context context, String sessionKey, Callback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "submitUserAccountCancel");
                ResultHolder<String> result = requestClient.submitUserAccountCancel(context, sessionKey);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * 修改用户昵称
     *
     * @param newNickName 新的昵称
     * @param callback    Callback
     */
    public void modifyNickName(Context context, String newNickName, Callback callback) {
        LogUtil.logInfo(context, TAG, "modifyNickName - newNickName = " + newNickName);
        Bundle params = new Bundle();
        params.putString("new_nickname", newNickName);
        new ProviderCall(context, "modify_nickname", callback, params).enqueue();
    }

    /**
     * Resolves the provider URI once, using double-checked locking on the same class lock that
     * getInstance uses. The provider must be declared non-exported and single-process, or a
     * SecurityException is thrown. A missing declaration throws a RuntimeException instead.
     */
    private Uri getProviderUri(Context context) {
        if (providerUri == null) {
            synchronized (UserManager2.class) {
                if (providerUri == null) {
                    try {
                        ComponentName componentName = new ComponentName(context.getPackageName(), UPUserProvider.class.getName());
                        ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(componentName, 0);
                        if (providerInfo.exported) {
                            throw new SecurityException("UPUserProvider MUST NOT be exported");
                        }
                        if (providerInfo.multiprocess) {
                            throw new SecurityException("UPUserProvider MUST NOT be multi-processed");
                        }
                        providerUri = Uri.parse("content://" + providerInfo.authority.split(";")[0]);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException("UPUserProvider not found");
                    } catch (SecurityException e) {
                        // Rethrown on its own so that the broad catch below cannot turn the two
                        // declaration checks into the fallback URI.
                        throw e;
                    } catch (Exception e) {
                        // Returned straight from inside the lock without being stored in
                        // providerUri, so the next call repeats the lookup.
                        return Uri.parse("content://" + context.getPackageName() + ".UPUserProvider");
                    }
                }
            }
        }
        return providerUri;
    }

    /**
     * Single gateway to the provider for both execution paths; ContentResolver.call blocks until
     * the provider returns. Every exception, including the SecurityException and RuntimeException
     * from getProviderUri, is swallowed and reported as a null bundle, which callers map to null,
     * false or code -90002.
     */
    private Bundle callProvider(Context context, String method, Bundle params) {
        Bundle result = null;
        try {
            result = context.getContentResolver().call(getProviderUri(context), method, null, params);
        } catch (Exception e) {
        }
        return result;
    }

    public void deleteRemark(Context context, String id, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "deleteRemark");
                // Each remark method reads the session key from the stored account; with no
                // account the request is still sent with a null key.
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<Void> result = requestClient.deleteRemark(context,
                        accountInfo == null ? null : accountInfo.sessionKey, id);
                deliverResult(callback, result);
            }
        });
    }

    public void addRemark(Context context, int marketId, String stockCode, String key, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "addRemark");
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<Void> result = requestClient.addRemark(context,
                        accountInfo == null ? null : accountInfo.sessionKey, marketId, stockCode, key);
                deliverResult(callback, result);
            }
        });
    }

    public void getRemarkByStock(Context context, int marketId, String stockCode, Callback<RemarkInfo> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "getRemarkByStock");
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<RemarkInfo> result = requestClient.getRemarkByStock(context,
                        accountInfo == null ? null : accountInfo.sessionKey, marketId, stockCode);
                deliverResult(callback, result);
            }
        });
    }

    public void modifyRemark(Context context, String id, String key, Callback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "modifyRemark");
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<Void> result = requestClient.modifyRemark(context,
                        accountInfo == null ? null : accountInfo.sessionKey, id, key);
                deliverResult(callback, result);
            }
        });
    }

    public void getAllRemark(Context context, int page, int size, Callback<RemarkList> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(context, TAG, "getAllRemark");
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<RemarkList> result = requestClient.getAllRemarks(context,
                        accountInfo == null ? null : accountInfo.sessionKey, page, size);
                deliverResult(callback, result);
            }
        });
    }

    public void getRemarkCount(Context context, int[] types,
                               int marketId, Callback<Integer> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the other remark methods, no request is sent without an account. On
                // success the count is boxed into the holder's data, and the code stays whatever
                // the holder's no-argument constructor sets.
                final AccountInfo accountInfo = getUser(context);
                ResultHolder result = new ResultHolder<>();
                if (accountInfo != null) {
                    result.setData(Integer.valueOf(requestClient.getUserOrderCount(context, accountInfo.sessionKey, types, marketId)));
                } else {
                    // 未获取到用户信息
                    result.setCode(-90003);
                }
                deliverResult(callback, result);
            }
        });
    }

    public void getRemarkList(Context context, Callback<List<UserKey>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The whole AccountInfo, possibly null, is passed to getModuleIcons rather than
                // just its session key.
                final AccountInfo accountInfo = getUser(context);
                ResultHolder<List<UserKey>> result = requestClient.getModuleIcons(context,
                        accountInfo);
                deliverResult(callback, result);
            }
        });
    }

    /**
     * Builds a fresh ResultHolder on the main thread from a code and data; ProviderCall and the
     * update methods use this. The runnable is posted even with a null callback and then does
     * nothing.
     */
    private <T> void deliverResult(final Callback<T> callback, final T data, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onCallback(new ResultHolder<>(code, data));
            }
        });
    }

    /**
     * Posts the worker's holder object itself, so the callback receives the same instance the
     * worker produced and the worker must not change it after this point.
     */
    private <T> void deliverResult(final Callback<T> callback, final ResultHolder<T> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onCallback(result);
            }
        });
    }

    /**
     * One queued provider action, made of an action name, optional params and callback, and the
     * context it runs with. enqueue puts it on callQueue, and CallQueueThread later calls run,
     * which does the provider call and reports through deliverResult.
     */
    private class ProviderCall implements Runnable {
        private Context appContext;
        private String action;
        private Callback callback;
        private Bundle params;

        ProviderCall(Context context, String action, Callback callback, Bundle params) {
            this.appContext = StatusBarUtils.getAppContext(context);
            this.action = action;
            this.callback = callback;
            this.params = params;
        }

        /**
         * Keeps at most 256 pending actions by dropping the oldest one when full, so in a burst of
         * more than 256 calls the earliest are lost and their callbacks never fire. If add still
         * finds the queue full it throws IllegalStateException, which is only logged, and this
         * call is dropped.
         */
        void enqueue() {
            if (callQueue != null) {
                try {
                    if (callQueue.size() >= BLOCKING_QUEUE_CAPACITY) {
                        callQueue.poll();
                    }
                    callQueue.add(this);
                } catch (IllegalStateException e) {
                    LogUtil.logDebug(appContext, TAG, "enqueue - mBlockingQueue failed:" + e.getMessage());
                }
            }
        }

        /**
         * Runs on the queue thread only. Offline, every action except user_logout and user_init is
         * refused with code -90001 without touching the provider, and a null reply gives -90002.
         * Otherwise the code comes from ret_code (0 if absent, per Bundle.getInt), and data is the
         * first present of data, string and boolean; a reply holding both string and boolean, for
         * example, yields the string.
         */
        @Override
        public void run() {
            final int code;
            Object data = null;
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(appContext);
            // 无网络时仅允许登出和初始化操作
            if (isNetworkAvailable || "user_logout".equals(action) || "user_init".equals(action)) {
                Bundle result = callProvider(appContext, action, params);
                if (result != null) {
                    code = result.getInt("ret_code");
                    if (result.containsKey("data")) {
                        data = result.getParcelable("data");
                    } else if (result.containsKey("string")) {
                        data = result.getString("string");
                    } else if (result.containsKey("boolean")) {
                        data = result.getBoolean("boolean");
                    }
                } else {
                    code = -90002;
                    LogUtil.logInfo(appContext, TAG, "call user service failed!");
                }
            } else {
                code = -90001;
            }
            // Reached on every branch, so each dequeued call reports to deliverResult exactly
            // once, including the offline and failure cases.
            deliverResult(callback, data, code);
        }
    }

    /**
     * Sole consumer of callQueue: it takes calls one at a time and runs each to completion before
     * the next, so a slow provider call delays every action queued behind it.
     */
    private class CallQueueThread extends Thread {

        CallQueueThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Background priority keeps the queue thread from competing with UI work for the CPU.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // The loop has no exit; an interrupt during take is swallowed and the thread waits
            // again, so it lives as long as the process.
            while (true) {
                ProviderCall call = null;
                try {
                    call = callQueue.take();
                    if (call != null) {
                        call.run();
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
