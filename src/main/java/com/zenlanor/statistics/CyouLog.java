/*
 * Wraps android.util.Log with one fixed tag and writes at each level only while CYAgent.DEBUG is
 * true, so all SDK logging is off by default.
 */
package com.zenlanor.statistics;

import android.util.Log;

class CyouLog {

    /**
     * Every SDK message shares this tag, so one log filter catches them all.
     */
    private static String TAG = "CYAgent";

    static void e(String msg) {
        if(CYAgent.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    static void d(String msg) {
        if(CYAgent.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    static void w(String msg) {
        if(CYAgent.DEBUG) {
            Log.w(TAG, msg);
        }
    }

    static void i(String msg) {
        if(CYAgent.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    static void v(String msg) {
        if(CYAgent.DEBUG) {
            Log.v(TAG, msg);
        }
    }
}
