/*
 * Builds remote-call tasks for two operations that share one servant name and application context.
 * Each getter wraps a request struct in a TafCall subclass. Its putRequest stores the struct under
 * the key "req", and its parseResponse decodes the struct under "rsp" into a small result holder.
 * The remote operation is chosen by the string each task passes to the TafCall constructor.
 */
package com.velrodor.taf.protocol.HAZQ;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class StockRequestFactory {

    private final Context appContext;
    private final String servantName;

    public StockRequestFactory(Context context, String servantName) {
        // Keeping the application context instead of the passed one stops the factory, and every
        // task it creates, from holding on to a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Returns a new task on each call, bound to the given request object and to this factory's
     * servant name.
     */
    public NewStockTask getNewStock(NewStockReq req) {
        return new NewStockTask(appContext, servantName, req);
    }

    public WinLotsTask getWinLots(WinLotsReq req) {
        return new WinLotsTask(appContext, servantName, req);
    }


    /**
     * Holds the decoded reply of a NewStockTask for its caller.
     */
    public static final class NewStockResult {
        public final NewStockRsp newStockRsp;

        public NewStockResult(int returnCode, NewStockRsp newStockRsp) {
            this.newStockRsp = newStockRsp;
        }

    }
    public static final class NewStockTask  extends TafCall<NewStockResult>{

        private final NewStockReq newStockReq;

        public NewStockTask( Context context, String objName, NewStockReq newStockReq) {
            super(context, objName, "getNewStock");
            this.newStockReq = newStockReq;
        }

        @Override
        public void putRequest(WupPacket requestData) {
            requestData.put("req", newStockReq);
        }

        @Override
        public NewStockResult parseResponse(WupPacket responseData) {
            // A new NewStockRsp is handed to get as the object giving the type the "rsp" entry is
            // decoded as.
            return new NewStockResult(responseData.get("", 0), responseData.get("rsp",
                    new NewStockRsp()));
        }
    }

    public static final class WinLotsResult {
        public final WinLotsRsp winLotsRsp;

        public WinLotsResult(int returnCode, WinLotsRsp winLotsRsp) {
            this.winLotsRsp = winLotsRsp;
        }

    }
    public static final class WinLotsTask extends TafCall<WinLotsResult>  {

        private final WinLotsReq winLotsReq;

        public WinLotsTask( Context context, String objName, WinLotsReq winLotsReq) {
            super(context, objName, "getWinLots");
            this.winLotsReq = winLotsReq;
        }

        @Override
        public void putRequest(WupPacket requestData) {
            requestData.put("req", winLotsReq);
        }

        @Override
        public WinLotsResult parseResponse(WupPacket responseData) {
            // Decodes the reply the same way as NewStockTask, with a new WinLotsRsp giving the
            // type of the "rsp" entry.
            return new WinLotsResult(responseData.get("", 0), responseData.get("rsp",
                    new WinLotsRsp()));
        }
    }
}
