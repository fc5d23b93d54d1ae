/*
 * Converts dp and sp values to whole pixels using the display metrics of the app-wide
 * MainApplication instance. TypedValue.applyDimension does the scaling, and Math.round picks the
 * nearest pixel. For example, 277dp at density 2.0 gives 554px.
 */
package com.telnovel.game.util;

import android.util.TypedValue;

import com.telnovel.game.app.MainApplication;

/**
 * 用来处理屏幕尺寸的换算
 */
public class DimenUtils {

    /**
     * dp值转为px值
     */
    public static int dpToPx(float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, MainApplication.getInstance().getResources().getDisplayMetrics()));
    }

    /**
     * sp值转为px值
     */
    public static int spToPx(float spValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, MainApplication.getInstance().getResources().getDisplayMetrics()));
    }
}
