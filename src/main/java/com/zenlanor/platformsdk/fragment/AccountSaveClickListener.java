/*
 * Sends a click on its view to ModifyAccountFragment.saveAccount, which is the same entry point
 * the Done keyboard action uses.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class AccountSaveClickListener implements View.OnClickListener {
	
	final ModifyAccountFragment fragment;
	
	AccountSaveClickListener(final ModifyAccountFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ModifyAccountFragment.saveAccount(fragment);
	}
}
