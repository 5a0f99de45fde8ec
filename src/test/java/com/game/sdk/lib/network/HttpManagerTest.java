/*
 * Logs a player in through the password form against the mock server, then reads the first two
 * recorded requests in the order they were sent. The login request must carry a fixed set of
 * identification headers and no cookie. The account-status request that follows must carry the
 * cookie that was saved from the login answer.
 */
package com.game.sdk.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.GameTestBase;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class HttpManagerTest extends GameTestBase {

    @Test
    public void requestsCarryTheFixedHeadersAndTheCookieTheServerGave() throws Exception {
        server.addAccount("player1", "secret1", null);
        server.setRealNameStatus("player1", 1);
        startGame();
        gameLogin();
        loginWithPassword("player1", "secret1");

        RecordedRequest login = webServer.takeRequest();
        assertEquals("/api/chuanshe/sdk/login/passwordLogin", login.getPath());
        assertEquals("108", login.getHeader("agentId"));
        assertEquals("16317", login.getHeader("groupId"));
        assertEquals("com.shentu.gamebox", login.getHeader("packageName"));
        assertEquals("0", login.getHeader("tid"));
        assertEquals("2", login.getHeader("clientType"));
        // Before the server has answered once, there is no cookie to send.
        assertNull(login.getHeader("cs_sdk_cookie"));

        // The cookie from the login answer is stored in preferences under the same name that is
        // used as the request header.
        String cookie = GameSDKHelper.getSpUtil().getString("cs_sdk_cookie");
        assertFalse(cookie.isEmpty());
        RecordedRequest accountStatus = webServer.takeRequest();
        assertEquals("/api/chuanshe/sdk/center/getAccountStatus", accountStatus.getPath());
        assertEquals(cookie, accountStatus.getHeader("cs_sdk_cookie"));
    }
}
