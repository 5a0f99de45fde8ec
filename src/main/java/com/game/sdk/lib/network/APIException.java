/*
 * Runtime exception carrying the server's numeric code alongside the message passed to the
 * superclass.
 */
package com.game.sdk.lib.network;

/**
 * 服务器返回的业务错误，message 为服务器的提示
 */
public class APIException extends RuntimeException {

    private final int code;

    public APIException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
