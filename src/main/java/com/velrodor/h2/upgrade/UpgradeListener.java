package com.velrodor.h2.upgrade;

/**
 * Per request at most one of these is called. An unrecognised server code calls none.
 */
public interface UpgradeListener {

    /**
     * 检查更新结果处理
     *
     * @param upgradeInfo 更新信息对象
     */
    void onUpgradeAvailable(UpgradeInfo upgradeInfo);

    /**
     * 检查更新是否是最新版本回调
     */
    void onUpToDate();

    /**
     * 检查更新错误处理
     *
     * @param error 错误码：-1 或 -2
     */
    void onUpgradeError(int error);
}
