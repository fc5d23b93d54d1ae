/*
 * Lists PushTabBean messages with a title, formatted push time, read icon and checkbox. The
 * edit-mode flag switches each row between showing the read icon and showing the checkbox, and the
 * checkbox state mirrors each bean's isChecked value. getItems hands out the list the adapter
 * binds from.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.MsgCenterHolder;
import com.telnovel.game.util.ScreenUtils;

import java.util.List;

public class MsgCenterAdapter extends BaseAdapter {
    /**
     * 编辑模式
     */
    private boolean editMode = false;

    public MsgCenterAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder viewHolder, Object bean, int position) {
        MsgCenterHolder tmpHolder = (MsgCenterHolder) viewHolder;
        bindMsgItem(tmpHolder, (PushTabBean) bean, position);
    }

    /**
     * 绑定的值
     */
    protected void bindMsgItem(MsgCenterHolder holder, PushTabBean bean, final int position) {
        holder.getTitleContent().setText(bean.getMessageTitle());
        holder.getPushTime().setText(ScreenUtils.formatTimestamp(bean.getPushTime()));

        // A reader value above zero picks the read icon; zero or below picks the unread one.
        if(Integer.valueOf(bean.getReader()) > 0){
            holder.getIvRead().setBackgroundResource(R.mipmap.icon_message_read);
        }else{
            holder.getIvRead().setBackgroundResource(R.mipmap.icon_message_unread);
        }

        // Both branches set both views, so a reused holder never keeps the checkbox and the icon
        // visible together.
        if (editMode) {
            holder.getCheckbox().setVisibility(View.VISIBLE);
            holder.getIvRead().setVisibility(View.GONE);

        } else {
            holder.getCheckbox().setVisibility(View.GONE);
            holder.getIvRead().setVisibility(View.VISIBLE);
        }
        // The checkbox is set in both directions from the bean, so a reused holder does not keep
        // the tick state of its previous message.
        if (bean.getIsChecked()) {
            holder.getCheckbox().setChecked(true);

        } else {
            holder.getCheckbox().setChecked(false);

        }
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Only the flag is stored; rows show the new mode the next time they are bound.
        this.editMode = editMode;
    }

    /**
     * 是否为编辑模式
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 获取集合
     */
    public List<PushTabBean> getItems() {
        // Returns the same list object the adapter binds from, so changes made through it affect
        // the rows.
        return data;
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createMsgHolder(parent, viewType);
    }

    protected MsgCenterHolder createMsgHolder(ViewGroup parent, int viewType) {
        return new MsgCenterHolder(LayoutInflater.from(getContext2()), parent);
    }
}
