/*
 * Sends each log line, prefixed with a timestamp, to Android's console log, to RdFileLogger, or to
 * both, according to the static logMode, which defaults to file only. debugMode silences d, i, v
 * and the Throwable forms of d and w, while e and w without a Throwable always log. The three
 * Throwable forms ignore logMode and write only to the console. All settings are static, so they
 * hold process-wide.
 */
package com.rd.framework.log;

import android.annotation.SuppressLint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 实现日志到文件的封装
 *
 */
@SuppressLint("SimpleDateFormat")
public class RdAndroidLog {

    public enum ELogMode {
        KLogConsoleOnly,
        KLogFileOnly,
        KLogConsoleFile
    }

    /**
     * When false, d, i, v and the Throwable forms of d and w produce nothing; e, w and e with a
     * Throwable still log.
     */
    public static boolean debugMode = true;          //程序发布时设此项为false
    /**
     * With this default nothing reaches the console from d, e, i, v or w until setLogMode changes
     * it.
     */
    private static ELogMode logMode = ELogMode.KLogFileOnly;
    public static RdFileLogger fileLog = new RdFileLogger();

    public static void d(String tag, String msg) {
        // The timestamp is built even when debugMode is false and nothing is logged.
        String strContent = getTime();
        if (debugMode) {
            switch (logMode) {
                case KLogConsoleOnly:
                    // The timestamp is joined to the message with no separator, so the text starts
                    // right after the seconds field.
                    android.util.Log.d(tag, strContent + msg);
                    break;
                case KLogFileOnly:
                    fileLog.d(tag, strContent + msg);
                    break;
                case KLogConsoleFile:
                    android.util.Log.d(tag, strContent + msg);
                    fileLog.d(tag, strContent + msg);
                    break;
                // No current ELogMode constant reaches this branch.
                default:
                    android.util.Log.d(tag, strContent + msg);
                    break;
            }
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugMode) {
            // Unlike the other methods, this form adds no timestamp.
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        String strContent = getTime();
        // No debugMode check here, so errors are logged in every build.
        switch (logMode) {
            case KLogConsoleOnly:
                android.util.Log.e(tag, strContent + msg);
                break;
            case KLogFileOnly:
                fileLog.e(tag, strContent + msg);
                break;
            case KLogConsoleFile:
                android.util.Log.e(tag, strContent + msg);
                fileLog.e(tag, strContent + msg);
                break;
            default:
                android.util.Log.e(tag, strContent + msg);
                break;
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        String strContent = getTime();
        // Console only, even when logMode is file only.
        android.util.Log.e(tag, strContent + msg, tr);
    }

    public static void i(String tag, String msg) {
        String strContent = getTime();
        if (debugMode) {
            switch (logMode) {
                case KLogConsoleOnly:
                    android.util.Log.i(tag, strContent + msg);
                    break;
                case KLogFileOnly:
                    fileLog.i(tag, strContent + msg);
                    break;
                case KLogConsoleFile:
                    android.util.Log.i(tag, strContent + msg);
                    fileLog.i(tag, strContent + msg);
                    break;
                default:
                    android.util.Log.i(tag, strContent + msg);
                    break;
            }
        }
    }

    public static void v(String tag, String msg) {
        String strContent = getTime();
        if (debugMode) {
            switch (logMode) {
                case KLogConsoleOnly:
                    android.util.Log.v(tag, strContent + msg);
                    break;
                case KLogFileOnly:
                    fileLog.v(tag, strContent + msg);
                    break;
                case KLogConsoleFile:
                    android.util.Log.v(tag, strContent + msg);
                    fileLog.v(tag, strContent + msg);
                    break;
                default:
                    android.util.Log.v(tag, strContent + msg);
                    break;
            }
        }
    }

    public static void w(String tag, String msg) {
        String strContent = getTime();
        // Like e, not gated by debugMode.
        switch (logMode) {
            case KLogConsoleOnly:
                android.util.Log.w(tag, strContent + msg);
                break;
            case KLogFileOnly:
                fileLog.w(tag, strContent + msg);
                break;
            case KLogConsoleFile:
                android.util.Log.w(tag, strContent + msg);
                fileLog.w(tag, strContent + msg);
                break;
            default:
                android.util.Log.w(tag, strContent + msg);
                break;
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        String strContent = getTime();
        if (debugMode) {
            android.util.Log.w(tag, strContent + msg, tr);
        }
    }

    /**
     * Takes effect for the very next call, since every method reads logMode at call time.
     */
    public static void setLogMode(ELogMode value) {
        logMode = value;
    }

    /**
     * Delegates to the shared file logger; replacing fileLog changes which root is returned.
     */
    public static File getLogRoot() {
        return fileLog.getLogRoot();
    }

    public static void freeLogFiles() {
        fileLog.checkAndFreeLogFiles();
    }

    private static String getTime() {
        Date dt = new Date();
        // SimpleDateFormat keeps mutable state, so a fresh instance per call avoids sharing one
        // between threads. The pattern stops at seconds, so lines logged within the same second
        // share a prefix.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dateFormat.format(dt);
    }
}
