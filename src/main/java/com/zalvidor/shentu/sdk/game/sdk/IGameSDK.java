/*
 * Abstract base for a game SDK binding, where subclasses supply init, login, logout, payment and
 * role-info handling for an Activity. Login and logout report back through the listener
 * interfaces, and subclasses share one Gson instance.
 */
package com.zalvidor.shentu.sdk.game.sdk;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalvidor.shentu.sdk.game.event.OnGameLoginListener;
import com.zalvidor.shentu.sdk.game.event.OnGameLogoutListener;

public abstract class IGameSDK {

    protected final Gson gson = new Gson();

    public abstract void init(Activity activity);

    public abstract void login(Activity activity, String loginType, String data, OnGameLoginListener loginListener);

    public abstract void logout(Activity activity, OnGameLogoutListener logoutListener);

    public abstract void pay(Activity activity, String orderProductInfo);

    public abstract void setRoleInfo(Activity activity, String setUserInfo);

    /**
     * Optional extension hook that returns null unless a subclass overrides it.
     */
    public Object onGameExtensionEvent(Activity activity, String extEventSetType, String extEventSetData){
        return null;
    }

}
