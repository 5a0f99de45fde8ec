/*
 * Checks which logout callback hears each kind of logout. The login result string carries the
 * server's userId. A logout started by the game runs only the callback passed to onGameLogout and
 * reopens the login dialog. A logout from the profile centre runs the listener given to
 * registerGameLogoutListener and shows the login form again.
 */
package com.zalvidor.shentu.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameSDKSessionTest extends GameTestBase {

    @Test
    public void loginAndBothLogoutsReachTheGame() {
        server.addAccount("player1", "secret1", null);
        server.setRealNameStatus("player1", 1);
        List<String> logouts = new ArrayList<>();
        GameSDK.getInstance().registerGameLogoutListener(() -> logouts.add("registered"));
        startGame();
        gameLogin();

        loginWithPassword("player1", "secret1");
        String userId = String.valueOf(server.account("player1").userId);
        // The result is "true", userId, name, "st" and userId again, separated by spaces.
        assertEquals("true " + userId + " player1 st " + userId, heard.get(0));
        assertFalse(dialog().isShowing());

        // the game logs out: its own listener hears it, and the login dialog is back
        GameSDK.getInstance().onGameLogout(activity, () -> logouts.add("game"));
        waitUntil(() -> !logouts.isEmpty());
        // Only the game's own callback ran; the registered listener was not called.
        assertEquals("[game]", logouts.toString());
        assertTrue(dialog().isShowing());

        // the player logs in again and out from the profile centre: the registered listener hears it
        loginWithPassword("player1", "secret1");
        openProfileCentre();
        tap(R.id.btn_sdk_user_profile_center_logout);
        waitUntil(() -> logouts.size() == 2);
        // The profile-centre logout reached the registered listener, which was added second.
        assertEquals("[game, registered]", logouts.toString());
        assertTrue(view(R.id.btn_sdk_login_submit).getVisibility() == View.VISIBLE);
    }
}
