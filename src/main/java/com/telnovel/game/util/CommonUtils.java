/*
 * Static helpers for formatting time, counts, sizes and durations, for byte-array slicing and
 * joining, for CSV reordering and for text measurement. Each date formatter builds its own
 * SimpleDateFormat per call, using the default locale and time zone. No method keeps state between
 * calls.
 */
package com.telnovel.game.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class CommonUtils {

    /**
     * 格式化时间，格式为yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间，格式为MM月dd日
     */
    public static String formatMonthDayChinese(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间，格式为MM/dd
     */
    public static String formatMonthDaySlash(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间，格式为MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDayTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间，格式为HH:mm
     *
     * @param time 毫秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatHourMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 格式化时间，格式为yyyy-MM-dd HH:mm
     *
     * @param time 毫秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 格式化时间，格式为yyyy-MM-dd HH:mm:ss
     *
     * @param time 毫秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateSecond(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * 格式化时间 格式为mm:ss
     *
     * @param time 毫秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMinuteSecond(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * 格式化视频时长，格式为**min**s或**s
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDurationChinese(long time) {
        // Integer division drops milliseconds. For example, 125000 ms gives 2 minutes and "05", so
        // the result is "2min05s", while 45000 ms gives "45s".
        long minutes = time / 1000 / 60;
        String second = new DecimalFormat("00").format(time / 1000 % 60);
        if (minutes == 0) {
            return second + "s";
        }
        else {
            return minutes + "min" + second + "s";
        }
    }

    /**
     * 解析日期格式的字符串为对应的秒数
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDateTimeToSeconds(String formatDateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long seconds = 0;
        try {
            // The input must match yyyy-MM-dd HH:mm:ss exactly; on a ParseException the method
            // logs it and returns 0.
            seconds = sdf.parse(formatDateTime).getTime() / 1000;
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * 判断字符串是否为空
     */
    public static Boolean isBlank(String str) {
        // True for null or an empty string; a string of spaces counts as non-blank.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 截取数组中[from, to)的部分，original为null时返回null
     */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        if (original == null)
            return null;
        // Out-of-range bounds are clamped rather than rejected. For example, with length 10, from
        // -2 and to 15 copies all 10 bytes, and from past to yields an empty array.
        if (from < 0)
            from = 0;
        if (to > original.length)
            to = original.length;
        final int newLength = to - from;
        if (newLength <= 0)
            return (byte[]) Array.newInstance(original.getClass().getComponentType(), 0);
        byte[] copy = (byte[]) Array.newInstance(original.getClass().getComponentType(), newLength);
        System.arraycopy(original, from, copy, 0, newLength);
        return copy;
    }

    /**
     * 拼接两个数组，前者在前，后者在后
     */
    public static byte[] concat(byte[] first, byte[] second) {

        // If first is null, second is returned as-is, even when null. If second is null, the first
        // array itself is returned rather than a copy. For example, [1,2] joined with [3] gives
        // [1,2,3].
        if (first != null) {
            if (second == null)
                second = first;
            else {
                byte[] bs = (byte[]) Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
                System.arraycopy(first, 0, bs, 0, first.length);
                System.arraycopy(second, 0, bs, first.length, second.length);
                second = bs;
            }
        }
        return second;
    }

    /**
     * 返回20万之类
     */
    public static String formatCount(int count) {
        String result;
        // Below 10000 the plain number is returned. Above it, one decimal is kept and a trailing
        // ".0" is stripped: 125000 gives "12.5万" and 200000 gives "20万".
        if (count < 10000) {
            result = String.valueOf(count);
        }
        else {
            result = new DecimalFormat("#0.0").format((double) count / 10000);
            if (result.endsWith(".0"))
                result = result.substring(0, result.length() - 2);
            result += "万";
        }
        return result;
    }

    /**
     * 分割字符串返回list
     *
     * @param input     原字符串
     * @param delimiter 分隔符
     * @return 划分出来的字符串数组
     */
    public static List<String> splitToList(String input, String delimiter) {
        // Each character in delimiter acts as a separator, and empty tokens are skipped, so "a,,b"
        // split on "," gives [a, b].
        StringTokenizer stt = new StringTokenizer(input, delimiter);
        List<String> result = new ArrayList<String>();
        int i = 0;
        while (stt.hasMoreTokens()) {
            result.add(stt.nextToken());
            i++;
        }
        return result;
    }

    /**
     * 得到格式化后的数据 500 --> 500 12000 --> 1.2万 1200000000 --> 12亿
     *
     * @param inputNum 传入的原始数据
     */
    public static String formatLargeNumber(long inputNum) {
        String resultNum = String.valueOf(inputNum);
        String formatNum = resultNum;
        DecimalFormat df = new DecimalFormat("#.0");

        // Decimal strings of 5 to 8 characters use 万, 9 or more use 亿, and shorter strings are
        // returned unchanged.
        if (resultNum.length() >= 5 && resultNum.length() < 9) {
            // Integer division drops the hundreds, then rounding keeps one decimal. For 12000, 120
            // becomes 12.0, rounds to 12 and then becomes 1.2, which gives "1.2万". For 500000, the
            // result 50.0 has fraction "0", so it prints as "50万".
            float temp = Math.round((inputNum / 100) / 10.0f) / 10.0f;
            String[] split = String.valueOf(temp).split("\\.");
            float previous = temp;
            boolean afterPoint = split[1].equals("0") ? false : true;
            if (afterPoint) {
                formatNum = df.format(previous) + "万";
            }
            else {
                formatNum = (long) previous + "万";
            }

        }
        else if (resultNum.length() >= 9) {
            // Same scheme scaled to 亿: 1200000000 divided by 1000000 gives 1200, becomes 120.0 and
            // then 12.0, which prints "12亿".
            float temp = (float) (Math.round((inputNum / 1000000) / 10.0f) / 10.0f);
            String[] split = String.valueOf(temp).split("\\.");
            float previous = temp;
            boolean afterPoint = split[1].equals("0") ? false : true;
            if (afterPoint) {
                formatNum = df.format(previous) + "亿";
            }
            else {
                formatNum = (long) previous + "亿";
            }
        }
        else {
            formatNum = resultNum;
        }
        return formatNum;
    }

    /**
     * 格式化文件大小，单位为B、K、M、G
     *
     * @param digits 保留的小数位数
     */
    public static String formatFileSize(long filesize, int digits) {
        String strSize = null;
        // Zero or negative sizes return null.
        if (filesize <= 0) {
            return strSize;
        }
        float mul = 1;
        // The multiplier sets how many decimals survive rounding; digits outside 0–4 leave it at
        // 1, which rounds to whole units.
        switch (digits) {
            case 0:
                mul = 1;
                break;
            case 1:
                mul = 10;
                break;
            case 2:
                mul = 100;
                break;
            case 3:
                mul = 1000;
                break;
            case 4:
                mul = 10000;
                break;
        }
        try {
            if (filesize < 1024) {
                // The result is a float concatenated to the unit, so it always shows a decimal
                // point. For example, 500 bytes gives "500.0B", and 1536 bytes with digits 1 gives
                // "1.5K".
                strSize = (float) Math.round(filesize * mul) / mul + "B";
            }
            else if ((float) filesize / 1024 < 1024) {
                float kbsize = (float) filesize / 1024;
                strSize = (float) Math.round(kbsize * mul) / mul + "K";
            }
            else if ((float) filesize / 1024 / 1024 < 1024) {
                float mbsize = (float) filesize / 1024 / 1024;
                strSize = (float) Math.round(mbsize * mul) / mul + "M";
            }
            else {
                float gbsize = (float) filesize / 1024 / 1024 / 1024;
                strSize = (float) Math.round(gbsize * mul) / mul + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strSize;
    }

    /**
     * 判断是不是都是数字
     */
    public static boolean isDigitsOnly(String str) {
        // Only ASCII '0' to '9' pass; an empty string returns true, and since charAt yields a
        // single char, the loop advances one char at a time.
        final int len = str.length();
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = str.charAt(i);
            if (cp < '0' || cp > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 将某个字符加入csv中首位，如果已经存在则提前到最前
     */
    public static synchronized String putFirstInCsv(String csv, String str) {
        String[] array = csv.split(",");
        List<String> list = new ArrayList<String>();
        int len = array.length;
        for (int i = 0; i < len; i++) {
            // Empty entries, such as those from ",," or an empty csv, are dropped before
            // reordering.
            if (!TextUtils.isEmpty(array[i])) {
                list.add(array[i]);
            }
        }
        // Only the first matching entry is removed, compared before trimming. For example, "a,b,c"
        // with "b" gives "b,a,c", and "" with "b" gives "b".
        if (list.contains(str)) {
            list.remove(str);
        }
        list.add(0, str);
        StringBuffer sb = new StringBuffer();
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            sb.append(list.get(i).trim());
            if (i < listSize - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 评论打分的判断
     */
    public static String ratingLabel(float rating) {
        // Ranges are below 3, [3,3.5), [3.5,4) and [4,5); 5 or more falls to the last label.
        if (rating < 3) {
            return "有点尴尬";
        }
        else if (rating >= 3 && rating < 3.5) {
            return "普普通通";
        }
        else if (rating >= 3.5 && rating < 4) {
            return "值得一玩";
        }
        else if (rating >= 4 && rating < 5) {
            return "难得佳作";
        }
        else {
            return "旷世神作";
        }
    }

    /**
     * 获取加权长度 单字节为0.5长度
     */
    public static double getWeightedLength(String value) {
        double valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            char temp = value.charAt(i);
            // 判断是否为ASCII字符
            if (temp > 0 && temp < 127) {
                // 单字节字符
                valueLength += 0.5;
            }
            else {
                // 其他字符（如中文）
                valueLength += 1;
            }
        }
        // The total is rounded half up. For example, "abc" weighs 1.5 and returns 2.0.
        return Math.round(valueLength);
    }

}
