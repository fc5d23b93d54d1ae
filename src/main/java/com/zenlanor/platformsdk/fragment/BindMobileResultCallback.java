/*
 * Finishes the mobile binding flow. It reads the sending flag of the fragment held by its parent
 * MobileBindCallback. On success it shows a tip, sets UserInfoFragment.needRefresh and clears the
 * back stack. On failure it shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import android.app.FragmentManager;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindMobileResultCallback implements StringCallback {
	
	final MobileBindCallback parent;
	
	BindMobileResultCallback(final MobileBindCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		if (parent.fragment.sending) {
			return;
		}
		parent.fragment.dismissProgressDialog();
		parent.fragment.showSuccessTip("绑定成功");
		UserInfoFragment.needRefresh = true;
		
		// Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack in one
		// step.
		parent.fragment.getFragmentManager().popBackStack(
				null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (parent.fragment.sending) {
			return;
		}
		parent.fragment.dismissProgressDialog();
		parent.fragment.showErrorTip(failMessage);
	}
}
