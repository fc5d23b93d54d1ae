/*
 * Shows the launch screen for half a second, then opens GuideActivity and finishes itself with a
 * custom transition. GuardHandler is initialised with the base context as soon as it is attached.
 * The Back key is handed to GuardHandler instead of the default handling.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.guard.GuardHandler;
import com.telnovel.game.R;

/** 应用启动页 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the main thread here, so startMainActivity runs there after
        // 500 ms.
        new Handler().postDelayed(this::startMainActivity, 500);
    }


    void startMainActivity() {
        startActivity(new Intent(this, GuideActivity.class));
        // Finishing right after starting GuideActivity drops the splash from the back stack;
        // overridePendingTransition then sets the animations for this switch.
        finish();
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        GuardHandler.init(newBase);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this activity by default
        // handling.
        GuardHandler.onBackPressed(this, 2);
    }

}
