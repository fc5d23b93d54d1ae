/*
 * Opens an image picker from a chooser dialog. On Android 6.0 and later it first needs
 * READ_EXTERNAL_STORAGE. If that is not yet granted, this click only requests it with request code
 * 1 and leaves the dialog open. Once the permission is held, or on older versions, it sends an
 * ACTION_GET_CONTENT intent for openable images. It then chooses the result request code by
 * version, plays the shared transition and dismisses the dialog.
 */
package com.zenlanor.platformsdk;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

final class GalleryPickListener implements View.OnClickListener {
	
	final PassportActivity activity;
	private final Dialog dialog;
	
	GalleryPickListener(PassportActivity host, Dialog dialog) {
		this.activity = host;
		this.dialog = dialog;
	}

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Nothing else happens on this click: no picker is started and the dialog is not
                // dismissed.
                ActivityCompat.requestPermissions(this.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Request code 4 is used on KitKat and later and 1 below it, so the activity's
                // result handling has to accept both values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    this.activity.startActivityForResult(intent, 4);
                } else {
                	this.activity.startActivityForResult(intent, 1);
                }
                this.activity.overridePendingTransition(PassportSdk2.enterAnim, PassportSdk2.exitAnim);
                this.dialog.dismiss();
            }
        } else {
            // Versions before 6.0 grant storage permission at install time, so the same picker is
            // launched without a runtime check.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            	this.activity.startActivityForResult(intent, 4);
            } else {
            	this.activity.startActivityForResult(intent, 1);
            }
            this.activity.overridePendingTransition(PassportSdk2.enterAnim, PassportSdk2.exitAnim);
            this.dialog.dismiss();
        }
    }
}
