package com.telnovel.game;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Environment;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device, which Robolectric leaves out: external storage mounted with free
 * space (Robolectric reports it removed, with 0 bytes) at a path with no '-', as a device's has (Robolectric's
 * temporary folders have them, and the app reads a cached news video's quality from the character after the
 * first '-' of its path), and the manifest receivers' {@code <data>}
 * filters (Robolectric registers them by action only, so a "package:" broadcast never reaches
 * them). StartApp and the tests call it once the application exists.
 */
public final class HostDevice {
    private HostDevice() {
    }

    public static void apply(Application app) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Path storage = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(storage.toFile())));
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

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
