/*
 * Handles a server-opening reminder alarm: it reads the game's code, name and server name from the
 * extras and shows a notification that opens the matching game detail screen.
 */
package com.telnovel.game.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.xinge.push.NotificationHelper;

public class ServeAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long gameCode = intent.getLongExtra("game_code", 0);
		intent.getLongExtra("warn_id", 0);
		String gameName = intent.getStringExtra("game_name");
		// Without this extra the game is treated as a mobile game, and ShouYouGameDetailActivity
		// is opened with the code as a long.
		boolean isShouYou = intent.getBooleanExtra("is_shouyou", true);
		String serverName = intent.getStringExtra("server_name");

		Intent detailsIntent;
		if (isShouYou) {
			detailsIntent = new Intent(context, ShouYouGameDetailActivity.class);
			detailsIntent.putExtra("gamecode", gameCode);
		} else {
			detailsIntent = new Intent(context, NewGameDetailActivity.class);
			// This screen reads an int extra, so the long code is cast down.
			detailsIntent.putExtra("NEW_GAME_DETAIL_INTENT", (int) gameCode);
		}

		String title = gameName + "开服提醒";
		String content = "您关注的游戏" + gameName + serverName + "马上就要开服了，赶紧做好准备吧";
		// The request code is the game code, so with FLAG_UPDATE_CURRENT a new reminder's extras
		// replace only those of an earlier pending one for the same game.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) gameCode,
				detailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationHelper.getInstance().showNotificationAndSave(title,
				content, gameCode, true, pendingIntent);
	}

}
