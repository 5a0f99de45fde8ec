/*
 * Switches the login dialog to phone mode and logs in with a code for a number the server does not
 * know yet, which creates an account for it. The title, the visible group and the toggle text
 * change with the mode. A ten-digit number keeps the code button disabled and the eleven-digit one
 * enables it. Submitting without a requested code is refused locally. The new account then goes to
 * the real-name form.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MobileLoginTest extends GameTestBase {

    @Test
    public void codeLoginOfANewPhoneMakesAnAccount() {
        startGame();
        gameLogin();
        tap(R.id.cb_sdk_confirm);

        tap(R.id.tv_sdk_login_by_mobile);
        assertEquals("手机号登录", text(R.id.tv_sdk_title));
        assertEquals(View.VISIBLE, view(R.id.gp_sdk_login_by_mobile).getVisibility());
        assertEquals(View.GONE, view(R.id.gp_sdk_login_by_password).getVisibility());
        assertEquals("账号登录", text(R.id.tv_sdk_login_by_mobile));

        type(R.id.et_sdk_login_mobile, "1380013800");
        assertFalse(view(R.id.tv_sdk_login_get_captcha).isEnabled());
        // The button is disabled, so this tap requests nothing and the submit below meets the "no
        // code yet" check.
        tap(R.id.tv_sdk_login_get_captcha);
        type(R.id.et_sdk_login_captcha, "123456");
        tap(R.id.btn_sdk_login_submit);
        assertEquals("请先获取手机验证码", ShadowToast.getTextOfLatestToast());
        // That refusal happened before any request was sent.
        assertEquals(0, webServer.getRequestCount());

        type(R.id.et_sdk_login_mobile, "13800138000");
        assertTrue(view(R.id.tv_sdk_login_get_captcha).isEnabled());
        tap(R.id.tv_sdk_login_get_captcha);
        waitUntil(() -> text(R.id.tv_sdk_login_get_captcha).equals("59秒"));

        type(R.id.et_sdk_login_captcha, server.codeSentTo("13800138000"));
        // The account only appears on the server after the code login.
        assertNull(server.account("13800138000"));
        tap(R.id.btn_sdk_login_submit);
        waitUntil(() -> view(R.id.et_sdk_real_name_auth_name) != null);
        assertNotNull(server.account("13800138000"));
        assertEquals("13800138000", server.account("13800138000").cellphone);
    }
}
