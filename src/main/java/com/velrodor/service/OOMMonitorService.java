/*
 * Runs as an IntentService, so each start intent is handled on a worker thread. It first uploads a
 * heap dump left in the external cache, then deletes old Bugly log files. Both jobs run at most
 * once per five days, using timestamps in the up_oom_monitor preferences. Each timestamp is
 * written only after its job succeeds, so a failed run is retried on the next intent. All errors
 * are swallowed.
 */
package com.velrodor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.velrodor.core.util.NetworkUtils;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.COMM.UploadFileFactory;
import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OOMMonitorService extends IntentService {

    public OOMMonitorService() {
        super("OOMMonitorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadOomDump();
        trimOldLogs();
    }

    /**
     * 删除过期的日志
     */
    private void trimOldLogs() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("up_oom_monitor", MODE_PRIVATE);
        // Math.abs also lets the job run once the clock has moved back more than five days. With
        // the last trim on day 0, a run on day 3 is skipped and a run on day 6 goes ahead.
        if (Math.abs(currentTime - sp.getLong("last_bugly_log_trim_time", 0)) <= 5 * DateUtils.DAY_IN_MILLIS) {
            return;
        }

        DataOutputStream os = null;
        Process process = null;
        try {
            String path = getDir("bugly", Context.MODE_PRIVATE).getAbsolutePath();
            String newLine = System.getProperty("line.separator");
            // Commands are written to the shell's stdin. The trailing exit ends the shell so that
            // waitFor returns.
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            // Needs a shell for find and xargs. "-mtime +1" matches files last modified 48 hours
            // ago or earlier.
            os.writeBytes("find " + path + " -mtime +1 -type f | xargs rm -rf");
            os.writeBytes(newLine);
            os.flush();
            os.writeBytes("exit");
            os.writeBytes(newLine);
            os.flush();
            process.waitFor();

            // The trim time is recorded only after the shell has exited without an exception.
            sp.edit().putLong("last_bugly_log_trim_time", currentTime).apply();
        } catch (Throwable e) {
            // Ignore.
        } finally {
            FileUtils.closeQuietly(os);
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void uploadOomDump() {
        // 只在 WIFI 下上传 OOM Dump
        if (NetworkUtils.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("up_oom_monitor", MODE_PRIVATE);
        if (Math.abs(currentTime - sp.getLong("last_upload_time", 0)) <= 5 * DateUtils.DAY_IN_MILLIS) {
            return;
        }

        // The dump is looked for under a fixed name in the external cache directory, and nothing
        // happens when it is absent.
        File oomDumpFile = new File(getExternalCacheDir(), "oom_dump.hprof");
        if (!oomDumpFile.exists()) {
            return;
        }

        FileInputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            inputStream = new FileInputStream(oomDumpFile);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The zip is built in memory because the upload request carries its bytes directly in
            // vContent.
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            zipOutputStream.putNextEntry(new ZipEntry("oom_dump.hprof"));
            FileUtils.copy(inputStream, zipOutputStream);
            zipOutputStream.closeEntry();

            String xua = TAFCache.getXua(this);
            // A second entry holding the XUA text is added only when that value is non-empty.
            if (!TextUtils.isEmpty(xua)) {
                zipOutputStream.putNextEntry(new ZipEntry("xua.txt"));
                FileUtils.copy(new ByteArrayInputStream(xua.getBytes()), zipOutputStream);
                zipOutputStream.closeEntry();
            }
            // The zip stream must be closed before toByteArray so that the central directory is
            // written and the archive is complete.
            zipOutputStream.close();

            byte[] fileContent = byteArrayOutputStream.toByteArray();
            UploadFileReq request = new UploadFileReq();
            request.sBusId = "UPGPT";
            request.sBucket = "upweb1";
            request.sOrgFileName = "oom_dump.hprof.zip";
            request.sPath = getPackageName();
            request.vContent = fileContent;
            UploadFileFactory client = new UploadFileFactory(this, "fileupload");
            // The response is read straight from execute, so the upload has finished before the
            // result check runs.
            TafResponse response = client.newUploadFileTask(request).execute();
            // 上传成功后记录上传时间UTC，并删除 OOM DUMP 文件
            if (response.isSuccess()
                    && ((UploadFileFactory.UploadFileResult) response.result).resultCode == 0) {
                sp.edit().putLong("last_upload_time", currentTime).apply();
                oomDumpFile.delete();
            }
        } catch (Throwable e) {
            // ignore.
        } finally {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(zipOutputStream);
            FileUtils.closeQuietly(byteArrayOutputStream);
        }
    }
}
