/*
 * Carries a channel name and list position into a dialog button callback. On click, it hands both,
 * plus the dialog and the pressed button, to the channel list activity's unsubscribe confirmation.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class ChannelListDialogClickListener implements DialogInterface.OnClickListener {
    private final ChannelListActivity activity;
    private final String channelName;
    /**
     * The position is fixed when the listener is created and is not looked up again at click time.
     */
    private final int position;

    private ChannelListDialogClickListener(final ChannelListActivity activity, final String channelName, final int position) {
        this.activity = activity;
        this.channelName = channelName;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(final ChannelListActivity activity, final String channelName, final int position) {
        return new ChannelListDialogClickListener(activity, channelName, position);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which argument passes through unchanged, so the activity decides which button was
        // pressed.
        this.activity.onConfirmUnsubscribe(this.channelName, this.position, dialog, which);
    }
}
