/*
 * Lists gifts page by page through GiftPresenter and opens a gift's detail screen on tap. When no
 * user is logged in at creation, a dialog offers to log in: declining, a failed login or a
 * cancelled login closes the screen, while a successful login only shows a toast. The analytics
 * page name comes from the launching intent, and the list does not load on its own at start.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.GiftPresenter;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.ui.adapter.MyGiftAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;

public class MyGiftActivity extends PageActivity<MobileGameBean> {

    /**
     * The presenter is detached in onDestroy, before super.onDestroy.
     */
    GiftPresenter giftPresenter = new GiftPresenter();
    /**
     * onCreate replaces this with the pageStatistics extra, which is null when the extra is
     * absent, so statsPage can then return null.
     */
    private String statsPageName = "";

    @Override
    protected BaseAdapter createAdapter() {
        MyGiftAdapter adapter = new MyGiftAdapter(this);
        // Taps go to onItemClick, which ignores the position and the view.
        adapter.setOnItemtClickListener(this::onItemClick);
        return adapter;
    }

    void onItemClick(int position, View view, Object item) {
        openGiftDetail(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statsPageName = getIntent().getStringExtra("pageStatistics");

        UserBean user = UserManager.getInstance().getUser();
        if (user == null) {
            showPasswordDialog();
        }
    }

    /**
     * Only GiftModel items open GiftDetailActivity, with the gift id and name as extras; any other
     * item type is ignored.
     */
    private void openGiftDetail(Object item) {
        if (item instanceof GiftModel) {
            GiftModel gift = (GiftModel) item;
            Intent intent = new Intent(getApplicationContext(), GiftDetailActivity.class);
            intent.putExtra("gift_id", gift.getGiftId());
            intent.putExtra("gift_name", gift.getGiftName());
            startActivity(intent);
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void loadData(int page, DataCallback callback,
                            boolean isRefresh) {
        // Each page request goes to GiftPresenter with the base class's callback, page number and
        // refresh flag.
        giftPresenter.loadGiftList(callback, page, isRefresh);
    }

    @Override
    protected void onDestroy() {
        giftPresenter.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Unlike the other screens, super.setupToolbar is not called here; only the title is set.
        toolbar.setTitle(getString(R.string.mygift_title));
    }

    /**
     * Confirming starts the login. Success leaves the screen open with a toast, while failure or
     * cancel calls finish; the dialog's cancel button also calls finish.
     */
    private void showPasswordDialog() {
        DialogUtils.showConfirmDialog(this, "",
                getString(R.string.gift_password_dialog_content),
                getString(R.string.gift_password_dialog_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.login(MyGiftActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void onLoginSuccess(UserBean user) {
                                ToastUtils.showToast("登录成功");
                            }

                            @Override
                            public void onLoginFail(String message) {
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    }
                }, getString(R.string.gift_password_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    public String statsPage() {
        return statsPageName;
    }
}
