/*
 * Wraps a list of ChannelBean in one object; createBean builds the wrapper and stores the caller's
 * list reference as is, so later changes to that list show through getList.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

public class ChannelTableBean {

    private List<ChannelBean> mList;

    public List<ChannelBean> getList() {
        return mList;
    }

    public void setList(List<ChannelBean> list) {
        mList = list;
    }

    public static ChannelTableBean createBean(List<ChannelBean> list) {
        ChannelTableBean bean = new ChannelTableBean();
        if (bean.getList() != null) {
            bean.getList().clear();
        }
        bean.setList(list);

        return bean;
    }
}
