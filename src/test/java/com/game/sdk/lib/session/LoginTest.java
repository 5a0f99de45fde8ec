/*
 * Checks the password form from empty fields to a remembered login. The submit button stays
 * disabled until both fields hold text. An unticked agreement box blocks the request locally, and
 * a wrong password gets the server's error toast. The right password reports success, closes the
 * dialog and shows the floating button. After a logout the dialog reopens with the saved name and
 * password filled in and the button hidden.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;
import com.zalvidor.shentu.sdk.game.GameSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class LoginTest extends GameTestBase {

    @Test
    public void passwordLoginNeedsBothFieldsAndTheAgreementThenLogsIn() {
        server.addAccount("player1", "secret1", null);
        server.setRealNameStatus("player1", 1);
        startGame();
        gameLogin();

        assertFalse(view(R.id.btn_sdk_login_submit).isEnabled());
        type(R.id.et_sdk_login_user_name, "player1");
        assertFalse(view(R.id.btn_sdk_login_submit).isEnabled());
        type(R.id.et_sdk_login_password, "wrong");
        assertTrue(view(R.id.btn_sdk_login_submit).isEnabled());

        tap(R.id.btn_sdk_login_submit);
        // The agreement check runs before any network call, which is why the server count below is
        // still zero.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选我已阅读并同意"));
        assertEquals(0, webServer.getRequestCount());

        tap(R.id.cb_sdk_confirm);
        tap(R.id.btn_sdk_login_submit);
        waitForToast("账号或密码错误");

        type(R.id.et_sdk_login_password, "secret1");
        tap(R.id.btn_sdk_login_submit);
        waitUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0).startsWith("true "));
        assertFalse(dialog().isShowing());
        // The floating button is attached to the game's window, not to the dialog, so it is looked
        // up from the decor view.
        View floating = activity.getWindow().getDecorView().findViewById(R.id.iv_st_sdk_floating);
        assertTrue(floating.isShown());

        // next time the saved name and password are filled in
        GameSDK.getInstance().onGameLogout(activity, null);
        waitUntil(() -> dialog().isShowing());
        assertEquals("player1", text(R.id.et_sdk_login_user_name));
        assertEquals("secret1", text(R.id.et_sdk_login_password));
        // Logging out hides the floating button again.
        assertFalse(floating.isShown());
    }
}
