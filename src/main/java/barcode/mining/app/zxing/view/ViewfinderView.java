/*
 * Paints the scanning overlay whenever the view is drawn. onDraw takes the framing square from the
 * shared CameraManager, moves it from screen into view coordinates, then fills four mask bands,
 * eight corner strokes and one scan line with a single reused Paint. drawViewfinder only
 * invalidates, so all painting happens in onDraw.
 */
package barcode.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import barcode.mining.app.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing square, outlines the
 * square's corners and draws a scan line across its middle.
 */
public final class ViewfinderView extends View {

    /**
     * Alpha 0x60 is 96 of 255, so the preview stays visible through the mask, while FRAME_COLOR
     * has full alpha.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xff00c853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the viewfinder, e.g. when scanning (re)starts. */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        // getInstance is null until CameraManager.init runs, and until then nothing is drawn.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        // The framing square is in screen pixels; shift it into this view.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: with the view's top-left at screen (0, 63), a square whose top is at 500 on
        // screen is drawn at 437.
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands cover the areas above, left of, right of and below the square without
        // overlapping, so the mask is evenly dark.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Each corner arm is a tenth of the side, and each stroke is a sixth of that but at least
        // 2 px. For example, a 675 px square gives corner 67 and thick 11.
        int corner = frame.width() / 10;
        int thick = Math.max(2, corner / 6);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        int middle = frame.centerY();
        // The 2 px line is inset by thick at each end, and it stays fixed because nothing here
        // moves it between draws.
        canvas.drawRect(frame.left + thick, middle - 1, frame.right - thick, middle + 1, paint);
    }
}
