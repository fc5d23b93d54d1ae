/*
 * A FrameLayout that switches between a content child and three built-in state views for loading,
 * error and empty. The constructors inflate the state views, hide them and make the content
 * current. Every addView path records the first other child as the content view, so a child
 * declared in XML or added in code becomes the content. The show methods hide the current view and
 * reveal the requested one, and a tap on the error view is forwarded to an optional
 * ErrorClickListener.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;

public class StateLayout extends FrameLayout implements View.OnClickListener {

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    private View currentView;
    /**
     * Optional; while it is null, taps on the error view do nothing.
     */
    private ErrorClickListener errorClickListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflateStateViews(context, attrs);
        errorView.setOnClickListener(this);

        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // contentView is normally still null here because children are added only after
        // construction. currentView therefore starts null, and the first captured child becomes
        // current.
        currentView = contentView;
    }

    /* Inflate all state views: Loading, Error, Empty */
    private void inflateStateViews(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.StateLayout,0, 0);

        String errorText, emptyText, loadingText;
        try {
            // Texts are read by styleable position: 0 is the error text, 1 the empty text and 2
            // the loading text, matching where each is applied below.
            errorText = typedArray.getString(0);
            emptyText = typedArray.getString(1);
            loadingText = typedArray.getString(2);
        } finally {
            typedArray.recycle();
        }

        loadingView = inflater.inflate(R.layout.view_loading, this, false);
        if(loadingText != null && !loadingText.isEmpty()){
            ((TextView)loadingView.findViewById(R.id.loading_text)).setText(loadingText);
        }
        ImageView picLoading = (ImageView)loadingView.findViewById(R.id.loading_img);
        Drawable picLoadingDrawable = picLoading.getDrawable();
        if(picLoadingDrawable instanceof AnimationDrawable){
            ((AnimationDrawable) picLoadingDrawable).start();
        }
        // Each state view is assigned to its field before addView. The overridden addView calls
        // captureContent, which excludes only children that already match a state-view field, so
        // adding first would make loadingView the content.
        this.addView(loadingView);

        errorView = inflater.inflate(R.layout.view_error, this, false);
        if(errorText != null && !errorText.isEmpty()){
            ((TextView)errorView.findViewById(R.id.error_text)).setText(errorText);
        }
        this.addView(errorView);

        emptyView = inflater.inflate(R.layout.view_empty, this, false);
        if(emptyText != null && !emptyText.isEmpty()){
            ((TextView) emptyView.findViewById(R.id.empty_text)).setText(emptyText);
        }
        this.addView(emptyView);
    }

    @Override
    public void onClick(View view) {
        if (view == errorView && errorClickListener != null) {
            errorClickListener.onErrorClick();
        }
    }

    public interface ErrorClickListener {
        void onErrorClick();
    }

    public void setErrorClickListener(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    /**
     * set inner child as content
     */
    private void captureContent(View childToCheck) {
        // Only the first qualifying child is kept. Later children are added to the frame but never
        // become the content and are never hidden by showView.
        if (contentView == null && childToCheck != errorView
                && childToCheck != loadingView && childToCheck != emptyView) {
            contentView = childToCheck;
            currentView = contentView;
        }
    }

    private void showView(View view) {
        // Example: after showLoading then showContent, the loading view goes GONE and the content
        // becomes VISIBLE, and a second showContent returns at once. A null target, such as
        // showContent before any content child exists, hides the current view but leaves
        // currentView pointing at it.
        if (currentView == view) {
            return;
        }
        if (currentView != null) {
            currentView.setVisibility(GONE);
        }
        if (view != null) {
            currentView = view;
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * show the default content view
     */
    public void showContent() {
        showView(contentView);
    }

    /**
     * show the default empty view
     */
    public void showEmpty() {
        showView(emptyView);
    }

    /**
     * show the default error view
     */
    public void showError() {
        showView(errorView);
    }

    /**
     * show the default loading view
     */
    public void showLoading() {
        showView(loadingView);
    }

    @Override
    public void addView(View child) {
        captureContent(child);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        captureContent(child);
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        captureContent(child);
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        captureContent(child);
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        captureContent(child);
        super.addView(child, width, height);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        captureContent(child);
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        captureContent(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    public void setEmptyText(String tips){
        ((TextView)emptyView.findViewById(R.id.empty_text)).setText(tips);
    }
}
