/*
 * Server reply wrapper holding a code, a message and an entity. isSuccess is true only for code
 * 200; every other code counts as failure.
 */
package com.game.sdk.lib.bean;

/**
 * 服务器统一的返回结构
 *
 * @param <T> 业务数据类型
 */
public class BaseResponse<T> {

    /**
     * 请求成功的返回码
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
