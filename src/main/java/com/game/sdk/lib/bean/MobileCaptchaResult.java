/*
 * Holds the captcha reply's isNew flag, read through getIsNew.
 */
package com.game.sdk.lib.bean;

/**
 * 获取验证码的结果
 */
public class MobileCaptchaResult {

    /**
     * 1 该手机号还没有账号，登录时会新建账号；0 已有账号
     */
    private int isNew;

    public int getIsNew() {
        return isNew;
    }
}
