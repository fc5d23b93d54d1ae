/*
 * Fragment counterpart of BaseActivity: it keeps a Glide request manager, inflates and binds its
 * layout, joins the EventBus and reports page analytics. Analytics follow setUserVisibleHint
 * rather than onResume, so hosts that toggle the hint drive onShow and onHide. The context
 * captured in onAttach is used for inflation and is set to null in onDetach.
 */
package com.telnovel.game.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.AnalyticsUtils;

public abstract class BaseFragment extends Fragment implements EventListener {
    protected Context context;
    protected View rootView;
    private boolean visibleHintSent = false;
    private RequestManager requestManager;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates from the context saved in onAttach, so attachment must come first. attachToRoot
        // false leaves adding the view to the fragment framework.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getInstance().addListener(this);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        requestManager.resumeRequests();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visibleHintSent turns repeated hints into single transitions. Two true hints in a row
        // give one onShow, and onHide fires only after an earlier onShow.
        if (isVisibleToUser && !visibleHintSent) {
            visibleHintSent = true;
            onShow();
        } else if (!isVisibleToUser && visibleHintSent) {
            visibleHintSent = false;
            onHide();
        }
    }

    public void onShow() {
        if (!TextUtils.isEmpty(statsPage())) {
            AnalyticsUtils.onPageStart(statsPage());
        }
    }

    public void onHide() {
        if (!TextUtils.isEmpty(statsPage())) {
            AnalyticsUtils.onPageEnd(statsPage());
        }
    }

    @Override
    public void onEvent(Event event) {

    }

    @Override
    public void onDetach() {
        EventBus.getInstance().removeListener(this);
        ButterKnife.unbind(this);
        super.onDetach();
        context = null;
        requestManager.onTrimMemory(40);
    }

    public String statsPage(){
        return null;
    }

    public RequestManager getImgRequestManager(){
        return requestManager;
    }

    protected abstract int getLayoutId();

}
