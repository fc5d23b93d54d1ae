/*
 * Shows subscribable games and marks the ones the user selected with a check. The selection is a
 * map keyed by game code, and toggleSelection, selectGames and getSelectedGames all work through
 * that key. Each change calls notifyDataSetChanged so that bindGameItem redraws the check marks.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.SubscribeGame;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.SubscribeSetItemHolder;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeSetItemAdapter extends BaseAdapter {
    /**
     * Keyed by getGameCode(), so games with the same code count as one selection.
     */
    private HashMap<String, SubscribeGame> selectedGames = new HashMap<>();

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        SubscribeSetItemHolder gameItem = (SubscribeSetItemHolder) holder;
        SubscribeGame game = (SubscribeGame) data;
        bindGameItem(gameItem, game, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return createGameHolder(parent, type);
    }

    public SubscribeSetItemAdapter(Context context) {
        super(context);
    }

    public void toggleSelection(SubscribeGame subscribeGame) {
        if (selectedGames.containsKey(subscribeGame.getGameCode())) {
            selectedGames.remove(subscribeGame.getGameCode());
        } else {
            selectedGames.put(subscribeGame.getGameCode(), subscribeGame);
        }
        notifyDataSetChanged();
    }

    public void selectGames(List<SubscribeGame> games) {
        for (SubscribeGame game : games) {
            // An existing entry for the code is kept, so selecting a game again does not replace
            // the stored object.
            if (!selectedGames.containsKey(game.getGameCode())) {
                selectedGames.put(game.getGameCode(), game);
            }
        }
        notifyDataSetChanged();
    }

    public List<SubscribeGame> getSelectedGames() {
        // Returns a new list on each call; its order follows the HashMap, not the display order.
        List<SubscribeGame> result = new ArrayList<>(selectedGames.values());
        return result;
    }

    protected void bindGameItem(SubscribeSetItemHolder holder, SubscribeGame gameBean,
                                int position) {
        holder.getSubscribeName().setText(gameBean.getWtName());
        ImageUtils.displayRound(context, holder.getSubscribeIcon(),
                ImageUtils.resizeUrl(gameBean.getPic(), 67));
        holder.getSubscribeCount().setText(formatSubscriberCount(gameBean.getSyncSub()));

        if (selectedGames.containsKey(gameBean.getGameCode())) {
            holder.getSubscribeCheck().setVisibility(View.VISIBLE);
        } else {
            holder.getSubscribeCheck().setVisibility(View.GONE);
        }
    }

    private String formatSubscriberCount(long count) {
        String text;
        // Worked: 0 or less gives an empty string, and 9999 gives the plain count with a suffix.
        // 12345 becomes 1.2345, times 10 rounds to 12, divided by 10 gives 1.2, shown with the
        // ten-thousand suffix. Exactly 10000 shows as 1.0.
        if (count <= 0) {
            text = "";
        } else if (count < 10000) {
            text = count + "人订阅";
        } else {
            float value = count / 10000.0f;
            text = Math.round(value * 10) / 10.0f + "万人订阅";
        }
        return text;
    }

    protected SubscribeSetItemHolder createGameHolder(ViewGroup parent, int type) {
        return new SubscribeSetItemHolder(LayoutInflater.from(parent.getContext()), parent);
    }

}
