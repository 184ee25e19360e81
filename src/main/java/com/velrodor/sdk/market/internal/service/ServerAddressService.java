/*
 * Downloads the quote-server list and the index-server list, saves them through UPMarketDataCache,
 * then loads app configuration and starts an address test with AddressTester. Every download step
 * runs in handleMessage on the service's looper using blocking execute() calls, and steps chain by
 * posting the next message: a successful address update posts MSG_APPCONFIG, which always ends by
 * posting MSG_CHECK. addressStatus and indexStatus record the two downloads separately and
 * updateStatus folds them into the shared state. A failed address download is retried up to three
 * times, and foreground or background switches re-run the test at most every 30 minutes.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.address.AddressTester;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.MarketConfig;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.code.LocalStorage;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.TextUtil;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQSyss.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HQSysClient;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ServerAddressService extends BaseService implements AddressTester.Listener {
    private static final int MSG_INIT = 1;
    private static final int MSG_CHECK = 2;
    private static final int MSG_INIT_INDEX = 3;
    private static final int MSG_APPCONFIG = 4;

    private final AddressTester addressPoller;
    private final HQSysClient configStore;

    /**
     * Kept apart from state so refresh can re-request only the list that has not yet succeeded.
     */
    private int addressStatus = STATE_IDLE;
    private int indexStatus = STATE_IDLE;

    /**
     * Starts at construction time, so a foreground or background switch within 30 minutes of
     * creation does not start a test.
     */
    private long lastCheckTime;

    private int retryCount = 0; // 重试次数，最多3次
    /**
     * Starts true and is only ever cleared, so the failure path requests app config at most once
     * per instance.
     */
    private boolean notifiedFailure = true;

    public ServerAddressService(Context context, Looper looper) {
        super(context, looper);
        configStore = new HQSysClient(context, "hq_config");
        // addressPoller reports back through onAddressTested and onTestFinished on this object.
        addressPoller = new AddressTester(context, this);
        addressPoller.setReconnect(false);

        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public void onForeground() {
        // Both lifecycle switches re-test addresses under the same 30-minute throttle.
        checkAddresses();
    }

    @Override
    public void onBackground() {
        checkAddresses();
    }

    @Override
    public void refresh() {
        // While debug addresses are enabled nothing is downloaded and state stays as it was.
        if (AddressStore.isDebugEnabled()) {
            return;
        }
        if (isRunning()) {
            return;
        }
        state = STATE_RUNNING;

        // The stored MD5 for the current environment goes along with the request; a download that
        // already succeeded is not repeated.
        if (addressStatus != STATE_SUCCESS) {
            postMessage(MSG_INIT, loadAddressMd5());
        }
        if (indexStatus != STATE_SUCCESS) {
            postMessage(MSG_INIT_INDEX, null);
        }
        // 为新三板定制的股票
        UPMarketDataCache.addSpecialCodes(MarketConfig.getNewTbStock(context));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {// 行情服务器地址获取初始化
                requestAddressUpdate((String) msg.obj);
                break;
            }
            case MSG_CHECK: {  // 开始检测地址
                startAddressPoller();
                break;
            }
            case MSG_INIT_INDEX: {// 指数服务器服务器地址获取初始化
                requestIndexAddressList();
                break;
            }
            case MSG_APPCONFIG: {
                requestAppConfig();
                break;
            }
        }
        return true;
    }

    private void postMessage(int what, Object obj) {
        scheduleMessage(what, obj, 0);
    }

    /**
     * Pending messages of the same kind are removed first, so at most one of each is queued; a
     * later refresh thus replaces a delayed retry with an immediate request.
     */
    private void scheduleMessage(int what, Object obj, long delay) {
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public void onAddressTested(ServerConfig server) {

    }

    @Override
    public void onTestFinished(List<ServerConfig> serverList) {
    }

    private void saveDelayWeight(String delayWeight) {
        LocalStorage.getInstance(context).putString("delay_weight", delayWeight);
    }

    private void saveAddressMd5(String md5) {
        // Test and production environments keep separate MD5 values, under the same keys
        // loadAddressMd5 reads.
        String key = TAFCache.isTestEnv(context) ? "address_md5_test" : "address_md5";
        LocalStorage.getInstance(context).putString(key, md5);
    }

    /**
     * The request names the app key, and the response is read under both its comm and app maps.
     */
    private HCommInfoReq buildCommInfoRequest() {
        HCommInfoReq request = new HCommInfoReq();
        request.sKey = "app";
        request.stHeader = FactorUtil.createHeader(context);
        return request;
    }

    private HServerListReq buildAddressRequest(String md5) {
        HServerListReq request = new HServerListReq();
        request.stHeader = FactorUtil.createHeader(context);
        request.sMD5 = md5;
        request.eType = 3;
        request.sUserId = AddressStore.getServantName();
        return request;
    }

    private HIndexServerAddrReq buildIndexAddrRequest() {
        HIndexServerAddrReq request = new HIndexServerAddrReq();
        request.stHeader = FactorUtil.createHeader(context);
        request.vecType = new int[]{3};
        return request;
    }

    private void checkAddresses() {
        // No test is queued while a download round is running, since that round can post MSG_CHECK
        // itself through requestAppConfig.
        if (isRunning()) {
            return;
        }
        // 防止频繁检测
        if (FAST_FOREGROUND_SWITCH_MS <= System.currentTimeMillis() - lastCheckTime) {
            MarketLog.logInfo(context, "UPAddress", "checkAddresses...");
            postMessage(MSG_CHECK, null);
            lastCheckTime = System.currentTimeMillis();
        } else {
            MarketLog.logInfo(context, "UPAddress", "checkAddresses too fast!");
        }
    }

    private String loadAddressMd5() {
        String key = TAFCache.isTestEnv(context) ? "address_md5_test" : "address_md5";
        return LocalStorage.getInstance(context).getString(key);
    }

    private void requestAddressUpdate(String md5) {
        MarketLog.logInfo(context, "UPAddress", "---requestAddressUpdate--- md5=" + md5 + ", retryCount=" + retryCount);
        TafCall<HQSysClient.ServerListResult> call = configStore.getServerList(buildAddressRequest(md5));
        String debugWupAddress = AddressStore.getDebugWupAddress(context);
        if (!TextUtils.isEmpty(debugWupAddress)) {
            call.setChannel(debugWupAddress);
        }
        // execute() returns the response directly, so the looper thread waits here for the server.
        TafResponse<HQSysClient.ServerListResult> response = call.execute();
        // Success needs a transport success, ret 0 and non-null data; only then is the list saved
        // and app config requested.
        if (response.isSuccess() && response.result.ret == 0 && response.result.data != null) {
            MarketLog.logInfo(context, "UPAddress", "requestAddressUpdate ---onResponse--- success: md5=" + response.result.data.sMD5);
            handleServerList(response.result.data);
            addressStatus = STATE_SUCCESS;
            postMessage(MSG_APPCONFIG, null);
        } else {
            MarketLog.logWarning(context, "UPAddress", "requestAddressUpdate ---onResponse--- failed: " +
                    (response.isSuccess() ? "_ret=" + response.result.ret :
                            "error=" + (response.error == null ? "null" : response.error.getMessage())));
            addressStatus = STATE_FAILED;
        }
        // Retry delays grow with the count: 1, 2 and 3 minutes for the first, second and third
        // retry, each with the MD5 read again from storage.
        if (addressStatus == STATE_FAILED) {
            if (notifiedFailure) {
                notifiedFailure = false;
                postMessage(MSG_APPCONFIG, null); // 即便存在本地文件中的行情服务器地址失败，仍获取配置字段
            }
            if (retryCount < 3) {
                ++retryCount;
                scheduleMessage(MSG_INIT, loadAddressMd5(), retryCount * 60000L);
            }
        }
        // Called after either outcome so state follows the latest pair of results.
        updateStatus();
    }

    private void handleServerList(HServerListRsp response) {
        // With both vectors empty nothing is saved, and the stored list and MD5 stay as they were.
        if ((response.vSvr == null || response.vSvr.length == 0)
                && (response.vMultiSvr == null || response.vMultiSvr.length == 0)) {
            return;
        }

        ArrayList<ServerConfig> serverList = new ArrayList<>();

        HServerConfig[] serverConfigList;
        String md5;
        // vMultiSvr takes precedence and carries its own MD5 in sMultiMD5; vSvr with sMD5 is used
        // only when vMultiSvr is null or empty.
        if (response.vMultiSvr != null && response.vMultiSvr.length > 0) {
            md5 = response.sMultiMD5;
            serverConfigList = response.vMultiSvr;
        } else {
            md5 = response.sMD5;
            serverConfigList = response.vSvr;
        }
        for (HServerConfig config : serverConfigList) {
            if (config != null) {
                ServerConfig serverConfig = toServerInfo(config, response.bCloseBeta);
                MarketLog.logInfo(context, "UPAddress", "---rsp--- " + serverConfig.toString());
                serverList.add(serverConfig);
            }
        }
        // The MD5 is stored only when a non-empty list was saved successfully, so a failed save
        // leaves the previous MD5 to be sent next time.
        if (!serverList.isEmpty() && UPMarketDataCache.saveList(context, serverList)) {
            saveAddressMd5(md5);
        }
    }

    private void requestAppConfig() {
        MarketLog.logInfo(context, "UPAddress", "---requestAppConfig---");
        TafResponse<HQSysClient.AppConfigResult> response = configStore.getCommInfo(buildCommInfoRequest()).execute();
        // newTBStock and useLocalDict are applied whenever present, but only a present delayweigth
        // key makes this count as a success; every path still posts MSG_CHECK exactly once.
        if (response.isSuccess() && response.result.ret == 0 && response.result.data != null) {
            Map<String, Map<String, String>> mapCommInfo = response.result.data.mapCommInfo;
            if (mapCommInfo != null && mapCommInfo.get("comm") != null) {
                Map<String, String> commValues = mapCommInfo.get("comm");
                if (commValues != null && commValues.get("newTBStock") != null) {
                    String newtbStocks = commValues.get("newTBStock");
                    MarketConfig.setNewTbStock(context, newtbStocks);
                    UPMarketDataCache.addSpecialCodes(newtbStocks);
                    MarketLog.logInfo(context, "UPAddress", "requestAppConfig ---onResponse---success-- newTBStock:" + newtbStocks);
                }
                if (commValues != null && commValues.get("useLocalDict") != null) {
                    String useLocalDict = commValues.get("useLocalDict");
                    // Only the exact string "1" enables the local dictionary; any other present
                    // value disables it.
                    if (TextUtils.equals("1", useLocalDict)) {
                        MarketConfig.setUseLocalDict(context, true);
                    } else {
                        MarketConfig.setUseLocalDict(context, false);
                    }
                    MarketLog.logInfo(context, "UPAddress", "requestAppConfig ---onResponse---success-- useLocalDict:" + useLocalDict);
                }
            }

            if (mapCommInfo != null && mapCommInfo.get("app") != null) {
                Map<String, String> appValues = mapCommInfo.get("app");
                if (appValues != null && appValues.get("delayweigth") != null) {
                    String delayWeight = appValues.get("delayweigth");
                    MarketLog.logInfo(context, "UPAddress", "requestAppConfig ---onResponse--- success:" + delayWeight);
                    saveDelayWeight(delayWeight);
                    // Returning skips the failure log below, since MSG_CHECK is already posted.
                    postMessage(MSG_CHECK, null);
                    return;
                }
            }
            MarketLog.logWarning(context, "UPAddress", "requestAppConfig ---onResponse--- failed");
        } else {
            MarketLog.logWarning(context, "UPAddress", "requestAppConfig ---onResponse--- failed: " +
                    (response.isSuccess() ? "_ret=" + response.result.ret :
                            "error=" + (response.error == null ? "null" : response.error.getMessage())));
        }
        postMessage(MSG_CHECK, null); // 即便appconfig获取失败，仍然执行检测服务器地址
    }

    private ServerConfig toServerInfo(HServerConfig serverInfo, boolean isCloseBeta) {
        ServerConfig config = new ServerConfig();
        config.ip = serverInfo.sIP;
        config.port = serverInfo.iPort;
        config.sn = serverInfo.sServantName;
        config.displayName = serverInfo.sServerName;
        if (isCloseBeta) {
            config.displayName = serverInfo.sServerName + "@内测地址";
        }
        // l2Type starts at 1 only for an L2 server that lists no market vectors; the block below
        // then refines it from sMarket, case-insensitively, e.g. "HK,US" gives 6, "SHSZ,HK" gives
        // 7, "ALL" gives 7, and any other or empty value gives 1.
        config.l2Type = serverInfo.bL2 && serverInfo.vL1Market == null && serverInfo.vL2Market == null ? 1 : 0;
        if (serverInfo.bL2 && serverInfo.vL1Market == null && serverInfo.vL2Market == null) {
            if (!TextUtils.isEmpty(serverInfo.sMarket)) {
                if (serverInfo.sMarket.toUpperCase().contains("ALL")) {
                    config.l2Type = 7;
                } else if (serverInfo.sMarket.toUpperCase().contains("HK") || serverInfo.sMarket.toUpperCase().contains("US")) {
                    if (serverInfo.sMarket.toUpperCase().contains("SHSZ") || serverInfo.sMarket.toUpperCase().contains("SZSH")) {
                        config.l2Type = 7;
                    } else {
                        config.l2Type = 6;
                    }
                } else {
                    config.l2Type = 1;
                }
            } else {
                config.l2Type = 1;
            }
        }

        if (serverInfo.vL1Market != null) {
            for (short market : serverInfo.vL1Market) {
                config.level1Set.add((int) market);
            }
        }
        if (serverInfo.vL2Market != null) {
            for (short market : serverInfo.vL2Market) {
                config.level2Set.add((int) market);
                // Only the first L2 market among 0, 1, 2 and 15 sets l2Type, since later ones see
                // it non-zero; e.g. {2, 1} gives 2 and {5, 15} gives 4.
                if (config.l2Type == 0) {
                    if (market == 1 || market == 0) {
                        config.l2Type = 1;
                    } else if (market == 2) {
                        config.l2Type = 2;
                    } else if (market == 15) {
                        config.l2Type = 4;
                    }
                }
            }
        }
        // Servers without any market sets are keyed by l2Type alone; otherwise state is the value
        // TextUtil.keyHash builds from both sets.
        if (config.level1Set.isEmpty() && config.level2Set.isEmpty()) {
            config.state = config.l2Type;
        } else {
            config.state = TextUtil.keyHash(config.level1Set, config.level2Set);
        }
        config.activeTime = 0;
        return config;
    }

    private void requestIndexAddressList() {
        // Without index support the index part counts as done, so updateStatus can reach SUCCESS
        // on the address list alone.
        if (!MarketConfig.isSupportIndex()) {
            MarketLog.logInfo(context, "UPAddress", "---Index server do not support!!---");
            indexStatus = STATE_SUCCESS;
            updateStatus();
            return;
        }
        MarketLog.logInfo(context, "UPAddress", "---requestIndexAddressList---");
        TafResponse<HQSysClient.IndexAddrResult> response = configStore.getIndexServerAddr(buildIndexAddrRequest()).execute();

        if (response.isSuccess() && response.result.ret == 0 && response.result.data != null) {
            handleIndexServerList(response.result.data);
            indexStatus = STATE_SUCCESS;
        } else {
            MarketLog.logWarning(context, "UPAddress", (response.isSuccess() ? "---onResponse--- IndexAddress failed: _ret=" + response.result.ret :
                    "---onResponse--- IndexAddress failed: error=" + (response.error == null ? "null" : response.error.getMessage())));
            // No retry is scheduled here; the next refresh requests the index list again because
            // indexStatus is not SUCCESS.
            indexStatus = STATE_FAILED;
        }
        updateStatus();
    }

    private void handleIndexServerList(HIndexServerAddrRsp response) {
        if (response.mapSvr == null || response.mapSvr.size() == 0) {
            return;
        }
        // Only entries under key 3 are used, matching the single type asked for in
        // buildIndexAddrRequest.
        HIndexServerConfig[] indexServerList = response.mapSvr.get(3);
        if (indexServerList == null || indexServerList.length == 0) {
            return;
        }
        ArrayList<ServerConfig> serverList = new ArrayList<>();
        for (HIndexServerConfig config : indexServerList) {
            if (config != null) {
                ServerConfig serverInfo = toIndexServerInfo(config);
                MarketLog.logInfo(context, "UPAddress", "---rsp---" + serverInfo.toString());
                serverList.add(serverInfo);
            }
        }
        // Unlike the address list, no MD5 is kept for index servers, and an empty result leaves
        // the saved index list untouched.
        if (!serverList.isEmpty()) {
            UPMarketDataCache.saveIndexList(context, serverList);
        }
    }

    private ServerConfig toIndexServerInfo(HIndexServerConfig serverInfo) {
        ServerConfig config = new ServerConfig();
        config.ip = serverInfo.sIP;
        config.port = serverInfo.iPort;
        config.sn = serverInfo.sServantName;
        config.displayName = serverInfo.sServerName;
        // 1 标记为指数服务器，普通行情服务器为 0
        config.activeTime = 1;
        config.l2Type = 0;
        config.state = config.l2Type;
        return config;
    }

    private void startAddressPoller() {
        addressPoller.startTest();
    }

    private void updateStatus() {
        // Neither branch matches while one part is still IDLE or RUNNING and none failed, so state
        // keeps its RUNNING value until both finish; e.g. address SUCCESS with index IDLE leaves
        // it unchanged.
        if (addressStatus == STATE_SUCCESS && indexStatus == STATE_SUCCESS) {
            state = STATE_SUCCESS;
        } else if (addressStatus == STATE_FAILED || indexStatus == STATE_FAILED) {
            state = STATE_FAILED;
        }
    }
}
