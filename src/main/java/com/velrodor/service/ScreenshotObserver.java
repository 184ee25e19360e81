/*
 * Watches MediaStore images for new screenshots while the app is in the foreground, and offers a
 * feedback popup showing the capture. init builds one instance, whose constructor registers a
 * ContentObserver. Each change starts an async query through ScreenshotQueryHandler, and the
 * resulting cursor comes back to onQueryResult. That method runs the newest image through pending,
 * duplicate, debounce and name-or-path checks. It then shows a popup after 800 ms and stores the
 * image as Base64 JPEG in the UP_FEEDBACK preferences.
 */
package com.velrodor.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.base.image.ImageUtil;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base.thread.UiThread;
import com.velrodor.popup.UPPopup;
import com.velrodor.taf.util.TafLog;
import com.wanlong.gjd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 用于监听截屏
 */
public class ScreenshotObserver {

    private final Context context;

    private ContentResolver resolver;

    private volatile static ScreenshotObserver instance;

    private ContentObserver observer;

    private AsyncQueryHandler queryHandler;

    private final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    /**
     * Display name of the last screenshot that raised a popup. A later change reporting the same
     * name is skipped.
     */
    private String lastFileName = "";
    /**
     * Time in milliseconds of the last event that reached the debounce check. The initial 0 lets
     * the first event through.
     */
    private long lastCaptureTime = 0;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (ScreenshotObserver.class) {
                if (instance == null) {
                    instance = new ScreenshotObserver(context);
                }
            }
        }
    }

    private ScreenshotObserver(Context context) {
        this.context = StatusBarUtils.getAppContext(context);
        registerObserver();
    }


    /**
     * Also returns false for an empty path, so rows with no file path are dropped.
     */
    private boolean isNotPendingFile(String path) {
        // 过滤掉带 .pending- 的挂起文件
        return !TextUtils.isEmpty(path) && !path.contains(".pending-");
    }

    /**
     * 判断文件名是否为截图文件名
     */
    private boolean isScreenshotFileName(String fileName) {
        return !TextUtils.isEmpty(fileName) && (fileName.toLowerCase().startsWith("screenshot") ||
                fileName.toLowerCase().startsWith("截屏"));
    }

    private boolean isScreenshotPath(String path) {
        // Fallback for names that do not match: a path containing a screenshots/ folder, or the
        // Chinese folder name.
        return !TextUtils.isEmpty(path) && (path.toLowerCase().contains("screenshots/") ||
                path.toLowerCase().contains("截屏/"));
    }

    /**
     * 防抖处理
     */
    private boolean shouldHandleNow() {
        // The window slides, because a suppressed event also resets the timestamp. Events at 0,
        // 1000 and 2000 ms give handle, skip, skip, since each gap is under 1500 ms.
        if (System.currentTimeMillis() - lastCaptureTime < 1500) {
            lastCaptureTime = System.currentTimeMillis();
            return false;
        }
        lastCaptureTime = System.currentTimeMillis();
        return true;
    }

    final void onQueryResult(Uri uri, Cursor cursor) {
        try {
            // Rows are sorted newest first, so the first row is the most recently modified one.
            if (cursor != null && cursor.moveToFirst()) {
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // The checks are ordered so that pending and duplicate files return before
                // shouldHandleNow and do not move the debounce clock. Non-screenshot images reach
                // it and do move it.
                if (!isNotPendingFile(path)) {
                    return;
                }
                if (TextUtils.equals(fileName, lastFileName)) {
                    // 重复的不处理
                    return;
                }
                if (!shouldHandleNow()) {
                    return;
                }
                if (!isScreenshotFileName(fileName) && !isScreenshotPath(path)) {
                    return;
                }
                // The name is remembered only once every check has passed, so a repeat change for
                // the same screenshot raises no second popup.
                lastFileName = fileName;
                // The popup is posted to the main thread with an 800 ms delay, and the image file
                // is decoded only inside that delayed task.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            //根据路径获取存储的图片
                            View view = View.inflate(context, R.layout.up_screenshot_toast, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.up_toast_bitmap);
                            TextView result = (TextView) view.findViewById(R.id.up_toast_result);
                            UPPopup popup = UPPopup.create(context, "意见反馈", 0);
                            // When decoding fails the popup still shows, without an image, and the
                            // stored feedback data is left as it was.
                            Bitmap bitmap = ImageUtil.decodeBitmap(context, Uri.fromFile(new File(path)), 0, 0);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                                String str = bitmapToBase64(bitmap);
                                SharedPreferences.Editor editor = context.getSharedPreferences("UP_FEEDBACK", Context.MODE_PRIVATE).edit();
                                editor.putString("data",str);
                                editor.commit();
                            }
                            result.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RouterUtil.openLoginThen(context, CommonUtil.getFeedbackUrl(1));
                                }
                            });
                            popup.show(view, true, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }
                }, 800);
            }

        } catch (RuntimeException e) {
            // Runtime errors from reading the cursor are logged at debug level. The finally block
            // closes the cursor on every path, including the early returns.
            UPLog.debug(context, "UPScreenShotObserver", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true when any running process with this app's uid has foreground importance. A
     * missing service, an empty list or any exception gives false.
     */
    private static boolean isAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList == null || processInfoList.isEmpty()) {
                return false;
            }
            final int length = processInfoList.size();
            final int uid = android.os.Process.myUid();
            for (int i = 0; i < length; i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = processInfoList.get(i);
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        uid == appProcessInfo.uid) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    private void registerObserver() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, final Uri uri) {
                if (selfChange) {
                    return;
                }
                // Queries start only in the foreground, so images saved while the app is in the
                // background raise no popup.
                if (isAppInForeground(context)) {
                    // Sorted by modification time, newest first; onQueryResult reads the first row.
                    queryHandler.startQuery(0, null, uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
                }
            }
        };
        resolver = context.getContentResolver();
        // AsyncQueryHandler binds to the looper of the thread that creates it. Creating it on the
        // UI thread therefore delivers onQueryComplete, and with it onQueryResult, on the main
        // thread.
        UiThread.runOnUiThread(() -> queryHandler = new ScreenshotQueryHandler(ScreenshotObserver.this, resolver));
        try {
            // With descendants set to true, changes to individual image URIs are reported as well.
            // A registration failure is only logged, and the observer then receives nothing.
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
            TafLog.log("[UPScreenShotObserver] registerObserver failed: " + e);
        }
    }

    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG quality 100 keeps full quality. The Base64 DEFAULT flag inserts line breaks
                // into the output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // compressed bytes afterwards.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
