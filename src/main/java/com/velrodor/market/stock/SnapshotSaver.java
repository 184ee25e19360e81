/*
 * Writes the share snapshot to one fixed PNG in the app's external downloads directory on the
 * activity's worker thread. It then posts a SharePathRunnable to the main handler so the share
 * starts there.
 */
package com.velrodor.market.stock;

import android.os.Environment;

import com.velrodor.common.AppContextHolder;
import com.velrodor.taf.util.FileUtils;

import java.io.File;
import java.io.IOException;

class SnapshotSaver implements Runnable {

    final MarketStockActivity activity;
    final byte[] snapshot;
    final int index;

    SnapshotSaver(MarketStockActivity activity, byte[] snapshot, int index) {
        this.activity = activity;
        this.snapshot = snapshot;
        this.index = index;
    }

    @Override
    public void run() {
        // A null or empty snapshot, or an IOException, ends the task without sharing; an older
        // file is deleted before a new one is created.
        if (snapshot != null && snapshot.length > 0) {
            String filePath = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/stock_share.png";
            try {
                File file = new File(filePath);
                File fileDir = file.getParentFile();
                fileDir.mkdirs();
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileUtils.writeBytes(snapshot, file);
                activity.mMainHandler.post(new SharePathRunnable(this, filePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
