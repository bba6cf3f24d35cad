/*
 * Gates Android log output behind one static debug flag, drops null or empty messages, and writes
 * every line under one shared tag.
 */
package com.zaldelor.snake.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Snake 日志工具类
 */

public class Logger {

    // 日志 TAG
    public static final String TAG = "Snake";

    // 是否启用调试模式
    public static boolean debug = false;

    public static void d(String msg) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches Log, and nothing at all
        // is written while debug is false.
        if(debug && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if(debug && !TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg);
        }
    }
}
