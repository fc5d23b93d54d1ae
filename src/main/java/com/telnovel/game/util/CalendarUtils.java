/*
 * Computes local midnight as Unix epoch seconds, either for today or shifted by a number of days.
 * Both methods reassign one shared static Calendar, then zero the hour, minute, second and
 * millisecond fields. Dividing the millisecond value by 1000 gives whole seconds.
 */
package com.telnovel.game.util;

import java.util.Calendar;

/**
 * 主要用来获取时间相关的信息
 */
public class CalendarUtils {

    /**
     * Every call replaces this field with a fresh instance, so no value carries over between
     * calls.
     */
    private static Calendar cal;

    /**
     * 获取当天零点时间的秒数
     */
    public static long getDayStartSeconds() {
        cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * 获取当天零点之后偏移的零点时间的秒数
     *
     * @param day 偏移值
     */
    public static long getDayStartSecondsOffset(int day) {
        cal = Calendar.getInstance();
        // The day is shifted before the time is zeroed. For example, day 1 gives tomorrow's local
        // midnight and day -1 gives yesterday's; 0 matches getDayStartSeconds.
        cal.add(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }
}
