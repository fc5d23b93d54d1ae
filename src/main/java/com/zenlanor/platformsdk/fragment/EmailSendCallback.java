/*
 * Reports the outcome of sending an email for ModifyEmailFragment. Each outcome dismisses the
 * progress dialog and shows a success or error tip, unless the fragment's sending flag is set, in
 * which case nothing happens.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class EmailSendCallback implements StringCallback {
	
	final ModifyEmailFragment fragment;
	
	EmailSendCallback(final ModifyEmailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		if (!fragment.sending) {
			fragment.dismissProgressDialog();
			fragment.showSuccessTip("邮件已发送");
		}
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (!fragment.sending) {
			fragment.dismissProgressDialog();
			fragment.showErrorTip(failMessage);
		}
	}
}
