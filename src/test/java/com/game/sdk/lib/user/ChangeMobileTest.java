/*
 * Runs the phone-change flow from the profile centre in two steps on one form. First the bound
 * number, shown masked, is verified with a code. Then the form clears and becomes editable for a
 * new number, which is verified and bound both in local storage and on the server. The password
 * change afterwards uses the new number, masked and locked.
 */
package com.game.sdk.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;

public class ChangeMobileTest extends GameTestBase {

    /**
     * Used for both steps, and waits for the countdown text to show "60秒" before typing the code
     * the server recorded.
     */
    private static void sendCodeAndSubmit(String cellphone) {
        tap(R.id.tv_sdk_verify_mobile_get_captcha);
        waitUntil(() -> text(R.id.tv_sdk_verify_mobile_get_captcha).equals("60秒"));
        type(R.id.et_sdk_verify_mobile_captcha, server.codeSentTo(cellphone));
        tap(R.id.btn_sdk_verify_mobile_submit);
    }

    @Test
    public void verifyTheBoundMobileBindANewOneThenChangeThePasswordWithIt() {
        startGameLoggedIn("player1", "secret1", "13900139000");
        openProfileCentre();

        tap(R.id.btn_sdk_user_profile_center_change_phone);
        assertEquals("请先验证手机号，再修改绑定手机", text(R.id.tv_sdk_head_txt));
        // The number is masked by keeping the first three and last four digits: 13900139000
        // becomes 139****9000.
        assertEquals("139****9000", text(R.id.et_sdk_verify_mobile_mobile));
        sendCodeAndSubmit("13900139000");
        waitUntil(() -> text(R.id.tv_sdk_head_txt).equals("请输入要绑定的手机号码并进行验证"));
        assertEquals("", text(R.id.et_sdk_verify_mobile_mobile));
        // In the second step the field is editable, so a new number can be typed.
        assertTrue(view(R.id.et_sdk_verify_mobile_mobile).isFocusable());

        type(R.id.et_sdk_verify_mobile_mobile, "13700137000");
        sendCodeAndSubmit("13700137000");
        waitUntil(() -> view(R.id.btn_sdk_user_profile_center_logout) != null);
        assertEquals("13700137000", GameSDKHelper.getSpUtil().getString("ST_SP_USER_MOBILE"));
        assertEquals("13700137000", server.account("player1").cellphone);

        tap(R.id.btn_sdk_user_profile_center_modify_password);
        waitUntil(() -> view(R.id.et_sdk_forget_password_mobile) != null);
        assertEquals("修改密码", text(R.id.tv_sdk_title));
        assertEquals("137****7000", text(R.id.et_sdk_forget_password_mobile));
        // The number is locked here; the code goes to the bound phone.
        assertFalse(view(R.id.et_sdk_forget_password_mobile).isEnabled());
        tap(R.id.tv_sdk_forget_password_get_captcha);
        // This form is checked by waiting for the server to record a code rather than by reading
        // the countdown.
        waitUntil(() -> server.codeSentTo("13700137000") != null);
        type(R.id.et_sdk_forget_password_captcha, server.codeSentTo("13700137000"));
        type(R.id.et_sdk_forget_password, "newpass");
        type(R.id.et_sdk_forget_password_confirm, "newpass");
        tap(R.id.btn_sdk_forget_password_submit);
        waitForToast("密码修改成功，请重新登录");
        assertEquals("newpass", server.account("player1").password);
    }
}
