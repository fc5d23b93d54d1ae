// Stand-in for ShareSDK's platform base class (cn.sharesdk.framework.Platform), not the real SDK: no
// platform client or account is available, so every authorize or share call ends without success
// and says so to the PlatformActionListener, on the main thread. What a share was given is logged
// under the tag "ShareSDK".
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** The platform's NAME. */
    public abstract String getName();

    /**
     * The failure to report for the given action: a Throwable for onError, or null for onCancel.
     */
    protected abstract Throwable unavailable(int action);

    public PlatformDb getDb() {
        return db;
    }

    /** True when an account is authorized; never, here. */
    public boolean isValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        report(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", getName() + " " + params);
        report(ACTION_SHARE);
    }

    public void removeAccount() {
        db.clear();
    }

    private void report(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Throwable error = unavailable(action);
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    l.onCancel(Platform.this, action);
                }
            }
        });
    }

    /** What to share; each platform's ShareParams extends this. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String titleUrl;
        private String siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "ShareParams[title=" + title + ", text=" + text + ", imageUrl=" + imageUrl + ", imagePath="
                    + imagePath + ", url=" + url + ", titleUrl=" + titleUrl + ", siteUrl=" + siteUrl
                    + ", shareType=" + shareType + "]";
        }
    }
}
