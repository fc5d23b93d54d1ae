/*
 * Lets the user write a Sina Weibo post around a shared article and sends it through ShareSDK with
 * a thumbnail image. The share extras arrive in the launching intent and are read once in
 * initViews, which also sets up the live character counter. Pressing the share button shows a
 * loading dialog. It then either falls back to a bundled default image, or downloads the thumbnail
 * on a worker thread and saves it to a cache file. Both paths end by posting message 0 to the
 * main-thread handler, which dismisses the dialog and calls shareToWeibo, and the SDK's results
 * come back as further handler messages that show toasts or finish the screen.
 */
package com.telnovel.game.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行微博分享的Activity
 */
public class WeiboShareActivity extends ToolbarActivity {
    /**
     * Text the user adds in front of the shared text; its weighted length counts toward the 140
     * limit together with the decoded share text.
     */
    @Bind(R.id.weibo_public_et)
    EditText weibo_public_et;
    /**
     * Shows how many of the 140 units remain, turning red once the total leaves the range above 0
     * and up to 140.
     */
    @Bind(R.id.limit_text_length)
    TextView limit_text_length;
    @Bind(R.id.thumbnail_image)
    ImageView thumbnail_image;
    @Bind(R.id.inside_text)
    TextView inside_text;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.btn_share)
    ImageView btn_share;

    /**
     * A new loading dialog is stored here on every share press; message 0 on the handler dismisses
     * it just before the SDK call.
     */
    private Dialog shareDialog;
    /**
     * 微博分享需要的字段
     */
    private String shareTitle; //要分享的标题
    /**
     * Starts as the intent's image URL and is replaced by a local file path before shareToWeibo
     * reads it. The replacement is an empty string if saving the default image fails.
     */
    private String shareImagePath; //要分享的文章的缩略图
    private String shareText; //分享文字
    private String shareUrl; //文章的分享链接
    /**
     * Holds the rounded count from startup only; the text watcher computes its own value and never
     * writes this field back.
     */
    private int textCount; //已输入的字数
    /**
     * Raw image bytes, written by the worker thread in prepareShareImage.
     */
    private byte[] imageData; //图片数据

    @Override
    protected int getLayoutId() {
        return R.layout.weibo_share_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        initViews();
    }

    private void initViews() {
        // The share button's drawable depends on the build channel: DUANYOU gets the dy selector,
        // every other channel the sy selector.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU){
            btn_share.setImageResource(R.drawable.share_dy_submit_selector);
        }else {
            btn_share.setImageResource(R.drawable.share_sy_submit_selector);
        }
        shareImagePath = getIntent().getStringExtra("SHARE_IMG_URL"); //缩略图
        shareTitle = getIntent().getStringExtra("SHARE_TITLE"); //分享标题
        shareText = getIntent().getStringExtra("SHARE_TEXT"); //分享文字
        shareUrl = getIntent().getStringExtra("SHARE_URL"); //文章链接
        // The nickname comes from getWeiboNickname, which reads the stored data of the Weibo
        // platform.
        username.setText(getWeiboNickname(SinaWeibo.NAME)); //登录名

        /**
         * 加载图片
         */
        if (!TextUtils.isEmpty(shareImagePath))
            ImageUtils.display(this, thumbnail_image, shareImagePath);

        /**
         * 处理标题的，长于30个字，截取前30个字
         */
        final double shareTitleCnt = CommonUtils.getWeightedLength(shareTitle);
        // Titles whose weighted length is 30 or more show their first 30 characters plus six dots;
        // a title weighing 29.5 is shown whole.
        inside_text.setText(shareTitleCnt < 30 ? shareTitle : shareTitle.substring(0, 30) + "......");
        // Counts the box text plus the URL-decoded share text. With an empty box and a decoded
        // share text weighing 40, textCount is 40 and the label offers 100 more.
        textCount = (int) Math.round(CommonUtils.getWeightedLength(weibo_public_et.getText().toString() + URLDecoder.decode(shareText)));
        limit_text_length.setText("您还可以输入" + (140 - textCount) + "个字");

        /**
         * 对输入文字的监听，超过140 显示为红色
         */
        weibo_public_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole box on every change, not from the changed range, with
                // the same formula as the initial count.
                double cnt = CommonUtils.getWeightedLength(weibo_public_et.getText().toString() + URLDecoder.decode(shareText));
                // A total above 0 and up to 140 shows grey remaining text; anything else shows red
                // with the signed difference. For example, 145.4 rounds to 145 and shows -5, and
                // an empty total of 0 also shows red, reading 140.
                if (cnt > 0 && cnt <= 140) {
                    limit_text_length.setTextColor(Color.GRAY);
                    limit_text_length.setText("您还可以输入" + (140 - Math.round(cnt)) + "个字");
                } else {
                    limit_text_length.setTextColor(Color.RED);
                    limit_text_length.setText(140 - Math.round(cnt) + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 分享内容处理
     */
    @OnClick(R.id.btn_share)
    void btn_share(){
        shareDialog = DialogUtils.createLoadingDialog(WeiboShareActivity.this);
        shareDialog.show();
        if(TextUtils.isEmpty(shareImagePath) || !(shareImagePath.contains("http://") || shareImagePath.contains("https://"))){
            shareImagePath = saveDefaultImage(WeiboShareActivity.this);
            handler.sendEmptyMessage(0);
        }else{
            // Message 4 makes the handler start the background download in prepareShareImage.
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 微博昵称
     */
    private String getWeiboNickname(String id) {
        Platform weibo = ShareSDK.getPlatform(this, id);
        return weibo.getDb().get("nickname");
    }
    /**
     * 下载图片，执行分享
     */
    private void prepareShareImage() {
        // The byte loading runs on a worker thread, and its result reaches the UI only through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageData = ImageUtils.loadBitmapBytes(MainApplication.getInstance(), shareImagePath);
                Bitmap temp = null;
                if (imageData != null)
                    temp = ImageUtils.bytesToBitmap(imageData);//读图片数据为bitmap

                // Both this copy and saveDefaultImage report the same share/newsTemp path in the
                // disk cache, so each share overwrites the previous temp file.
                File imageFile = new File(FileUtils.getDiskFile(MainApplication.getInstance(), "share"), "/newsTemp");
                boolean flag = false;
                if (temp != null)
                    flag = saveBitmap(temp, imageFile);//保存到缓存目录下的newsTemp文件
                // Any failure here (no bytes, bytes that do not decode, or a failed write) falls
                // back to the default image, so the share still goes ahead.
                if (flag) {
                    shareImagePath = "" + imageFile.getAbsolutePath();//对应缓存目录下的分享图保存路径
                } else {
                    shareImagePath = saveDefaultImage(WeiboShareActivity.this);
                }
                // Posted from the worker thread; the handler belongs to the main thread, so
                // shareToWeibo runs there.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * 保存图片到本地
     *
     * @param bitmap
     * @param file
     * @return true成功，false失败
     */
    private boolean saveBitmap(Bitmap bitmap, File file) {
        // A null bitmap returns false without touching the file.
        if (null != bitmap) {
            // 创建子目录
            File parentFile = file.getParentFile();
            // Missing parent folders are created and any old file is deleted, so the JPEG is
            // always written to a fresh file.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();

                // Returns compress's own result, so an encoding failure also yields false and
                // triggers the default image; 100 is the highest JPEG quality.
                FileOutputStream out = new FileOutputStream(file);
                try {
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Encodes the bundled def_channel image as PNG into memory and hands the bytes to
     * FileUtils.saveStream. Returns share/newsTemp under the disk cache on success, or an empty
     * string on failure, and that string becomes the image path sent to the SDK.
     */
    private String saveDefaultImage(Context context) {
        // 保存默认资源图
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.def_channel);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, bos);// 图片压缩
        byte[] imageData = bos.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(imageData);//转为输入流
        // 保存到默认文件夹下面
        String defaultPath = "";
        boolean flag = FileUtils.saveStream(context, bis);
        if (flag) {
            defaultPath = FileUtils.getDiskFile(context, "share") + "/newsTemp";
        }
        return defaultPath;
    }

    /**
     * Created while the activity is constructed on the main thread, so every message, whether from
     * the worker thread or from SDK callbacks, is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 执行分享
                    shareDialog.dismiss();
                    shareToWeibo();
                    break;
                // Success finishes the screen only if it is not already finishing, so a late
                // callback after the user has left shows no toast.
                case 3:
                    // 分享成功
                    if (!isFinishing()) {
                        ToastUtils.showToast("分享成功");
                        finish();
                    }
                    break;
                // These two codes are posted by onError: the first for content rejected as a
                // duplicate, the second for every other failure.
                case 2097152:
                    ToastUtils.showToast("不能连续发送重复内容");
                    break;
                case 1048576:
                    ToastUtils.showToast("分享失败");
                    break;
                case 4:
                    // Falls through to default, which only breaks.
                    prepareShareImage();
                default:
                    break;
            }
        }
    };

    /**
     * 获取要发表的内容
     */
    private String getShareContent() {
        // Joins the box text and the raw, not URL-decoded, share text with "//"; for example,
        // "nice" and "T" give "nice//T".
        String content = weibo_public_et.getText().toString();
        return content + "//" + shareText;
    }

    /**
     * 分享到微博
     */
    private void shareToWeibo() {
        // Must run only after shareImagePath is final; it is called only from message 0.
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(getShareContent());
        sp.setImagePath(shareImagePath);
        final Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Each callback only posts a handler message, which keeps all UI work on the main thread.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Stays 0 when the error message is empty or not shaped as expected, which sends
                // it to the generic failure branch.
                int code = 0;
                try {
                    String err = throwable.getMessage();
                    if (!TextUtils.isEmpty(err)) {
                        Log.i("share_tag","err="+err);
                        // The message is parsed as JSON whose "error" field is itself a JSON
                        // string carrying error_code. For example,
                        // {"error":"{\"error_code\":20019}"} yields 20019.
                        String code_json = new JSONObject(err).getString("error");
                        JSONObject json = new JSONObject(code_json);
                        Log.i("share_tag","json="+json);
                        code = json.getInt("error_code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("share_tag","code="+code);
                // 20019 is reported as duplicate content and 10007 is treated as success; every
                // other code, including 0, shows the failure toast.
                switch (code) {
                    case 20019:
                        //判断为重复内容
                        handler.sendEmptyMessage(2097152);
                        break;
                    case 10007:  //分享成功
                        handler.sendEmptyMessage(3);
                        break;
                    default:
                        handler.sendEmptyMessage(1048576);
                        break;
                }
            }

            // Cancelling posts nothing, so the screen stays open with no toast; the loading dialog
            // was already dismissed by message 0.
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weibo.share(sp);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("分享");
        // Toolbar navigation, the back key and the home menu item all show the same cancel
        // confirmation; only its confirm button finishes the activity, and the cancel button has
        // no listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(WeiboShareActivity.this, null,
                        "是否取消分享？", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WeiboShareActivity.this.finish();
                            }
                        }, "取消", null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity closes only after the user
        // confirms.
        DialogUtils.showConfirmDialog(this, null,
                "是否取消分享？", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WeiboShareActivity.this.finish();
                    }
                }, "取消", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            DialogUtils.showConfirmDialog(WeiboShareActivity.this, null,
                    "是否取消分享？", "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WeiboShareActivity.this.finish();
                        }
                    }, "取消", null);
            // Returning true marks the home item as handled, so the superclass never acts on it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
