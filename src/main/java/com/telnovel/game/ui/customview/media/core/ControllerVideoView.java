/*
 * Adds portrait and landscape controllers of one subclass-chosen type to a gesture video view.
 * setupPrimaryViews builds both from the abstract factories and binds each to this view. It then
 * either attaches only the preferred one (shared mode) or attaches both and hides the one not
 * preferred. Orientation switches change the active media controller only outside shared mode.
 * Brightness and volume changes from gestures go to whichever controller is active.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ControllerVideoView<T extends BaseMediaController> extends GestureVideoView {
    private T portraitController;
    private T landscapeController;
    /**
     * Set once in setupPrimaryViews and read on every orientation switch.
     */
    private boolean sharedController;

    public ControllerVideoView(Context context) {
        super(context);
    }

    public ControllerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getPortraitController() {
        return portraitController;
    }

    public T getLandscapeController() {
        return landscapeController;
    }

    @Override
    protected void setupPrimaryViews() {
        portraitController = createPortraitController();
        landscapeController = createLandscapeController();
        // Both are bound before being attached, so either one can call back into this view once it
        // is shown.
        portraitController.setVideoView(this);
        landscapeController.setVideoView(this);

        // Shared mode is driven by usesSharedController(), and prefersPortraitController() chooses
        // which controller is used. Both controllers are always created, even when one is never
        // attached.
        sharedController = usesSharedController();

        if (sharedController) {
            // only one controller is added and kept
            if (prefersPortraitController()) {
                addView(portraitController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                setMediaController(portraitController);
            } else {
                addView(landscapeController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                setMediaController(landscapeController);
            }
        } else {
            addView(portraitController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(landscapeController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            if (prefersPortraitController()) {
                landscapeController.setVisibility(View.GONE);
                setMediaController(portraitController);
            } else {
                portraitController.setVisibility(View.GONE);
                setMediaController(landscapeController);
            }
        }
    }

    @Override
    protected void switchToLandscape() {
        super.switchToLandscape();

        if (!sharedController) {
            // In shared mode, the single attached controller stays active in both orientations.
            setMediaController(landscapeController);
        }
    }

    @Override
    protected void switchToPortrait() {
        super.switchToPortrait();
        if (!sharedController) {
            setMediaController(portraitController);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getMediaController() {
        // The cast holds because every setMediaController call in this class passes a T.
        return (T) super.getMediaController();
    }

    @Override
    protected void onBrightnessChanged(float brightness) {
        // Receives the window brightness, which GestureVideoView clamps to 0.01..1.0.
        mediaController.setBrightnessProgress(brightness);
    }

    @Override
    protected void onVolumeChanged(float volume) {
        // Receives the music volume as a fraction of the stream maximum.
        mediaController.setVolumeProgress(volume);
    }

    /**
     * Overrides choose which controller starts active and, in shared mode, which one is attached.
     */
    protected boolean prefersPortraitController() {
        return true;
    }

    protected boolean usesSharedController() {
        return false;
    }

    protected abstract T createPortraitController();

    protected abstract T createLandscapeController();
}
