/*
 * Holds the order, product, role and server details of a third-party payment as public mutable
 * fields with no validation, and toString renders every field as one readable string.
 */
package com.zalvidor.shentu.sdk.game.bean;

/**
 * 三方支付信息
 */
public class ThirdPayInfo {


    /**
     * 金额
     */
    public int money;
    /**
     * 购买数量
     */
    public int count;
    /**
     * 商品ID
     */
    public String productId;
    /**
     * 商品名
     */
    public String productName;
    /**
     * 商品描述
     */
    public String productDesc;
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名
     */
    public String roleName;
    /**
     * 角色等级
     */
    public int roleLevel;
    /**
     * 角色性别
     */
    public int roleGender;
    /**
     * 角色职业
     */
    public int roleJob;
    /**
     * 角色VIP
     */
    public int roleVip;
    /**
     * 服务器ID
     */
    public String serverId;
    /**
     * 服务器名称
     */
    public String serverName;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 透传参数
     */
    public String extraInfo;
    /**
     * 帐号
     */
    public String username;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers are not, e.g. money=600,
        // productId='p1'; an unset String prints as 'null' and an unset int as 0.
        return "ThirdPayInfo{" +
                "money=" + money +
                ", count=" + count +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", roleGender=" + roleGender +
                ", roleJob=" + roleJob +
                ", roleVip=" + roleVip +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
