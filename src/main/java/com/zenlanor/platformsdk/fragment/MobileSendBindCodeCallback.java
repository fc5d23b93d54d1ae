package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class MobileSendBindCodeCallback implements StringCallback {
	
	final ModifyMobileStep2 fragment;
	
	MobileSendBindCodeCallback(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		if (fragment.destroyed) {
			return;
		}
		ModifyMobileStep2.startCountdown(fragment);
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (!fragment.destroyed) {
			fragment.dismissProgress();
			fragment.showError(failMessage);
		}
	}
}
