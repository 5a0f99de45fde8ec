/*
 * Holds a player role's scene, level, VIP, balance, family and server details as public mutable
 * fields, and toString lists every field in declaration order.
 */
package com.zalvidor.shentu.sdk.game.bean;

/**
 * 三方平台角色信息
 */
public class ThirdRoleInfo {


    /**
     * 场景ID
     */
    public int sceneId;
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
     * 角色余额
     */
    public int roleBalance;
    /**
     * 家族ID
     */
    public String familyId;
    /**
     * 家族名
     */
    public String familyName;
    /**
     * 服务器ID
     */
    public String serverId;
    /**
     * 服务器名
     */
    public String serverName;

    @Override
    public String toString() {
        // Strings are quoted and numbers are not, so an unset roleName prints as roleName='null'
        // and an unset roleBalance as roleBalance=0.
        return "ThirdRoleInfo{" +
                "sceneId=" + sceneId +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", roleGender=" + roleGender +
                ", roleJob=" + roleJob +
                ", roleVip=" + roleVip +
                ", roleBalance=" + roleBalance +
                ", familyId='" + familyId + '\'' +
                ", familyName='" + familyName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                '}';
    }
}
