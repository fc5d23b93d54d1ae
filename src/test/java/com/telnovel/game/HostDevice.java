package com.telnovel.game;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Environment;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device, which Robolectric leaves out: external storage mounted with free
 * space (Robolectric reports it removed, with 0 bytes), and the manifest receivers' {@code <data>}
 * filters (Robolectric registers them by action only, so a "package:" broadcast never reaches
 * them). StartApp and the tests call it once the application exists.
 */
public final class HostDevice {
    private HostDevice() {
    }

    public static void apply(Application app) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 4 KiB blocks: 32 GB in all, 8 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            ComponentName name = new ComponentName(app, registered.getBroadcastReceiver().getClass());
            for (IntentFilter manifest : shadowOf(app.getPackageManager()).getIntentFiltersForReceiver(name)) {
                for (Iterator<String> schemes = manifest.schemesIterator(); schemes != null && schemes.hasNext(); ) {
                    String scheme = schemes.next();
                    if (manifest.matchAction(registered.getIntentFilter().getAction(0)) && !registered.getIntentFilter().hasDataScheme(scheme)) {
                        registered.getIntentFilter().addDataScheme(scheme);
                    }
                }
            }
        }
    }
}
