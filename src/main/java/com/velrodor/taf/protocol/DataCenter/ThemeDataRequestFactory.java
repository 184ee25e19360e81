/*
 * Builds TafCall objects for two functions of one servant: looking up the themes of a stock and
 * the stocks of a theme. The overloaded send picks the function name from the request's type. Each
 * call writes the request under "req" and reads a return code plus a typed response from the
 * reply. The context and servant name are fixed at construction and shared by every call.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the theme servant ("theme_data"): the themes of a stock and the stocks of a theme.
 */
public final class ThemeDataRequestFactory {

    /**
     * Application context taken from the one passed in, so a call kept after its screen is gone
     * does not hold that screen's context.
     */
    private final Context appContext;
    private final String servantName;

    public ThemeDataRequestFactory(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Each invocation makes a fresh call around the request object itself, not a copy. Edits to
     * req before writeRequest runs change what is sent.
     */
    public TafCall<ThemeListResult> send(GetThemeListByStockReq req) {
        return new Call<ThemeListResult>(appContext, servantName, "getThemeListByStock", req) {
            @Override
            public ThemeListResult readResponse(WupPacket packet) {
                // The 0 and the new GetThemeListByStockRsp passed to get give the types to read,
                // and the result holds whatever comes back.
                return new ThemeListResult(packet.get("", 0), packet.get("rsp", new GetThemeListByStockRsp()));
            }
        };
    }

    public TafCall<StockListByThemeResult> send(GetStockListByThemeReq req) {
        return new Call<StockListByThemeResult>(appContext, servantName, "getStockListByTheme", req) {
            @Override
            public StockListByThemeResult readResponse(WupPacket packet) {
                return new StockListByThemeResult(packet.get("", 0), packet.get("rsp", new GetStockListByThemeRsp()));
            }
        };
    }

    /**
     * Final holder of a return code and a response, built only by readResponse.
     * StockListByThemeResult below has the same shape.
     */
    public static final class ThemeListResult {
        public final int returnCode;
        public final GetThemeListByStockRsp rsp;

        public ThemeListResult(int returnCode, GetThemeListByStockRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    public static final class StockListByThemeResult {
        public final int returnCode;
        public final GetStockListByThemeRsp rsp;

        public StockListByThemeResult(int returnCode, GetStockListByThemeRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }


    /** Sends its request under "req"; each function reads its own reply. */
    private abstract static class Call<T> extends TafCall<T> {
        private final JceStruct req;

        Call(Context context, String objName, String function, JceStruct req) {
            super(context, objName, function);
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }
    }
}
