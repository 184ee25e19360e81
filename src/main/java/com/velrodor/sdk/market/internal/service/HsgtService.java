/*
 * Fetches two stock lists once per day, for market codes 29 and 30, through
 * MarketFacade.queryType4 and stores them in LocalStorage. Each list has its own slot in statuses,
 * which also drives isFailed; MSG_INIT messages start a fetch on the looper and MSG_SAVE messages
 * store a returned list there. The time saved under hsgt_update_time, written only once both slots
 * have succeeded, holds off the next refresh for 24 hours.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.code.LocalStorage;

import java.util.List;

public class HsgtService extends BaseService {
    private static final int MSG_INIT = 0;
    private static final int MSG_SAVE = 1;

    private static final int TYPE_HSGT_SH = 1;
    private static final int TYPE_HSGT_SZ = 2;

    private static final long RELOADING_INTERVAL = 24 * 60 * 60 * 1000L;
    private static final String FIELD_UPDATE_TIME = "hsgt_update_time";

    /**
     * Index 0 tracks code 29 and index 1 code 30, matching the arg1 values refresh sends.
     */
    private final byte[] statuses = new byte[]{STATE_IDLE, STATE_IDLE};

    public HsgtService(Context context, Looper looper) {
        super(context, looper);
    }

    private boolean isUpdateDue() {
        long lastTime = getLastUpdateTime();
        return System.currentTimeMillis() - lastTime >= RELOADING_INTERVAL;
    }

    /**
     * A missing or unparsable value yields 0, which makes isUpdateDue true, since the current time
     * minus 0 exceeds 24 hours.
     */
    private long getLastUpdateTime() {
        String str = LocalStorage.getInstance(context).getString(FIELD_UPDATE_TIME);
        if (str != null) {
            try {
                return Long.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private boolean allFetched() {
        for (byte status : statuses) {
            if (status != STATE_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void refresh() {
        if (!isUpdateDue()) {
            return;
        }
        // arg1 为状态下标，arg2 为市场代码
        sendFetchMessage(MSG_INIT, 0, 29, null);
        sendFetchMessage(MSG_INIT, 1, 30, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {
                fetchHsgt(msg.arg1, msg.arg2);
                break;
            }
            case MSG_SAVE : {
                int marketType = msg.arg1;
                saveHsgtList(marketType, (List<StockQuote>) msg.obj);
                break;
            }
        }
        return true;
    }

    @Override
    public boolean isFailed() {
        for (byte status : statuses) {
            if (status == STATE_FAILED) {
                return true;
            }
        }
        return false;
    }

    private void sendFetchMessage(int what, int marketType, int code, Object obj) {
        Message msg = handler.obtainMessage(what, marketType, code, obj);
        msg.sendToTarget();
    }

    private void fetchHsgt(final int index, final int code) {
        // Slots already running or succeeded are skipped, so a repeated MSG_INIT does not send a
        // second query for that list.
        if (statuses[index] == STATE_RUNNING || statuses[index] == STATE_SUCCESS) {
            return;
        }
        statuses[index] = STATE_RUNNING;

        QuoteRequest2 request = new QuoteRequest2();
        request.setCode(code);
        request.setFilter(true, null);
        request.setMode((byte) 2);
        MarketFacade.queryType4(context, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    // Here arg1 carries the market code, not the slot index, because saveHsgtList
                    // maps 29 to TYPE_HSGT_SH and any other code to TYPE_HSGT_SZ.
                    sendFetchMessage(MSG_SAVE, code, 0, result.getPrimaryList());
                    statuses[index] = STATE_SUCCESS;
                    // The update time is recorded by whichever callback finishes second, so a
                    // failure in one list leaves the time unchanged and a later refresh fetches
                    // only the failed list.
                    if (allFetched()) {
                        saveUpdateTime(System.currentTimeMillis());
                    }
                } else {
                    statuses[index] = STATE_FAILED;
                }
            }
        });
    }

    private void saveHsgtList(int marketType, List<StockQuote> list) {
        int type = marketType == 29 ? TYPE_HSGT_SH : TYPE_HSGT_SZ;
        LocalStorage.getInstance(context).putHsgtList(type, list);
    }

    private void saveUpdateTime(long time) {
        LocalStorage.getInstance(context).putString(FIELD_UPDATE_TIME, String.valueOf(time));
    }
}
