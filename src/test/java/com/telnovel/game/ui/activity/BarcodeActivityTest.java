/*
 * Robolectric tests of the QR scanner. scan delivers a bitmap holding the code to CameraManager as
 * a preview frame, then polls the main looper for the next activity that the scanner starts.
 * assertShowsText checks that the started screen is BarcodeResultActivity and that its text
 * matches. In these cases, codes that lead nowhere in the app are shown as plain text, while a
 * gift code with a numeric id opens GiftDetailActivity.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import barcode.mining.app.zxing.camera.CameraManager;
import barcode.mining.app.zxing.view.BarcodeResultActivity;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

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
        assertShowsText(scan(activity, "content:///hello scanner"), "hello scanner");
        assertTrue(activity.isFinishing());
    }

    /** Drawer 扫一扫, then a gift code whose id is not a number: shown as plain text like other dead-end codes, no crash. */
    @Test
    public void aGiftOrVideoCodeWhoseIdIsNotANumberIsShownAsPlainText() throws Exception {
        // This test needs the server only for the main screen, so it starts the server itself and
        // stops it in finally.
        StandInServer server = UserPath.startServer();
        try {
            MainActivity main = UserPath.startMain();
            main.findViewById(R.id.tv_scan).performClick();
            BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class,
                    UserPath.started(main, BarcodeActivity.class)).setup().get();
            // abc is not a number, so the whole gift code is shown as it was scanned.
            assertShowsText(scan(scanner, "gift:///abc"), "gift:///abc");
            assertTrue(scanner.isFinishing());
            BarcodeActivity video = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
            // For a video code, only the id part abc is shown.
            assertShowsText(scan(video, "video:///abc"), "abc");
            // a number still opens that gift
            BarcodeActivity again = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
            // A numeric gift id opens GiftDetailActivity with that id as an int extra, here 501.
            Intent gift = scan(again, "gift:///501");
            assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
            assertEquals(501, gift.getIntExtra("gift_id", 0));
        } finally {
            server.stop();
        }
    }

    /** The system creates the preview surface; the camera then delivers a frame holding the QR code. The screen started next. */
    private static Intent scan(BarcodeActivity activity, String code) throws Exception {
        // The surface callback is called by hand, before the frame is delivered.
        activity.surfaceCreated(activity.surfaceView.getHolder());
        // onPreviewFrame must accept the frame, or no decode follows.
        assertTrue(CameraManager.getInstance().onPreviewFrame(qrBitmap(code)));
        Intent next = null;
        // Up to 500 polls 10 ms apart, about five seconds. Each poll idles the main looper, so the
        // start request that follows the decode gets processed.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static void assertShowsText(Intent next, String text) {
        assertEquals(BarcodeResultActivity.class.getName(), next.getComponent().getClassName());
        BarcodeResultActivity result = Robolectric.buildActivity(BarcodeResultActivity.class, next).setup().get();
        // The result screen's first content child is a ScrollView whose first child is the
        // TextView that holds the code text.
        ScrollView content = (ScrollView) ((android.view.ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(text, ((TextView) content.getChildAt(0)).getText().toString());
    }
}
