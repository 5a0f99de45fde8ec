/*
 * Wires a game Activity to the GameSDK singleton. Each lifecycle callback and onActivityResult is
 * passed on after the superclass call. onCreate registers a logout listener, runs onGameInit and
 * then asks to log in. Only a successful login result sends the role JSON and then the pay JSON,
 * so role info always goes ahead of the payment request.
 */
package com.game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvidor.shentu.sdk.game.GameSDK;

/**
 * The example game's Activity: it hands its callbacks to GameSDK, logs the player in when it starts,
 * then sets the role and asks to pay; {@link #logout()} logs the player out.
 */
public class ExampleGameActivity extends Activity {

    /**
     * Pay request as JSON, with 600 money and a count of 1. StTestSDKImpl.pay reads these same
     * keys into ThirdPayInfo and copies them into an OrderPayInfo.
     */
    private static final String PAY_INFO = "{\"money\":600,\"count\":1,\"productId\":\"gem60\",\"productName\":\"60钻石\","
            + "\"productDesc\":\"60颗钻石\",\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":10,"
            + "\"serverId\":\"s1\",\"serverName\":\"一区\",\"orderNo\":\"game-0001\",\"extraInfo\":\"x\"}";
    /**
     * Role JSON sent once login succeeds. StTestSDKImpl parses it into ThirdRoleInfo and only logs
     * it.
     */
    private static final String ROLE_INFO = "{\"sceneId\":1,\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":10,"
            + "\"serverId\":\"s1\",\"serverName\":\"一区\"}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSDK.getInstance().onActivityCreate(this, savedInstanceState);
        // Registered before login so that a logout that has no listener of the game's own still
        // reaches the game: StTestSDKImpl falls back to this listener through getLogoutListener.
        GameSDK.getInstance().registerGameLogoutListener(() -> System.out.println("game heard: logged out from the SDK"));
        GameSDK.getInstance().onGameInit(this);
        // Login type and data are both empty. The listener runs for each result; with
        // StTestSDKImpl a failure passes null for every string.
        GameSDK.getInstance().onGameLogin(this, "", "", (success, userId, token, account, channelId, channelUserId, extra) -> {
            System.out.println("game heard: login success=" + success + " userId=" + userId + " account=" + account
                    + " token=" + token + " channel=" + channelId + " channelUserId=" + channelUserId);
            // On failure nothing else happens, so no role or pay request is made without a
            // logged-in player.
            if (success) {
                GameSDK.getInstance().onGameSetRoleInfo(this, ROLE_INFO);
                GameSDK.getInstance().onGamePay(this, PAY_INFO);
            }
        });
    }

    public void logout() {
        // This listener is tried first for this one logout; the registered listener above is used
        // when none is passed.
        GameSDK.getInstance().onGameLogout(this, () -> System.out.println("game heard: logout done"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDK.getInstance().onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDK.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDK.getInstance().onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDK.getInstance().onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDK.getInstance().onActivityDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
