/*
 * Runs on a Looper thread and turns a market's trading calendar into a cache expiry. handleCommand
 * posts the market id to the handler. handleMessage recomputes only after that market's next check
 * time has passed: it asks AddressLookup whether today is a trading day and for the day's
 * sessions, then writes the delay returned by untilNextSession into UPMarketDataCache. refresh
 * does no network work and marks the service as successful immediately.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseLongArray;

import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.Calendar;

/**
 * 行情刷新节奏: 按市场的交易日与交易时段算出数据到期的时刻, 写进 UPMarketDataCache 的过期时间,
 * 调度器据此决定轮询间隔. 交易时段内不设过期 (调度用默认间隔); 时段之外到期于下一个时段开始,
 * 当日已无时段或非交易日时到期于次日零点, 届时重算.
 */
public class EngineService extends BaseService {
    private static final int MSG_COMMAND = 0;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** 各市场下次重算的时刻 (elapsedRealtime), 只在服务线程上读写 */
    private final SparseLongArray nextCheck = new SparseLongArray();

    public EngineService(Context context, Looper looper) {
        super(context, looper);
    }

    /** 本服务不取远端数据 */
    @Override
    public void refresh() {
        state = STATE_SUCCESS;
    }

    /** 市场 market 的过期时间需要重算时在服务线程上算 */
    public void handleCommand(int market) {
        handler.obtainMessage(MSG_COMMAND, market, 0).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_COMMAND) {
            int market = msg.arg1;
            long now = SystemClock.elapsedRealtime();
            // Commands that arrive before the stored check time are dropped, so bursts of requests
            // cost nothing. Outside a session, the next check falls when the expiry runs out.
            if (now >= nextCheck.get(market, 0L)) {
                long expire = untilNextSession(AddressLookup.isOpen(0, market),
                        AddressLookup.getPeriod(context, market, null, 0, 0), Calendar.getInstance());
                UPMarketDataCache.setExpire(market, expire);
                // 交易时段内每分钟重算一次, 以便收盘后转入长间隔
                nextCheck.put(market, now + (expire > 0 ? expire : 60 * 1000L));
            }
        }
        return true;
    }

    /**
     * 距下一个交易时段开始的毫秒数; 正处于时段内时为 0. periods 为当日分钟区间 {开始, 结束}.
     */
    static long untilNextSession(boolean tradeDay, short[][] periods, Calendar now) {
        // Milliseconds since local midnight; for example, 12:00:00.000 is 43,200,000.
        long msOfDay = ((now.get(Calendar.HOUR_OF_DAY) * 60L + now.get(Calendar.MINUTE)) * 60L
                + now.get(Calendar.SECOND)) * 1000L + now.get(Calendar.MILLISECOND);
        if (tradeDay && periods != null) {
            long next = -1;
            for (short[] period : periods) {
                // Session bounds are given in minutes of the day, so {570, 690} covers 34,200,000
                // to 41,400,000 ms.
                long start = period[0] * 60 * 1000L;
                long end = period[1] * 60 * 1000L;
                // Both ends are inclusive, so 11:30 exactly still counts as inside {570, 690} and
                // returns 0.
                if (msOfDay >= start && msOfDay <= end) {
                    return 0;
                }
                if (start > msOfDay && (next < 0 || start < next)) {
                    next = start;
                }
            }
            // The earliest session still to come wins. At 12:00 with an afternoon session starting
            // at minute 780 (46,800,000 ms), the delay is 3,600,000. A session that starts at
            // minute 0 is never chosen here.
            if (next > 0) {
                return next - msOfDay;
            }
        }
        // This applies on non-trading days, when periods is null, and after the last session. At
        // 15:00 the delay is 86,400,000 − 54,000,000 = 32,400,000 ms.
        return DAY_MS - msOfDay;
    }
}
