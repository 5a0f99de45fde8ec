/*
 * Checks three things. A saved session logs the player in again without the dialog. An account set
 * back to unverified is sent to real-name verification. A replaced cookie brings back the login
 * screen without notifying the game.
 */
package com.game.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoLoginTest extends GameTestBase {

    @Test
    public void storedCookieLogsInWithoutTheDialogUntilTheServerRefusesIt() {
        startGameLoggedIn("player1", "secret1", null);

        gameLogin();
        waitUntil(() -> heard.size() == 2);
        // The second login reports exactly the same values as the first.
        assertEquals(heard.get(0), heard.get(1));
        assertFalse(dialog().isShowing());

        server.setRealNameStatus("player1", 0);
        gameLogin();
        waitUntil(() -> dialog().isShowing());
        assertNotNull(view(R.id.et_sdk_real_name_auth_name));

        GameSDKHelper.getSpUtil().put("cs_sdk_cookie", "expired");
        gameLogin();
        waitUntil(() -> view(R.id.btn_sdk_login_submit) != null);
        assertTrue(dialog().isShowing());
        // Still two, so the cookie the server refused produced no login report.
        assertEquals(2, heard.size());
    }
}
