/*
 * Confirms deletion of cached videos. It captures the full video list and the selected subset at
 * creation, then on a dialog button press passes both, with the dialog and button index, to
 * VideoCacheLoadingFragment.onDeleteConfirmed.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;

import java.util.List;

final class VideoCacheDialogClickListener implements DialogInterface.OnClickListener {
    private final VideoCacheLoadingFragment fragment;
    private final List videos;
    /**
     * Both lists are kept as the references given, not copies, so any changes made to them after
     * creation are what the fragment receives when the button is pressed.
     */
    private final List selectedVideos;

    private VideoCacheDialogClickListener(VideoCacheLoadingFragment fragment, List videos, List selectedVideos) {
        this.fragment = fragment;
        this.videos = videos;
        this.selectedVideos = selectedVideos;
    }

    public static DialogInterface.OnClickListener create(VideoCacheLoadingFragment fragment, List videos, List selectedVideos) {
        return new VideoCacheDialogClickListener(fragment, videos, selectedVideos);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The lists come first, then the dialog and the pressed button index.
        fragment.onDeleteConfirmed(videos, selectedVideos, dialog, which);
    }
}
