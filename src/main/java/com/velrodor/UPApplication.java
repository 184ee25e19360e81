/*
 * Application entry point that sets up shared services in a fixed order and keeps display settings
 * consistent. attachBaseContext installs MultiDex first. onCreate then publishes the instance,
 * stops the hidden API warning, and initializes constants, the SDK and service config, followed by
 * logging, storage, fonts, toasts, popups, push callbacks and the theme. Font scale and density
 * are forced again on each configuration change, and each resumed activity takes its
 * keep-screen-on flag from IndexSettings.
 */
package com.velrodor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.velrodor.article.HomeDataManager;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.StockConstants;
import com.velrodor.common.util.StorageDirs;
import com.velrodor.market.IndexSettings;
import com.velrodor.notification.PushNotifier;
import com.velrodor.notification.PushToast;
import com.velrodor.common.PopupManager;
import com.velrodor.h2.config.ServiceConfig;
import com.velrodor.service.core.SdkInitializer;
import com.velrodor.taf.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UPApplication extends AppContextHolder {
    /**
     * Set once when the class loads, marking the start of the process.
     */
    public static final long startTime = System.currentTimeMillis();
    public static UPApplication getInstance() {
        return instance;
    }
    private static UPApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startTime = System.currentTimeMillis();
        Log.d("UPApplication", "attachBaseContext -- Start -- ");

        // Loads the secondary dex files before any class in them is needed, and the surrounding
        // logs record how long this took.
        MultiDex.install(base);

        Log.d("UPApplication", "attachBaseContext -- End -- " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 反射禁用针对灰名单/黑名单的限制
     * 会弹出的 Toast 文案 Detected problems with API compatibility
     */
    private void disableHiddenApiWarning() {
        // Below API 28 the method does nothing.
        if (Build.VERSION.SDK_INT < 28) return;
        // Each reflective step has its own try block, so a failure in the first still lets the
        // second run.
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks on the current ActivityThread that the warning was already shown, so it is not
            // displayed.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 固定字体缩放比例，并为高分辨率低密度的屏幕提升 densityDpi
     */
    private void fixFontScale() {
        try {
            //app字体大小不受系统字体大小影响
            Configuration configuration = getResources().getConfiguration();
            // A font scale of 1 makes the app's text ignore the system font size setting.
            configuration.fontScale = 1;

            //高分辨率但密度低于 320 的屏幕提升到 320
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // For example, a 1080x1920 screen at 280 dpi is raised to 320, while 600x900 at 240
            // dpi stays as it is because neither side reaches 1000.
            if ((metrics.widthPixels >= 1000 || metrics.heightPixels >= 1000) && configuration.densityDpi < 320) {
                configuration.densityDpi = 320;
            }

            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied here because a new configuration brings back the system font scale.
        fixFontScale();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long startTime = System.currentTimeMillis();
        Log.d("UPApplication", "onCreate -- Start -- ");

        // Set first so that getInstance returns this application for the calls below.
        instance = this;

        disableHiddenApiWarning();

        StockConstants.init(this);
        SdkInitializer.init(this);

        ServiceConfig.loadConfig(this);

        // AppInitUtil waits while the privacy dialog is due (a first start, or new agreements):
        // LaunchActivity runs it once the user agrees.
        if (!ChatRoomVisibilityState.isAppVersionEmpty(this) && !ChatRoomVisibilityState.isAgreementsNewVersion(this)) {
            AppInitUtil.initInApplication(this);
        }
        // 日志
        Logger.init(this);
        // The logger is initialized and then switched off at once.
        Logger.setEnabled(false);

        // 存储部分配置上下文配置
        StorageDirs.getInstance().setup(null, AppContextHolder.getInstance());

        // 强制 fixFontScale
        fixFontScale();
        // toast
        ToastBuilder.init(this);
        // popup
        PopupManager.init(this);
        PushNotifier.registerCallbacks(this);
        PushToast.registerCallbacks(this);

        // 夜间模式
        UPThemeManager.initTheme(this, AppInitService.isMainProcess(this));
        HomeDataManager.getInstance().cacheGoldenStocks();
        Log.d("UPApplication", "onCreate -- End --" + (System.currentTimeMillis() - startTime));


    }

    /**
     * Runs for each resumed activity and turns keep-screen-on on or off from the stored app
     * setting.
     */
    @Override
    protected void onResumed(@NonNull Activity activity) {
        // 长亮
        IndexSettings.setKeepScreenOn(IndexSettings.isAppLight(this), activity);
    }


}
