// Stand-in for the camera device (the host has no camera); the rest of barcode.mining.app.zxing is real code.
package barcode.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the camera: this host has no camera device, so no real preview runs. openDriver
 * keeps the preview surface and succeeds; while the preview is on, the decoder asks for one frame
 * at a time with requestPreviewFrame, and each frame the device delivers through onPreviewFrame
 * (none, unless something feeds one) goes to the handler that asked for it.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean previewing;
    private Handler frameHandler;
    private int frameMessage;

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Creates the shared instance once; later calls keep the first one. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        surfaceHolder = holder;
    }

    public synchronized void startPreview() {
        if (surfaceHolder != null) {
            previewing = true;
        }
    }

    /** Stops the preview; a frame asked for and not yet delivered is dropped. */
    public synchronized void stopPreview() {
        previewing = false;
        frameHandler = null;
    }

    /** Asks for the next preview frame, sent to handler as a message of the given what. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (previewing) {
            frameHandler = handler;
            frameMessage = message;
        }
    }

    /**
     * A frame from the device. It goes to the handler waiting for one and returns true; with the
     * preview off or nobody waiting, it is dropped and returns false.
     */
    public synchronized boolean onPreviewFrame(Bitmap frame) {
        if (!previewing || frameHandler == null) {
            return false;
        }
        frameHandler.obtainMessage(frameMessage, frame).sendToTarget();
        frameHandler = null;
        return true;
    }

    /** The centred square the user aims the code at: 5/8 of the screen's shorter side. */
    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
