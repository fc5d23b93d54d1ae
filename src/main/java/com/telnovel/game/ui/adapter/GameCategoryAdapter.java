/*
 * Shows game categories as a list of two row types: position 0 is a top "pop" row and every later
 * position is a category row, each with up to nine tag buttons. flattenData copies the input
 * unchanged, so item i is the i-th GameCategorySet. getItemType picks the type from the position
 * alone, createItemHolder builds the matching holder, and bindItem casts to that holder. Each used
 * tag button shows a category's tag name and carries the GameCategoryBean as its view tag. Buttons
 * past the end of a set's list are made INVISIBLE, so the grid keeps its layout.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.GameCategoryBean;
import com.telnovel.game.mvp.model.GameCategorySet;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.GameCategoryItemHolder;
import com.telnovel.game.ui.adapter.holder.GameCategoryPopItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类列表适配器
 */
public class GameCategoryAdapter extends TypeAdapter {

    public GameCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {

        // The type comes only from the position, so whatever set sits at index 0 is bound into the
        // pop holder.
        switch (getItemType(position)) {
            case 1:
                bindPopItem((GameCategoryPopItemHolder) baseHolder, (GameCategorySet) item);
                break;
            case 2:
                bindCategoryItem((GameCategoryItemHolder) baseHolder, (GameCategorySet) item, position);
                break;
            // getItemType returns only 1 or 2, so this branch does nothing in practice.
            default:
        }
    }

    /**
     * With five categories, buttons 0–4 get text and tag and buttons 5–8 are hidden. A null list
     * hides all nine.
     */
    private void bindPopItem(GameCategoryPopItemHolder holder, GameCategorySet popSet) {

        Button tmp = null;
        for (int i = 0; i < 9; i++) {
            tmp = findPopButton(i, holder);
            if (tmp != null) {
                // This branch sets text and tag but never sets the button back to VISIBLE.
                if (popSet.getList() != null && i < popSet.getList().size()) {
                    GameCategoryBean category = popSet.getList().get(i);
                    tmp.setText(category.getTag_name());
                    tmp.setTag(category);
                } else {
                    tmp.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Icons alternate by adapter position. Position 0 is always the pop row, so category rows
     * start at 1 with the game icon, then the hot icon at 2, and so on.
     */
    private void bindCategoryItem(GameCategoryItemHolder holder, GameCategorySet cateSet, int position) {

        holder.getGameCategoryName().setText(cateSet.getName());

        if (position % 2 == 0) {
            holder.getGameCategoryIcon().setImageResource(R.mipmap.game_category_hot_icon);
        } else {
            holder.getGameCategoryIcon().setImageResource(R.mipmap.game_category_game_icon);
        }
        Button tmp = null;
        for (int i = 0; i < 9; i++) {
            tmp = findItemButton(i, holder);
            if (tmp != null) {
                if (cateSet.getList() != null && i < cateSet.getList().size()) {
                    GameCategoryBean category = cateSet.getList().get(i);
                    // Visibility is reset because a recycled row may have had this button hidden
                    // for a shorter list.
                    tmp.setVisibility(View.VISIBLE);
                    tmp.setText(category.getTag_name());
                    tmp.setTag(category);
                } else {
                    tmp.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves the holder null.
        BaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new GameCategoryPopItemHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 2:
                holder = new GameCategoryItemHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            default:
        }
        return holder;
    }

    @Override
    public int getItemType(int position) {
        // Only the first row is the pop row; every other position, including negative ones, is
        // type 2.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    protected List<Object> flattenData(List data) {
        List<Object> newResult = null;
        // Null input stays null. Otherwise a shallow copy is made, so later changes to the
        // caller's list don't reach the adapter.
        if (data == null) {
            newResult = null;
        } else {
            newResult = new ArrayList<Object>();
            newResult.addAll(data);
        }
        return newResult;
    }

    /**
     * Maps indices 0–8 to the pop holder's nine buttons. Any other index gives null, which the
     * binding loop skips.
     */
    private Button findPopButton(int index, GameCategoryPopItemHolder popHolder) {
        Button tmp = null;
        switch (index) {
            case 0:
                tmp = popHolder.getFirstTagButton();
                break;
            case 1:
                tmp = popHolder.getSecondTagButton();
                break;
            case 2:
                tmp = popHolder.getThirdTagButton();
                break;
            case 3:
                tmp = popHolder.getFourthTagButton();
                break;
            case 4:
                tmp = popHolder.getFifthTagButton();
                break;
            case 5:
                tmp = popHolder.getSixthTagButton();
                break;
            case 6:
                tmp = popHolder.getSeventhTagButton();
                break;
            case 7:
                tmp = popHolder.getEighthTagButton();
                break;
            case 8:
                tmp = popHolder.getNinthTagButton();
                break;
            default:
                tmp = null;
        }
        return tmp;
    }

    /**
     * The same index-to-button mapping, for the category row holder.
     */
    private Button findItemButton(int index, GameCategoryItemHolder popHolder) {
        Button tmp = null;
        switch (index) {
            case 0:
                tmp = popHolder.getFirstTagButton();
                break;
            case 1:
                tmp = popHolder.getSecondTagButton();
                break;
            case 2:
                tmp = popHolder.getThirdTagButton();
                break;
            case 3:
                tmp = popHolder.getFourthTagButton();
                break;
            case 4:
                tmp = popHolder.getFifthTagButton();
                break;
            case 5:
                tmp = popHolder.getSixthTagButton();
                break;
            case 6:
                tmp = popHolder.getSeventhTagButton();
                break;
            case 7:
                tmp = popHolder.getEighthTagButton();
                break;
            case 8:
                tmp = popHolder.getNinthTagButton();
                break;
            default:
                tmp = null;
        }
        return tmp;
    }

}
