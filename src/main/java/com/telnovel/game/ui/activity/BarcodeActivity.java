/*
 * Scans codes through the camera and routes each decoded text to a matching screen. onCreate sets
 * up the shared CameraManager and an InactivityTimer. onResume opens the camera at once if the
 * preview surface already exists, and otherwise waits for surfaceCreated; both paths go through
 * initCamera, which creates the CaptureActivityHandler. Other code reaches that handler through
 * getHandler, getViewfinderView and drawViewfinder, and it hands results back through
 * handleDecode. onPause stops the handler before the preview, and onDestroy shuts the timer down.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import barcode.mining.app.zxing.camera.CameraManager;
import barcode.mining.app.zxing.decoding.CaptureActivityHandler;
import barcode.mining.app.zxing.decoding.InactivityTimer;
import barcode.mining.app.zxing.view.BarcodeResultActivity;
import barcode.mining.app.zxing.view.ViewfinderView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.ToastUtils;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫描二维码页面
 */
public class BarcodeActivity extends ToolbarActivity implements SurfaceHolder.Callback {
    @Bind(R.id.preview_view)
    SurfaceView surfaceView;
    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera directly
     * when the surface survived a pause, and it stops surfaceCreated from opening the camera
     * twice.
     */
    private boolean hasSurface;
    /**
     * Created only after the camera driver opens, and null while paused or when opening failed, so
     * getHandler may return null.
     */
    private CaptureActivityHandler captureHandler;
    private SurfaceHolder surfaceHolder;
    private InactivityTimer inactivityTimer;

    /**
     * Only ever set to null in this class, so the handler is always built with null formats and a
     * null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because initCamera and onPause both call
        // CameraManager.getInstance.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceHolder = surfaceView.getHolder();
        // hasSurface is still true when the activity resumes without its surface having been
        // destroyed, and in that case no surfaceCreated callback would arrive to open the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are what camera preview needs on older Android releases; newer
            // releases ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped and dropped before the preview stops, and nulling it makes
        // the next initCamera build a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().stopPreview();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void handleDecode(Result result, Bitmap barcode) {
        // Reports activity to the timer before any branch runs, including the empty-text branch.
        inactivityTimer.onActivity();
        String resultString = result.getText();
        Log.i("barcode_content", "result===" + resultString);
        if (resultString.equals("")) {
            Toast.makeText(BarcodeActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            if (resultString.contains("url:///")) { //URI字符串
                String url = resultString.replace("url:///", "");
                showUrlDialog(url);
            } else if (resultString.contains("video:///")) { //vid字符串
                String videoId = resultString.replace("video:///", "");
                openVideo(videoId);
            } else if (resultString.contains("content:///")) { //文本字符串
                String text = resultString.replace("content:///", "");
                Intent resultIntent = new Intent(this, BarcodeResultActivity.class);
                resultIntent.putExtra("result_str", text);
                startActivity(resultIntent);
                finish();
            } else if (resultString.contains("gift:///")) {//礼包ID
                String giftId = resultString.replace("gift:///", "");
                // The gift id is passed as an int, as GiftDetailActivity reads it, with an empty name;
                // a code whose id is not a number is shown as plain text, as other dead-end codes are.
                Intent resultIntent = new Intent(getApplicationContext(), GiftDetailActivity.class);
                if (!giftId.matches("\\d{1,9}")) {
                    resultIntent = new Intent(this, BarcodeResultActivity.class).putExtra("result_str", resultString);
                } else {
                    resultIntent.putExtra("gift_id", Integer.valueOf(giftId));
                    resultIntent.putExtra("gift_name", "");
                }
                startActivity(resultIntent);
                finish();
            } else if (resultString.contains("news:///")) {
                final String newsUrl = resultString.replace("news:///", "");
                // Unlike the url branch, news opens the web view with a fixed title, and only
                // after the user confirms; cancel just closes the dialog and leaves the scanner
                // open.
                DialogUtils.showConfirmDialog(this, "",
                        getString(R.string.scan_dialog_content), getString(R.string.scan_dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent resultIntent = new Intent(BarcodeActivity.this, WebViewActivity.class);
                                resultIntent.putExtra("url_address", newsUrl);
                                resultIntent.putExtra("title", "新闻详情");
                                startActivity(resultIntent);
                                finish();
                            }
                        }, getString(R.string.scan_dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            } else if (resultString.contains("apk:///")) {//APK地址
                String apkUrl = resultString.replace("apk:///", "");
                showOpenUrlDialog(apkUrl);
            } else if (resultString.contains("://")) {
                showOpenUrlDialog(resultString);
            } else {
                // Text with no recognised marker and no "://" is shown as plain text, and then the
                // scanner finishes.
                Intent resultIntent = new Intent(this, BarcodeResultActivity.class);
                resultIntent.putExtra("result_str", resultString);
                startActivity(resultIntent);
                finish();
            }

        }
    }

    /**
     * Opens the driver on the given surface. On IOException or RuntimeException it returns without
     * creating a handler, so no decoding starts until a later resume or surface creation succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps one handler per open camera; onPause resets it.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated callback opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback again and wait for a new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null whenever no handler exists.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    /**
     * value must be a decimal long; otherwise it is shown as plain text, as other dead-end codes
     * are, and no video starts.
     */
    private void openVideo(String value) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        long vid;
        try {
            vid = Long.parseLong(value);
        } catch (NumberFormatException e) {
            startActivity(new Intent(this, BarcodeResultActivity.class).putExtra("result_str", value));
            finish();
            return;
        }
        bundle.putLong("VIDEO_ID", vid);
        bundle.putString("VIDEO_SOURCE_URI", "/ops/video/");
        intent.putExtras(bundle);
        BarcodeActivity.this.startActivity(intent);
        BarcodeActivity.this.finish();
    }

    private void showUrlDialog(String url) {
        final String mUrl = url;

        DialogUtils.showConfirmDialog(BarcodeActivity.this, "",
                getString(R.string.scan_dialog_content), getString(R.string.scan_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows a toast naming the target activity before opening it.
                        ToastUtils.showToast("WebViewActivity");
                        Intent intent = new Intent(BarcodeActivity.this, WebViewActivity.class);
                        intent.putExtra("url_address", mUrl);
                        intent.putExtra("title", "");
                        BarcodeActivity.this.startActivity(intent);
                        BarcodeActivity.this.finish();
                    }
                }, getString(R.string.scan_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    private void showOpenUrlDialog(String address) {
        final String url = address;
        DialogUtils.showConfirmDialog(this, "",
                getString(R.string.scan_dialog_content), getString(R.string.scan_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String httpUrl = "";
                        if (!url.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]*://.*")) {
                            httpUrl = "http://" + url;
                        } else {
                            httpUrl = url;
                        }
                        Intent resultIntent = new Intent();
                        // An implicit VIEW intent lets the system pick whichever app handles the
                        // URI.
                        resultIntent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(httpUrl);
                        resultIntent.setData(content_url);
                        startActivity(resultIntent);
                        finish();
                    }
                }, getString(R.string.scan_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.scan_title));
    }

    @Override
    public String statsPage() {
        return "二维码扫描页";
    }
}
