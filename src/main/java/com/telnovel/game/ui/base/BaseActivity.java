/*
 * Base for screens that applies the theme, sets the layout and binds views, and registers with the
 * EventBus from onCreate until onDestroy. It also keeps a Glide request manager and reports page
 * analytics when the subclass names a statsPage.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Window;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.customview.swipeback.SwipeBackActivity;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.List;

public abstract class BaseActivity extends SwipeBackActivity implements EventListener {
    private RequestManager requestManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and theme are applied before super.onCreate, because both must be in
        // place before the window decor and content are built.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        applyTheme();
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
        // A layout id of 0 skips setContentView, and ButterKnife then binds against whatever
        // content the window already has.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        EventBus.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking runs only when statsPage returns a non-empty name, so the default null
        // turns it off.
        if (!TextUtils.isEmpty(statsPage())) {
            AnalyticsUtils.onPageStart(statsPage());
        }
        requestManager.resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(statsPage())) {
            AnalyticsUtils.onPageEnd(statsPage());
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before its bound views are cleared.
        EventBus.getInstance().removeListener(this);
        ButterKnife.unbind(this);
        super.onDestroy();
        requestManager.onTrimMemory(40);
    }

    @Override
    public void onEvent(Event event) {

    }

    public RequestManager getImgRequestManager() {
        // Prefers the visible BaseFragment's manager, so image requests follow that fragment's
        // lifecycle. Otherwise it falls back to the activity's own manager.
        Fragment fragment = getVisibleFragment();
        return fragment != null && fragment instanceof BaseFragment ?
                ((BaseFragment) fragment).getImgRequestManager() : requestManager;
    }

    protected abstract int getLayoutId();

    protected void applyTheme() {
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            setTheme(R.style.YellowTheme);
        } else {
            setTheme(R.style.GreenTheme);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public String statsPage() {
        return null;
    }

    /**
     * Returns the first fragment that is shown and has a true user-visible hint. Null entries are
     * skipped, and null is returned when the manager has no fragments.
     */
    public Fragment getVisibleFragment(){
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                    return fragment;
            }
        }
        return null;
    }
}
