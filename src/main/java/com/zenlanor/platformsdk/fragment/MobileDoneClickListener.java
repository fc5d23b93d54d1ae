/*
 * Sends a click on its view to ModifyMobileStep2.submitBind for the held fragment, which starts
 * the bind submission.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class MobileDoneClickListener implements View.OnClickListener {
	
	final ModifyMobileStep2 fragment;
	
	MobileDoneClickListener(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ModifyMobileStep2.submitBind(fragment);
	}
}
