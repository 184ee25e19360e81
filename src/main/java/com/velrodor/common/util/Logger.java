/*
 * Static logging front end that turns any message into text and hands it to writeLog in pieces of
 * at most 1000 characters; writeLog has an empty body, so nothing is printed.
 */
package com.velrodor.common.util;

/**
 * @desc 日志类
 */
public class Logger {

    public static void debug(String tag, Object msg) {
        logChunked("d", tag, msg);
    }

    public static void error(String tag, Object msg) {
        logChunked("e", tag, msg);
    }

    public static void info(String tag, Object msg) {
        logChunked("i", tag, msg);
    }

    public static void verbose(String tag, Object msg) {
        logChunked("v", tag, msg);
    }

    public static void warning(String tag, Object msg) {
        logChunked("w", tag, msg);
    }

    private static void logChunked(String level, String tag, Object msg){
        // A null message becomes an empty string instead of failing on toString.
        String ms = msg == null ? "" : msg.toString();
        if(ms.length() > 1000L){
            // Example: 2500 characters give writes of 1000 and 1000, then the last 500 after the
            // loop; exactly 1000 characters take the else branch as one write.
            while(ms.length()> 1000){
                String subStr = ms.substring(0, 1000);
                ms = ms.substring(1000);
                writeLog(level, tag, subStr);
            }
            writeLog(level, tag, ms);
        }else{
            writeLog(level, tag, ms);
        }
    }

    private static void writeLog(String level, String tag, String msg){
        // 日志输出已关闭
    }

    public static void log(String tag, String msg) {
        // 日志输出已关闭
    }
}
