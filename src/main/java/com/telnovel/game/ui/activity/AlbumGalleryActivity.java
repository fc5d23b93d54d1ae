/*
 * Full-screen image gallery. From the launching intent it takes either a serialized list of detail
 * beans or a plain list of URLs, and shows one fragment per URL in a pager. currentUrl and
 * currentDetail track the page on screen, set at startup and on every page change. loadIntentData
 * must run before setupViewPager because it fills imageUrls. The download button writes the
 * current image to external storage on a background thread, naming the file by the MD5 of its URL
 * so that a repeat download is detected. It reports success, failure or already-saved through
 * messageHandler on the main thread and asks the media scanner to index a new file. Static helpers
 * fetch an image through Glide and encode it as PNG bytes.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnovel.game.R;
import com.telnovel.game.mvp.model.JiongDetailBean;
import com.telnovel.game.ui.base.BaseActivity;
import com.telnovel.game.ui.customview.HackyViewPager;
import com.telnovel.game.ui.fragment.ImageDetailFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.Md5Utils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 图片浏览页
 */
public class AlbumGalleryActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.album_gallery_back)
    ImageView albumGalleryBack;
    @Bind(R.id.album_gallery_download)
    ImageView albumGalleryDownload;
    @Bind(R.id.album_gallery_top_layout)
    RelativeLayout albumGalleryTopLayout;
    @Bind(R.id.tv_currentIndex)
    TextView tvCurrentIndex;
    @Bind(R.id.tv_totalPages)
    TextView tvTotalPages;

    /**
     * Page URLs in display order; when beans were passed, index i matches index i of jiongDetails.
     */
    private ArrayList<String> imageUrls;
    /**
     * Created with the activity on the main thread, so messages sent from the download thread are
     * handled there. A what of 1 means saved, with the path in obj; 2 means failed; 3 means the
     * file already exists.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast(getResources().getString(R.string.pic_save_succ_toast, msg.obj.toString()));
                    break;
                case 2:
                    ToastUtils.showToast(R.string.pic_save_fail);
                    break;
                case 3:
                    ToastUtils.showToast(R.string.pic_has_saved_toast);
                    break;
            }
        }
    };
    private List<JiongDetailBean> jiongDetails = null;
    private JiongDetailBean currentDetail = null;

    /**
     * Read by the download thread to choose the source and file name.
     */
    private String currentUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_gallery;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colouring the status bar needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        loadIntentData();
        if (imageUrls == null) {
            return;
        }
        setupViewPager();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Beans take priority; the plain URL list is read only when no bean list was passed.
        jiongDetails = (List<JiongDetailBean>) intent.getSerializableExtra("allphone");
        if (jiongDetails == null) {
            //未传图片对象时，直接读取图片地址列表
            imageUrls = (ArrayList<String>) intent.getSerializableExtra("allurl");
            if (imageUrls != null) {
                tvTotalPages.setText(imageUrls.size() + "");
            } else {
                // With neither extra there is nothing to show, so the activity closes.
                finish();
            }
        } else {
            //优先使用大图地址，没有时使用原图地址
            imageUrls = new ArrayList<>();
            for (int i = 0; i < jiongDetails.size(); i++) {
                JiongDetailBean detailBean = jiongDetails.get(i);
                // Example: a bean with an empty big URL contributes its original URL, so the list
                // always has the same length as jiongDetails.
                if (!TextUtils.isEmpty(detailBean.getBigUrl())) {
                    imageUrls.add(detailBean.getBigUrl());
                } else {
                    imageUrls.add(detailBean.getOriginalUrl());
                }
            }
            tvTotalPages.setText(jiongDetails.size() + "");
        }
    }

    private void setupViewPager() {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewpager.setAdapter(imagePagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the URL and the bean in step with the visible page.
                currentUrl = imageUrls.get(position);
                if (jiongDetails != null) {
                    currentDetail = jiongDetails.get(position);
                }
                // Shown counting from 1, so page 0 displays as 1.
                tvCurrentIndex.setText(String.valueOf(position + 1));
                System.out.println("currentPicUrl is " + currentUrl);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Defaults to the first page; the index must lie within imageUrls, or get throws.
        int initIndex = getIntent().getIntExtra("initIndex", 0);
        // Set directly because the pager raises no page-selected callback when the initial index
        // equals its current item, for example index 0.
        currentUrl = imageUrls.get(initIndex);
        tvCurrentIndex.setText(String.valueOf(initIndex + 1));
        viewpager.setCurrentItem(initIndex);
        if (jiongDetails != null) {
            currentDetail = jiongDetails.get(initIndex);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        System.out.println("onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.album_gallery_back, R.id.album_gallery_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_gallery_back:
                finish();
                break;
            case R.id.album_gallery_download:
                downloadCurrentImage();
                // The analytics event is recorded right away; the download runs on its own thread.
                AnalyticsUtils.onEvent("详情页图片下载");
                break;
        }
    }

    private void downloadCurrentImage() {
        // Storage is checked first and then the network; either failure shows a toast and no
        // thread is started.
        if (!ScreenUtils.isExternalStorageAvailable()) {
            ToastUtils.showToast(getString(R.string.sd_card_fail));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getString(R.string.no_net));
            return;
        }
        // File and network work runs off the main thread; results reach the UI only through
        // messageHandler.
        new Thread() {
            @Override
            public void run() {
                try {
                    String downloadPicUrl = null;
                    String suffix = ".jpg";
                    int pictype = 1;
                    // When currentUrl is null, the bean's type picks the source and extension: 1
                    // is the big URL as jpg, 2 is the big URL as gif, and 3 is the video cover as
                    // jpg. Any other type keeps the big URL and jpg, with pictype equal to that
                    // type.
                    if (currentUrl == null) {
                        downloadPicUrl = currentDetail.getBigUrl();
                        int type = currentDetail.getType();
                        pictype = type;
                        switch (type) {
                            case 1:
                                suffix = ".jpg";
                                break;
                            case 2:
                                suffix = ".gif";
                                break;
                            case 3:
                                downloadPicUrl = currentDetail.getVideoCoverUrl();
                                suffix = ".jpg";
                                pictype = 1;
                                break;
                        }
                    } else {
                        downloadPicUrl = currentUrl;
                        // Otherwise the extension alone decides: a URL ending in .gif, in any
                        // case, saves as gif with pictype 2, and anything else as jpg with pictype
                        // 1.
                        if (currentUrl.toLowerCase().endsWith(".gif")) {
                            suffix = ".gif";
                            pictype = 2;
                        } else {
                            suffix = ".jpg";
                            pictype = 1;
                        }
                    }

                    // The same URL always maps to the same file under a fixed folder on external
                    // storage, so a second tap reports that the image is already saved.
                    File file = new File(Environment.getExternalStorageDirectory(), "17173/jiong_pic/" + Md5Utils.md5(downloadPicUrl) + suffix);
                    if (file.exists()) {
                        messageHandler.sendEmptyMessage(3);
                    } else {
                        if (!file.getParentFile().exists()) {
                            // mkdirs on the file's own path creates the parents and also a
                            // directory with the file's name; the delete below removes that empty
                            // directory so createNewFile can make the file.
                            file.mkdirs();
                        }
                        boolean issave = true;
                        file.delete();
                        file.createNewFile();
                        // pictype 1 blocks this thread in fetchImageBytes until the bitmap has
                        // been loaded and re-encoded.
                        if (pictype == 1) {
                            byte[] picBytes = fetchImageBytes(getApplicationContext(), ImageUtils.resizeUrl(downloadPicUrl));
                            if (picBytes != null) {
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(picBytes);
                                fos.flush();
                                fos.close();
                            } else {
                                // Null bytes mark the save as failed, and the empty file is
                                // deleted further down.
                                issave = false;
                            }
                        } else {
                            // Other types write Glide's bytes from the listener callback; this
                            // thread waits for the load, and the stream is always closed here.
                            final FileOutputStream outputStream = new FileOutputStream(file);
                            final boolean[] written = {false};
                            try {
                            Glide.with(getApplicationContext())
                                    .load(ImageUtils.resizeUrl(downloadPicUrl))
                                    .asGif()
                                    .toBytes()
                                    .listener(new RequestListener<String, byte[]>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<byte[]> target, boolean isFirstResource) {
                                            // Returning false leaves Glide's default handling in
                                            // place.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(final byte[] resource, String model, Target<byte[]> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            if (resource!=null){
                                                try {
                                                    outputStream.write(resource);
                                                    outputStream.flush();
                                                    written[0] = true;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            return false;
                                        }
                                    })
                                    .into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                outputStream.close();
                            }
                            issave = written[0];

                        }
                        // On success the path is shown in a toast and the scanner broadcast lets
                        // gallery apps find the new file.
                        if (issave) {
                            messageHandler.sendMessage(messageHandler.obtainMessage(1, file.getAbsolutePath()));
                            Uri fileUri = Uri.fromFile(file);
                            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
                            sendBroadcast(scanIntent);
                        } else {
                            file.delete();
                            messageHandler.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, for example from creating the file, is reported as a failed
                    // save.
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * Page name reported to statistics for this screen.
     */
    @Override
    public String statsPage() {
        return "组图大图页";
    }

    /**
     * A state adapter lets fragments far from the current page be destroyed and rebuilt from their
     * URL when the user returns, which bounds memory use in long galleries.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> urls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.urls = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

    /**
     * Waits on Glide's future, so it must not run on the main thread; interruption or a failed
     * load returns null.
     */
    public static byte[] fetchImageBytes(Context context, String source) {
        RequestManager glide = Glide.with(context);
        Bitmap bitmap;
        byte[] bytes = null;
        try {
            bitmap = glide.load(source).asBitmap().clone().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                bytes = bitmapToBytes(bitmap);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value 100, so the bytes can be larger than the
        // source image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        bytes = stream.toByteArray();
        return bytes;
    }
}
