/*
 * Lets the user type a gift password and exchange it through GiftTokenPresenter for a code shown
 * in GiftDialog. On creation, a missing logged-in user triggers a confirm dialog. Choosing login
 * starts LoginHelper; cancelling the dialog, failing login or cancelling login all close the page.
 * Submitting checks the network first, then rejects empty input, and only then sends the request.
 * A menu item opens the user's own gift list.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftTokenBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.GiftTokenPresenter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.GiftDialog;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.List;

/**
 * 礼包口令页面
 */
public class GiftPasswordActivity extends ToolbarActivity {
    /**
     * The same presenter serves every submit and is detached in onDestroy.
     */
    GiftTokenPresenter passwordPresenter = new GiftTokenPresenter();
    @Bind(R.id.giftpwd_et)
    EditText giftpwdEt;
    @Bind(R.id.giftpwd_submit)
    TextView giftpwdSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giftpassword;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check runs only once, at creation. The page stays open behind the dialog until
        // the user chooses.
        if (!UserManager.getInstance().hasUser()) {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        // The dialog has an empty title; the positive button starts login and the negative button
        // closes the page.
        DialogUtils.showConfirmDialog(this, "", getString(R.string.gift_detail_dialog_content),
                getString(R.string.gift_password_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到登录页
                        LoginHelper.login(GiftPasswordActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void onLoginSuccess(UserBean userBean) {
                                // A successful login only toasts. The user stays on this page and
                                // must still submit a password.
                                ToastUtils.showToast("登录成功");
                            }

                            @Override
                            public void onLoginFail(String msg) {
                                GiftPasswordActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {
                                GiftPasswordActivity.this.finish();
                            }
                        });
                    }
                }, getString(R.string.gift_password_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GiftPasswordActivity.this.finish();
                    }
                });
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.gift_password_title));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mygift, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_mygift:                //我的礼包
                Intent intent = new Intent(this, MyGiftActivity.class);
                intent.putExtra("pageStatistics", "手游礼包口令我的礼包");
                startActivity(intent);
                AnalyticsUtils.onEvent("2级手游礼包口令我的礼包");
                break;
        }
        return true;
    }

    @OnClick(R.id.giftpwd_submit)
    public void onClick() {
        // The network is checked before the analytics event, so no "confirm" event is logged while
        // offline.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            AnalyticsUtils.onEvent("2级手游礼包口令确定");
            verifyPassword(giftpwdEt.getText().toString());
        } else {
            ToastUtils.showToast(getString(R.string.no_net));
        }

    }


    private void verifyPassword(String password) {
        // Blank input only toasts, and no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.gift_password_no_null));
        } else {
            passwordPresenter.loadGiftToken(new DataCallback<GiftTokenBean>() {
                @Nullable
                @Override
                public void onSuccess(List<GiftTokenBean> data) {
                    // Only the first token's code is used; an empty result shows nothing.
                    if (data != null && data.size() > 0) {
                        showGiftCode(data.get(0).getCode());
                    }
                }

                @Override
                public void onCache(long entity, List<GiftTokenBean> cacheData) {

                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    // The message returned by the failed request is shown to the user as it is.
                    ToastUtils.showToast(errorMsg);
                }
            }, password);
        }

    }

    private void showGiftCode(String code) {
        // Nothing is shown for an empty code, and no dialog is opened on an activity that is
        // finishing.
        if (TextUtils.isEmpty(code) || isFinishing()) {
            return;
        }
        GiftDialog giftDialog = new GiftDialog(this);
        giftDialog.setAccount(code);
        // A password exchange yields only a code, so the dialog gets no password.
        giftDialog.setPassword(null);
        giftDialog.setOperateMode(1);
        giftDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordPresenter.cancel();
    }


    @Override
    public String statsPage() {
        return "手游礼包礼包口令";
    }


}
