/*
 * On success it hands control to ModifyMobileStep2.checkNewMobile and leaves the progress dialog
 * open. On failure it dismisses the dialog and shows the error. Both outcomes are skipped while
 * the fragment's sending flag is set.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class MobileSendBindCodeCallback implements StringCallback {
	
	final ModifyMobileStep2 fragment;
	
	MobileSendBindCodeCallback(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		if (fragment.sending) {
			return;
		}
		ModifyMobileStep2.checkNewMobile(fragment);
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (!fragment.sending) {
			fragment.dismissProgressDialog();
			fragment.showErrorTip(failMessage);
		}
	}
}
