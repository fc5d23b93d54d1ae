/*
 * A TextView that shows and drives the download state of one AppBean. Data arrives through
 * setDownloadModel, refreshState copies the manager's stored state into the bean, and updateView
 * asks the overridable getButtonText, getButtonTextColor and getButtonDrawable hooks what to show,
 * applying progress as a LayerDrawable level. A click goes to the outer listener first, then to an
 * analytics event, then to onDownloadAction, which picks a manager call by state and refreshes.
 * With autoRefresh on, each EventBus event triggers refreshState until the view is detached.
 */
package com.telnovel.game.ui.customview.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.AnalyticsUtils;

public class BaseDownloadButton extends TextView implements View.OnClickListener, EventListener {

    /**
     * Label for states that fall through to getDefaultText; it comes from the XML attribute, or is
     * "下载" when that is empty.
     */
    private String defaultText;
    protected AppDownloadManager downloadManager;

    private OnClickListener clickListener;
    /**
     * The background captured before any state drawable is applied, so states without their own
     * drawable can go back to it.
     */
    private Drawable defaultDrawable;
    /**
     * When true, states 1 and 2 show a percentage and a LayerDrawable background gets a progress
     * level; the XML attribute defaults to true, but without attributes the flag stays false.
     */
    private boolean showProgress = false;
    /**
     * 0 means no progress drawable, in which case getButtonDrawable uses the default background
     * for states 1, 2 and 4.
     */
    private int progressDrawableRes = 0;

    private AppBean appBean;

    private boolean autoRefresh = false;

    public BaseDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    public BaseDownloadButton(Context context) {
        this(context, null);
    }

    public BaseDownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The background must be read before anything calls setBackgroundDrawable, and the attributes
     * before autoRefresh and defaultText are used. The updateView call here shows nothing
     * state-specific, because no bean is set yet and the hooks return null.
     */
    private void initialize(Context context, AttributeSet attrs) {
        defaultDrawable = getBackground();

        readAttributes(context, attrs);

        // 设置是否自动刷新
        setAutoRefresh(autoRefresh);

        downloadManager = AppDownloadManager.getInstance();

        defaultText = TextUtils.isEmpty(defaultText) ? "下载" : defaultText;

        setDefaultText(defaultText);
        updateView();
        // 把自身注册为点击监听, 外部监听由setOnClickListener单独保存
        super.setOnClickListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {

            // Reads indices 0, 1 and 2 of the styleable as the default text, the auto refresh flag
            // and the show progress flag, so the result depends on the order of that styleable
            // array.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseDownloadButton);

            defaultText = ta.getString(0);

            autoRefresh = ta.getBoolean(1, false);

            showProgress = ta.getBoolean(2, true);

            ta.recycle();
        }
    }

    /**
     * 用于接入入口1: 在需要刷新下载按钮时传入数据
     */
    public void setDownloadModel(AppBean appBean) {
        // Null is ignored, so the previous bean and its display stay as they were.
        if (appBean != null) {
            this.appBean = appBean;

            // 刷新下载按钮状态
            refreshState();
        }
    }

    /**
     * 用于接入入口2: 在需要刷新下载按钮时传入数据
     *
     * @param source 下载源数据
     */
    public void setDownloadModel(AppSource source) {
        if (source != null) {
            // The position from the source is kept on the bean so onClick can attach it to the
            // analytics event.
            AppBean app = source.createApp();
            app.setDownloadPostion(source.getStatsPos());

            setDownloadModel(app);
        }
    }


    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Setting true registers and setting false unregisters; on detach the listener is
        // removed only while the flag is still true.
        if (this.autoRefresh) {
            EventBus.getInstance().addListener(this);
        } else {
            EventBus.getInstance().removeListener(this);
        }
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public AppBean getDownloadModel() {
        return appBean;
    }

    /**
     * Requires a model to have been set, because appBean is dereferenced directly.
     */
    public int getDownloadState() {
        return appBean.getDownloadState();
    }

    /**
     * Downloadable only if a bean exists and has both a non-empty package name and a non-empty
     * package URL.
     */
    public boolean isDownloadable() {
        return null != appBean && !TextUtils.isEmpty(appBean.getPackageName())
                && !TextUtils.isEmpty(appBean.getPackageUrl());

    }

    /**
     * Setting a progress drawable also turns progress display on.
     */
    public void setProgressDrawable(int res) {
        progressDrawableRes = res;
        setShowProgress(true);
    }

    public Drawable getProgressDrawable() {
        // The drawable is resolved from resources on each call.
        return progressDrawableRes == 0 ? null : getResources().getDrawable(progressDrawableRes);
    }

    /**
     * The bean's state is taken from the manager's stored copy before redrawing, so the display
     * follows the manager. With no bean, only the redraw happens.
     */
    public void refreshState() {

        if (appBean != null) {
            downloadManager.copyStoredState(appBean);
        }
        updateView();
    }

    public void updateView() {
        if (getContext() == null) {
            return;
        }
        String buttonText = getButtonText(appBean);

        // Null text from the hook leaves the current text in place, and a colour of 0 leaves the
        // current colour.
        if (buttonText != null) {
            setText(buttonText);
        }

        int textColor = getButtonTextColor(appBean);

        if (textColor != 0) {
            setTextColor(textColor);
        }

        Drawable buttonDrawable = getButtonDrawable(appBean);

        if (buttonDrawable != null) {

            if (showProgress && buttonDrawable instanceof LayerDrawable) {

                // Level on the 0 to 10000 drawable scale: 300 of 1200 bytes gives 300*10000/1200+1
                // = 2501. With no size or no progress yet, the level is set to 1, so it is never
                // 0.
                if (appBean.getSize() != 0 && appBean.getDownloadedSize() != 0) {
                    ((LayerDrawable) buttonDrawable)
                            .setLevel((int) (appBean.getDownloadedSize() * 10000 / appBean
                                    .getSize()) + 1);

                } else {
                    ((LayerDrawable) buttonDrawable).setLevel(1);
                }

            }

            setBackgroundDrawable(buttonDrawable);
        }
    }

    protected String getButtonText(AppBean appBean) {
        String buttonText = null;
        if (appBean == null) {
            return null;
        }
        // The percentage is computed first and is kept only for states 1 and 2 while showProgress
        // is on. For example, 450 of 1000 gives 45% by integer division.
        if ((appBean.getSize() == 0)) {
            buttonText = "0%";
        } else {
            buttonText = appBean.getDownloadedSize() * 100 / appBean.getSize() + "%";
        }
        switch (appBean.getDownloadState()) {
        //正在下载或等待状态
            case 1:
            case 2:
                if (!showProgress) {
                    buttonText = getDefaultText();
                }
                break;
            case 16:
                buttonText = appBean.getNeedUpdate() ? "更新" : "重试";
                break;
            case 8:
                buttonText = "安装";
                break;
            case 32:
                buttonText = appBean.getNeedUpdate() ? "更新" : "启动";
                break;
            default:
                buttonText = getDefaultText();
        }
        return buttonText;
    }

    protected Drawable getButtonDrawable(AppBean appBean) {
        Drawable drawable = null;
        if (appBean == null) {
            return null;
        }
        switch (appBean.getDownloadState()) {
            // 等待，正在下载，暂停状态
            case 1:
            case 2:
            case 4:
                drawable = progressDrawableRes != 0 ?
                    getProgressDrawable() : getDefaultDrawable();
                break;
            default:
                drawable = getDefaultDrawable();
        }
        return drawable;
    }

    /**
     * The base returns 0, which updateView treats as "keep the current colour".
     */
    protected int getButtonTextColor(AppBean appBean) {
        return 0;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getDefaultText() {
        // An update flag overrides the configured label. This needs a bean, so it is only reached
        // once appBean is set.
        return appBean.getNeedUpdate() ? "更新" : defaultText;
    }

    public Drawable getDefaultDrawable() {
        return defaultDrawable;
    }

    /**
     * Stores the outer listener instead of registering it, so the view itself stays the platform
     * click listener and can run the download action after the outer listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        // The event is logged only when the bean carries a non-empty position, such as the one set
        // by setDownloadModel(AppSource).
        if ((appBean != null) && (!TextUtils.isEmpty(appBean.getDownloadPostion()))) {
            AnalyticsUtils.onEvent(appBean.getDownloadPostion()+"下载");
        }
        onDownloadAction();
    }

    /**
     * Maps the state to one manager call. States 0, 4 and 16 start a download; 2, 64 and 128
     * pause; 8 installs; 32 launches, or downloads again when an update is pending. Any other
     * state makes no call but still refreshes.
     */
    protected void onDownloadAction() {
        if (appBean == null) {
            return;
        }
        switch (appBean.getDownloadState()) {
        //未下载，暂停或下载失败
            case 4:
            case 0:
            case 16:
                startDownload(appBean);
                break;
            // 下载中或等待中
            case 128:
            case 64:
            case 2:
                downloadManager.pauseDownload(appBean);
                break;
            // 下载完成
            case 8:
                downloadManager.installApk(appBean);
                break;
            // 已安装
            case 32:
                if (appBean.getNeedUpdate()) {
                    startDownload(appBean);
                } else {
                    downloadManager.launchApp(appBean.getPackageName());
                }
                break;
        }
        // Redraws from the manager's stored state after the action.
        refreshState();
    }

    protected void startDownload(AppBean appBean) {
        downloadManager.startDownload(this.appBean);
    }

    @Override
    public void onEvent(Event event) {
        // Every bus event causes a redraw, whatever its type.
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 如果设置过自动刷新, 则在从window中脱离时去除对事件的监听
        if (autoRefresh) {
            EventBus.getInstance().removeListener(this);
        }
    }

}
