/*
 * Holds a single shared instance whose init hands the Application to PrivacyConfig to load
 * agreement versions; it keeps no state of its own.
 */
package com.velrodor.common.manager;

import android.app.Application;

import com.velrodor.common.contract.PrivacyConfig;

/**
 * 公共模块在主进程初始化线程里的启动项。
 */
public final class CommonManager {

    private static final CommonManager INSTANCE = new CommonManager();

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    /**
     * 拉取用户协议与隐私政策的版本,版本有更新时启动页据此重新弹出隐私弹窗。
     */
    public void init(Application app) {
        PrivacyConfig.getInstance(app).loadAgreements();
    }
}
