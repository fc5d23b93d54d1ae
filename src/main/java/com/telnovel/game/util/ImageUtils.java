/*
 * Loads images into views through Glide, with placeholder, rounded-corner, GIF and fixed-size
 * variants. It also clears and measures Glide's caches, converts between bitmaps and PNG bytes,
 * and rewrites image URLs so the server returns a preset width. The display overloads funnel into
 * the five-argument display or into displayFixedSize, and each one gets its RequestManager from
 * getRequestManager, which resumes a paused manager. buildResizedUrl takes a width from
 * getTargetWidth and PRESET_WIDTHS. Depending on the host, it then replaces an existing size
 * token, appends one, or rebuilds the URL on a fixed host.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.base.BaseActivity;
import com.telnovel.game.util.transform.RoundCornerTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;

/**
 * 图片相关的工具
 */
public class ImageUtils {
    // 预设的targetWidth
    private static final int[] PRESET_WIDTHS = {240, 320, 480, 540, 640, 800, 854, 960};

    /**
     * 显示图片
     */
    public static void display(Context context, ImageView imageView, String url) {
        // Falls back to the default rectangle placeholder, which also serves as the error image
        // and as the image for an empty URL.
        display(context, imageView, url, R.drawable.shape_default_img);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholderId) {
        display(context, imageView, url, placeholderId, null);
    }

    /**
     * 显示圆角图片
     */
    public static void displayRound(Context context, ImageView imageView, String url) {
        displayRound(context, imageView, url, R.mipmap.def_round_icon);
    }

    /**
     * 显示圆角图片
     */
    public static void displayRound(Context context, ImageView imageView, String url, int placeholderId) {
        // The radius 30 is passed to RoundCornerTransform as is, while displayRoundCorner first
        // converts 30 dp with DimenUtils.dpToPx. The rounding is dropped if the URL takes the GIF
        // path.
        display(context, imageView, url, placeholderId, new RoundCornerTransform(imageView.getContext(), 30, 0));
    }

    /**
     * The two int parameters come in the opposite order from the placeholder-then-transformation
     * overload: radius comes first. So display(ctx, view, url, 20, R.drawable.x) reads 20 as the
     * radius.
     */
    public static void display(Context context, ImageView imageView, String url, int radius, int placeholderId) {
        display(context, imageView, url, placeholderId, new RoundCornerTransform(imageView.getContext(), radius, 0));
    }

    public static void display(Context context, ImageView imageView, String url, int placeholderId, Transformation transformation) {
        if (imageView != null) {
            // An empty or null URL shows the placeholder directly and starts no request. A null
            // view makes the whole call do nothing.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(placeholderId);
                // Clearing cancels any request still pending for this view, so an earlier load
                // cannot finish later and replace the placeholder.
                Glide.clear(imageView);
            } else {
                // The test looks for .gif anywhere in the lowercased URL, query included, so a
                // link ending in ?name=a.GIF also takes the GIF path. That path ignores the
                // transformation argument.
                if (url.toLowerCase().contains(".gif")) {
                    displayGif(context, imageView, url, placeholderId);
                } else {
                    // SOURCE keeps the downloaded original on disk, and the same placeholder
                    // doubles as the error image. dontAnimate shows the result without a fade.
                    // dontTransform removes Glide's default fit, so only a transformation set
                    // below changes the bitmap.
                    DrawableRequestBuilder<String> builder = getRequestManager(context).load(url)
                            .placeholder(placeholderId).error(placeholderId)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().dontTransform();
                    if (transformation != null) {
                        builder.bitmapTransform(transformation);
                    }
                    builder.into(imageView);
                }
            }
        }
    }

    /**
     * 直接用文件显示图片，不使用磁盘缓存
     */
    public static void display(Context context, ImageView imageView, File file) {
        // A null view or file makes the call do nothing. The disk cache is switched off for this
        // load, so the file itself is read whenever the image is not already in memory.
        if (imageView != null && file != null) {
            getRequestManager(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().dontTransform().into(imageView);
        }
    }

    /**
     * 显示gif
     */
    public static void displayGif(Context context, ImageView imageView, String url, int placeholderId) {
        // Integer.MIN_VALUE for width and height is Glide's original-size marker, so the GIF is
        // decoded at its own dimensions rather than the view's.
        displayFixedSize(context, imageView, url, placeholderId, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
    }

    /**
     * 显示圆角图片，圆角30dp
     */
    public static void displayRoundCorner(Context context, ImageView imageView, String url) {
        // The 30 dp radius is converted to pixels here. Because the request goes through the GIF
        // builder, the rounded corners are applied to each frame.
        displayFixedSize(context, imageView, url, R.drawable.shape_default_img, Integer.MIN_VALUE, Integer.MIN_VALUE, new RoundCornerTransform(imageView.getContext(), DimenUtils.dpToPx(30.0F), 0));
    }

    public static void displayFixedSize(Context context, ImageView imageView, String url,
                                        int placeholderId, int w, int h, Transformation transformation) {
        // asGif makes Glide decode the data as an animated GIF, and override with w and h fixes
        // the decoded size. transformFrame below applies the transformation to every frame.
        GifRequestBuilder<String> requestBuilder = getRequestManager(context).load(url).asGif()
                .placeholder(placeholderId).error(placeholderId).override(w, h)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (transformation != null) {
            requestBuilder.transformFrame(transformation);
        }
        requestBuilder.into(imageView);
    }

    public static void displayBitmap(Context context, ImageView imageView, String url, int placeholderId) {
        // asBitmap decodes a single still image, so an animated GIF shows only its first frame
        // here. The two MIN_VALUE sizes again ask for the original dimensions.
        getRequestManager(context).load(url).asBitmap()
                .placeholder(placeholderId).error(placeholderId).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }


    /**
     * BaseActivity使用其自带的RequestManager，否则用Context获取；请求被暂停时恢复请求
     */
    private static RequestManager getRequestManager(Context context) {
        RequestManager requestManager;
        // A BaseActivity hands out its own manager. Any other context gets one from Glide.with,
        // which ties requests to that context.
        if (context instanceof BaseActivity) {
            requestManager = ((BaseActivity) context).getImgRequestManager();
        } else {
            requestManager = Glide.with(context);
        }
        // A paused manager holds new requests without starting them, so it is resumed before the
        // caller adds one. This also restarts every other paused request on the same manager.
        if (requestManager.isPaused()) {
            requestManager.resumeRequests();
        }
        return requestManager;
    }

    /**
     * 读取url的byte[]
     */
    public static byte[] loadBitmapBytes(Context context, String url) {
        RequestManager requestManager = Glide.with(context);
        byte[] thumb = null;
        try {
            // get() blocks the calling thread until the image is decoded at its original size, so
            // this must run off the main thread. An interrupt or a failed load is printed and
            // leaves the result null.
            Bitmap bitmap = requestManager.load(url).asBitmap().clone().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            thumb = bitmapToBytes(bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return thumb;
    }

    /**
     * 清除内存中的缓存
     */
    public static void clearMemoryCache() {
        // Glide clears memory only on the main thread, so the work is posted to the main looper
        // and runs later, not before this method returns. The application instance serves as the
        // context.
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(MainApplication.getInstance()).clearMemory());
    }

    /**
     * 清除磁盘中的所有缓存，如果本方法在主线程中执行，本方法会新建子线程来执行任务，不会阻塞当前线程
     */
    public static void clearDiskCache(final Context context) {
        try {
            // Glide clears the disk cache only off the main thread. A call from the main thread
            // therefore starts a new thread and returns at once, while a call from any other
            // thread clears synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片缓存大小
     */
    public static String getCacheSize(Context context) {
        try {
            // Sums the bytes under the img folder of the external cache. When that folder is
            // missing or external storage is unavailable, getDirSize catches the failure and
            // returns 0, so the result is 0.00KB.
            return formatSize(getDirSize(getCacheDir(context, "img")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 缓存文件大小转换
     */

    public static String formatSize(double size) {
        // Each step divides by 1024, and the value is shown in the largest unit in which it
        // reaches 1, with KB as the floor. For 1,572,864 bytes, KB is 1536 and MB is 1.5, which is
        // below 1 GB, so the result is 1.50MB. 512 bytes gives 0.50KB.
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the decimal text the double
            // prints as. HALF_UP then keeps two places, so 1.005 becomes 1.01.
            return new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Anything of 1024 GB or more is shown in TB; there is no larger unit.
        return new BigDecimal(teraBytes)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * 获取缓存目录下指定子目录
     *
     * @param subDir  子目录名（可空）
     */
    public static File getCacheDir(Context context, String subDir) {
        // getExternalCacheDir returns null when shared storage is unavailable, and that null is
        // passed on. A null subDir returns the cache root itself, and the subdirectory is not
        // created here.
        File baseDir = context.getExternalCacheDir();
        if (baseDir == null) {
            return null;
        }
        if (subDir != null) {
            return new File(baseDir, subDir);
        } else {
            return baseDir;
        }
    }


    /**
     * 取得文件夹大小
     */
    public static long getDirSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is missing or not a directory, and the
            // exception that follows is caught, so such a path counts as 0. Subdirectories are
            // summed recursively, and each nested call catches its own errors.
            File flist[] = f.listFiles();
            for (File aFlist : flist) {
                if (aFlist.isDirectory()) {
                    size = size + getDirSize(aFlist);
                } else {
                    size = size + aFlist.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * bitmap to byte[]
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] imageByte;
        // A null bitmap gives null instead of throwing.
        if (bitmap == null) {
            imageByte = null;
        } else {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect and every pixel is kept, at
            // the cost of larger output than a lossy format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
            imageByte = outstr.toByteArray();
        }
        return imageByte;
    }

    /**
     * byte[] to bitmap
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // A null array throws NullPointerException, and bytes that do not decode as an image give
        // a null bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 取一个大于或小于srcWidth的targetWidth
     *
     * @param srcWidth  原始宽度
     * @param roundOver 是否取大于srcWidth的值
     */
    public static int getTargetWidth(float srcWidth, boolean roundOver) {
        // Both branches assume PRESET_WIDTHS is in ascending order and always return one of its
        // entries.
        int targetWidth;
        if (roundOver) {
            // 取一个大于srcWidth的值
            targetWidth = PRESET_WIDTHS[PRESET_WIDTHS.length - 1];
            // Picks the smallest preset at or above srcWidth, and 960 when none is: 500 gives 540
            // and 1080 gives 960.
            for (int i = 0; i < PRESET_WIDTHS.length; i++) {
                if (srcWidth <= PRESET_WIDTHS[i]) {
                    targetWidth = PRESET_WIDTHS[i];
                    break;
                }
            }
        } else {
            // 取一个小于srcWidth的值
            targetWidth = PRESET_WIDTHS[0];
            // Picks the largest preset at or below srcWidth, and 240 when none is: 500 gives 480
            // and 100 gives 240.
            for (int i = PRESET_WIDTHS.length - 1; i > -1; i--) {
                if (srcWidth >= PRESET_WIDTHS[i]) {
                    targetWidth = PRESET_WIDTHS[i];
                    break;
                }
            }
        }
        return targetWidth;
    }

    /**
     * 用于图片处理 ，以适应不同分辨率
     */
    public static String resizeUrl(String url) {
        // Uses the full screen width in pixels as the wanted width.
        int w = ScreenUtils.getScreenWidth(MainApplication.getInstance());
        return resizeUrl2(url, w);
    }

    public static String resizeUrl(String url, int width) {
        // Here width is taken as dp and passed through DimenUtils.dpToPx before the preset width
        // is chosen.
        int w = DimenUtils.dpToPx(width);
        return resizeUrl2(url, w);
    }

    /**
     * 图片分辨率适应
     */
    public static String resizeUrl2(String url, int w) {
        // Keeps a .gif suffix, so animated images stay animated.
        return buildResizedUrl(url, w, true);
    }

    /**
     * 根据指定的宽度生成合适的图片URL，图片宽度按预设值选取，大于指定宽度最接近的宽度
     *
     * @param url             原url
     * @param widthPx         指定的宽度
     * @param preserveGifAnim true,gif后缀保持不变，可保留gif的动画效果. false,gif改为jpg，不显示动画了
     * @return URL串，如果不能处理，则原样返回
     */
    public static String buildResizedUrl(String url, int widthPx, boolean preserveGifAnim) {
        // A null or empty URL, one that java.net.URL cannot parse, or one without a file extension
        // comes back unchanged. A URL on a host in none of the lists below also comes back
        // unchanged unless it already carries a size token.
        if (!TextUtils.isEmpty(url)) {
            URL iurl = null;
            try {
                iurl = new URL(url);
            } catch (MalformedURLException e) {
                return url;
            }
            String host = iurl.getHost();
            String path = iurl.getPath();
            String suffix = UrlUtils.getFileExtension(url);
            if (!TextUtils.isEmpty(suffix)) {
                suffix = suffix.toLowerCase();
                // The width is always rounded up to a preset, and the token is built as
                // !a-3-<width>x.<suffix>. widthPx 700 with a png extension gives !a-3-800x.png,
                // and a gif suffix becomes jpg only when preserveGifAnim is false.
                int w = getTargetWidth(widthPx, true);
                if (suffix.equals("gif") && !preserveGifAnim) {
                    suffix = "jpg";
                }
                //在地址末尾追加宽度和后缀，路径不替换
                String postFix = "!a-3-" + w + "x." + suffix;

                //对该域名的图片做特殊处理
                if (host.equals("legacy.alpha-media.example")) {
                    // One host is rewritten to another in the URL text before matching. The host
                    // variable is updated too, so the host lists below see the new name.
                    String old = "legacy.alpha-media.example";
                    int idx = url.indexOf(old);
                    StringBuilder sb = new StringBuilder(url);
                    sb.replace(idx, old.length() + idx, "node1.alpha-media.example");
                    url = sb.toString();
                    host = "node1.alpha-media.example";
                }

                //如果存在a-*-300x.jpg则直接替换就行
                String ourFormat = "a-[1234]-\\d*x?\\d*\\.\\w+";
                // When the URL already holds a token such as a-1-300x.jpg, the first occurrence of
                // the matched text is replaced in place instead of appending a second token. With
                // w 540 and suffix jpg it becomes a-3-540x.jpg, and whatever separator preceded it
                // is kept.
                Matcher matcher = UrlUtils.findMatcher(url, ourFormat);
                if (matcher != null) {
                    String origin = matcher.group();
                    StringBuilder sb = new StringBuilder(url);
                    int idx = url.indexOf(origin);
                    String rep = "a-3-" + w + "x." + suffix;
                    sb.replace(idx, origin.length() + idx, rep);
                    url = sb.toString();
                } else {
                    // For these hosts the token is appended to the URL as it stands, and the
                    // method returns at once, skipping the rebuilding below. A URL containing the
                    // marker string checked just after is returned unchanged.
                    if (host.equals("legacy.alpha-media.example") ||
                            host.equals("node1.alpha-media.example") ||
                            host.equals("node2.alpha-media.example") ||
                            host.equals("node3.alpha-media.example") ||
                            host.equals("clip1.alpha-media.example") || host.equals("clip2.alpha-media.example") ||
                            host.equals("clip3.alpha-media.example") || host.equals("clip4.alpha-media.example") ||
                            host.equals("node.alpha-media.example") || host.equals("node.beta-media.example") ||
                            host.equals("node.gamma-media.example")) {
                        //这些域名直接在原地址后追加后缀
                        if (!url.contains("m8adw6")) {
                            // The query is dropped first, so the token follows the path directly:
                            // p.jpg?x=1 becomes p.jpg!a-3-540x.jpg.
                            if (url.contains("?")) {
                                //去掉"?"及其之后的部分
                                url = url.substring(0, url.indexOf('?'));
                            }
                            url += postFix;
                        }
                        return url;
                    }
                    // These host groups rebuild the URL on plain http with a fixed host and a
                    // fixed path prefix, followed by the original path and the token. The original
                    // scheme, port and query are dropped.
                    if (host.equals("photos.gamma-site.example") ||
                            host.equals("photos.gamma-media.example") ||
                            host.equals("node1.gamma-mirror.example") ||
                            host.equals("node2.gamma-mirror.example") ||
                            host.equals("node3.gamma-mirror.example")) {
                        host = "node1.gamma-media.example";
                        url = "http://" + host + "/i8nvgq" + path + postFix;
                    } else if (host.equals("photos.beta-site.example") ||
                            host.equals("photos.beta-media.example")) {
                        host = "node1.beta-media.example";
                        url = "http://" + host + "/oqmxe9" + path + postFix;
                    } else if (host.equals("photos.alpha-site.example") ||
                            host.equals("photos.alpha-media.example") ||
                            host.equals("node1.alpha-mirror.example") ||
                            host.equals("node2.alpha-mirror.example") ||
                            host.equals("node3.alpha-mirror.example") ||
                            host.equals("node8.alpha-mirror.example")) {
                        host = "node1.alpha-media.example";
                        url = "http://" + host + "/z6mhfw" + path + postFix;
                    }
                }

            }
        }
        // Reached after a token replacement, for a host in no list, and after the rebuilds above.
        return url;
    }

    /**
     * 获取封面图的URL(如果没有，用内容的第一张图片)
     *
     * @return 如果没有封面图和正文图则为空
     */
    public static String getCoverImageUrl(NewsItemBean bean) {
        String url = null;
        // The content list is only a fallback: the big picture wins over the regular picture,
        // which wins over the first content picture. Null comes back when all three are missing,
        // and a null bean throws.
        if (bean.getContentPicList() != null && bean.getContentPicList().size() > 0) {
            url = bean.getContentPicList().get(0);
        }

        if (!TextUtils.isEmpty(bean.getBigPicUrl())) {
            url = bean.getBigPicUrl();
        } else if (!TextUtils.isEmpty(bean.getPicUrl())) {
            url = bean.getPicUrl();
        }

        return url;
    }
}
