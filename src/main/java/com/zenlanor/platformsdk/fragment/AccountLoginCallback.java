/*
 * Handles the result of a string request started by a LoginFragmentAvatarDownloadHandler. Both
 * outcomes dismiss the progress dialog, pass the five login strings captured at construction to
 * the SDK auth callback's onLoginSuccess, and finish the passport activity.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class AccountLoginCallback implements StringCallback {
	
	final LoginFragmentAvatarDownloadHandler owner;
	private final String ppinf;
	private final String ppmdig;
	private final String username;
	private final String uid;
	private final String pprdig;
	
	AccountLoginCallback(LoginFragmentAvatarDownloadHandler owner,
			final String username, final String uid, String ppinf,
			String ppmdig, String pprdig) {
		this.owner = owner;
		this.username = username;
		this.uid = uid;
		this.ppinf = ppinf;
		this.ppmdig = ppmdig;
		this.pprdig = pprdig;
	}
	
	@Override
	public void onSuccess() {
		// While the owner's fragment has sending set, both outcomes return at once and do not
		// touch the dialog, the auth callback or the activity.
		if (owner.fragment.sending) {
			return;
		}
		owner.fragment.dismissProgressDialog();
		PassportSdk2.getAuthCallback().onLoginSuccess(username, uid, ppinf, ppmdig, pprdig);
		// getActivity returns null once the fragment is detached, so the finish call is guarded
		// and skipped in that case.
		final PassportActivity activity = (PassportActivity) owner.fragment.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (owner.fragment.sending) {
			return;
		}
		owner.fragment.dismissProgressDialog();
		PassportSdk2.getAuthCallback().onLoginSuccess(username, uid, ppinf, ppmdig, pprdig);
		PassportActivity activity = (PassportActivity) owner.fragment.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
	}
}
