package com.game.sdk.lib.bean;

/**
 * 服务器下单后返回的支付数据
 */
public class OrderPayParams {

    /**
     * 支付场景，H5 或 H5Url 时 data 为支付页面地址
     */
    private String payScene;
    /**
     * 支付数据
     */
    private String data;
    /**
     * 打开支付页面时的 Referer
     */
    private String referer;
    /**
     * 支付渠道：19 现在支付，20 微信小程序
     */
    private int channelID;

    public String getPayScene() {
        return payScene;
    }

    public String getData() {
        return data;
    }

    public String getReferer() {
        return referer;
    }

    public int getChannelID() {
        return channelID;
    }
}
