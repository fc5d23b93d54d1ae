/*
 * Turns package install and removal broadcasts into global app events that carry the affected
 * package name.
 */
package com.telnovel.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovel.game.manager.EventBus;
import com.telnovel.game.mvp.model.Event;

/*
 *包变化广播接收者
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String packageName = intent.getDataString();
            // Strips the scheme from the data URI, so package:com.example.app becomes
            // com.example.app.
            packageName = packageName.replaceAll("^(package\\:)", "");
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Event event = new Event(Event.GLOBAL_EVENT_PACKAGE_ADD);
                event.obj = packageName;
                // Listeners read the package name from event.obj; other actions post nothing.
                EventBus.getInstance().postEvent(event);

            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                Event event = new Event(Event.GLOBAL_EVENT_PACKAGE_REMOVE);
                event.obj = packageName;
                EventBus.getInstance().postEvent(event);

            }
        }
    }
}
