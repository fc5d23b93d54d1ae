/*
 * A TextView used as a three-state button: selected, unselected and disabled. Its three labels
 * come from the WarnButton XML attributes or from the setters. Each show method sets the clickable
 * and selected flags together with the matching label, and falls back to a fixed Chinese label
 * when that label is empty.
 */
package com.telnovel.game.ui.customview.warn;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telnovel.game.R;

public class WarnButton extends TextView {
    // 选中时的文字
    private String selectText;
    // 未选中时的文字
    private String unSelectText;
    // 不可点击时的文字
    private String disClickAbleText;

    public WarnButton(Context context) {
        this(context, null);
    }

    public WarnButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarnButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Reads the three labels by index 0, 1 and 2, which follow the attribute order in
     * R.styleable.WarnButton. When the view is built from code, attrs is null, so all three labels
     * stay null and the show methods use their fallback labels. The TypedArray is recycled once it
     * has been read.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WarnButton);
            selectText = attributes.getString(0);
            unSelectText = attributes.getString(1);
            disClickAbleText = attributes.getString(2);
            attributes.recycle();
        }
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public String getUnSelectText() {
        return unSelectText;
    }

    public void setUnSelectText(String unSelectText) {
        this.unSelectText = unSelectText;
    }

    public String getDisClickAbleText() {
        return disClickAbleText;
    }

    public void setDisClickAbleText(String disClickAbleText) {
        this.disClickAbleText = disClickAbleText;
    }

    /**
     * 显示处于选中状态的按钮
     */
    public void showSelectedState(){
        setClickable(true);
        setSelected(true);
        // TextUtils.isEmpty treats null and an empty string alike, so an unset or blank label
        // falls back to the default.
        if (!TextUtils.isEmpty(selectText)) {
            setText(selectText);
        } else {
            setText("取消");
        }
    }

    /**
     * 显示处于未选中状态的按钮
     */
    public void showUnSelectedState(){
        setClickable(true);
        setSelected(false);
        if (!TextUtils.isEmpty(unSelectText)) {
            setText(unSelectText);
        } else {
            setText("提醒");
        }

    }

    /**
     * 显示不可点击状态的按钮
     */
    public void showDisabledState(){
        // The disabled look keeps selected true but turns clicks off, unlike the selected state,
        // which stays clickable.
        setSelected(true);
        setClickable(false);
        if (!TextUtils.isEmpty(disClickAbleText)) {
            setText(disClickAbleText);
        } else {
            setText("已开始");
        }
    }

}
