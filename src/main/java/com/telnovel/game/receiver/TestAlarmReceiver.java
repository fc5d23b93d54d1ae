/*
 * Handles an open-test reminder alarm for a followed game by building a notice from the game name
 * that links to the game's detail screen; it works like the server-opening receiver but has no
 * server name.
 */
package com.telnovel.game.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.xinge.push.NotificationHelper;

public class TestAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long gameCode = intent.getLongExtra("game_code", 0);
		intent.getLongExtra("warn_id", 0);
		String gameName = intent.getStringExtra("game_name");
		// Defaults to true, so an alarm without this extra opens the mobile-game detail screen
		// with the code as a long.
		boolean isShouYou = intent.getBooleanExtra("is_shouyou", true);
		Intent detailsIntent;
		if (isShouYou) {
			detailsIntent = new Intent(context, ShouYouGameDetailActivity.class);
			detailsIntent.putExtra("gamecode", gameCode);
		} else {
			detailsIntent = new Intent(context, NewGameDetailActivity.class);
			// The other detail screen takes the code as an int extra.
			detailsIntent.putExtra("NEW_GAME_DETAIL_INTENT", (int) gameCode);
		}

		String title = gameName + "开测提醒";
		String content = "您关注的游戏" + gameName + "马上就要开始开放测试了，赶紧做好准备吧";
		// A per-game request code keeps each reminder's extras separate; FLAG_UPDATE_CURRENT only
		// refreshes a pending reminder for the same game.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) gameCode,
				detailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationHelper.getInstance().showNotificationAndSave(title,
				content, gameCode, true, pendingIntent);
	}

}
