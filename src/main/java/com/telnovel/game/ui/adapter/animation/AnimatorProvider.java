/*
 * Supplies the animators that play on a list row's view when it first appears.
 */
package com.telnovel.game.ui.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
