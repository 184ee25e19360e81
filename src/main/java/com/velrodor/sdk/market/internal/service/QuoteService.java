/*
 * refresh returns at once while isRunning() is true; otherwise it sets state to STATE_RUNNING and
 * posts MSG_CHECK to the handler. handleMessage, on the handler's looper, calls
 * MarketFacade.queryType6, and its callback sets state to STATE_SUCCESS or STATE_FAILED from
 * result.isSuccess(); nothing else in this class moves state out of STATE_RUNNING.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;

/**
 * 行情通道的检查: 启动和网络恢复时向行情服务器请求上证指数的行情 (请求类型 6), 有应答即为可用;
 * 失败时保持失败状态, 由 MarketServiceManager 在网络恢复时再次刷新.
 */
public class QuoteService extends BaseService {
    private static final int MSG_CHECK = 0;

    public QuoteService(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void refresh() {
        if (isRunning()) {
            return;
        }
        state = STATE_RUNNING;
        // Dropping any pending MSG_CHECK first leaves at most one check queued.
        handler.removeMessages(MSG_CHECK);
        handler.sendEmptyMessage(MSG_CHECK);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHECK) {
            MarketFacade.queryType6(context, new QuoteRequest2(1, "000001"), result -> state = result.isSuccess() ? STATE_SUCCESS : STATE_FAILED);
        }
        return true;
    }
}
