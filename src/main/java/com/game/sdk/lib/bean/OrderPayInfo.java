/*
 * Immutable order description built from the game's pay JSON. Four getters feed the pay screen,
 * and toOrderParams turns every field into the request map used to create an order.
 */
package com.game.sdk.lib.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单信息：支付界面显示的内容和服务器生成订单所需的参数
 */
public class OrderPayInfo {

    private final int money;
    private final int count;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String serverId;
    private final String serverName;
    /**
     * 游戏的订单号
     */
    private final String orderNo;
    /**
     * 透传参数
     */
    private final String extraInfo;

    /**
     * No checks are made: nulls and any money, count or level values are kept exactly as given.
     */
    public OrderPayInfo(int money, int count, String productId, String productName, String productDesc,
                        String roleId, String roleName, int roleLevel, String serverId, String serverName,
                        String orderNo, String extraInfo) {
        this.money = money;
        this.count = count;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.orderNo = orderNo;
        this.extraInfo = extraInfo;
    }

    public int getMoney() {
        return money;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * 生成订单的请求参数
     */
    public Map<String, Object> toOrderParams() {
        // Builds a new mutable HashMap on each call, so callers such as OrderPayPresenter can add
        // keys like payType without changing this object. Keys are the field names, and null
        // strings are stored as null values, which HashMap allows.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("count", count);
        map.put("productId", productId);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("roleId", roleId);
        map.put("roleName", roleName);
        map.put("roleLevel", roleLevel);
        map.put("serverId", serverId);
        map.put("serverName", serverName);
        map.put("orderNo", orderNo);
        map.put("extraInfo", extraInfo);
        return map;
    }
}
