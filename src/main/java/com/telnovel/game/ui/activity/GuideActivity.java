/*
 * Launch screen. It first makes sure the basic permissions are granted, then registers push,
 * initializes the core services and shows the splash fragment. Any denied permission closes the
 * app at this step. checkGuideVersion compares the guide version stored in preferences with the
 * current app version name. A match goes straight to MainActivity; otherwise the guide fragment
 * replaces the splash in the same container.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.fragment.GuideFragment;
import com.telnovel.game.ui.fragment.SplashFragment;
import com.telnovel.game.util.PermissionHelper;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.xinge.push.PushHelper;

public class GuideActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setNavigationBarColor exists only from Lollipop on, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        // A window feature must be requested before setContentView, which is why this comes ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Without permissions, the splash is deferred to onRequestPermissionsResult, using request
        // code 0.
        if (!PermissionHelper.hasBasicPermissions()) {// 权限没有通过
            PermissionHelper.requestBasicPermissions(0, this);
        }else {// 权限已经通过
            showSplashFragment();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The launch flag tells MainActivity it was opened from here. finish() keeps Back from
        // returning to the launch screen.
        intent.putExtra("is_from_launch", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial closes the activity. An empty results array passes the loop, so the
        // splash is still shown.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                this.finish();
                return;
            }
        }
        showSplashFragment();
    }

    public void showSplashFragment() {
        // 注册推送
        PushHelper.registerPush(getApplicationContext());
        // 初始化服务
        MainApplication.getInstance().initCoreServices();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = Fragment.instantiate(getBaseContext(),
                SplashFragment.class.getName(), null);
        ft.replace(R.id.splash_fragment, fragment);
        ft.commit();
    }

    private void showGuideFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = Fragment.instantiate(getBaseContext(),
                GuideFragment.class.getName(), null);
        ft.replace(R.id.splash_fragment, fragment);
        // Unlike the splash transaction, this one uses commitAllowingStateLoss, so it still
        // commits if the activity state has already been saved.
        ft.commitAllowingStateLoss();
    }

    public void checkGuideVersion() {
        SharedPreferences appPreferences = PreferenceUtils.getAppPreferences();
        String oldVersion = appPreferences.getString("key_guide_version", "");
        String currVersion = ScreenUtils.getVersionName(MainApplication.getInstance());
        // The guide is skipped only when the stored version string equals the current version name
        // exactly.
        if (oldVersion.equals(currVersion)){
            startMainActivity();
        }else {
            showGuideFragment();
        }
    }
}
