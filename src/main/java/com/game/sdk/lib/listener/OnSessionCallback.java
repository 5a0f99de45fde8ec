/*
 * Callback a caller implements to hear of login success, failure and logout.
 */
package com.game.sdk.lib.listener;

import com.game.sdk.lib.bean.UserResponse;

public interface OnSessionCallback {

    void onLoginSuccess(UserResponse loginUser);

    void onLoginFailed();

    void onLogout();
}
