/*
 * Turns an incoming deep-link URI into an explicit Intent for one list or detail screen, then
 * finishes itself. The URI path picks the target activity, and its query parameters become extras,
 * parsed to long or int wherever that screen expects a number. Any path not handled below ends the
 * activity without launching anything.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.backpress.BackPressHandler;

/**
 * 接收并分发Schema跳转
 * <p>
 * - news?id=&source=
 * - game?gamecode=&gametype=
 * - gift?id=&name=
 * - strategy?id=
 * - collection
 * - collectiondetail?id=&title=
 * - video?id=&source=
 */
public class SchemaHandlerActivity extends Activity {

    /**
     * Set only from the launching intent's data; when it stays null, nothing is launched.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            uri = getIntent().getData();
        }
        if (uri != null) {
            Intent intent = new Intent();
            // getPath keeps the leading slash and leaves out scheme and host, so a URI whose path
            // is /news with ?id=5 matches "/news". Matching is exact and case-sensitive.
            String identify = uri.getPath();
            switch (identify) {
                case "/video":
                    String vid = uri.getQueryParameter("id");
                    String vSource = uri.getQueryParameter("source");
                    intent.setClass(this, VideoPlayActivity.class);
                    intent.putExtra("VIDEO_SOURCE_URI", vSource);
                    // The video id is sent as a long, while the news id below stays a raw string.
                    try {
                        intent.putExtra("VIDEO_ID", Long.parseLong(vid));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    break;
                case "/news":
                    String ids = uri.getQueryParameter("id");
                    String uriSource = uri.getQueryParameter("source");
                    intent.setClass(this, NewsDetailActivity.class);
                    intent.putExtra("NEWS_IDS", ids);
                    intent.putExtra("NEWS_URI", uriSource);
                    break;
                case "/game":
                    String gameId = uri.getQueryParameter("gamecode");
                    String type = uri.getQueryParameter("gametype");
                    // gametype "1" sends gamecode as a long under "gamecode" to
                    // ShouYouGameDetailActivity; "2" sends the same parameter as an int under
                    // "NEW_GAME_DETAIL_INTENT" to NewGameDetailActivity.
                    switch (type == null ? "" : type) {
                        case "1":
                            intent.setClass(this, ShouYouGameDetailActivity.class);
                            try {
                                intent.putExtra("gamecode", Long.parseLong(gameId));
                            } catch (NumberFormatException e) {
                                finish();
                                return;
                            }
                            break;
                        case "2":
                            intent.setClass(this, NewGameDetailActivity.class);
                            try {
                                intent.putExtra("NEW_GAME_DETAIL_INTENT", Integer.parseInt(gameId));
                            } catch (NumberFormatException e) {
                                finish();
                                return;
                            }
                            break;
                        default:
                            finish();
                            return;
                    }
                    break;
                case "/gift":
                    String giftId = uri.getQueryParameter("id");
                    String giftName = uri.getQueryParameter("name");
                    intent.setClass(this, GiftDetailActivity.class);
                    try {
                        intent.putExtra("gift_id", Integer.valueOf(giftId));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    intent.putExtra("gift_name", giftName);
                    break;
                case "/collectiondetail":
                    String collectionId = uri.getQueryParameter("id");
                    String title = uri.getQueryParameter("title");
                    // This is the one branch that keeps going after a parse failure: a missing or
                    // non-numeric id, such as id=abc, is passed on as -1.
                    int collId = -1;
                    try {
                        collId = Integer.parseInt(collectionId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.setClass(this, CollectionDetailActivity.class);
                    intent.putExtra("collectionId", collId);
                    intent.putExtra("title", title);
                    break;
                case "/collection":
                    // The collection list takes no parameters.
                    intent.setClass(this, CollectionListActivity.class);
                    break;
                case "/strategy":
                    String sid = uri.getQueryParameter("id");
                    intent.setClass(this, StrategyDetailActivity.class);
                    try {
                        intent.putExtra("request_id", Integer.parseInt(sid));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    break;
                default:
                    // Returning here skips the startActivity call below.
                    finish();
                    return;
            }
            // Finishing right after starting the target keeps this activity out of the back stack.
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key event straight to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to BackPressHandler with the argument 2 instead of the default finish.
        BackPressHandler.handleBackPressed(this, 2);
    }
}
