/*
 * Single-method callback for a failed payment, reporting no reason.
 */
package com.game.sdk.lib.listener;

public interface OnPayCallback {

    void onPayFailed();
}
