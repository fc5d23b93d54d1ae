/*
 * Handles the reply to an SMS code request for ModifyMobileStep2. On success it ignores the
 * returned code and only dismisses the dialog, shows the verify tip and starts the SMS timer. On
 * failure it shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class MobileUnbindCallback2 implements DataCallback {
	
	final ModifyMobileStep2 fragment;
	
	MobileUnbindCallback2(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String code) {
		if (fragment.sending) {
			return;
		}
		fragment.dismissProgressDialog();
		fragment.showSuccessTip(fragment.getString(R.string.passport_verify_text));
		fragment.smsTimer.start();
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (!fragment.sending) {
			fragment.dismissProgressDialog();
			fragment.showErrorTip(failMessage);
		}
	}
}
