/*
 * Handles the confirm button of the unbind dialog for ModifyMobileStep2.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class UnbindPositiveClickListener implements DialogInterface.OnClickListener {
	
	final ModifyMobileStep2 fragment;
	
	UnbindPositiveClickListener(final ModifyMobileStep2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// unbindMobile runs only while the dialog exists and is showing. Dismissing the dialog
		// first means a repeated click does nothing.
		if (null != fragment.unbindDialog && fragment.unbindDialog.isShowing()) {
			fragment.unbindDialog.dismiss();
			ModifyMobileStep2.unbindMobile(fragment);
		}
	}
}
