/*
 * Static wrappers over android.util.Log at info, warn, debug and error level, all under TAG;
 * logException logs the exception's string as the message and passes the exception itself for its
 * stack trace.
 */
package com.group.gp.lt;

import android.util.Log;

/**
 * 日志: the module's log lines, all under one tag.
 */
public class Logger {

    private static final String TAG = "GpLtAd";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
