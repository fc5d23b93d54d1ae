/*
 * Back-button handler for BaseFragment. It hides the soft keyboard, then pops one back-stack
 * entry. When the stack is empty it finishes the host activity instead, so back on the first
 * screen closes the whole flow.
 */
package com.zenlanor.platformsdk.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

final class BaseFragmentBackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideKeyboard(view);
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        if(fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            this.fragment.getActivity().finish();
        }

    }
}
