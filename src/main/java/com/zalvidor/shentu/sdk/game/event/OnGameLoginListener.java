/*
 * Callback that delivers a login outcome with the user id, token, account, channel details and
 * extra data.
 */
package com.zalvidor.shentu.sdk.game.event;

public interface OnGameLoginListener {

    void onCommonLoginResult(boolean success, String userId, String token, String account, String channelId, String channelUserId, String extra);

}
