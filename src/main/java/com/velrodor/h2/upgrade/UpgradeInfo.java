/*
 * Holds the result of an upgrade check as public final fields; UpgradeManager builds one when the
 * server returns both a download URL and upgrade text, then passes it to onUpgradeAvailable.
 */
package com.velrodor.h2.upgrade;

/**
 * 检查更新信息类
 */
public final class UpgradeInfo {

    /**
     * 是否是强制更新
     */
    public final boolean forceUpgrade;

    /**
     * App下载地址
     */
    public final String downloadUrl;

    /**
     * 服务端返回-最新versionCode版本代码
     */
    public final long versionCode;

    /**
     * 服务端返回-versionName版本号
     */
    public final String versionName;

    /**
     * 服务端返回-更新标题
     */
    public final String title;

    /**
     * 服务端返回-更新描述
     */
    public final String description;

    /**
     * Package-private, so only this package can build one; of the ten arguments, only the six that
     * match fields are stored.
     */
    UpgradeInfo(boolean forceUpgrade, String h5Url, String downloadUrl, long packageSize, String packageMD5, long versionCode,
                String versionName, String title, String description, int upgradeType) {
        this.forceUpgrade = forceUpgrade;
        this.downloadUrl = downloadUrl;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.title = title;
        this.description = description;
    }
}
