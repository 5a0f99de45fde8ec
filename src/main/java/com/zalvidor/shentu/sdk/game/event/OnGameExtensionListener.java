/*
 * Callback that receives an extension event's type, a success flag and the result text.
 */
package com.zalvidor.shentu.sdk.game.event;

public interface OnGameExtensionListener {

    void onResult(String extEventGetType, boolean success, String result);

}
