/*
 * Adapts a channel-table selection callback into a call on the given video list adapter. The
 * selected channel object and its position pass through unchanged, and create is the only way to
 * build one.
 */
package com.telnovel.game.ui.adapter;

final class ChannelListenerFactory implements ChannelTableAdapter.OnItemSelectListener {

    private final DiscoveryVideoListAdapter adapter;

    private ChannelListenerFactory(DiscoveryVideoListAdapter adapter) {
        this.adapter = adapter;
    }

    public static ChannelTableAdapter.OnItemSelectListener create(DiscoveryVideoListAdapter adapter) {
        return new ChannelListenerFactory(adapter);
    }

    @Override
    public void onItemSelected(Object channel, int position) {
        adapter.onChannelClicked(channel,position);
    }
}
