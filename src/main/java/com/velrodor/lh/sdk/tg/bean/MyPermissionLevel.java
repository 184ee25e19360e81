package com.velrodor.lh.sdk.tg.bean;

/**
 * 我的权益 等级与过期时间
 */
public class MyPermissionLevel {

    /**
     * 等级
     */
    public int level;

    /** 命名 **/
    public String name;

    /**
     * 到期时间
     */
    public long endTime;

}
