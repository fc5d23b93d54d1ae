/*
 * Hosts a single web page fragment whose kind and settings come from the launching Intent's
 * extras. onCreate adds either a LocalWebviewFragment or a WebviewFragment to frameLayout.
 * Building the fragment also stores the BBS flag, category and stats name that the menu, the back
 * key and statsPage read later. On BBS pages a toolbar action opens the signed-in user's community
 * space in a new instance of this activity, logging in first when no user is stored.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.app.MainApplication.ChannelType;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.LocalWebviewFragment;
import com.telnovel.game.ui.fragment.WebviewFragment;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.xinge.push.PushHelper;

public class WebViewActivity extends ToolbarActivity {

    boolean isForBbs;
    private Fragment fragment;
    private String category = "";
    private String pageStats = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        attachFragment();
    }

    private void attachFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment == null) {
            fragment = createFragment();
        }
        Fragment restored = fm.findFragmentById(R.id.frameLayout);
        if (restored != null) {
            fragment = restored;
            return;
        }
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved, instead of throwing.
        transaction.add(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    /**
     * Also sets isForBbs, category and pageStats, so it must run before the menu, the back key or
     * statsPage rely on them. IS_LOCAL_WEB picks the fragment: the local one gets LOADA_DATA, and
     * the remote one gets url_domain plus withua, which defaults to true when the extra is absent.
     * Both fragments get url_address and title.
     */
    protected Fragment createFragment() {
        isForBbs = getIntent().getBooleanExtra("IS_FOR_BBS", false);
        category = getIntent().getStringExtra("CATEGORY");
        pageStats = getIntent().getStringExtra("pageStatistics");
        String url_address = getIntent().getStringExtra("url_address");
        boolean isLocalWeb = getIntent().getBooleanExtra("IS_LOCAL_WEB", false);
        String title = getIntent().getStringExtra("title");
        this.getSupportFragmentManager().beginTransaction();
        if (isLocalWeb) {
            LocalWebviewFragment localWebviewFragment = new LocalWebviewFragment();
            Bundle bundle = new Bundle();
            String localAssetsData = getIntent().getStringExtra("LOADA_DATA");
            bundle.putString("url_address", url_address);
            bundle.putString("LOADA_DATA", localAssetsData);
            bundle.putString("title", title);
            localWebviewFragment.setArguments(bundle);
            return localWebviewFragment;
        } else {
            WebviewFragment singleFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            String domainUrl = getIntent().getStringExtra("url_domain");
            boolean withua = getIntent().getBooleanExtra("withua", true);
            bundle.putString("url_address", url_address);
            bundle.putBoolean("withua", withua);
            bundle.putString("url_domain", domainUrl);
            bundle.putString("title", title);
            singleFragment.setArguments(bundle);
            return singleFragment;
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Uses the same title extra that is passed to the fragment.
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        String intentPath = category;
        // Putting the constant first keeps a missing CATEGORY extra (null) on the normal back
        // path. Pages opened with CATE_PUSH go through PushHelper.restartToGuide instead.
        if ("CATE_PUSH".equals(intentPath)) {
            PushHelper.restartToGuide(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String statsPage() {
        // A missing or empty pageStatistics extra falls back to the default page name.
        return TextUtils.isEmpty(pageStats) ? "H5页" : pageStats;
    }

    /**
     * Only BBS pages get a menu, and returning false shows none. The icon set on the first item of
     * menu_webview is the black one on the DUANYOU channel and the white one elsewhere.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isForBbs) {
            getMenuInflater().inflate(R.menu.menu_webview, menu);
            if (MainApplication.getChannel() == ChannelType.DUANYOU) {
                menu.getItem(0).setIcon(R.mipmap.btn_user_black_nav);
            } else {
                menu.getItem(0).setIcon(R.mipmap.btn_user_white_nav);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_webview:
                UserBean userBean = UserManager.getInstance().getUser();
                if (userBean == null) {
                    //没有登录去登录
                    loginThenOpenSpace();
                } else {
                    openUserSpace(userBean.getUid());
                }
                break;
        }
        return true;
    }

    /**
     * 打开个人中心页
     */
    private void openUserSpace(String uid) {
        // Opens another instance of this activity on the space page built from uid. IS_FOR_BBS is
        // not set, so that page shows no menu.
        Intent intent =new Intent(this, WebViewActivity.class);
        intent.putExtra("url_address", "http://bbs.community.example/space-uid-"+uid+".html");
        intent.putExtra("title", "有料社区个人中心");
        intent.putExtra("url_domain", ".community.example");
        startActivity(intent);
    }

    /**
     * 登录成功后打开个人中心页
     */
    private void loginThenOpenSpace(){
        // On success the uid comes from the UserBean passed to the callback, not from UserManager.
        // A failure only shows a toast, and cancelling does nothing.
        LoginHelper.login(this, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean userBean) {
                ToastUtils.showToast("登录成功");
                openUserSpace(userBean.getUid());
            }

            @Override
            public void onLoginFail(String message) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
