/*
 * Passes a channel id chosen in DiscoveryVideoListAdapter straight to
 * VideoListFragment.setChannelId.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.ui.adapter.DiscoveryVideoListAdapter;


final class VideoTagClickListener implements DiscoveryVideoListAdapter.OnChannelClickListener {
    private final VideoListFragment fragment;

    private VideoTagClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static DiscoveryVideoListAdapter.OnChannelClickListener create(VideoListFragment fragment) {
        return new VideoTagClickListener(fragment);
    }

    @Override
    public void onClick(String channelId) {
        // No checks are made here, so an empty or null id reaches the fragment as is.
        fragment.setChannelId(channelId);
    }
}
