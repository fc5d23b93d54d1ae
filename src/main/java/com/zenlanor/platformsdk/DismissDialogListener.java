/*
 * Click listener whose onClick only dismisses the given dialog; the host activity it stores is not
 * used by that method.
 */
package com.zenlanor.platformsdk;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final PassportActivity activity;
	private final Dialog dialog;
	
	DismissDialogListener(PassportActivity host, Dialog dialog) {
		this.activity = host;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View view) {
		this.dialog.dismiss();
    }

}
