/*
 * Turns a push payload into an Intent that opens the matching screen. buildIntent writes common
 * extras onto the caller's intent, then switches on the module type to set the target activity and
 * type-specific extras. Any other type falls back to fillGuideIntent, which points the intent at
 * the guide activity as a MAIN launcher entry. The same Intent object is changed and returned on
 * every path.
 */
package com.telnovel.game.xinge.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.ui.activity.DownloadManagerActivity;
import com.telnovel.game.ui.activity.FeedbackActivity;
import com.telnovel.game.ui.activity.GiftDetailActivity;
import com.telnovel.game.ui.activity.JiongDetailActivity;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.util.LogUtils;

public class PushIntentHelper {
	/**
	 * Puts the shared extras on the given intent, then picks the target activity by module type;
	 * unknown types fall through to the guide screen.
	 */
	public static Intent buildIntent(Context context,Intent intent,String title,int type,String source,String keyid,String pic,String gameUrl,String md5Code,String pkgName,boolean isToLog){
		intent.putExtra("t", title);
		//模块type
		intent.putExtra("p", type+"");
		//键值对
		intent.putExtra(XinGePushReceiver.contentKey,keyid);
		intent.putExtra("PUSH_TYPE", "PUSH_TYPE");
		
		String logStr="";
		LogUtils.info("推送Log日志是：\t"+"title:"+title+", type:"+type+", source:"+source+", contentId"+keyid);
		 // Types 13, 1, 11, 40004 and 40005 parse keyid as a number, so a non-numeric keyid throws
		 // NumberFormatException out of buildIntent before any logging.
		 switch (type) {
		    case 3 :
				intent.setClass(context, NewsDetailActivity.class);
				intent.putExtra("s", source);
				logStr="新闻";
				break;
		   case 13 :
				intent.setClass(context, GiftDetailActivity.class);
				intent.putExtra("gift_id", Integer.valueOf(keyid));
				intent.putExtra("gift_name", title);
				logStr="礼包";
				break;
		   case 1 :
				intent.setClass(context, VideoPlayActivity.class);
				intent.putExtra("VIDEO_SOURCE_URI", source);
				intent.putExtra("VIDEO_ID", Long.parseLong(keyid));
				logStr="视频";
				break;
		   case 2 :
				intent.setClass(context, JiongDetailActivity.class);
				logStr="囧图";
				break;
		   case 11 :
				intent.setClass(context, StrategyDetailActivity.class);
				intent.putExtra("request_id", Integer.parseInt(keyid));
				logStr="攻略";
				break;
		   case 16 :
				intent.setClass(context, FeedbackActivity.class);
				logStr="意见反馈";
				break;
		  case 40002 :
				// Here keyid carries the package URL, not an id. A package AppManager does not
				// know leaves app null, and null is then put as the model extra.
				AppBean app = AppManager.getInstance().getAppByPackage(pkgName);
				intent.setClass(context, DialogWrapperActivity.class);
				intent.putExtra("request_type", 4);
				// setFlags replaces any flags already on the intent instead of adding to them.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if(app!=null){
					if(app.getDownloadState() == 0){// 如果状态是初始状态
						app.setGameName(title);
						app.setPackageName(pkgName);
						app.setPackageUrl(keyid);
						app.setMD5(md5Code);
						app.setPic(pic);
					}
				}
				intent.putExtra("MobileGameModel", app);
				logStr="应用升级";
				break;
		   case 40003:
			    intent.setClass(context, DownloadManagerActivity.class);
			    logStr="游戏下载管理";
			    break;
		   case 40004:
			   intent.setClass(context, ShouYouGameDetailActivity.class);
			   intent.putExtra("gamecode", Long.parseLong(keyid));
			   logStr="手游";
			   break;
		   case 40005:
			   intent.setClass(context, NewGameDetailActivity.class);
			   intent.putExtra("NEW_GAME_DETAIL_INTENT", Integer.parseInt(keyid));
			   logStr="端游";
			   break;
			   
		   case 40006 :
			   intent.setClass(context, DialogWrapperActivity.class);
			   intent.putExtra("request_type", 4);
			   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// Unlike 40002, a missing app gets a fresh AppBean and its URL comes from gameUrl.
				// Fields are filled only at download state 0, so an app already downloading keeps
				// its stored data; an empty keyid leaves the game code unset.
				AppBean appbean = AppManager.getInstance().getAppByPackage(pkgName);
				if (appbean == null) {
					appbean = new AppBean();
				}
				if (appbean.getDownloadState() == 0) {// 如果状态是初始状态
					if(!TextUtils.isEmpty(keyid)){
				    appbean.setGameCode(Long.parseLong(keyid));
					}
					appbean.setGameName(title);
					appbean.setPackageName(pkgName);
					appbean.setPackageUrl(gameUrl);
					appbean.setMD5(md5Code);
					appbean.setPic(pic);
				}
				intent.putExtra("MobileGameModel", appbean);
				logStr="下载App";
			   break;
		   default:
				// Unknown types, e.g. 99, go to the guide screen and leave logStr empty.
				intent = fillGuideIntent(context,intent);
		 }
		 if(isToLog){
		        logPush(title, logStr);
		  }
		return intent;
	}
	
	private static void logPush(String title,String type){
    }
	
	/**
	 * 跳转到引导页
	 */
	public static Intent fillGuideIntent(Context context,Intent intent){
		// The component is the app's package name plus ".ui.activity.GuideActivity", so the
		// activity must sit under that path; MAIN and LAUNCHER are added as for a home-screen
		// launch.
		intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".ui.activity.GuideActivity"));
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
		return intent;
	}
}
