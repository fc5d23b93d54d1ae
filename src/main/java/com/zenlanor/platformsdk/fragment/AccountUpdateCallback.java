/*
 * Handles the result of an account change for ModifyAccountFragment. On success it flags user info
 * for refresh, clears the SDK cache, closes the activity and reports result 2 to the user center
 * callback. On failure it shows the returned message.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class AccountUpdateCallback implements StringCallback {
	
	final ModifyAccountFragment fragment;
	
	AccountUpdateCallback(final ModifyAccountFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		if (fragment.sending) {
			return;
		}
		fragment.dismissProgressDialog();
		// Sets UserInfoFragment's shared static needRefresh flag once the change has gone through.
		UserInfoFragment.needRefresh = true;
		fragment.showSuccessTip("修改成功");
		PassportSdk.clearCache();
		final PassportActivity activity = (PassportActivity) fragment.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
		// This runs after the finish attempt, so the user center callback is told even when
		// getActivity returned null.
		PassportSdk2.getUserCenterCallback().onResult(2,
				"重新登录");
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (fragment.sending) {
			return;
		}
		fragment.dismissProgressDialog();
		fragment.showErrorTip(failMessage);
	}
}
