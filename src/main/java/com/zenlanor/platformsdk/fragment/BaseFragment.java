/*
 * Base for the SDK's screens: it builds a shared frame with a title bar and a content area, then
 * lets each subclass fill it through three hooks called in a fixed order. initTitleBar and
 * initViews run inside onCreateView, and initData runs in onActivityCreated. It also owns one
 * progress dialog reused by showLoading and showProgressDialog, and one popup used by
 * showSuccessTip and showErrorTip. Each tip gets a fresh requestId, which is handed with the
 * fragment to a DelayedDismissRunnable on its own thread. The hosting activity must implement
 * FragmentNavigator, kept in listener so subclasses can navigate.
 */
package com.zenlanor.platformsdk.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.platformsdk.R;

import java.util.UUID;

/**
 * All fragments in PLATFORM SDK are derived from BaseFragment. BaseFragment has
 * title bar layout, and defines some useful UI method for example,
 * showProgressDialog, showErrorTip. Activity must implements FragmentNavigator
 * interface.
 */
public abstract class BaseFragment extends Fragment {
    Handler handler;
    /**
     * Starts empty; each tip replaces it with a new random UUID, so it always holds the id of the
     * latest tip.
     */
    String requestId;
    protected boolean sending;
    private ProgressDialog progressDialog;
    protected RelativeLayout titleLayout, contentLayout;
    protected TextView titleLeftView, titleRightView, titleCenterView;
    private LayoutInflater inflater;
    PopupWindow popupWindow;
    private TextView popupMessageView;
    private ImageView popupIconView;
    // 提示框显示时间
    private final int timeoutMillis = 3000;
    /**
     * Assigned in onAttach; subclasses call navigateTo on it, and some of them check it for null
     * first.
     */
    protected FragmentNavigator listener;

    public BaseFragment() {
        this.requestId = "";
        this.sending = false;
        this.handler = new BaseFragmentHandler(this);
    }

    protected abstract void initViews();

    /**
     * Uses the inflater saved in onCreateView, so it only works from initViews onward. Inflating
     * with a null root drops the layout's own root params, and addContentView then applies
     * MATCH_PARENT in both directions.
     */
    protected void addLayout(int layoutId) {
        addContentView(inflater.inflate(layoutId, null));
    }

    /**
     * A null view is ignored without error.
     */
    protected void addContentView(View contentView) {
        if (contentView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(contentView, params);
        }
    }

    /**
     * Does nothing before onCreateView builds the popup or after onDestroyView nulls it.
     * titleCenterView is used only to reach the window; Gravity.CENTER places the tip in the
     * middle of that window.
     */
    protected void showSuccessTip(String message) {
        if (popupWindow != null && popupMessageView != null) {
            popupMessageView.setText(message);
            popupIconView.setImageResource(R.drawable.passport_ic_success);
            popupWindow.showAtLocation(titleCenterView, Gravity.CENTER, 0, 0);

            // The runnable gets this id together with the fragment, so any later tip overwrites
            // the field with a value that no longer matches the one this thread was given.
            this.requestId = UUID.randomUUID().toString();
            new Thread(new DelayedDismissRunnable(this, requestId)).start();
        }
    }

    /**
     * The dialog is built once and reused, so every setting here stays on it for the next call to
     * either this method or showLoading.
     */
    protected void showProgressDialog(boolean cancelable) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setMessage("请稍后 ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(new BaseFragmentDialogCancelListener(this));
            progressDialog.setOnShowListener(new BaseFragmentDialogShowListener(this));
            progressDialog.show();
        }
    }

    protected abstract void initData();

    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only while an input method is active; any failure, such as having
            // no attached activity, is swallowed so callers need no checks.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    protected void showErrorTip(String message) {
        if (popupWindow != null && popupMessageView != null) {
            popupMessageView.setText(message);
            popupIconView.setImageResource(R.drawable.passport_ic_error);
            popupWindow.showAtLocation(titleCenterView, Gravity.CENTER, 0, 0);

            requestId = UUID.randomUUID().toString();
            new Thread(new DelayedDismissRunnable(this, requestId)).start();
        }
    }

    protected abstract void initTitleBar();

    /**
     * Same as showProgressDialog, but it uses other cancel and show listeners and leaves
     * cancelability alone. A fresh ProgressDialog is cancelable, while a reused one keeps whatever
     * the last showProgressDialog call set.
     */
    protected void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setMessage("请稍后 ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new BaseFragmentCancelListener(this));
            progressDialog.setOnShowListener(new BaseFragmentShowListener(this));
            progressDialog.show();
        }
    }

    /**
     * May be called when the dialog was never created or is already hidden; an exception from
     * dismiss is printed, not thrown.
     */
    protected void dismissProgressDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so every view found in initViews is already set when initData
        // runs; the content touch listener is attached afterwards.
        initData();
        contentLayout.setOnTouchListener(new BaseFragmentTouchListener(this));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // The cast is the check: an activity without FragmentNavigator fails here, and the
            // ClassCastException is rethrown with its name.
            listener = (FragmentNavigator) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onNewFragmentListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be stored before initViews runs, because addLayout uses it.
        this.inflater = inflater;
        View baseFragmentView = inflater.inflate(R.layout.passport_fragment_base,
                null);
        titleLayout = (RelativeLayout) baseFragmentView
                .findViewById(R.id.title_layout);
        contentLayout = (RelativeLayout) baseFragmentView
                .findViewById(R.id.content_layout);
        titleLeftView = (TextView) baseFragmentView.findViewById(R.id.title_left);
        titleLeftView.setOnClickListener(new BaseFragmentBackClickListener(this));
        titleRightView = (TextView) baseFragmentView
                .findViewById(R.id.title_right);
        titleCenterView = (TextView) baseFragmentView
                .findViewById(R.id.title_center);
        // The title views must be found before initTitleBar, and initViews comes next so that it
        // can add content into contentLayout.
        initTitleBar();
        initViews();

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(getActivity()).inflate(
                R.layout.passport_popupwindow_notice,
                null);
        popupMessageView = (TextView) layout.findViewById(R.id.pop_message);
        popupIconView = (ImageView) layout.findViewById(R.id.pop_icon);
        // The tip is at least a third of the screen wide, and its message at most two thirds. On a
        // 1080 px screen that is 360 and 720; on a 1000 px screen the integer division gives 333
        // and 666.
        layout.setMinimumWidth(dm.widthPixels / 3);
        popupMessageView.setMaxWidth(dm.widthPixels / 3 * 2);
        this.popupWindow = new PopupWindow(layout,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);
        popupWindow.setFocusable(true);
        // On older Android versions a focusable PopupWindow needs a background drawable before the
        // back key or an outside touch can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        return baseFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Only a popup that is showing is dismissed and dropped; a hidden one keeps its reference.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
