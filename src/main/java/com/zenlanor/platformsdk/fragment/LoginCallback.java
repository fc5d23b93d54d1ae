/*
 * Handles the three outcomes of a LoginFragment login: a demand for a verification code, an error,
 * or success. A set sending flag makes each one return at once. Errors and successes are forwarded
 * to the SDK auth callback, and success also finishes the passport activity.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.GenericCallback;

final class LoginCallback implements GenericCallback {
	
	final LoginFragment fragment;
	
	LoginCallback(final LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onVerifyRequired(Bitmap bitmap) {
		if (fragment.sending) {
			return;
		}
		fragment.dismissProgressDialog();
		
		// If the verification layout is already visible, a new demand for a code is treated as a
		// wrong code and a fresh image is requested. Otherwise the layout is revealed and shows
		// the bitmap that was passed in.
		if (fragment.verifyLayout.getVisibility() == View.VISIBLE) {
			fragment.showErrorTip("请输入正确的验证码");
			fragment.refreshVerifyCode();
		} else {
			fragment.verifyLayout.setVisibility(View.VISIBLE);
			fragment.verifyProgress.setVisibility(View.INVISIBLE);
			fragment.verifyImage.setVisibility(View.VISIBLE);
			fragment.verifyImage.setImageBitmap(bitmap);
		}
	}
	
	@Override
	public void onError(String failMessage) {
		if (fragment.sending) {
			return;
		}
		fragment.showErrorTip(failMessage);
		PassportSdk2.getAuthCallback().onLoginFailed(failMessage);
		fragment.dismissProgressDialog();
		// A failed attempt made while the verification layout is showing also requests a new image
		// through refreshVerifyCode.
		if (fragment.verifyLayout.getVisibility() == View.VISIBLE) {
			fragment.refreshVerifyCode();
		}
	}
	
	@Override
	public void onLoginSuccess(String username, String uid, String ppinf,
			String ppmdig, String pprdig) {
		if (fragment.sending) {
			return;
		}
		
		// The auth callback runs before the dialog is dismissed and the activity is finished, so
		// it is notified even when getActivity is null.
		PassportSdk2.getAuthCallback().onLoginSuccess(username, uid, ppinf, ppmdig,
				pprdig);
		
		fragment.dismissProgressDialog();
		final PassportActivity activity = (PassportActivity) fragment
				.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
	}
}
