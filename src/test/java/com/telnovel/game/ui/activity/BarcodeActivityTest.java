package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import barcode.mining.app.zxing.camera.CameraManager;
import barcode.mining.app.zxing.view.BarcodeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.telnovel.game.UserPath.qrBitmap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeActivityTest {

    @Test
    public void scannedQrTextOpensTheResultScreen() throws Exception {
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        // The system creates the preview surface; the camera then delivers a frame holding a QR code.
        activity.surfaceCreated(activity.surfaceView.getHolder());
        assertTrue(CameraManager.getInstance().onPreviewFrame(qrBitmap("content:///hello scanner")));

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(BarcodeResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        BarcodeResultActivity result = Robolectric.buildActivity(BarcodeResultActivity.class, next).setup().get();
        ScrollView content = (ScrollView) ((android.view.ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("hello scanner", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
