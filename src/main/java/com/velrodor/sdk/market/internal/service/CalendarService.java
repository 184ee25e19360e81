/*
 * Keeps the trade calendar in UPMarketDataCache filled from a local file and, when that file is
 * missing or 12 hours old, from a server request. refresh decides whether to fetch; all loading,
 * requesting and saving happens in handleMessage on the service's looper, and the network
 * callbacks only set state and post messages back to it. A successful response is cached in memory
 * and written to the file, whose age the next refresh checks; a failed one sets STATE_FAILED and
 * retries after a minute.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.common.cache.FileObjectCache;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.sdk.market.internal.LoginRequestBuilder;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.socket.RequestSender;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class CalendarService extends BaseService implements RequestSender.CalendarListener {

    private static final int MSG_INIT = 0;
    private static final int MSG_SAVE = 1;
    private static final int MSG_INIT_CACHE = 2;

    private static final String FILENAME = "up_sdk_market_calendar_v2.dat";
    /**
     * Example: a file last written 13 hours ago gives 13h >= 12h, so it counts as stale and a
     * server request follows.
     */
    private static final long VALID_TIME = 12 * 60 * 60 * 1000L; // 12 hours
    private final HQSysCalendarClient client;
    /**
     * Built on the same directory and file name that isCacheStale inspects.
     */
    private final FileObjectCache<GetMarketTradeCaleRsp> calendarCache;

    public CalendarService(Context context, Looper looper) {
        super(context, looper);
        client = LoginRequestBuilder.createCalendarClient(context);
        calendarCache = new FileObjectCache<>(context.getFilesDir(), FILENAME);
    }

    /**
     * Removing pending messages of the same kind first means repeated calls collapse into one;
     * e.g. a refresh while a 60-second retry is pending replaces it with an immediate request.
     */
    private void scheduleMessage(int what, Object obj, long delays) {
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(message, delays);
    }

    /**
     * Besides answering, queues a load of the existing file into memory whenever one exists, so a
     * calendar is available even when no new request is made; a missing file is stale at once.
     */
    private boolean isCacheStale() {
        File file = new File(context.getFilesDir(), FILENAME);
        if (!file.exists()) {
            return true;
        }
        scheduleMessage(MSG_INIT_CACHE, null, 0);  // 载入本地缓存
        return VALID_TIME <= System.currentTimeMillis() - file.lastModified();
    }

    @Override
    public void refresh() {
        // Skips only while a request is outstanding; an earlier failed or successful attempt does
        // not block a new one.
        if (isRunning()) {
            return;
        }
        if (!isCacheStale()) {
            return;
        }
        state = STATE_RUNNING;
        scheduleMessage(MSG_INIT, null, 0);
    }

    private void requestTradeCalendar() {
        MarketLog.logInfo(context, "UPCalendar", "---requestTradeCalendar---");
        GetMarketTradeCaleReq request = new GetMarketTradeCaleReq();
        request.stHeader = FactorUtil.createHeader(context);
        request.stHeader.eCompress = 0;
        // Both bounds come from the current date with 400 passed to TimeFormatUtils, and the same
        // range is asked for each of the four market units.
        int _startDate = (int) TimeFormatUtils.getStartDate(new Date(), 400);
        int _endDate = (int) TimeFormatUtils.getEndDate(new Date(), 400);
        request.vMarketUnit = new MarketTradeCaleUnit[]{
                new MarketTradeCaleUnit((short) 0, _startDate, _endDate),
                new MarketTradeCaleUnit((short) 2, _startDate, _endDate),
                new MarketTradeCaleUnit((short) 64, _startDate, _endDate),
                new MarketTradeCaleUnit((short) 66, _startDate, _endDate)
        };
        MarketRequest marketRequest = new MarketRequest(client.buildRequest(request));
        // The reply arrives in onResponse or onFailure with this service as listener.
        RequestSender.send(context, marketRequest, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_CACHE: {  // 从本地初始化交易日
                GetMarketTradeCaleRsp tradeCalendar = calendarCache.read(new GetMarketTradeCaleRsp());
                if (tradeCalendar != null) {
                    cacheTradeCalendar(tradeCalendar);
                }
                break;
            }
            case MSG_INIT: {   // 从服务器获取交易日
                requestTradeCalendar();
                break;
            }
            case MSG_SAVE: { // 保存到本地
                // Updates memory before writing the file, so the new calendar is usable even if
                // the write does not complete.
                GetMarketTradeCaleRsp rsp = (GetMarketTradeCaleRsp) msg.obj;
                cacheTradeCalendar(rsp);
                calendarCache.write(rsp);
                break;
            }
        }
        return true;
    }

    @Override
    public void onResponse(MarketRequest request, TafResponse<HQSysCalendarClient.CalendarResult> response, boolean morePacket) {
        // Success needs both non-null data and a zero ret; the payload is handed to the looper so
        // caching and file writing stay off this callback.
        if (response.result.data != null && response.result.ret == 0) {
            MarketLog.logInfo(context, "UPCalendar", "---onResponse--- success");
            scheduleMessage(MSG_SAVE, response.result.data, 0);
            state = STATE_SUCCESS;
        } else {
            MarketLog.logWarning(context, "UPCalendar", "---onResponse--- failed: _ret=" + response.result.ret);
            state = STATE_FAILED;
            scheduleMessage(MSG_INIT, null, 1 * 60 * 1000L); // 60秒后重试
        }
    }

    @Override
    public void onFailure(MarketRequest request, int errCode, Throwable error) {
        MarketLog.logWarning(context, "UPCalendar", "---onFailure--- failed: errCode=" + errCode + ", error=" + (error == null ? "null" : error.getMessage()));
        state = STATE_FAILED;
        scheduleMessage(MSG_INIT, null, 1 * 60 * 1000L); // 60秒后重试
    }

    private void cacheTradeCalendar(GetMarketTradeCaleRsp tradeCalendar) {
        Map<Short, TradeCale[]> tradeCalendarMap = tradeCalendar.mapTradeCale;
        if (tradeCalendarMap != null) {
            for (Map.Entry<Short, TradeCale[]> entry : tradeCalendarMap.entrySet()) {
                short market = entry.getKey();
                TradeCale[] tradeCales = entry.getValue();
                if (tradeCales != null && tradeCales.length > 0) {
                    UPMarketDataCache.putTradeCalendar(market, tradeCales);
                }
            }
        }
    }
}
