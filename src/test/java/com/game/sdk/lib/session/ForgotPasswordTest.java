/*
 * Walks the forgotten-password flow. An account with no bound phone is refused at the account
 * check. An account with a phone moves on to the code form, where a mismatched confirmation is
 * rejected. A matching confirmation changes the password on the mock server and returns to the
 * login form. The new password then logs in.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;

public class ForgotPasswordTest extends GameTestBase {

    @Test
    public void boundPhoneGetsACodeAndSetsANewPassword() {
        server.addAccount("nophone", "secret0", null);
        server.addAccount("player1", "secret1", "13900139000");
        server.setRealNameStatus("player1", 1);
        startGame();
        gameLogin();

        tap(R.id.tv_sdk_login_forget_password);
        type(R.id.et_sdk_check_account_exists_username, "nophone");
        tap(R.id.btn_sdk_check_account_exists_submit);
        waitForToast("当前账号未绑定手机号，请联系客服");

        type(R.id.et_sdk_check_account_exists_username, "player1");
        tap(R.id.btn_sdk_check_account_exists_submit);
        // The code form replaces the account check, so its mobile field only exists once the check
        // has passed.
        waitUntil(() -> view(R.id.et_sdk_forget_password_mobile) != null);
        type(R.id.et_sdk_forget_password_mobile, "13900139000");
        tap(R.id.tv_sdk_forget_password_get_captcha);
        // "59秒" on the code button shows that a code was requested and the countdown has started
        // ticking.
        waitUntil(() -> text(R.id.tv_sdk_forget_password_get_captcha).equals("59秒"));

        // The code is the one the mock server recorded for that number.
        type(R.id.et_sdk_forget_password_captcha, server.codeSentTo("13900139000"));
        type(R.id.et_sdk_forget_password, "newpass");
        type(R.id.et_sdk_forget_password_confirm, "other");
        tap(R.id.btn_sdk_forget_password_submit);
        waitForToast("两次输入的密码不一致");

        type(R.id.et_sdk_forget_password_confirm, "newpass");
        tap(R.id.btn_sdk_forget_password_submit);
        waitForToast("密码修改成功，请重新登录");
        waitUntil(() -> view(R.id.btn_sdk_login_submit) != null);
        // The password is checked on the server, not only through the success toast.
        assertEquals("newpass", server.account("player1").password);

        loginWithPassword("player1", "newpass");
        // A successful login puts an entry starting with "true " into heard.
        assertTrue(heard.get(0).startsWith("true "));
    }
}
