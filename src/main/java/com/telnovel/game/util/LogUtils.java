/*
 * Offers logging entry points at several levels, with and without a tag. Every method body is
 * empty, so calls have no effect and the messages are discarded.
 */
package com.telnovel.game.util;

/**
 * 日志工具
 */
public class LogUtils {
    public static void info(String msg) {
    }

    /**
     * The tagged variants take the tag separately and likewise do nothing.
     */
    public static void infoWithTag(String tag, String msg) {
    }

    public static void verbose(String msg) {
    }


    public static void warn(String msg) {
    }

    public static void debug(String msg) {
    }

    public static void clearLog() {

    }

    public static void error(String msg) {
    }

    public static void notice(String msg) {

    }

    public static void fatal(String msg) {

    }

    public static void wtf(String msg) {

    }

    public static void print(String msg) {

    }


    public static void dump(String msg) {

    }

    public static void trace(String msg) {

    }

    public static void verboseWithTag(String tag, String msg) {

    }
}
