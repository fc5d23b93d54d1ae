/*
 * Builds share links and text for news, videos, games, jiong photos, gifts and activities, then
 * sends them to Sina Weibo, WeChat, WeChat Moments, QQ or QZone through ShareSDK. Each public
 * share method builds a URL with a build*Url helper and composes the share text. It then switches
 * on an int platform code to one private per-platform sender. Those senders attach a
 * PlatformActionListener whose outcomes become message codes posted to the shared static
 * messageHandler, which shows a toast for each. Weibo goes through authorization and then
 * WeiboShareActivity instead of ShareSDK's share call. showSharePopup shows a static, reused
 * bottom popup whose buttons report the same platform codes through ShareCallback.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telnovel.game.R;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.activity.WeiboShareActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

	/**
	 * Created by the first showSharePopup call and reused by every later call, so the PopupWindow
	 * stays bound to the Context passed that first time.
	 */
	public static PopupWindow sharePopup;

	/**
	 * Path segments that the build*Url methods append to AppConfig.shareHost to pick the kind of
	 * shared item; for example, a news link starts with shareHost + "news".
	 */
	private static String videoType = "video";
	private static String newsType = "news";
	private static String popGameType = "popgame";
	private static String mobileGameType = "mobilegame";
	private static String jiongType = "jiongPhotos";
	private static String giftType = "gift";
	/**
	 * Only its length is used: buildUrl drops that many leading characters from the partner value.
	 */
	private static String httpPrefix = "http://";

	// shareType: 1 weibo, 2 wechat, 3 wechat moments, 4 QQ, 5 QZone
	public static void shareNews(Context context, String newsTitle, String newsId, String from,
			String partner, String imgUrl, int shareType) {
		// from and partner both reach buildUrl; a null from takes the buildUrl branch that leaves
		// it out of the link.
		String url = buildNewsUrl(newsId, from, partner);
		Log.i("share", "share news url=" + url);
		String shareText = "" + newsTitle + "";
		switch (shareType) {
		case 2:
			shareWechat(context, newsTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, newsTitle, imgUrl, url);
			break;
		case 1:
			// Weibo gets no separate URL field, so the link is appended to the text and only
			// title, text and image URL travel on; a shareType outside 1 to 5 matches no case and
			// nothing is shared.
			shareWeibo(context, newsTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, newsTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, newsTitle, shareText, imgUrl, url);
			break;
		}
	}

	public static void shareVideo(Context context, String videoTitle, String videoId, String from,
			String partner, String imgUrl, int shareType) {
		String url = buildVideoUrl(videoId, from, partner);
		Log.i("share", "share video url=" + url);
		String shareText = "" + videoTitle + "";
		switch (shareType) {
		case 2:
			shareWechat(context, videoTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, videoTitle, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, videoTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, videoTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, videoTitle, shareText, imgUrl, url);
			break;
		}
	}

	public static void shareGame(Context context, String gameTitle, String gameId, String gameUrl,
			String imgUrl, int shareType) {
		// Falls back to a game-info page built from gameId; any non-null gameUrl replaces it.
		String url = "http://newgame.17173.com/game-info-" + gameId + ".html";
		if (gameUrl != null) {
			url = gameUrl;
		}
		String shareText = "" + gameTitle + "》，这个游戏非常好玩，推荐你也来看看，游戏地址:";
		switch (shareType) {
		case 2:
			shareWechat(context, gameTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, gameTitle, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, gameTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, gameTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, gameTitle, shareText, imgUrl, url);
			break;
		}

		// Runs after the switch, so the event is logged even when shareType matches no platform.
		AnalyticsUtils.onEventWithValue("", "", gameTitle);
	}

	public static void shareMobileGame(Context context, String gameTitle, String gameId,
			String from, String imgUrl, int shareType) {
		// The caller's from value goes into buildMobileUrl's partner slot, so this is the value
		// that loses its leading characters in buildUrl, and from stays null there.
		String url = buildMobileUrl(gameId, from);
		Log.i("share", "share mobile url=" + url);

		String shareText = "" + gameTitle + "》，这个游戏非常好玩，推荐你也来试试，游戏地址:";
		switch (shareType) {
		case 2:
			shareWechat(context, gameTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, gameTitle, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, gameTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, gameTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, gameTitle, shareText, imgUrl, url);
			break;
		}
	}

	public static void shareJiong(Context context, String id, String from, String jiongTitle,
			String imgUrl, int shareType) {
		// As with mobile games, from fills the partner slot; buildJiongUrl then URL-encodes the
		// title onto the end of the link.
		String url = buildJiongUrl(id, from, jiongTitle);
		Log.i("share", "share jiong url=" + url);
		String shareText = "我分享了有趣的囧图【" + jiongTitle + "";
		switch (shareType) {
		case 2:
			shareWechat(context, jiongTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, jiongTitle, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, jiongTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, jiongTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, jiongTitle, shareText, imgUrl, url);
			break;
		}
	}

	public static void shareGift(Context context, String giftTitle, String id, String from,
			String imgUrl, int shareType) {
		String url = buildGiftUrl(id, from);
		Log.i("share", "share gift url=" + url);
		String shareText = "我在17173手机客户端上领取了" + giftTitle;
		switch (shareType) {
		case 2:
			shareWechat(context, giftTitle, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, giftTitle, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, giftTitle, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, giftTitle, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, giftTitle, shareText, imgUrl, url);
			break;
		}
	}

	/**
	 * Unlike the other entry points, the link and text come from the caller unchanged; spType uses
	 * the same 1 to 5 codes.
	 */
	public static void shareActivity(Context context, String title, String url, String imgUrl,
			String shareText, int spType) {
		Log.i("share", "share activity url=" + url);

		switch (spType) {
		case 2:
			shareWechat(context, title, shareText, imgUrl, url);
			break;
		case 3:
			shareWechatMoments(context, title, imgUrl, url);
			break;
		case 1:
			shareWeibo(context, title, shareText + url + "", imgUrl);
			break;
		case 4:
			shareQQ(context, title, shareText, imgUrl, url);
			break;
		case 5:
			shareQZone(context, title, shareText, imgUrl, url);
			break;
		}
	}

	/**
	 * Shares directly only when the stored Weibo authorization is valid; otherwise it shows a
	 * toast and starts authorization, which opens WeiboShareActivity on success.
	 */
	private static void shareWeibo(Context context, String title, String text, String imgUrl) {
		AnalyticsUtils.onEvent("");
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (!weibo.isValid()) {
			ToastUtils.showToast("");
			authorizeSinaWeibo(context, title, text, imgUrl);
		} else {
			Intent intent = new Intent(context, WeiboShareActivity.class);
			intent.putExtra("SHARE_TITLE", title);
			intent.putExtra("SHARE_TEXT", text);
			intent.putExtra("SHARE_IMG_URL", imgUrl);
			context.startActivity(intent);
		}
	}

	/**
	 * Shares a web-page card through ShareSDK; the outcome arrives later in the listener and
	 * becomes a messageHandler code rather than a return value.
	 */
	private static void shareWechat(final Context context, final String title, final String text,
			final String imgUrl, final String url) {
		AnalyticsUtils.onEvent("");

		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		sp.setImageUrl(imgUrl);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				// A missing WeChat app is detected by the exception's simple class name and
				// reported as code 16 without parsing the message.
				String name = t.getClass().getSimpleName();
				Log.i("share_tag", "error=" + t);
				if ("WechatClientNotExistException".equals(name)) {
					messageHandler.sendEmptyMessage(16);

				} else {
					// The error message is read as JSON with an error_code field; an empty message
					// keeps 0, and a message that is not JSON or lacks the field throws
					// JSONException, which is caught and also keeps 0. So only 489 gets its own
					// message code and everything else falls to 0.
					int errorCode = 0;
					try {
						if (!TextUtils.isEmpty(t.getMessage())) {
							errorCode =
									new JSONObject(t.getMessage()).getInt("error_code");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (errorCode) {
					case 489:
						messageHandler.sendEmptyMessage(2097152);
						break;
					default:
						messageHandler.sendEmptyMessage(0);
						break;
					}
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// Success and cancel map to the fixed codes 1048576 and 3145728, which
				// messageHandler turns into toasts.
				messageHandler.sendEmptyMessage(1048576);

			}

			@Override
			public void onCancel(Platform platform, int action) {
				messageHandler.sendEmptyMessage(3145728);
			}
		});
		wechat.share(sp);
	}

	/**
	 * Same flow as shareWechat, but no text is set; only title, image and link are sent.
	 */
	private static void shareWechatMoments(final Context context, final String title,
			final String imgUrl, final String url) {
		AnalyticsUtils.onEvent("");

		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setTitle(title);
		sp.setImageUrl(imgUrl);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				String name = t.getClass().getSimpleName();
				Log.i("share_tag", "error=" + t);
				if ("WechatClientNotExistException".equals(name)) {
					messageHandler.sendEmptyMessage(16);

				} else {
					int errorCode = 0;
					try {
						if (!TextUtils.isEmpty(t.getMessage())) {
							errorCode =
									new JSONObject(t.getMessage()).getInt("error_code");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (errorCode) {
					case 489:
						messageHandler.sendEmptyMessage(2097152);
						break;
					default:
						messageHandler.sendEmptyMessage(0);
						break;
					}
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				messageHandler.sendEmptyMessage(1048576);

			}

			@Override
			public void onCancel(Platform platform, int action) {
				messageHandler.sendEmptyMessage(3145728);
			}
		});
		wechatMoments.share(sp);

	}

	private static void shareQQ(Context context, String title, String text, String imgUrl,
			String url) {
		AnalyticsUtils.onEvent("分享平台选择QQ好友");
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		sp.setImageUrl(imgUrl);
		// QQ and QZone take the link as the title URL instead of through setUrl.
		sp.setTitleUrl(url);
		sp.setSiteUrl("");

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {

				// Unlike the WeChat and QZone listeners there is no client-missing check, so every
				// error goes through error_code parsing and ends as 2097152 or 0.
				int errorCode = 0;
				try {
					if (!TextUtils.isEmpty(t.getMessage())) {
						errorCode =
								new JSONObject(t.getMessage()).getInt("error_code");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				switch (errorCode) {
				case 489:
					messageHandler.sendEmptyMessage(2097152);
					break;
				default:
					messageHandler.sendEmptyMessage(0);
					break;
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				messageHandler.sendEmptyMessage(1048576);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				messageHandler.sendEmptyMessage(3145728);
			}
		});
		qq.share(sp);
	}

	private static void shareQZone(Context context, String title, String text, String imgUrl,
			String url) {
		AnalyticsUtils.onEvent("");
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		sp.setImageUrl(imgUrl);
		sp.setTitleUrl(url);
		sp.setSiteUrl("");

		Platform qZone = ShareSDK.getPlatform(QZone.NAME);
		qZone.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				String name = t.getClass().getSimpleName();
				// QZone detects a missing QQ client by class name and reports it with the same
				// code 16 used for a missing WeChat app.
				if ("QQClientNotExistException".equals(name)) {
					messageHandler.sendEmptyMessage(16);

				} else {
					int errorCode = 0;
					try {
						if (!TextUtils.isEmpty(t.getMessage())) {
							errorCode =
									new JSONObject(t.getMessage()).getInt("error_code");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (errorCode) {
					case 489:
						messageHandler.sendEmptyMessage(2097152);
						break;
					default:
						messageHandler.sendEmptyMessage(0);
						break;
					}
				}

			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				messageHandler.sendEmptyMessage(1048576);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				messageHandler.sendEmptyMessage(3145728);
			}
		});
		qZone.share(sp);
	}

	/**
	 * Starts Weibo authorization only if it is still not valid, re-checking the state shareWeibo
	 * already tested; if it is valid by now, nothing happens here.
	 */
	private static void authorizeSinaWeibo(final Context context, final String title,
			final String text, final String imgUrl) {
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (!weibo.isValid()) {
			weibo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable t) {
					messageHandler.sendEmptyMessage(9);
				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

					// After authorization succeeds it posts code 8 and opens WeiboShareActivity
					// with the title, text and image captured from shareWeibo, completing the
					// share that triggered authorization.
					messageHandler.sendEmptyMessage(8);
					Intent intent = new Intent(context, WeiboShareActivity.class);
					intent.putExtra("SHARE_TITLE", title);
					intent.putExtra("SHARE_TEXT", text);
					intent.putExtra("SHARE_IMG_URL", imgUrl);
					context.startActivity(intent);
				}

				@Override
				public void onCancel(Platform platform, int action) {
					messageHandler.sendEmptyMessage(10);
				}

			});
			weibo.authorize();
		}

	}

	/**
	 * Built with Handler's no-argument constructor during class initialization, so it posts to the
	 * Looper of whichever thread first loads ShareHelper; every listener here routes its outcome
	 * through it, so the toasts are shown on that thread.
	 */
	public static Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 8, 9 and 10 come from Weibo authorization success, error and cancel; 16 from a
			// missing client; 0 from other share errors; 3145728 from cancel; 1048576 from
			// success; 2097152 from error_code 489; any other code is ignored.
			switch (msg.what) {
			case 16:
				ToastUtils.showToast("");
				break;
			case 8:
				ToastUtils.showToast("");
				break;
			case 9:
				ToastUtils.showToast("");
				break;
			case 10:
				ToastUtils.showToast("");
				break;
			case 0:
				ToastUtils.showToast("");
				break;
			case 3145728:
				ToastUtils.showToast("");
				break;
			case 1048576:
				ToastUtils.showToast("");
				break;
			case 2097152:
				ToastUtils.showToast("不能连续发送重复内容");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each public builder joins its item-type segment onto AppConfig.shareHost and delegates to
	 * buildUrl.
	 */
	public static String buildNewsUrl(String id, String from, String partner) {
		return buildUrl(AppConfig.shareHost + newsType, id, from, partner);
	}

	public static String buildVideoUrl(String id, String from, String partner) {
		// A null or empty from becomes the empty string, so a video link always takes buildUrl's
		// non-null from branch.
		if (TextUtils.isEmpty(from)) {
			from = "";
		}
		return buildUrl(AppConfig.shareHost + videoType, id, from, partner);
	}

	public static String buildMobileUrl(String id, String partner) {
		return buildUrl(AppConfig.shareHost + mobileGameType, id, null, partner);
	}

	public static String buildJiongUrl(String id, String partner, String title) {
		String jiongUrl = buildUrl(AppConfig.shareHost + jiongType, id, null, partner);
		if (!TextUtils.isEmpty(title)) {
			try {
				// The title is URL-encoded as UTF-8 before being appended as &title=, so a space
				// becomes +; a null or empty title adds nothing. Every Java platform must support
				// UTF-8, so the catch is not reached in practice.
				String encodedTitle = URLEncoder.encode(title, "utf-8");
				jiongUrl = jiongUrl + "&title=" + encodedTitle;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return jiongUrl;
	}

	public static String buildGiftUrl(String id, String partner) {
		return buildUrl(AppConfig.shareHost + giftType, id, null, partner);
	}

	/**
	 * Concatenates host, "/", id, the optional from, the device id from ScreenUtils, the trimmed
	 * partner and a fixed vid suffix, with no separators beyond those literal strings.
	 */
	private static String buildUrl(String host, String id, String from, String partner) {
		String mac = ScreenUtils.getDeviceUniqueId(MainApplication.getInstance()
				.getApplicationContext());
		String tempPartner = "";
		if (!TextUtils.isEmpty(partner)) {
			tempPartner += partner.substring(httpPrefix.length());
		}
		// Both branches build the same string except for from; for example, host H, id 7, device
		// id D and no partner give H/7D&vid=173_android when from is null, and
		// H/7FD&vid=173_android when from is F.
		String url =
				from != null ? host + "/" + id + "" + from + ""
						+ mac + tempPartner + "&vid=173_android"
						: new StringBuffer().append(host + "/" + id + "" + mac)
								.append(tempPartner)
								.append("&vid=173_android").toString();
		return url;
	}

	// show share popupwindow
	public static void showSharePopup(final Context context, View parent, final ShareCallback callback) {
		// These window settings are applied only on creation; later calls keep them and just
		// replace the content view.
		if (sharePopup == null) {
			sharePopup = new PopupWindow(context);
			sharePopup.setWidth(LayoutParams.MATCH_PARENT);
			sharePopup.setHeight(LayoutParams.MATCH_PARENT);
			// A non-null background is set together with focusable and outside-touchable so that
			// touches outside the content and the back key dismiss the popup.
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setFocusable(true);
			sharePopup.setOutsideTouchable(true);
		}
		// A fresh view is inflated on every call so that the click listeners capture this call's
		// callback.
		View popupView = View.inflate(context, R.layout.pop_share_bottom, null);
		TextView tvWeichat = (TextView) popupView.findViewById(R.id.share_wechat);
		tvWeichat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Option clicks only report a platform code; the popup stays open unless the
				// callback dismisses sharePopup.
				callback.onShare(2);
			}
		});
		TextView tvMoment = (TextView) popupView.findViewById(R.id.share_moment);
		tvMoment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onShare(3);
			}
		});

		TextView tvWeibo = (TextView) popupView.findViewById(R.id.share_weibo);
		tvWeibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onShare(1);
			}
		});

		TextView tvQQ = (TextView) popupView.findViewById(R.id.share_QQ);
		tvQQ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onShare(4);
			}
		});

		TextView tvQZone = (TextView) popupView.findViewById(R.id.share_QZone);
		tvQZone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onShare(5);
			}
		});
		// Clicks on the root view, which fills the window, dismiss the popup; the option views
		// consume their own clicks, so those clicks do not reach this listener.
		popupView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
			}
		});
		// The whole view fades while the ll_popup panel plays fade_in_up, and both animations
		// start before the view is attached to the popup.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		popupView.startAnimation(animation);// 开始动画
		Animation animationIn =
				AnimationUtils.loadAnimation(context, R.anim.fade_in_up);
		LinearLayout llPopup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
		llPopup.startAnimation(animationIn);
		sharePopup.setContentView(popupView);
		// Anchored to the bottom of parent's window; update() reapplies the window settings to the
		// showing popup.
		sharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		sharePopup.update();
	}

	/**
	 * Receives the platform code of the tapped option, using the same 1 to 5 mapping as the share
	 * methods.
	 */
	public interface ShareCallback {
		void onShare(int spType);
	}
}
