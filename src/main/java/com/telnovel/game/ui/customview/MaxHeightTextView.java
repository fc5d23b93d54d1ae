/*
 * A TextView that, after normal measuring, replaces its measured height with an estimate of the
 * height needed to show all its text. The number of lines is the wrapped text width over the
 * usable screen width, plus the count of newlines. That count is multiplied by the font's line
 * height. The context must be an Activity and the parent a LinearLayout, or the casts fail.
 */
package com.telnovel.game.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovel.game.util.DimenUtils;

/**
 * Description : 可根据文字内容自适应高度、显示全部文字的TextView
 * PackageName : com.telnovel.game.ui.customview
 */

public class MaxHeightTextView extends TextView {

    private Context mContext;

    public MaxHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getLayout is null until the text layout exists, and in that case the height from super
        // is kept.
        if (getLayout() != null) {
            float textHeight = calculateTextHeight(this.getText().toString(), heightMeasureSpec); // 计算文字高度
            // The height is rounded up and vertical compound padding is added, for example 40.3
            // becomes 41 plus top and bottom padding.
            int unitHeight = (int) Math.ceil(textHeight) + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom(); // 向上取整
            setMeasuredDimension(getMeasuredWidth(), unitHeight);
        }
    }


    /**
     * Method description 计算当前TextView需要的高度
     *
     * @param text 文字内容
     */
    private float calculateTextHeight(String text, int heightMeasureSpec) {
        // 屏幕宽
        float screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // 父控件左Padding + 父空间右Padding + TextView左Padding + TextView右Padding
        float allPadding = ((LinearLayout) this.getParent()).getPaddingLeft() + ((LinearLayout) this.getParent()).getPaddingRight() + this.getPaddingLeft()
                + this.getPaddingRight();

        // 文字所占行数
        int lines = (int) Math.ceil((this.getPaint().measureText(text) / (screenWidth - allPadding))) + countNewlines(text);
        // Example: text 900px wide, 400px usable gives ceil(2.25) = 3 lines plus 1 newline = 4; a
        // 20px line height gives 80px plus 2dp.
        float measureHeight = (this.getPaint().getFontMetrics().descent - this.getPaint().getFontMetrics().ascent) * lines + DimenUtils.dpToPx(2.0F);

        return measureHeight;
    }


    // 计算换行数
    private int countNewlines(String str) {
        // Each '\n' adds one extra line to the estimate.
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }
}
