/*
 * Click handler that calls the protocol fragment's loadProtocol on any click, with no check of its
 * own.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {
    final ProtocolFragment fragment;

    ProtocolClickListener(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadProtocol();
    }
}
