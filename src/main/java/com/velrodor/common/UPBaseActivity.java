/*
 * Base activity that subclasses extend to get shared lifecycle bookkeeping, a font scale held at
 * 1.0, status bar styling, a broadcast receiver for font-size and login changes, and helpers for
 * dialogs, toasts, view setters and runtime permissions. onCreate sets TAG and mActivity,
 * registers the receiver and subscribes to network-change events; onDestroy unregisters the
 * receiver and dismisses the shared dialog and the progress dialog. Hooks such as startTimer,
 * stopTimer, onLoginStateChange and onTradeDate are empty, and onEvenStart and onEvenEnd only
 * record timestamps, so subclasses add behavior by overriding them. Both permission helpers store
 * their callback in one field, which onRequestPermissionsResult later invokes, so only the latest
 * request's callback receives the system result.
 */
package com.velrodor.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.AutoSizeContainer;
import com.velrodor.base2.ui.widget.AutoSizeView;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AutoSizeContainer is implemented by keeping registered AutoSizeView instances in mAutoSizeViews
 * and calling each one when a font-size broadcast arrives.
 */
public class UPBaseActivity extends AppCompatActivity implements AutoSizeContainer{
    private BroadcastReceiver mReceiver;
    /**
     * Views added through addView are held in this list until removeView is called, so any view
     * that is never removed stays referenced for the activity's lifetime.
     */
    private ArrayList<AutoSizeView> mAutoSizeViews = new ArrayList<>();
    /**
     * onCreate replaces this with the runtime class's simple name, so log lines from
     * onNetworkAvailable carry the concrete subclass name.
     */
    protected String TAG = "UPBaseActivity";
    /**
     * This request code is passed to requestPermissions; onRequestPermissionsResult handles only
     * results carrying it and forwards every other code to the superclass.
     */
    private final int PERMISSION_CODE = 0x10086;
    /**
     * Each checkAndRequestPermission call that gets past the null check overwrites this field, so
     * an earlier pending request loses its callback.
     */
    private ResultCallback<Boolean> permissionCallback;
    /**
     * showDialog reuses this single dialog; it is set back to null only by closeDialog, and only
     * when the dialog was showing.
     */
    private UPAlertDialog dialog;
    private UPProgressDialog mProgressDialog;
    /**
     * This is set to this in onCreate and is null before then. Helpers that use it, such as the
     * showDialog colors, the permission helpers and navigate, need onCreate to have run.
     */
    public UPBaseActivity mActivity;
    int num;

    /**
     * 是否已经执行 onStop() 停止
     */
    protected boolean mIsStopped = false;
    /**
     * 是否已经执行 onDestroy 销毁
     */
    protected boolean mIsDestroyed = true;

    /**
     * This is set once per instance in onCreate from DateUtil.getToday().
     */
    protected String mOpenTime;
    /**
     * 页面曝光时间
     */
    protected String mStartTime;
    /**
     * 页面离开时间
     */
    protected String mEndTime;

    /**
     * 页面是否加载完成
     */
    protected boolean loadFinished;

    /**
     * Whenever the font scale is not 1.0, the resources are updated to a default Configuration.
     * setToDefaults gives a fontScale of 1.0, so later calls see 1.0 and skip the update; until
     * the scale changes again, the cost is a single comparison. Every resources lookup in this
     * class goes through here, including statusBarColorWhenCreate.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0F){
            Configuration newConfiguration = new Configuration();
            newConfiguration.setToDefaults();
            resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a scale other than 1.0 before the superclass processes
        // the change.
        if (newConfig.fontScale != 1.0){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void addView(AutoSizeView autoSizeView) {
        // There is no duplicate check, so a view added twice is notified twice for each font-size
        // broadcast.
        mAutoSizeViews.add(autoSizeView);
    }

    @Override
    public void removeView(AutoSizeView autoSizeView) {
        // A null argument is ignored, and ArrayList.remove drops only the first matching entry.
        if (autoSizeView!=null){
            mAutoSizeViews.remove(autoSizeView);
        }
    }

    /**
     * Reflection on Activity's private mActivityInfo field sets the requested orientation to
     * unspecified. Any exception, such as a missing field or denied access, is swallowed and the
     * declared orientation stays in effect.
     */
    private static void fixOrientation(Activity activity){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation =ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception ignored) {

        }
    }

    /**
     * The internal Window styleable array is read by reflection, this activity's theme attributes
     * are resolved against it, and ActivityInfo.isTranslucentOrFloating is called statically on
     * the result. If any reflective step throws, the method returns false.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            Class styleableRes = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRes.getField("Window");
            int[] windowRes = (int[]) windowField.get(null);
            TypedArray ta = obtainStyledAttributes(windowRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only on API 26 (O), and only for translucent or floating windows, is the orientation
        // cleared. This happens before super.onCreate, so the change is in place when the
        // superclass runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        mActivity = this;
        // This activity is passed as the Context, and onDestroy unregisters with the same one. The
        // null check inside registerReceiver stops a second call from registering twice.
        registerReceiver(this);

        mIsDestroyed = false;
        // A return value of 0 skips status bar coloring, so a subclass can return 0 to keep its
        // theme's color.
        int statusBarColor = statusBarColorWhenCreate();
        if (statusBarColor != 0) {
            StatusBarUtils.setStatusBarColor(getWindow(), statusBarColor);
        }

        // This branch is off by default because enableImmerseBar returns false;
        // setEnableImmerseBar checks the API level again internally.
        if (enableImmerseBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setEnableImmerseBar();
        }
        mOpenTime = DateUtil.getToday();
        // The observer is bound to this activity's lifecycle. onNetworkAvailable runs only for a
        // true value, while the activity is not finishing, and after loadFinished is set, so
        // events arriving before the first focus change are dropped.
        UPLiveDataBus.getInstance().with("NETWORK_CHANGE", Boolean.class).observe(this, isAvailable -> {
            if (isAvailable && !isFinishing() && loadFinished) {
                onNetworkAvailable();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setEnableImmerseBar() {
        // On API 21 and above, content is laid out under a transparent status bar using system UI
        // flags. On API 19 and 20, FLAG_TRANSLUCENT_STATUS is set instead, which gives a
        // translucent rather than transparent bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    /**
     * Passing true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for a light bar,
     * and false clears it. The other visibility flags are kept because the current value is read
     * and modified in place. Below API 23 nothing happens.
     */
    protected void setDarkStatusIcon(boolean bDark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (bDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    public int statusBarColorWhenCreate() {
        // The color is read through the overridden getResources, so the font-scale reset can run
        // here as well. Resources.getColor(int) ignores the theme.
        return getResources().getColor(ColorIds.up_common_status_bar_bg_color);
    }

    public boolean enableImmerseBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These flags are set after super.onDestroy, and isStopped returns true from here on.
        mIsStopped = true;
        mIsDestroyed = true;
        unRegisterReceiver(this);
        // closeDialog dismisses the shared dialog only if it is showing, and hideProgress always
        // clears the progress reference.
        closeDialog();
        hideProgress();
        DelayTaskUtil.cancelAll();
    }

    @Override
    protected void onStart() {
        // The flag is cleared before super.onStart. onEvenStart then records mStartTime each time
        // the activity becomes visible.
        mIsStopped = false;
        super.onStart();
        onEvenStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    protected void onStop() {
        // Unlike onStart, the flag is set before the superclass call. onEvenEnd records mEndTime,
        // so mStartTime and mEndTime bracket each visible period.
        mIsStopped = true;
        super.onStop();
        onEvenEnd();
        // stopTimer also runs in onPause, so it is called twice per stop and overrides must
        // tolerate that. startTimer runs in onResume, so a pause followed by a resume without
        // a stop restarts it.
        stopTimer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This is set on any focus change, gain or loss, and is never reset. After the first
        // event, network callbacks are allowed for the rest of the activity's life.
        loadFinished = true;
    }

    protected void startTimer(){

    }

    protected void stopTimer(){

    }

    protected void onEvenStart(){
        mStartTime = DateUtil.getToday();
    }

    protected void onEvenEnd(){
        mEndTime = DateUtil.getToday();
    }

    /**
     * This returns true between onStop and the next onStart and after onDestroy, and false before
     * the first onStop.
     */
    public boolean isStopped() {
        return mIsStopped;
    }

    /**
     * The receiver is created on first call only; while mReceiver is non-null, further calls
     * register nothing.
     */
    private void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Font-size broadcasts go to every registered AutoSizeView, skipping null
                    // entries. isLargerFont defaults to false when the extra is missing.
                    if ("ACTION_CHANGE_FONT_SIZE".equals(action)) {
                        boolean isLarger = intent.getBooleanExtra("isLargerFont", false);
                        AutoSizeView autoSizeView;
                        for (int i = 0; i < mAutoSizeViews.size(); i++) {
                            autoSizeView = mAutoSizeViews.get(i);
                            if (autoSizeView != null) {
                                autoSizeView.fontSizeChanged(isLarger);
                            }
                        }
                    } else if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        // Each login-state broadcast reads the profile from UserApi and passes it
                        // to onLoginStateChange without a null check.
                        AccountProfile profile = UserApi.getUserProfile(UPBaseActivity.this);
                        onLoginStateChange(profile);
                    } else if (TextUtils.equals(action, "USER_TOKEN_CHANGE_ACTION")) {
                        // token 变化时此处不做处理
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_CHANGE_FONT_SIZE");
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_TOKEN_CHANGE_ACTION");
            // No handler is given, so onReceive runs on the main thread.
            context.registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // Setting the field to null lets a later registerReceiver call create and register a
            // fresh receiver.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void onLoginStateChange(AccountProfile profile) {
    }

    public void onNetworkAvailable(){
        Logger.info(TAG, "onNetworkAvailable===>");
    }

    public void onTradeDate(int date) {

    }

    /**
     * 获取交易日期
     */
    public void initTradeDate() {
        // This asks MarketFacade.queryType12 for one record (count 1, offset 0, sort type 0),
        // built with the arguments 1 and "000001", and reports the date of the last returned
        // K-line to onTradeDate.
        QuoteRequest2 quoteRequest2 = new QuoteRequest2(1, "000001");
        quoteRequest2.setCount(1);
        quoteRequest2.setSortType(0);
        quoteRequest2.setOffset(0);
        MarketFacade.queryType12(this, quoteRequest2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult marketResult) {
                List<UPMarketKLineData> lineData = marketResult.getKLines();
                // If no K-lines come back, onTradeDate receives 0. With several lines, the last
                // one in list order wins: for dates 20240102 and 20240103, onTradeDate gets
                // 20240103.
                int tradeDate = 0;
                if (lineData != null && !lineData.isEmpty()) {
                    tradeDate = lineData.get(lineData.size() - 1).date;
                }
                onTradeDate(tradeDate);

            }
        });

    }

    /**
     * 关闭提示对话框
     */
    public void closeDialog() {
        // The field is cleared only when the dialog was showing, so a hidden dialog stays cached
        // for showDialog to reuse.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 对话框
     *
     * @param message 信息
     */
    public void showDialog(@NonNull String message) {
        // This shortcut shows no title and no cancel button, with a single confirm button labeled
        // with the common confirm string.
        showDialog(null, message, null, getResources().getString(StringRes2.up_common_confirm), null, null);
    }

    public void showDialog(@NonNull String message, @Nullable ResultCallback<View> confirmCallback) {
        showDialog(null, message, null, getResources().getString(StringRes2.up_common_confirm), null, confirmCallback);
    }

    /**
     * 对话框
     *
     * @param title   标题
     * @param message 信息
     */
    public void showDialog(@Nullable String title, @NonNull String message, @Nullable ResultCallback<View> confirmCallback) {
        showDialog(title, message, null, getResources().getString(StringRes2.up_common_confirm), null, confirmCallback);
    }

    public void showDialog(@Nullable String title, @NonNull String message, @NonNull String confirm, @Nullable ResultCallback<View> confirmCallback) {
        showDialog(title, message, null, confirm, null, confirmCallback);
    }

    /**
     * One UPAlertDialog per activity is reused and dismissed first if it is showing, so a new call
     * replaces the visible dialog instead of stacking another. Title and message are applied only
     * when non-empty. The dialog is shown only when message is non-empty; otherwise it is
     * configured and returned without being shown.
     */
    public UPAlertDialog showDialog(@Nullable String title, @NonNull String message, @Nullable String cancel, @Nullable String confirm, @Nullable ResultCallback<View> cancelCallback, @Nullable ResultCallback<View> confirmCallback, @ColorRes int... colorRes) {
        if (dialog == null) {
            dialog = new UPAlertDialog(this);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // Colors are applied only when at least two resources are given: index 0 colors the cancel
        // text and index 1 the confirm text. A single color is ignored, and mActivity must already
        // be set.
        if (colorRes != null && colorRes.length > 1) {
            dialog.setCancelTextColor(ContextCompat.getColor(mActivity, colorRes[0]));
            dialog.setConfirmTextColorIfPresent(ContextCompat.getColor(mActivity, colorRes[1]));
        }
        // Touching outside never closes the dialog. Each button dismisses it first and then calls
        // its callback, if one was given.
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(cancel)) {
            dialog.setCancelButton(cancel, v -> {
                dialog.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onResult(v);
                }
            });
        }

        if (!TextUtils.isEmpty(confirm)) {
            dialog.setConfirmButton(confirm, v -> {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onResult(v);
                }
            });
        }
        if (!TextUtils.isEmpty(message)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 对话框
     *
     * @param title   标题
     * @param message 信息
     * @param confirmCallback 确定
     * @param cancelCallback  取消
     */
    public UPAlertDialog showDialogs(@NonNull String title, @NonNull String message, @Nullable ResultCallback<View> confirmCallback, @Nullable ResultCallback<View> cancelCallback) {
        // Both buttons get the common labels. Note the argument order: cancelCallback is passed to
        // showDialog before confirmCallback.
        return showDialog(title, message, getString(StringRes2.up_common_cancel), getString(StringRes2.up_common_confirm), cancelCallback, confirmCallback);
    }

    /**
     * 对话框  标题使用默认标题
     *
     * @param message 信息
     * @param confirmCallback 确定
     */
    public UPAlertDialog showDialogs(@NonNull String message, @Nullable ResultCallback<View> confirmCallback) {
        // The dialog uses the common dialog title string and has only a confirm button, with no
        // cancel callback.
        return showDialog(getString(StringRes2.up_common_dialog_title), message, null, getString(StringRes2.up_common_confirm), null, confirmCallback);
    }

    public int getColors(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * The color is resolved separately for each view. A null array or null entries are skipped.
     */
    public void setTextColor(@ColorRes  int colorId , @Nullable TextView... tvs) {
        if (tvs != null) {
            for (TextView tv : tvs) {
                if (tv != null) {
                    tv.setTextColor(ContextCompat.getColor(this, colorId));
                }
            }
        }
    }

    public void setOnClickListener(View.OnClickListener l, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(l);
                }
            }
        }
    }

    /**
     * Null content leaves the current text unchanged, whereas setTextViewOrHide clears the text
     * and hides the view.
     */
    public void setTextView(@Nullable TextView tv, @Nullable String content) {
        if (tv != null && content != null) {
            tv.setText(content);
        }
    }

    /**
     * For an id that does not exist, getString throws Resources.NotFoundException before any null
     * check on tv.
     */
    public void setTextView(@Nullable TextView tv, @StringRes int id) {
        setTextView(tv, getString(id));
    }

    /**
     * Null or "" sets empty text and GONE, while "abc" sets the text and VISIBLE.
     */
    public void setTextViewOrHide(@Nullable TextView tv, @Nullable String content) {
        if (tv != null) {
            tv.setText(content != null ? content : "");
            tv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * defaultText is used for both null and empty content.
     */
    public void setTextView(@Nullable TextView tv, @Nullable String content, @NonNull String defaultText) {
        if (tv != null) {
            tv.setText(TextUtils.isEmpty(content) ? defaultText : content);
        }
    }

    /**
     * GONE removes views from layout, whereas setVisibleOrInvisible uses INVISIBLE and keeps their
     * space.
     */
    public void setVisibility(boolean isVisibility, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void setVisibleOrInvisible(boolean isVisibility, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    public void setSelected(boolean isSelected, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setSelected(isSelected);
                }
            }
        }
    }

    /**
     * After setting the text, the cursor moves to its end. Null content leaves the field
     * untouched.
     */
    public void setEditText(@Nullable EditText edit, @Nullable String content) {
        if (edit != null && content != null) {
            edit.setText(content);
            edit.setSelection(edit.getText().toString().length());
        }
    }

    /**
     * Null, INVISIBLE and GONE all return false; the visibility of parent views is not checked.
     */
    public boolean isVisibility(@Nullable View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
    public void showProgress(){
        // A new dialog is built only when none is showing, so repeated calls while one is visible
        // do nothing. Because hideProgress nulls the reference, the next call builds a fresh
        // dialog.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new UPProgressDialog(this);
            mProgressDialog.show();
        }
    }

    public void hideProgress(){
        if(mProgressDialog!=null&&mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // The reference is cleared even when the dialog was not showing.
        mProgressDialog = null;
    }

    public void showToast(String text) {
        ToastBuilder.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int stringId) {
        ToastBuilder.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void startActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This returns the session key of the current account, or "" when UserApi returns no account
     * info.
     */
    public String getUid() {
        AccountInfo userInfo = UserApi.getUserInfo(this);
        return userInfo != null ? userInfo.sessionKey : "";
    }

    /**
     * A null or empty action is ignored. Type 1 goes through RouterUtil.openSimLoginThen with
     * mActivity, and any other type opens the action with UrlOpener.
     */
    public void navigate(int type, String action){
        if (!TextUtils.isEmpty(action)) {
            if (type == 1) {
                RouterUtil.openSimLoginThen(mActivity, action);
            } else {
                UrlOpener.open(this, action);
            }
        }
    }

    //权限请求交互弹窗
    public void checkAndRequestPermission(boolean action, final ResultCallback<Boolean> callback, final String... permissions) {
        // A null permissions array reports false immediately, and permissionCallback is not
        // touched.
        if (permissions == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The callback is stored before any dialog so onRequestPermissionsResult can reach it. The
        // cancel path calls the local callback directly instead. An empty array has nothing to
        // check and reports true.
        permissionCallback = callback;
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        List<String> uncheckedPermission = new ArrayList<>();
        for (int i = 0; i < permissionList.size(); i++) {
            // Only permissions that are not yet granted are collected. For {CAMERA, RECORD_AUDIO}
            // with CAMERA already granted, only RECORD_AUDIO is requested.
            if (ContextCompat.checkSelfPermission(mActivity, permissionList.get(i)) != PackageManager.PERMISSION_GRANTED) {
                uncheckedPermission.add(permissionList.get(i));
            }
        }
        if (!uncheckedPermission.isEmpty()) {
            final String[] deniedArray = new String[uncheckedPermission.size()];
            uncheckedPermission.toArray(deniedArray);
            // DialogFactory builds the explanation dialog. Confirming asks the system only for the
            // missing permissions, and the answer arrives later in onRequestPermissionsResult.
            DialogFactory.createPermissionDialog(mActivity, action, new DialogFactory.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(mActivity, deniedArray, PERMISSION_CODE);
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }).show();
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * This follows the same flow as the boolean overload, but builds its own UPAlertDialog with
     * action as the message and fixed title, colors and labels. The local dialog shadows the
     * field, so closeDialog and onDestroy do not dismiss it.
     */
    public void checkAndRequestPermission(String action, final ResultCallback<Boolean> callback, final String... permissions) {
        if (permissions == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        this.permissionCallback = callback;
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        List<String> uncheckedPermission = new ArrayList<>();
        for (int i = 0; i < permissionList.size(); i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissionList.get(i)) != PackageManager.PERMISSION_GRANTED) {
                uncheckedPermission.add(permissionList.get(i));
            }
        }
        if (!uncheckedPermission.isEmpty()) {
            final String[] deniedArray = new String[uncheckedPermission.size()];
            uncheckedPermission.toArray(deniedArray);
            UPAlertDialog dialog = new UPAlertDialog(mActivity);
            dialog.setTitle(getString(StringRes2.up_common_dialog_title));
            dialog.setMessage(action);
            dialog.setConfirmTextColorIfPresent(getResources().getColor(ColorIds.up_base_ui_alert_dialog_confirm_color));
            dialog.setCancelTextColorIfPresent(getResources().getColor(ColorIds.up_base_ui_alert_dialog_cancel_color));
            dialog.setConfirmButton(getString(StringRes2.up_common_dialog_confirm), v1 -> {
                try {
                    // ActivityNotFoundException is caught and ignored, and in that case the
                    // callback receives no result.
                    ActivityCompat.requestPermissions(mActivity, deniedArray, PERMISSION_CODE);
                } catch (ActivityNotFoundException ignored) {
                }
            });

            dialog.setCancelButton(getString(StringRes2.up_common_dialog_cancel), v -> {
                if (callback != null) {
                    callback.onResult(false);
                }
            });

            dialog.show();
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback gets true only when every entry is PERMISSION_GRANTED: {GRANTED, DENIED}
        // yields false. A null or empty grantResults leaves granted at true.
        if (requestCode == PERMISSION_CODE) {
            boolean granted = true;
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The field is not cleared after use, so it stays set until the next request replaces
            // it.
            if (permissionCallback != null) {
                permissionCallback.onResult(granted);
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 设置 topbar 高度
     */
    public void setupTopPadding(int id){
        // The view with the given id gets a height equal to the title-bar height plus the
        // status-bar height, with top padding equal to the status-bar height, so its content sits
        // below the bar. Example: 48 px plus 24 px gives a height of 72 with 24 px padding. An id
        // with no matching view does nothing.
        int topHeight = getResources().getDimensionPixelSize(CommonDimenIds.up_common_title_bar_height);
        int statusHeight = DisplayUtils.getStatusBarHeight(this);
        int totalHeight = topHeight +statusHeight;
        View topBar = findViewById(id);
        if(topBar !=null){
            ViewGroup.LayoutParams params = topBar.getLayoutParams();
            params.height = totalHeight;
            topBar.setPadding(0,statusHeight,0 ,0);
            topBar.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 隐藏状态栏，全屏显示
     */
    public void hideStatusBar(Activity activity) {
        // This works on any activity passed in, not only this one. A null activity or null window
        // returns without changes.
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }


        // 隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 布局延伸到状态栏区域并隐藏状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // From API 28, content may extend into the display cutout on the short edges. The
        // attributes are written back on every level, and below 28 they are unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attributes);
    }
}
