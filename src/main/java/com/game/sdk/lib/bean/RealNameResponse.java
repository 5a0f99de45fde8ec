/*
 * Wraps a single integer status code, exposed only through getCode.
 */
package com.game.sdk.lib.bean;

/**
 * 账号实名状态：1 已实名，0 未实名，其他为认证中
 */
public class RealNameResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
