/*
 * Sends a click on its view to ModifyMobileStep1.goNextStep, which is the same step the Next
 * keyboard action triggers.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class MobileNextClickListener implements View.OnClickListener {
	
	final ModifyMobileStep1 fragment;
	
	MobileNextClickListener(final ModifyMobileStep1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ModifyMobileStep1.goNextStep(fragment);
	}
}
