/*
 * Shared constants for the SDK: the captcha countdown length, session states, SharedPreferences
 * keys, local broadcast actions, payment types, an activity request code and an intent extra key.
 */
package com.game.sdk.lib.util;

public class StConstants {
    /**
     * 默认的验证码时间
     */
    public static final int DEFAULT_CAPTCHA_COUNT = 60;
    /**
     * 会话状态，未认证
     */
    public static final int  ST_SESSION_STATE_NO_AUTH = 0;
    /**
     * 会话状态，登录成功
     */
    public static final int  ST_SESSION_STATE_LOGIN_SUCCESS = 1;
    /**
     * 会话状态，认证成功
     */
    public static final int  ST_SESSION_STATE_AUTH_SUCCESS= 2;
    /**
     * 会话状态，认证失败
     */
    public static final int  ST_SESSION_STATE_AUTH_FAILED= 3;
    /**
     * 本地存储的 cookie
     */
    public static final String ST_SP_NET_TOKEN = "cs_sdk_cookie";

    /**
     * SharedPreferences keys for the saved login user; Utils.saveLoginUserInfo writes them and
     * Utils.logout blanks them.
     */
    public static final String ST_SP_USER_NAME = "ST_SP_USER_NAME";

    public static final String ST_SP_USER_MOBILE = "ST_SP_USER_MOBILE";

    public static final String ST_SP_USER_PASSWORD = "ST_SP_USER_PASSWORD";

    /**
     * Actions for local broadcasts; SDKFloatingView sends ST_ACTION_USER_PROFILE when the floating
     * button is clicked.
     */
    public static final String ST_ACTION_LOGIN_SUCCESS = "ST_ACTION_LOGIN_SUCCESS";

    public static final String ST_ACTION_LOGIN_FAILED = "ST_ACTION_LOGIN_FAILED";

    public static final String ST_ACTION_LOGOUT = "ST_ACTION_LOGOUT";

    public static final String ST_ACTION_USER_PROFILE = "ST_ACTION_USER_PROFILE";

    /**
     * Payment type codes 1 and 2 tell the two payment channels apart.
     */
    public static final int ST_PAY_TYPE_ALIPAY = 1;

    public static final int ST_PAY_TYPE_WECHAT = 2;

    public static final int ST_REQUEST_CODE_PAY = 0x9996;

    public static final String ST_INTENT_LOGIN_USER = "ST_INTENT_LOGIN_USER";
}
