package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;

/**
 * 行情通道的状态检查: 启动和网络恢复时向行情服务器查询沪深市场状态 (请求类型 18), 成功即为可用;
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
        handler.removeMessages(MSG_CHECK);
        handler.sendEmptyMessage(MSG_CHECK);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHECK) {
            QuoteRequest2 request = new QuoteRequest2();
            request.addKey(0, "");
            request.addKey(1, "");
            MarketFacade.queryType18(context, request, result -> state = result.isSuccess() ? STATE_SUCCESS : STATE_FAILED);
        }
        return true;
    }
}
