/*
 * Connects the GameSDK calls to GameSDKHelper. init registers one session callback that turns
 * login and logout events into calls on the game's listeners. login and logout store their
 * listener for that callback before starting the action, and pay converts the game's JSON into an
 * OrderPayInfo. The stored listeners are the shared state, and they can only hear results once
 * init has registered the callback.
 */
package com.zalvidor.shentu.sdk.test;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.bean.OrderPayInfo;
import com.game.sdk.lib.bean.UserResponse;
import com.game.sdk.lib.listener.OnSessionCallback;
import com.game.sdk.lib.util.Utils;
import com.zalvidor.shentu.sdk.game.GameSDK;
import com.zalvidor.shentu.sdk.game.annotation.GameSDKInject;
import com.zalvidor.shentu.sdk.game.bean.ThirdPayInfo;
import com.zalvidor.shentu.sdk.game.bean.ThirdRoleInfo;
import com.zalvidor.shentu.sdk.game.event.OnGameLoginListener;
import com.zalvidor.shentu.sdk.game.event.OnGameLogoutListener;
import com.zalvidor.shentu.sdk.game.sdk.IGameSDK;

/**
 * Picked up at runtime through its annotation; it hands the game's calls to the SDK helper and the
 * session results back to the game's listeners.
 */
@GameSDKInject
public class StTestSDKImpl extends IGameSDK {

    private static final String TAG = "GameSDK";

    /**
     * Each login call replaces it, and every later login result, including ones the helper reports
     * on its own, goes to the latest listener.
     */
    private OnGameLoginListener loginListener;
    /**
     * The listener of a logout the game asked for; a logout from the profile centre has none and
     * reaches the listener registered with GameSDK instead.
     */
    private OnGameLogoutListener logoutListener;

    @Override
    public void init(Activity activity) {
        GameSDKHelper.getInstance().registerSessionCallback(new OnSessionCallback() {
            @Override
            public void onLoginSuccess(UserResponse loginUser) {
                if (loginListener != null) {
                    // User and platform user ids are turned into strings with String.valueOf, and
                    // extra is always null.
                    loginListener.onCommonLoginResult(true, String.valueOf(loginUser.getUserId()), loginUser.getLoginToken(),
                            loginUser.getUserName(), loginUser.getPlatform(), String.valueOf(loginUser.getPlatformUsrId()), null);
                }
            }

            @Override
            public void onLoginFailed() {
                if (loginListener != null) {
                    loginListener.onCommonLoginResult(false, null, null, null, null, null, null);
                }
            }

            @Override
            public void onLogout() {
                // An explicit listener wins over the registered one and is cleared at once, so it
                // serves one logout only. A later logout started from the profile centre falls
                // back to GameSDK's listener.
                OnGameLogoutListener listener = logoutListener != null ? logoutListener : GameSDK.getInstance().getLogoutListener();
                logoutListener = null;
                if (listener != null) {
                    listener.onGameLogoutResult();
                }
            }
        });
    }

    @Override
    public void login(Activity activity, String loginType, String data, OnGameLoginListener loginListener) {
        this.loginListener = loginListener;
        GameSDKHelper.getInstance().showLoginView(activity);
    }

    @Override
    public void logout(Activity activity, OnGameLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
        GameSDKHelper.getInstance().doLogout();
    }

    @Override
    public void pay(Activity activity, String orderProductInfo) {
        ThirdPayInfo payInfo = gson.fromJson(orderProductInfo, ThirdPayInfo.class);
        OrderPayInfo orderPayInfo = new OrderPayInfo(payInfo.money, payInfo.count, payInfo.productId, payInfo.productName,
                payInfo.productDesc, payInfo.roleId, payInfo.roleName, payInfo.roleLevel, payInfo.serverId, payInfo.serverName,
                payInfo.orderNo, payInfo.extraInfo);
        // The lambda only shows a toast; GameSDKHelper decides whether and when to call it.
        GameSDKHelper.getInstance().doPay(orderPayInfo, () -> Utils.showToast("请先登录"));
    }

    @Override
    public void setRoleInfo(Activity activity, String setUserInfo) {
        ThirdRoleInfo roleInfo = gson.fromJson(setUserInfo, ThirdRoleInfo.class);
        // The role is parsed and logged at error level only, and nothing is sent on.
        Log.e(TAG, "setRoleInfo: " + roleInfo);
    }
}
