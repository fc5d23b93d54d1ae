/*
 * Shows a newly loaded verification image in LoginFragment by swapping its progress view for the
 * image view. On error it shows an error drawable and tip instead. Nothing changes while sending
 * is set.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.ImageCallback;

final class CaptchaImageCallback implements ImageCallback {
	
	final LoginFragment fragment;
	
	CaptchaImageCallback(final LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Bitmap bitmap) {
		if (!fragment.sending) {
			// The progress view is made INVISIBLE rather than GONE, so it keeps its space in the
			// layout.
			fragment.verifyProgress.setVisibility(View.INVISIBLE);
			fragment.verifyImage.setVisibility(View.VISIBLE);
			fragment.verifyImage.setImageBitmap(bitmap);
		}
	}
	
	@Override
	public void onError(String failMessage) {
		if (!fragment.sending) {
			fragment.verifyProgress.setVisibility(View.INVISIBLE);
			fragment.verifyImage.setVisibility(View.VISIBLE);
			fragment.verifyImage
					.setImageResource(R.drawable.passport_ic_error);
			fragment.showErrorTip(failMessage);
		}
	}
}
