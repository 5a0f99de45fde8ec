/*
 * Checks the register form from validation to login. The submit button stays disabled until all
 * three fields have text. An unticked agreement blocks the request locally, mismatched passwords
 * and a taken name get toasts, and a new name is created on the server. The new account is logged
 * in, with its name and cookie saved, and is sent to the real-name form.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends GameTestBase {

    @Test
    public void registerChecksTheFormAndLogsTheNewAccountIn() {
        server.addAccount("taken", "secret1", null);
        startGame();
        gameLogin();
        tap(R.id.tv_sdk_login_register);

        type(R.id.et_sdk_register_user_name, "taken");
        type(R.id.et_sdk_register_password, "pass1");
        assertFalse(view(R.id.btn_sdk_register_submit).isEnabled());
        type(R.id.et_sdk_register_password_confirm, "pass2");
        // The button only checks that the fields are filled; the mismatch is reported after the
        // tap.
        assertTrue(view(R.id.btn_sdk_register_submit).isEnabled());
        tap(R.id.btn_sdk_register_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选"));
        assertEquals(0, webServer.getRequestCount());

        tap(R.id.cb_sdk_confirm);
        tap(R.id.btn_sdk_register_submit);
        waitForToast("两次输入的密码不一致");
        type(R.id.et_sdk_register_password_confirm, "pass1");
        tap(R.id.btn_sdk_register_submit);
        // "taken" was added to the mock server, so the server refuses it once the passwords match.
        waitForToast("该账号已被注册");

        type(R.id.et_sdk_register_user_name, "newcomer");
        tap(R.id.btn_sdk_register_submit);
        waitUntil(() -> view(R.id.et_sdk_real_name_auth_name) != null);
        assertEquals("您还未实名认证", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.account("newcomer"));
        // The new account's name and the cookie from the answer are both kept in preferences.
        assertEquals("newcomer", GameSDKHelper.getSpUtil().getString("ST_SP_USER_NAME"));
        assertFalse(GameSDKHelper.getSpUtil().getString("cs_sdk_cookie").isEmpty());
    }
}
