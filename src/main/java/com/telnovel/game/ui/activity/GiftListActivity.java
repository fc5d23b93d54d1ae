/*
 * Shows the gift list for one game by placing GiftListFragment in the activity's container. The
 * game code and gift type come from the Intent and are passed on as fragment arguments. The
 * toolbar title also comes from the Intent, with a default when it is missing.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.GiftListFragment;

public class GiftListActivity extends ToolbarActivity {
    private String title;
    private long gameCode;//游戏id
    private int giftType;//礼包的类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so that setupToolbar, which reads it, already has the value
        // if the base class calls it while creating.
        title = getIntent().getStringExtra("TITLE");
        super.onCreate(savedInstanceState);
        gameCode = getIntent().getLongExtra("GIFT_GAME_CODE", 0);
        giftType = getIntent().getIntExtra("GIFT_TYPE", 0);
        loadGiftFragment(gameCode, giftType);//显示礼包列表
    }

    /**
     * 向容器中添加礼包列表碎片
     * @param gameCode
     */
    private void loadGiftFragment(long gameCode,int giftTyppe) {
        // A game code of 0 means the extra was missing. In that case no fragment is added and the
        // container stays empty.
        if (gameCode != 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("gift_game_code", gameCode);
            bundle.putInt("gift_type",giftTyppe);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = Fragment.instantiate(getBaseContext(),
                    GiftListFragment.class.getName(), bundle);
            // replace rather than add keeps at most one list fragment in the container.
            ft.replace(R.id.fragment_gift_list, fragment);
            ft.commit();
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle("礼包");
        } else {
            toolbar.setTitle(title);
        }
    }
}
