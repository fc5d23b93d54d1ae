package com.telnovel.game;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: Robolectric's ShadowActivity answers getParent() from a field of its own, which only
 * its setParent() fills. An activity that an ActivityGroup (the app's GroupActivity tabs) starts
 * through LocalActivityManager gets its parent from Activity.attach, as on a device; this answers it.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
}
