/*
 * Lets a text field's Next keyboard action call ModifyMobileStep1.goNextStep, which is the same
 * step the next button triggers.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class MobileVerifyEditorActionListener implements TextView.OnEditorActionListener {
	
	final ModifyMobileStep1 fragment;
	
	MobileVerifyEditorActionListener(final ModifyMobileStep1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_NEXT:
			ModifyMobileStep1.goNextStep(fragment);
			break;
		}
		// Returning false leaves the action unconsumed, so the input method still runs its default
		// Next handling after the step.
		return false;
	}
}
