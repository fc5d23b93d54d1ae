/*
 * Follows one BaseSubscribeButton through a subscription made through SubscribeManager and a
 * cancel made by tapping the button. With auto refresh on, the label changes from the manager's
 * posted event once the main looper runs. The cancelable flag decides whether a tap on a
 * subscribed button opens the confirm dialog at all.
 */
package com.telnovel.game.ui.customview.subscribe;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.os.Looper;

import com.telnovel.game.R;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.model.SubscribeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseSubscribeButtonTest {

    /**
     * Builds a subscription model from a game code. Two calls with the same code give separate
     * objects, so the button has to match the manager's subscription by the code it carries.
     */
    private static SubscribeGame game(String code) {
        SubscribeGame game = new SubscribeGame();
        game.setGameCode(code);
        game.setWtName("game " + code);
        return game;
    }

    @Test
    public void buttonFollowsTheSubscriptionAndCancelsOnlyWhenCancelable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseSubscribeButton button = new BaseSubscribeButton(activity);
        button.setAutoRefresh(true);
        button.setSubscribeModel(game("9001"));
        assertEquals("订阅", button.getText().toString());

        // Subscribed elsewhere: the posted event refreshes the button.
        SubscribeManager.getInstance().addSubscription(game("9001").createSubscribe());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isSubscribed());
        assertEquals("已订阅", button.getText().toString());

        button.setCancelable(false);
        button.performClick();
        // When the button is not cancelable, the tap opens no dialog and the label stays the same.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("已订阅", button.getText().toString());

        button.setCancelable(true);
        button.performClick();
        // When the button is cancelable, the tap opens the confirm dialog. Confirming removes the
        // subscription once the looper runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog carries its own buttons in dialog_common, not AlertDialog's.
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isSubscribed());
        assertEquals("订阅", button.getText().toString());
    }
}
