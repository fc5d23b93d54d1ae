/*
 * Long-click handler that returns true without acting, so long presses on its view are consumed
 * and trigger nothing else.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class PayLongClickListener implements View.OnLongClickListener {
    final PayFragment fragment;

    PayLongClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Consume the long click.
        return true;
    }
}
