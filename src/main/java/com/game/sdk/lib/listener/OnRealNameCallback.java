/*
 * Two-outcome callback, success or failure, for setting real-name state.
 */
package com.game.sdk.lib.listener;

public interface OnRealNameCallback {

    void onSetSuccess();

    void onSetFailed();
}
