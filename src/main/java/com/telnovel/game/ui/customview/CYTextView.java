/*
 * Draws its text itself instead of through TextView. The text is split into lines that fit the
 * width inside the horizontal padding, at most maxLine of them with the last one ellipsized, and
 * each line is drawn at the left padding. super.onDraw is never called, so only these lines are
 * painted.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CYTextView extends TextView {
    private int maxLine = 2; //用于CYTextView最大行数的限定

    public CYTextView(Context context) {
        super(context);
    }

    public CYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CYTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxLine()
    {
        return maxLine;
    }

    public void setMaxLine(int maxLine)
    {
        this.maxLine = maxLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        if(TextUtils.isEmpty(text))
            return;
        TextPaint mPaint = getPaint();
        mPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The first baseline sits one full line height below the top edge; top padding is not
        // added.
        float height = fontMetrics.descent - fontMetrics.ascent ;
        float offsetY = height;

        //绘制文本
        float offsetX = getPaddingLeft();
        String[] textLines = splitLines(text, mPaint, getWidth());
        for (String line : textLines) {
            // A null slot means splitLines produced fewer than maxLine lines.
            if (line==null)
                break;
            canvas.drawText(line, offsetX, offsetY, mPaint);
            //一定要注意要在行间添加一个mPaint.getFontMetrics().leading行间距
            offsetY += height + fontMetrics.leading;
        }
    }

    private String[] splitLines(String text, Paint paint, float width) {
        width -= getPaddingLeft() + getPaddingRight();
        //用一个数组保存每行的显示字符
        String[] lines;
        // Text that fits on one line comes back as a one-element array, whatever maxLine is.
        if (paint.measureText(text) <= width)
        {
            //不超过宽度时，返回一个该字符整体的长度的数组
            lines = new String[] { text };
        }
        else
        {
            lines = new String[maxLine];
            // end grows one character at a time. When text[start, end) no longer fits, the line
            // takes text[start, end-1) and the next line starts at the character that overflowed.
            int start = 0, end = 1, lineIndex = 0;
            final int length = text.length();
            while (start < length)
            {
                //截取定量字符，并计算这些字符的长度
                if (paint.measureText(text, start, end) > width)
                {
                    lines[lineIndex] = (String) text.subSequence(start, end - 1);
                    start = end - 1;
                    lineIndex += 1;
                }
                //截至maxLine行

                if (lineIndex >= maxLine)
                {
                    break;
                }
                //处理最后一行数据
                if (end == length || lineIndex >= maxLine-1)
                {
                    lines[lineIndex] = (String) TextUtils.ellipsize((String) text.subSequence(start, length), (TextPaint) paint, width, TextUtils.TruncateAt.END);
                    break;
                }
                end += 1;
            }
        }
        return lines;
    }
}
