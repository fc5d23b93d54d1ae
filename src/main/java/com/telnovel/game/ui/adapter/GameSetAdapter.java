/*
 * Shows game collections as a flat list of three kinds of item: each GameSetBean header followed
 * by its MobileGameBean entries, plus one inserted AddBean entry. flattenData builds that list.
 * getItemType maps each item's class to 1, 2 or 3, which createItemHolder and bindItem use to pick
 * the holder and binder. getItemSpan gives headers and the add entry a span of 2 and games a span
 * of 1.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.AddBean;
import com.telnovel.game.mvp.model.GameSetBean;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.AddHolder;
import com.telnovel.game.ui.adapter.holder.GameHolder;
import com.telnovel.game.ui.adapter.holder.GameSetHolder;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏合集适配器
 */
public class GameSetAdapter extends TypeAdapter {

    public GameSetAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {
        switch (getItemType(position)) {
            case 1:
                bindSetHolder((GameSetHolder) baseHolder, (GameSetBean) item);
                break;
            case 2:
                bindGameHolder((GameHolder) baseHolder, (MobileGameBean) item);
                break;
            case 3:
                bindAddHolder((AddHolder) baseHolder, (AddBean) item);
                break;
            default:
        }

    }

    private void bindSetHolder(GameSetHolder holder, GameSetBean set) {
        holder.getNameView().setText(set.getName());
    }

    private void bindGameHolder(GameHolder holder, MobileGameBean game) {
        holder.getGameName().setText(game.getGameName());
        holder.getGameInfo().setText("ID:" + game.getGameId());
        ImageUtils.displayRound(context, holder.getGameIcon(), ImageUtils.resizeUrl(game.getPic(), 48));
    }

    private void bindAddHolder(AddHolder holder, AddBean add) {
        holder.getTitleView().setText(add.getTitle());
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new GameSetHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 2:
                holder = new GameHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 3:
                holder = new AddHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            default:
        }
        return holder;
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof GameSetBean)
            return 1;
        if (item instanceof MobileGameBean)
            return 2;
        if (item instanceof AddBean)
            return 3;
        // Any other class gives type 0. For type 0, createItemHolder returns null and bindItem
        // does nothing.
        return 0;
    }

    @Override
    public int getItemSpan(int position) {
        // Type 0 falls through to a span of 1.
        switch (getItemType(position)) {
            case 2:
                return 1;
            case 1:
            case 3:
                return 2;
            default:
        }
        return 1;
    }

    @Override
    protected List<Object> flattenData(List data) {
        List<Object> newResult = null;
        // Null input stays null and gets no add entry.
        if (data == null) {
            newResult = null;
        } else {
            newResult = new ArrayList<Object>();
            // For one set with five games, the flattened list is set, g1…g5 (size 6). The add
            // entry goes in at index 4, between g3 and g4.
            GameSetBean set = null;
            for (Object obj : data) {
                // Every input element must be a GameSetBean with a non-null data list; otherwise
                // the cast or the inner loop throws.
                set = (GameSetBean) obj;
                newResult.add(set);
                for (MobileGameBean game : set.getDatalist()){
                    newResult.add(game);
                }
            }
            // The add entry is inserted at index 4, or at the end if fewer than four items
            // were flattened, e.g. empty input.
            newResult.add(Math.min(4, newResult.size()), AddBean.createBean());
        }
        return newResult;
    }
}
