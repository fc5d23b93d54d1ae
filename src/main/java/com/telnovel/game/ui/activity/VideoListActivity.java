/*
 * Shows a video list for the ChannelBean passed in the intent by placing a VideoListFragment in
 * the layout's container, with the toolbar title and the stats page name both taken from the
 * "TITLE" extra.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.VideoListFragment;

/**
 * 视频列表
 */
public class VideoListActivity extends ToolbarActivity {

    private String title;
    private ChannelBean channel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so title is already set if the base class calls setupToolbar
        // during that call.
        title = getIntent().getStringExtra("TITLE");
        super.onCreate(savedInstanceState);
        channel = (ChannelBean) this.getIntent().getSerializableExtra("channel");
        showChannelFragment(channel);
    }

    /**
     * 开启视频列表
     */
    private void showChannelFragment(ChannelBean channelBean) {
        // With no channel extra no fragment is added and the container stays empty.
        if (channelBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channelBean);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Fragment.instantiate creates the fragment from its class name and sets the bundle as
            // its arguments.
            Fragment fragment = Fragment.instantiate(getBaseContext(), VideoListFragment.class.getName(), bundle);
            // replace rather than add, so any fragment already in the container is removed first.
            fragmentTransaction.replace(R.id.fragment_video_list, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle("视频");
        } else {
            toolbar.setTitle(title);
        }
    }

    @Override
    public String statsPage() {
        // Returns null for the "相关视频" title; otherwise prefixes the title, e.g. title "Boss" gives
        // "攻略详情页分类Boss".
        return !"相关视频".equals(title) ? "攻略详情页分类" + title : null;
    }
}
