/*
 * Downloads an app-upgrade APK in a started service and mirrors its progress in a notification. An
 * ACTION_START_DOWNLOAD intent picks a target file, starts an HttpDownloader and sends a local
 * broadcast. The downloader's callbacks then update the notification, and finishing or failing
 * stops the service. The downloader and the last progress are static, so other code can query the
 * state, progress and finished file through the static methods. Tapping the notification sends
 * ACTION_CLICK back to this service, which installs the APK once the download has finished and the
 * file is still on disk.
 */
package com.velrodor.user.upgrade;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.StringRes2;
import com.velrodor.taf.download.HttpDownloader;
import com.velrodor.upgrade.UpgradeHelper;

import java.io.File;

/**
 * App升级下载后台服务
 *
 */
public class UserUpgradeLoadService extends Service implements HttpDownloader.Callback {
    /**
     * Static so the static query methods see the current download; it is replaced on each new
     * start and stays set after finishing, which lets isDownloadReady and handleClick find the
     * file later.
     */
    private static HttpDownloader sDownloader;
    /**
     * Last percentage reported by the downloader; reset to 0 at each start and left at its final
     * value afterwards.
     */
    private static int sProgress;
    /**
     * Null until this instance starts a download, which is why each callback checks it before use.
     */
    private DownloadNotification mNotification;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only a running download is cancelled and its notification removed; a finished download
        // keeps its notification so it can still be tapped to install.
        if (isDownloading()) {
            sDownloader.cancel();
            if (mNotification != null) {
                mNotification.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent stops the service at once. Each action stops the service only when its
        // helper returns true, so a running download keeps it alive; any other action leaves it
        // running.
        if (intent != null) {
            if (TextUtils.equals("com.velrodor.upgrade.android.ACTION_START_DOWNLOAD", intent.getAction())) {
                if (startDownload(intent)) {
                    stopSelf();
                }
            } else if (TextUtils.equals("com.velrodor.upgrade.android.ACTION_CLICK", intent.getAction())) {
                if (handleClick(intent)) {
                    stopSelf();
                }
            }
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader downloader, int progress) {
        sProgress = progress;
        if (mNotification != null) {
            mNotification.updateProgress(progress);
        }
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader downloader, Exception error) {
        if (mNotification != null) {
            mNotification.showDownloadFailed();
        }
        stopSelf();
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader downloader) {
        if (mNotification != null) {
            mNotification.showDownloadSuccess();
        }
        stopSelf();
    }

    /**
     * 开始下载App
     *
     * @param intent Intent
     * @return true表示需要终止Service
     */
    private boolean startDownload(Intent intent) {
        // A second start request during a download is ignored, and returning false keeps the
        // service alive for the running one.
        if (isDownloading()) {
            return false;
        }
        String url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        // With no url there is nothing to download, so returning true tells the caller to stop the
        // service.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        File file = resolveDownloadFile(this, url);
        if (file == null) {
            return true;
        }
        // A leftover file with the same name is deleted so the new download does not mix with old
        // bytes.
        if (file.exists()) {
            file.delete();
        }

        sProgress = 0;
        sDownloader = new HttpDownloader(url, file, this);
        sDownloader.start();

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_UPGRADE_DOWNLOAD_START"));

        // The notification id is url.hashCode(), the same id cancelNotification derives from the
        // url in the click intent.
        mNotification = new DownloadNotification(this, url, 100);

        return false;
    }

    /**
     * 判断是否在下载中
     *
     * @return true表示在下载中
     */
    public static boolean isDownloading() {
        return sDownloader != null && sDownloader.getState() == HttpDownloader.STATE_RUNNING;
    }

    /**
     * 获取下载的状态
     *
     * @return 下载的状态
     */
    public static int getDownloadStatus() {
        // Returns -1 when no download has been started in this process; otherwise it returns the
        // downloader's own state constant.
        return sDownloader == null ? -1 : sDownloader.getState();
    }

    /**
     * 获取下载进度
     *
     * @return 0..100
     */
    public static int getDownloadProgress() {
        return sProgress;
    }

    /**
     * 获取下载文件
     *
     * @return 下载文件
     */
    public static File getDownloadFile() {
        return sDownloader != null ? sDownloader.getFile() : null;
    }

    /**
     * 判断下载文件是否准备好
     *
     * @return true表示下载文件准备好了
     */
    public static boolean isDownloadReady() {
        if (sDownloader == null) {
            return false;
        }
        int status = sDownloader.getState();
        File file = sDownloader.getFile();
        // All three must hold; a file deleted after finishing makes this false, so a tap then
        // installs nothing.
        return status == HttpDownloader.STATE_FINISHED && file != null && file.exists();
    }

    /**
     * 处理Notification点击跳转到安装升级
     *
     * @param intent Intent
     * @return 是否终止Service
     */
    private boolean handleClick(Intent intent) {
        // A tap before completion installs nothing. The return value then stops the service unless
        // a download is still running, for example after a tap on a failed download's
        // notification.
        if (isDownloadReady()) {
            UpgradeHelper.installApk(this, getDownloadFile());
            cancelNotification(intent);
        }
        return !isDownloading();
    }

    /**
     * 取消Notification显示
     *
     * @param intent Intent
     */
    private void cancelNotification(Intent intent) {
        if (!intent.hasExtra("url")) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // The tag and the url hash must match those DownloadNotification posts with, or the
            // wrong notification (or none) is cancelled.
            NotificationManagerCompat.from(this).cancel("UP_APP_UPGRADE", url.hashCode());
        }
    }

    /**
     * 解析提供给App升级的cache文件
     *
     * @param context Context
     * @param url     url
     * @return cache文件
     */
    private static File resolveDownloadFile(Context context, String url) {
        // With write permission the file goes in the app's external Downloads dir, named after the
        // URL's last path segment with ".apk" added if missing. For example,
        // ".../files/app-release" becomes "app-release.apk". A URL with no path segment yields
        // null, and the service stops. Without permission a fixed "upgrade.apk" in the external
        // cache dir is used, so each download reuses the same file.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File dir = AppContextHolder.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            if (!name.endsWith(".apk")) {
                name += ".apk";
            }
            return new File(dir, name);
        } else {
            return new File(context.getExternalCacheDir(), "upgrade.apk");
        }
    }

    /**
     * 下载的Notification
     */
    private static class DownloadNotification {
        /**
         * When no app context is found the constructor returns early, leaving mBuilder null; every
         * method checks mContext or mBuilder, so such an instance posts nothing.
         */
        private Context mContext;
        private int mNotifyId;
        private int mMax;
        private int mProgress;
        /**
         * Time of the last posted progress update, used to throttle updateProgress; 0 at first, so
         * the first changed value is posted at once.
         */
        private long mLastUpdate;
        private NotificationCompat.Builder mBuilder;

        DownloadNotification(Context context, String url, int max) {
            mContext = StatusBarUtils.getAppContext(context);
            if (mContext == null) {
                return;
            }

            mNotifyId = url.hashCode();
            mMax = max;

            // Channels exist only from API 26. A failure here is swallowed, and the notification
            // below is still posted on the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationChannel channel = new NotificationChannel("channel_app_download", mContext.getString(StringRes2.up_common_upgrade_notification_channel), NotificationManager.IMPORTANCE_LOW);
                    NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    // 创建渠道失败时忽略
                }
            }
            mBuilder = new NotificationCompat.Builder(mContext, "channel_app_download")
                    .setSmallIcon(StatusBarUtils.getAppIconRes(mContext))
                    .setTicker(mContext.getString(StringRes2.up_common_upgrade_tickerText))
                    .setContentTitle(StatusBarUtils.getAppName(mContext))
                    .setContentText(mContext.getString(StringRes2.up_common_upgrade_waiting_text))
                    .setProgress(max, 0, false)
                    .setAutoCancel(false)
                    .setContentIntent(createClickIntent(mContext, url))
                    .setDefaults(8);
            NotificationManagerCompat.from(mContext).notify("UP_APP_UPGRADE", mNotifyId, mBuilder.build());
        }

        void showDownloadFailed() {
            if (mContext != null && mBuilder != null) {
                mBuilder.setContentText(mContext.getString(StringRes2.up_common_upgrade_download_failed));
                NotificationManagerCompat.from(mContext).notify("UP_APP_UPGRADE", mNotifyId, mBuilder.build());
            }
        }

        void showDownloadSuccess() {
            if (mContext != null && mBuilder != null) {
                // The bar is filled to max even if the last throttled progress update was skipped.
                mBuilder.setProgress(mMax, mMax, false);
                mBuilder.setContentText(mContext.getString(StringRes2.up_common_upgrade_download_success));
                NotificationManagerCompat.from(mContext).notify("UP_APP_UPGRADE", mNotifyId, mBuilder.build());
            }
        }

        void updateProgress(int progress) {
            if (mContext == null || mBuilder == null) {
                return;
            }
            long ts = System.currentTimeMillis();
            // Posts only when progress has changed and more than 200 ms have passed since the last
            // post. For example, after a post at t=1000, a new value at t=1150 is dropped and one
            // at t=1250 is posted. Dropped values are not replayed, and progress 0 is never posted
            // because mProgress starts at 0.
            if (mProgress != progress && ((ts - mLastUpdate) > 200L)) {
                mBuilder.setProgress(mMax, progress, false);
                mBuilder.setContentText(mContext.getString(StringRes2.up_common_upgrade_download_progress, progress));
                mProgress = progress;
                mLastUpdate = ts;
                NotificationManagerCompat.from(mContext).notify("UP_APP_UPGRADE", mNotifyId, mBuilder.build());
            }
        }

        void dismiss() {
            if (mContext != null) {
                NotificationManagerCompat.from(mContext).cancel("UP_APP_UPGRADE", mNotifyId);
            }
        }

        /**
         * Explicit intent to this service carrying the url, so handleClick and cancelNotification
         * can find the notification id again.
         */
        private PendingIntent createClickIntent(Context context, String url) {
            Intent ii = new Intent("com.velrodor.upgrade.android.ACTION_CLICK");
            ii.setPackage(context.getPackageName());
            ii.setClass(context, UserUpgradeLoadService.class);
            ii.putExtra("url", url);
            return PendingIntent.getService(context, 0, ii, PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
