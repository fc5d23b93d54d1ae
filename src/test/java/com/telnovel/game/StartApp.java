package com.telnovel.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.app.AppConfig;
import com.zenlanor.platformsdk.api.UrlConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as Android starts it: the stand-in server comes up and the JVM's proxy
 * settings point the app's plain-http hosts at it (the account SDK's https hosts too, through
 * UrlConfig), then MainApplication, then the activity of the manifest's launcher intent. The app then
 * goes its own way until a screen waits for the user; its texts are printed and the window is saved
 * as target/start-screen.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(StartApp.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Brings the stand-in server up before Robolectric creates the application. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
            StandInServer.useAsProxy(StandInServer.start(0).port());
        }
    }

    /** Points the account SDK's https hosts and the ad address at the stand-in before the application starts the SDK. */
    @BeforeClass
    public static void pointAccountHosts() {
        UrlConfig.passportHost = "http://127.0.0.1:" + System.getProperty("http.proxyPort");
        UrlConfig.avatarHost = UrlConfig.passportHost;
        UrlConfig.payBaseUrl = UrlConfig.passportHost;
        // The ad client ignores the proxy: its address is a setting too.
        AppConfig.adListUrl = AppConfig.adListUrl.replace("http://ads.example", UrlConfig.passportHost);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What a user grants at the permission prompt.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // What a device has and the host leaves out: mounted storage, the receivers' data filters.
        HostDevice.apply(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(launch);
        int quiet = 0;
        // The app's timers run on wall-clock time: it waits for the user once 10 s pass with no new screen.
        for (int step = 0; step < 240 && quiet < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        System.out.println("== " + current.getClass().getName() + " waits for the user; its texts:");
        if (printTexts(current.getWindow().getDecorView()) == 0) {
            System.out.println("  (no text: the screen shows pictures only)");
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved as " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== starting " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int printTexts(View view) {
        int printed = 0;
        if (view.getVisibility() != View.VISIBLE) {
            return printed;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            printed++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printed += printTexts(group.getChildAt(i));
            }
        }
        return printed;
    }
}
