package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class MobileUnbindCallback2 implements DataCallback {
	
	final ModifyMobileStep2 fragment;
	
	MobileUnbindCallback2(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCodeSent(String code) {
		if (fragment.destroyed) {
			return;
		}
		fragment.dismissProgress();
		fragment.showMessage(fragment.getString(R.string.passport_verify_text));
		fragment.smsTimer.start();
	}
	
	@Override
	public void onCodeError(String failMessage) {
		if (!fragment.destroyed) {
			fragment.dismissProgress();
			fragment.showError(failMessage);
		}
	}
}
