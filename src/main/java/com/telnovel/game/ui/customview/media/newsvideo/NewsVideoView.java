/*
 * Video view for news playback that builds a NewsVideoMediaController for its controller slots. It
 * reads the landscape one back to push titles, the quality list, the current rate, and favourite
 * and download state. The controller's favourite and download clicks return through onFavClick and
 * onDownloadClick, which notify an optional OnButtonClickListener. Fixed overrides mark the view
 * as landscape only, with a shared controller and no zoom button.
 */
package com.telnovel.game.ui.customview.media.newsvideo;

import android.content.Context;

import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.ui.customview.media.core.BaseMediaController;
import com.telnovel.game.ui.customview.media.core.ControllerVideoView;

import java.util.ArrayList;

public class NewsVideoView extends ControllerVideoView {
    protected BaseMediaController createPortraitMediaController() {
        return createPortraitController();
    }

    @Override
    protected BaseMediaController createLandscapeController() {
        return createNewsLandscapeController();
    }

    public NewsVideoView(Context context) {
        super(context);
    }

    protected NewsVideoMediaController createPortraitController() {
        // The portrait slot gets a news controller too; the view is landscape only (isLandscapeOnly),
        // so only the landscape controller is attached.
        return new NewsVideoMediaController(getContext());
    }

    protected NewsVideoMediaController createNewsLandscapeController() {
        return new NewsVideoMediaController(getContext());
    }

    @Override
    protected void onQualityListChanged(ArrayList list) {
        // The cast relies on createNewsLandscapeController having supplied the landscape
        // controller.
        NewsVideoMediaController controller = (NewsVideoMediaController) getLandscapeController();
        controller.setM3U8List(list);
    }

    @Override
    protected void setControllerDisplayRate(int rateLevel) {
        NewsVideoMediaController controller = (NewsVideoMediaController) getLandscapeController();
        // An out-of-range level leaves the label unchanged but still selects that level in the
        // quality menu.
        controller.setCurrentRate(rateLevel);
    }

    public void setTitle(String title) {
        NewsVideoMediaController controller = (NewsVideoMediaController) getLandscapeController();
        controller.setTitle(title);
    }

    @Override
    protected boolean usesSharedController() {
        return true;
    }

    @Override
    protected boolean prefersPortraitController() {
        return false;
    }

    @Override
    protected boolean supportsZoomButton() {
        return false;
    }

    public boolean isLandscapeOnly() {
        return true;
    }

    protected void onPlaybackCompleted() {
        // Completion is forwarded only when a player event listener has been set.
        if (playerEventListener != null) {
            playerEventListener.onCompletion();
        }
    }

    public void setHasFav(boolean hasFav) {
        ((NewsVideoMediaController) getLandscapeController()).setHasFav(hasFav);
    }

    public void setVideoDownloadEnable(boolean enabled) {
        ((NewsVideoMediaController) getLandscapeController()).setDownloadViewEnable(enabled);
    }

    /**
     * Restores the default download icon without changing whether the button is enabled.
     */
    public void resetDownloadButton() {
        ((NewsVideoMediaController) getLandscapeController()).init();
    }

    /**
     * Optional; with no listener set, favourite and download clicks do nothing.
     */
    private OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    void onDownloadClick() {
        if (buttonClickListener != null) {
            // The listener receives the current video source as an M3u8.
            buttonClickListener.onDownloadClick(getVideoUrl());
        }
    }

    void onFavClick() {
        if (buttonClickListener != null) {
            buttonClickListener.onFavClick();
        }
    }

    /**
     * Implemented by the screen hosting the view, which receives download and favourite presses
     * from the controller.
     */
    public interface OnButtonClickListener {
        void onDownloadClick(M3u8 url);

        void onFavClick();
    }
}
