/*
 * Lets a text field's Done keyboard action call ModifyAccountFragment.saveAccount for the held
 * fragment, which is the same save the click listener triggers.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AccountEditorActionListener implements TextView.OnEditorActionListener {
	
	final ModifyAccountFragment fragment;
	
	AccountEditorActionListener(final ModifyAccountFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			ModifyAccountFragment.saveAccount(fragment);
			break;
		}
		// Returning false even after saving leaves the action unconsumed, so the input method
		// still runs its own default handling.
		return false;
	}
}
