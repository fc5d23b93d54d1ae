/*
 * Launches the system camera from a chooser dialog. When external storage is mounted, it asks the
 * camera to write the photo into a fixed file there. It then starts the capture with request code
 * 2, plays the shared transition and closes the dialog.
 */
package com.zenlanor.platformsdk;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

final class CameraCaptureListener implements View.OnClickListener {
	
	final PassportActivity activity;
	private final Dialog dialog;
	
	CameraCaptureListener(PassportActivity host, Dialog dialog) {
		this.activity = host;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");  
        // Without mounted storage the output extra is skipped, and the capture still starts.
        if (PassportActivity.isExternalStorageMounted()) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/cyou/platformsdk");
            if (!file.exists()) {
                // The folder must exist before the camera can write into it; mkdirs creates any
                // missing parents, and its result is not checked.
                file.mkdirs();
            }
            intent.putExtra("output",
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/cyou/platformsdk",
                            "faceImage.png")));
        }
        this.activity.startActivityForResult(intent, 2);
        this.activity.overridePendingTransition(PassportSdk2.enterAnim, PassportSdk2.exitAnim);
        this.dialog.dismiss();
    }
	
}
