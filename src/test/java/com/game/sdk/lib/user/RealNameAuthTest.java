/*
 * A freshly added account with no real-name status is sent to the real-name form after login. A
 * fourteen-character ID number is refused with a toast and no login result. An eighteen-character
 * one marks the account verified on the server, reports success and closes the dialog.
 */
package com.game.sdk.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;

public class RealNameAuthTest extends GameTestBase {

    @Test
    public void verifiedNameAndIdNumberLogIn() {
        server.addAccount("player1", "secret1", null);
        startGame();
        gameLogin();
        submitLogin("player1", "secret1");
        waitUntil(() -> view(R.id.et_sdk_real_name_auth_name) != null);

        type(R.id.et_sdk_real_name_auth_name, "张三");
        // Submit stays disabled until the ID field also has text.
        assertFalse(view(R.id.btn_sdk_real_name_auth_submit).isEnabled());
        type(R.id.et_sdk_real_name_auth_id_card, "11010119900101");
        tap(R.id.btn_sdk_real_name_auth_submit);
        waitForToast("姓名或身份证号码不正确");
        // The game is told nothing until verification succeeds.
        assertTrue(heard.isEmpty());

        type(R.id.et_sdk_real_name_auth_id_card, "110101199001011234");
        tap(R.id.btn_sdk_real_name_auth_submit);
        waitUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0).startsWith("true "));
        assertEquals(1, server.account("player1").realNameStatus);
        assertFalse(dialog().isShowing());
    }
}
