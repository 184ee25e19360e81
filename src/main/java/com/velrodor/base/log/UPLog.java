/*
 * Logs to Logcat and, when asked or when the app's file-log setting allows, appends the same line
 * to a per-day file through one background HandlerThread. Each public debug, info, warn or error
 * call writes to Logcat first. writeToFile then creates the FileLogger on first use and posts a
 * LogEntry, which the handler thread formats and appends. Initialization also posts a cleanup
 * message ahead of the first write, and the handler runs messages in order, so files older than
 * five days are cleared before any new line is written.
 */
package com.velrodor.base.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.velrodor.taf.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 *
 */
public final class UPLog {

    /**
     * Used only from LogEntry.format on the handler thread; SimpleDateFormat keeps mutable state,
     * so calls to it should stay on that one thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Names each file yyyyMMdd.log in the default time zone, giving one file per calendar day;
     * also used only on the handler thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    private static FileLogger fileLogger;
    /**
     * Null means not yet read; the first isFileLogEnabled call caches the AppUtils answer for the
     * process's life, so a later change to that setting is not picked up.
     */
    private static Boolean fileLogEnabled = null;

    private static int pid;

    /**
     * Volatile so the double-checked test in ensureInitialized sees pid and fileLogger fully set,
     * since both are assigned before this flag turns true.
     */
    private static volatile boolean initialized = false;

    /**
     * 输出warn信息到控制台，允许写文件时同时写入文件
     *
     * @param tag 报警标签
     * @param msg 报警消息,
     */
    public static void warn(Context context, String tag, String msg) {
        warn(context, tag, msg, null);
    }

    /**
     * Runs only on a file write, so a process that never saves to file starts no thread and makes
     * no folder; the returned flag is always true and callers ignore it.
     */
    private static boolean ensureInitialized(Context mContext) {
        if (!initialized) {
            synchronized (UPLog.class) {
                if (!initialized) {
                    pid = Process.myPid();
                    fileLogger = new FileLogger(mContext);
                    fileLogger.scheduleCleanup();
                    initialized = true;
                }
            }
        }
        return initialized;
    }

    /**
     * 当前是否允许写入日志文件
     */
    private static boolean isFileLogEnabled(Context context) {
        if (fileLogEnabled == null) {
            fileLogEnabled = AppUtils.isFileLogEnabled(context);
        }
        return fileLogEnabled;
    }

    private static void writeToFile(Context context, String tag, String msg) {
        // Returns at once on the caller's thread; the append itself happens later on the logger
        // thread.
        ensureInitialized(context);
        fileLogger.enqueue(tag, msg);
    }

    /**
     * 输出error信息到控制台，允许写文件时同时写入文件
     *
     * @param tag 标签
     * @param msg 消息
     * @param e   异常，如果设置，则会把异常加到msg后面形成新的msg
     */
    public static void error(Context context, String tag, String msg, Throwable e) {
        error(context, tag, msg, e, isFileLogEnabled(context));
    }

    /**
     * 输出error信息到控制台，saveToFile为true时同时写入文件
     *
     * @param tag        标签
     * @param msg        消息
     * @param e          异常，如果设置，则会把异常加到msg后面形成新的msg
     * @param saveToFile 是否写入文件
     */
    public static void error(Context context, String tag, String msg, Throwable e, boolean saveToFile) {
        // A throwable's trace is appended after a newline, or used alone when msg is null; "load
        // failed" plus an IOException becomes "load failed", a newline, then the IOException
        // trace.
        if (e != null) {
            if (msg != null) {
                msg = msg + '\n' + stackTraceOf(e);
            } else {
                msg = stackTraceOf(e);
            }
        }

        Log.e(tag, msg);
        if (saveToFile) {
            writeToFile(context, tag, msg);
        }

    }

    /**
     * 输出error信息到控制台，允许写文件时同时写入文件
     *
     * @param tag 标签
     * @param msg 消息
     */
    public static void error(Context context, String tag, String msg) {
        error(context, tag, msg, (Throwable) null);
    }

    private static String stackTraceOf(Throwable e) {
        // Log.getStackTraceString returns an empty string when the cause chain holds an
        // UnknownHostException, so such errors log only the message and a newline.
        return Log.getStackTraceString(e);
    }

    /**
     * 输出error信息到控制台，saveToFile为true时同时写入文件
     *
     * @param tag        标签
     * @param msg        消息
     * @param saveToFile 是否写入文件
     */
    public static void error(Context context, String tag, String msg, boolean saveToFile) {
        error(context, tag, msg, (Throwable) null, saveToFile);
    }

    /**
     * 输出debug信息
     *
     * @param tag 标签
     * @param msg 消息
     */
    public static void debug(Context context, String tag, String msg) {
        debug(context, tag, msg, isFileLogEnabled(context));
    }

    /**
     * 输出debug信息
     *
     * @param tag        标签
     * @param msg        消息
     * @param saveToFile 是否写入文件
     */
    public static void debug(Context context, String tag, String msg, boolean saveToFile) {
        Log.d(tag, msg);
        if (saveToFile) {
            writeToFile(context, tag, msg);
        }
    }

    /**
     * 输出warn信息
     *
     * @param tag 标签
     * @param msg 消息
     * @param e   异常，如果设置，则会把异常加到msg后面形成新的msg
     */
    public static void warn(Context context, String tag, String msg, Throwable e) {
        warn(context, tag, msg, e, isFileLogEnabled(context));
    }

    /**
     * 输出warn信息
     *
     * @param tag        标签
     * @param msg        消息
     * @param e          异常，如果设置，则会把异常加到msg后面形成新的msg
     * @param saveToFile 是否写入文件
     */
    public static void warn(Context context, String tag, String msg, Throwable e, boolean saveToFile) {
        if (e != null) {
            if (msg != null) {
                msg = msg + '\n' + stackTraceOf(e);
            } else {
                msg = stackTraceOf(e);
            }
        }
        Log.w(tag, msg);
        if (saveToFile) {
            writeToFile(context, tag, msg);
        }
    }

    /**
     * Snapshot taken on the calling thread, so the thread id and time in the file are the
     * caller's, not the writer thread's.
     */
    private static class LogEntry {
        String tag;
        String message;
        int threadId;
        long timestampMillis;

        LogEntry(String tag, String message, int threadId, long timestampMillis) {
            this.tag = tag;
            this.message = message;
            this.threadId = threadId;
            this.timestampMillis = timestampMillis;
        }

        String format() {
            // 日志格式 [进程id] [线程id] 时间 tag: msg
            StringBuilder sb = new StringBuilder(256);
            sb.append("[").append(pid).append("] ")
                    .append("[").append(threadId).append("] ")
                    .append(timeFormat.format(new Date(timestampMillis))).append(" ")
                    .append(tag).append(": ")
                    .append(message).append("\n");
            return sb.toString();

        }
    }

    /**
     * Owns the single writer thread: message 0 appends one LogEntry and message 1 deletes expired
     * files, so all file I/O is serialized there.
     */
    private static class FileLogger implements Handler.Callback {

        final Handler handler;
        final File logDir;

        public FileLogger(Context context) {
            HandlerThread ht = new HandlerThread("FileLogThread");
            ht.start();
            handler = new Handler(ht.getLooper(), this);
            logDir = new File(context.getExternalCacheDir(), "UPLog");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
        }

        private void deleteExpiredLogs() {
            if (!logDir.exists()) {
                return;
            }
            File[] logFiles = logDir.listFiles();
            // 将超过5天的日志删除
            if (logFiles != null && logFiles.length > 0) {
                for (File file : logFiles) {
                    // The absolute value makes a file stamped in the future, such as after the
                    // clock was moved back, also count once it is more than five days away.
                    long diff = Math.abs(System.currentTimeMillis() - file.lastModified());
                    // 5 * 24 * 3600 * 1000 is 432,000,000 ms, below the int limit, so the int
                    // product does not overflow.
                    if (diff > 5 * 24 * 3600 * 1000) {
                        file.delete();
                    }
                }
            }
        }

        public void enqueue(String tag, String msg) {
            LogEntry entry = new LogEntry(tag, msg, Process.myTid(), System.currentTimeMillis());
            handler.obtainMessage(0, entry).sendToTarget();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // write log
                    writeEntry((LogEntry) msg.obj);
                    break;
                case 1: // delete expired log files
                    deleteExpiredLogs();
                    break;
            }
            return true;
        }

        public void scheduleCleanup() {
            handler.obtainMessage(1).sendToTarget();
        }

        private void writeEntry(LogEntry entry) {
            if (logDir == null) {
                return;
            }
            // The name uses the date at write time, not the entry's timestamp, so an entry queued
            // just before midnight can land in the next day's file.
            File file = new File(logDir, dateFormat.format(new Date()) + ".log");
            FileWriter fw = null;
            try {
                // Opened in append mode and closed after each entry; any I/O failure drops that
                // entry without a report.
                fw = new FileWriter(file, true);
                fw.append(entry.format());
                fw.flush();
            } catch (Exception e) {
                /* ignored */
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (Exception e) {
                        /* ignored */
                    }
                }
            }
        }
    }

    /**
     * Forwards to debug, so the line appears at Logcat debug priority, not info.
     */
    public static void info(Context context, String tag, String msg) {
        debug(context, tag, msg);
    }

    public static void info(Context context, String tag, String msg, boolean saveToFile) {
        debug(context, tag, msg, saveToFile);
    }

    public static void log(Context context, String tag, String msg) {
        debug(context, tag, msg);
    }
}
