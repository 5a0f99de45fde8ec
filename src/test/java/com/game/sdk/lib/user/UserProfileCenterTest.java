/*
 * Uses a logged-in account with no phone to test the profile centre. Changing the password is
 * refused with a toast and the centre stays open. Real-name verification from the centre shows a
 * back button and adds a second login report. Logout calls the registered listener, clears the
 * cookie, hides the floating button and reopens the login form.
 */
package com.game.sdk.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;
import com.zalvidor.shentu.sdk.game.GameSDK;

import org.junit.Test;

public class UserProfileCenterTest extends GameTestBase {

    @Test
    public void withoutAPhoneThePasswordStaysThenRealNameAndLogout() {
        startGameLoggedIn("player1", "secret1", null);
        // The server status is reset to 0 after login, so the real-name step below changes it to
        // 1.
        server.setRealNameStatus("player1", 0);
        boolean[] loggedOut = {false};
        // An array element is used because the lambda cannot assign to a local variable.
        GameSDK.getInstance().registerGameLogoutListener(() -> loggedOut[0] = true);

        openProfileCentre();
        tap(R.id.btn_sdk_user_profile_center_modify_password);
        waitForToast("当前账号未绑定手机号，请先绑定手机号后再进行操作");
        assertTrue(view(R.id.btn_sdk_user_profile_center_logout) != null);

        tap(R.id.btn_sdk_user_profile_center_real_name_auth);
        assertEquals(View.VISIBLE, view(R.id.iv_sdk_back).getVisibility());
        type(R.id.et_sdk_real_name_auth_name, "张三");
        type(R.id.et_sdk_real_name_auth_id_card, "110101199001011234");
        tap(R.id.btn_sdk_real_name_auth_submit);
        // The first entry came from the login in startGameLoggedIn; verification adds the second.
        waitUntil(() -> heard.size() == 2);
        assertEquals(1, server.account("player1").realNameStatus);

        openProfileCentre();
        tap(R.id.btn_sdk_user_profile_center_logout);
        waitUntil(() -> loggedOut[0]);
        // Logout leaves the saved cookie as an empty string.
        assertEquals("", GameSDKHelper.getSpUtil().getString("cs_sdk_cookie"));
        assertFalse(activity.getWindow().getDecorView().findViewById(R.id.iv_st_sdk_floating).isShown());
        assertTrue(dialog().isShowing());
        assertTrue(view(R.id.btn_sdk_login_submit).isShown());
    }
}
