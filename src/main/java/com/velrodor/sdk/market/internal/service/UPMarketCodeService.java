/*
 * Keeps the local market code table in step with the server through versioned, paged pulls on a
 * private HandlerThread. refresh, onForeground and onBackground post a message carrying the stored
 * version, and handleMessage runs requestUpdate on the worker thread. requestUpdate calls
 * marketsUpdate synchronously and passes each page to handleResponse, which expands it into
 * RawStockInfo rows written through DebugConfig.updateCodes. It then posts the next step: at once
 * while more pages remain, otherwise a poll ten minutes later. Because scheduleMessage removes any
 * pending message first, at most one request is queued at a time.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.internal.MarketConfig;
import com.velrodor.sdk.market.internal.code.DebugConfig;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.TextUtil;
import com.velrodor.sdk.market.internal.model.RawStockInfo;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.HQSys.FeatureClient;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 市场代码服务实现
 */
public final class UPMarketCodeService extends BaseService {

    /**
     * Field initializers run after super(context) returns, so context is read only after the base
     * constructor has finished.
     */
    private final FeatureClient mGetCodeFeatureStore = new FeatureClient(context, "hq_feature");

    /**
     * Consecutive transport failures for the current request, reset by a successful call and by
     * refresh.
     */
    private int mRetryCount;

    /**
     * Time of the last check scheduled by checkUpdateIfDue, seeded in the constructor, so a
     * lifecycle event within five minutes of construction only logs.
     */
    private long mLastTime;

    /**
     * UP市场信息服务构造函数
     *
     * @param context 上下文
     */
    public UPMarketCodeService(Context context) {
        super(context);

        // The worker thread is started and its looper taken before the handler is built, so each
        // request and its blocking network call run off the caller's thread.
        HandlerThread workThread = new HandlerThread("UPMarketCodeService_WorkThread");
        workThread.start();
        Looper looper = workThread.getLooper();
        handler = new Handler(looper, this);
        mLastTime = System.currentTimeMillis();
    }

    /**
     * 检查市场代码更新
     */
    private void checkUpdateIfDue() {
        if (MarketConfig.isDisableLocalCode()) {
            return;
        }
        if (isRunning()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Throttles lifecycle-driven checks to one per five minutes: with the last check at 0 ms,
        // an event at 180000 ms only logs, while one at 300000 ms schedules a request at once.
        if (now - mLastTime >= 5 * 60 * 1000) {
            MarketLog.logInfo(context, "UPCode", "checkMarketCodeUpdate");
            long version = getStoredVersion();
            scheduleMessage(0, version, 0);
            mLastTime = System.currentTimeMillis();
        } else {
            MarketLog.logInfo(context, "UPCode", "checkMarketCodeUpdate too fast!");
        }
    }

    @Override
    public void onBackground() {
        checkUpdateIfDue();
    }

    @Override
    public void onForeground() {
        checkUpdateIfDue();
    }

    @Override
    public void refresh() {
        if (MarketConfig.isDisableLocalCode()) {
            return;
        }
        if (isRunning()) {
            return;
        }
        // State is 1 while syncing, 2 after the last page arrives and 3 after failure. refresh()
        // resets the retry budget.
        state = 1;
        mRetryCount = 0;
        long version = getStoredVersion();
        scheduleMessage(0, version, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message posted by scheduleMessage carries the version as a boxed Long, which the
        // cast unboxes.
        long version = (long) msg.obj;
        requestUpdate(version);
        return true;
    }

    private void requestUpdate(long version) {
        MarketLog.logInfo(context, "UPCode", "---req--- version=" + version);

        TafCall<FeatureClient.MarketsUpdateResult> ret =
                mGetCodeFeatureStore.marketsUpdate(buildRequest(version));
        String token = AddressStore.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            ret.setToken(token);
        }
        TafResponse<FeatureClient.MarketsUpdateResult> objRsp = ret.execute();
        if (objRsp.isSuccess()) {
            mRetryCount = 0;
            if (objRsp.result.rsp != null) {
                MarketLog.logInfo(context, "UPCode", "---rsp--- suc: bRemain=" + objRsp.result.rsp.bRemain
                        + ", lVersion=" + objRsp.result.rsp.lVersion);
                // handleResponse has already saved lVersion when it returns true, so the follow-up
                // request starts from the version that is now stored.
                boolean needRequestAgain = handleResponse(objRsp.result.rsp);
                if (needRequestAgain) {
                    scheduleMessage(0, objRsp.result.rsp.lVersion, 0);
                } else {
                    state = 2;
                    long ver = getStoredVersion();
                    // After the last page the stored version is re-read and a poll is queued ten
                    // minutes later.
                    scheduleMessage(0, ver, 600000L);
                }
            } else {
                MarketLog.logWarning(context, "UPCode", "---rsp--- failed: _ret=" + objRsp.result.ret);
                state = 3;
                long ver = getStoredVersion();
                scheduleMessage(0, ver, 600000L);
            }
        } else {
            // 请求失败，判断是否应该再重试
            MarketLog.logWarning(context, "UPCode", "---rsp--- failed: retryCount=" + mRetryCount
                    + ", error=" + (objRsp.error == null ? "null" : objRsp.error.getMessage()));
            // Only one retry: the first failure re-sends the same version after 10 s, and the
            // second sets state 3 and falls back to the ten-minute poll. Only a success or refresh
            // resets the count, so a later failed poll goes straight to the ten-minute path.
            if (mRetryCount < 1) {
                ++mRetryCount;
                scheduleMessage(0, version, 10000L);
            } else {
                state = 3;
                long ver = getStoredVersion();
                scheduleMessage(0, ver, 600000L);
            }
        }
    }

    private void scheduleMessage(int what, long lVersion, long delayMillis) {
        // Removing pending messages of the same what first keeps a single request queued, so a
        // refresh replaces a poll scheduled for later.
        handler.removeMessages(what);
        Message msg = handler.obtainMessage(what, lVersion);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private long getStoredVersion() {
        // Test and production environments keep separate version keys, so switching environments
        // does not reuse the other's version.
        String versionKey = TAFCache.isTestEnv(context) ? "code_version_test" : "code_version";
        String verString = DebugConfig.getInstance(context).getConfig(versionKey);
        if (verString != null) {
            try {
                return Long.valueOf(verString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A missing or unparsable stored version falls back to 0.
        return 0;
    }

    private void saveVersion(long version) {
        String versionKey = TAFCache.isTestEnv(context) ? "code_version_test" : "code_version";
        DebugConfig.getInstance(context).setConfig(versionKey, String.valueOf(version));
    }

    private JMarketsUpdateReq buildRequest(long version) {
        JMarketsUpdateReq req = new JMarketsUpdateReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.lVersion = version;

        int reqCount = MarketConfig.getCodeReqNum();
        // The page size has a floor of 500: a configured 200 is sent as 500, while 800 is sent
        // unchanged.
        if (reqCount < 500) {
            reqCount = 500;
        }

        req.iSize = reqCount;
        return req;
    }

    private boolean handleResponse(JMarketsUpdateRsp rsp) {
        // An empty page ends paging whatever bRemain says.
        if (rsp.vMarketsUpdate == null || rsp.vMarketsUpdate.isEmpty()) {
            return false;
        }
        List<RawStockInfo> entries = new ArrayList<>();
        for (Map.Entry<Short, JMarketUpdate> entry : rsp.vMarketsUpdate.entrySet()) {
            Short setCode = entry.getKey();
            JMarketUpdate market = entry.getValue();
            // Markets with a null code, body or stock list are skipped, as are null stocks inside
            // a list.
            if (setCode == null || market == null || market.vStockUpdate == null) {
                continue;
            }
            for (JStockUpdate stock : market.vStockUpdate) {
                if (stock != null) {
                    entries.addAll(buildStockEntries(setCode, stock));
                }
            }
        }
        // The version is saved only when at least one row was built and updateCodes reports
        // success. Otherwise false ends paging with the stored version unchanged, so the next poll
        // asks from the same version again.
        if (!entries.isEmpty() && DebugConfig.getInstance(context).updateCodes(entries)) {
            saveVersion(rsp.lVersion);
            return rsp.bRemain;
        }
        return false;
    }

    /**
     * Builds one entry per searchable name. The base entry keeps the default nameFlag, former
     * names get 1..n, and the extended name gets 10000.
     */
    private List<RawStockInfo> buildStockEntries(int setCode, JStockUpdate taStock) {
        RawStockInfo baseEntry = new RawStockInfo();
        baseEntry.setCode = setCode;

        // The assignment inside the call sets code and normalizedCode together; a null sCode
        // leaves both null because normalize returns null.
        baseEntry.normalizedCode = TextUtil.normalize(baseEntry.code = taStock.sCode);
        baseEntry.normalizedName = TextUtil.normalize(baseEntry.name = taStock.sName);
        // Pinyin variants are joined with '☆' into one field; a null or empty variant array gives
        // null.
        baseEntry.pinyin = TextUtil.join(taStock.vPinyin, "☆");
        baseEntry.category = FactorUtil.getCategory(baseEntry.setCode, taStock.shtType, taStock.shtSubType);
        baseEntry.origCategory = taStock.shtType;
        baseEntry.everyHand = taStock.shtUnit;
        baseEntry.precise = taStock.cPrecise;
        baseEntry.tradeStatus = FactorUtil.convertFlag(taStock.bFlag);
        baseEntry.origSubCategory = taStock.shtSubType;
        baseEntry.subCategory = FactorUtil.getSubCategory(baseEntry.setCode, baseEntry.category, taStock.shtType, taStock.shtSubType);

        // A stock with two former names and an extended name yields four rows, with nameFlag
        // values default, 1, 2 and 10000.
        List<RawStockInfo> entries = new ArrayList<>(1);
        entries.add(baseEntry);

        if (taStock.vUsedName != null) {
            for (int j = 0; j < taStock.vUsedName.length; ++j) {
                // Each copy keeps the base code and classification, and only name, normalizedName,
                // pinyin and nameFlag are overwritten.
                RawStockInfo usedNameEntry = baseEntry.copy();
                usedNameEntry.name = taStock.vUsedName[j].sName;
                usedNameEntry.normalizedName = TextUtil.normalize(taStock.vUsedName[j].sName);
                usedNameEntry.pinyin = TextUtil.join(taStock.vUsedName[j].vPinyin, "☆");
                usedNameEntry.nameFlag = j + 1;
                entries.add(usedNameEntry);
            }
        }

        // Only a non-empty sNameEx adds a row; its pinyin comes from vPinyinEx, which replaces the
        // copied base pinyin and may be null.
        if (!TextUtils.isEmpty(taStock.sNameEx)) {
            RawStockInfo nameExEntry = baseEntry.copy();
            nameExEntry.normalizedName = TextUtil.normalize(nameExEntry.name = taStock.sNameEx);
            nameExEntry.pinyin = TextUtil.join(taStock.vPinyinEx, "☆");
            nameExEntry.nameFlag = 10000;
            entries.add(nameExEntry);
        }
        return entries;
    }
}
