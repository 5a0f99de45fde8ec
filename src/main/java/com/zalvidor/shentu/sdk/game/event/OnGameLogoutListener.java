/*
 * Callback with no arguments, used to report a game logout result.
 */
package com.zalvidor.shentu.sdk.game.event;

public interface OnGameLogoutListener {

    void onGameLogoutResult();

}
