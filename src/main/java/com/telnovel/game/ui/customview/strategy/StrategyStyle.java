/*
 * An abstract base for the sections of a strategy page. Each section starts hidden and becomes
 * visible only when a subclass's setData accepts a visible bean. create maps a bean's styleType of
 * 1 to 6 to its subclass and binds the data. createByOrder first picks the bean whose styleOrder
 * matches, then calls create. openNews is shared by the subclasses: it logs an analytics event and
 * opens NewsDetailActivity for one news item.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.util.AnalyticsUtils;

public abstract  class StrategyStyle extends FrameLayout {
    public StrategyStyle(Context context) {
        super(context);
        init();
    }

    public StrategyStyle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 简单初始化
     */
    private void init() {
        // Hidden by default. Subclasses only set VISIBLE when bean.isVisible() is true, so a
        // section for an invisible bean is built but never shown.
        setVisibility(GONE);
    }

    /**
     * 绑定风格数据
     * @param bean
     */
    public abstract void setData(StrategyStyleBean bean);

    public static StrategyStyle create(Context context, StrategyStyleBean style) {
        // Returns null for a null bean or an unknown type. For example, a styleType of 7 hits
        // default, so no view is built and setData is not called. Callers must handle a null
        // result.
        StrategyStyle view = null;
        if (style != null) {
            switch (style.getStyleType()) {
                case 1:
                    view = new StrategyStyle1(context);
                    break;
                case 2:
                    view = new StrategyStyle2(context);
                    break;
                case 3:
                    view = new StrategyStyle3(context);
                    break;
                case 4:
                    view = new StrategyStyle4(context);
                    break;
                case 5:
                    view = new StrategyStyle5(context);
                    break;
                case 6:
                    view = new StrategyStyle6(context);
                    break;
                default:
                    break;
            }
            if(view != null){
                view.setData(style);
            }
        }
        return view;
    }

    /**
     * 根据风格顺序组装风格
     * @param context
     * @param data
     * @param style
     * @return
     */
    public static StrategyStyle createByOrder(Context context, StrategyInfo data, int style) {
        StrategyStyle view = null;
        StrategyStyleBean bean = null;
        // A null or empty style list returns null without calling create.
        if(data != null && data.getStyleList() != null &&
          data.getStyleList().size() != 0) {
            // The first bean with a matching order wins. If none matches, bean stays null and
            // create returns null.
            for(StrategyStyleBean b: data.getStyleList()){
                if(b.getStyleOrder() == style){
                    bean = b;
                    break;
                }
            }
            view = StrategyStyle.create(context, bean);
        }
        return view;
    }

    protected void openNews(StrategyStyleNewsBean item) {
        // Concatenating with "" turns a null title into the text "null" instead of throwing. The
        // item itself must not be null.
        AnalyticsUtils.onEventWithValue("详情页攻略自定义位置", "具体标题", item.getTitle()+"");
        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The news id is passed as a string. NEWS_URI is left empty and request_type is fixed at 2
        // for every section.
        bundle.putString("NEWS_IDS", item.getNewsId() + "");
        bundle.putString("NEWS_URI", "");
        bundle.putInt("request_type", 2);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
