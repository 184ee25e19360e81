/*
 * Groups the client-side calls for the stock and remark operations. Each nested Task extends
 * TafCall and is built from a Context, a server name and one request struct. It passes a fixed
 * operation name to the TafCall constructor, writes the request into the WupPacket under "req",
 * and turns the reply packet into a small Result holder. The outer factory keeps an application
 * Context and a key, and builds three of these tasks: group limit, my-stock fetch and my-stock
 * update. The remark tasks are created directly through their public constructors. Each Result
 * exposes the decoded response struct as rsp, and the remark results also carry an int code.
 */
package com.velrodor.taf.protocol.PStock;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class StockRequestFactory {

    /**
     * Taken from getApplicationContext so that tasks made here do not keep a shorter-lived
     * Context, such as an Activity, reachable.
     */
    private final Context appContext;
    /**
     * Passed unchanged as the serverName argument of every task this factory creates.
     */
    private final String appKey;

    public StockRequestFactory(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    /**
     * Each create method builds a new task from the shared context and key plus the caller's
     * request, and the factory keeps no reference to it.
     */
    public GetGroupLimitTask createGetGroupLimitTask(GGLReq req) {
        return new GetGroupLimitTask(appContext, appKey, req);
    }

    public GetMyStockTask createGetMyStockTask(GPSReq req) {
        return new GetMyStockTask(appContext, appKey, req);
    }

    public UpdateMyStockTask createUpdateMyStockTask(UPSReq req) {
        return new UpdateMyStockTask(appContext, appKey, req);
    }

    /**
     * A pair of final fields holding the int read from the reply and the decoded AddRemarkRsp; the
     * other remark result classes follow the same shape.
     */
    public static final class AddRemarkResult {
        public final int code;
        public final AddRemarkRsp rsp;

        public AddRemarkResult(int code, AddRemarkRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class AddRemarkTask extends TafCall<AddRemarkResult> {
        private final AddRemarkReq request;

        public AddRemarkTask(Context context, String serverName, AddRemarkReq AddRemarkReq) {
            // The operation name handed to TafCall differs per task, for example addRemarkInfo
            // here and delRemarkInfo in DelRemarkTask; the request struct is kept for
            // writeRequest.
            super(context, serverName, "addRemarkInfo");
            this.request = AddRemarkReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // Every task stores its request under the same key, req; only the operation name and
            // the struct type change.
            packet.put("req", this.request);
        }

        @Override
        public AddRemarkResult parseResponse(WupPacket packet) {
            // The code comes from a get with the key shown and a default of 0. The response comes
            // from key rsp with a new empty AddRemarkRsp as the default value.
            return new AddRemarkResult(packet.get("", 0), packet.get("rsp", new AddRemarkRsp()));
        }
    }

    public static final class DelRemarkResult {
        public final int code;
        public final DelRemarkRsp rsp;

        public DelRemarkResult(int code, DelRemarkRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class DelRemarkTask extends TafCall<DelRemarkResult> {
        private final DelRemarkReq request;

        public DelRemarkTask(Context context, String serverName, DelRemarkReq DelRemarkReq) {
            super(context, serverName, "delRemarkInfo");
            this.request = DelRemarkReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public DelRemarkResult parseResponse(WupPacket packet) {
            return new DelRemarkResult(packet.get("", 0), packet.get("rsp", new DelRemarkRsp()));
        }
    }

    public static final class GetAllRemarkResult {
        public final int code;
        public final GetAllRemarkRsp rsp;

        public GetAllRemarkResult(int code, GetAllRemarkRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetAllRemarkTask extends TafCall<GetAllRemarkResult> {
        private final GetAllRemarkReq request;

        public GetAllRemarkTask(Context context, String serverName, GetAllRemarkReq GetAllRemarkReq) {
            // getAllRemarkInfo sends a GetAllRemarkReq and reads a GetAllRemarkRsp; like every
            // remark task, it has no factory method.
            super(context, serverName, "getAllRemarkInfo");
            this.request = GetAllRemarkReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public GetAllRemarkResult parseResponse(WupPacket packet) {
            return new GetAllRemarkResult(packet.get("", 0), packet.get("rsp", new GetAllRemarkRsp()));
        }
    }

    public static final class GetRemarkByScodeResult {
        public final int code;
        public final GetRemarkByScodeRsp rsp;

        public GetRemarkByScodeResult(int code, GetRemarkByScodeRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetRemarkByScodeTask extends TafCall<GetRemarkByScodeResult> {
        private final GetRemarkByScodeReq request;

        public GetRemarkByScodeTask(Context context, String serverName, GetRemarkByScodeReq GetRemarkByScodeReq) {
            // The operation name getRemarkByScodeInfo pairs GetRemarkByScodeReq with
            // GetRemarkByScodeRsp in parseResponse.
            super(context, serverName, "getRemarkByScodeInfo");
            this.request = GetRemarkByScodeReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public GetRemarkByScodeResult parseResponse(WupPacket packet) {
            return new GetRemarkByScodeResult(packet.get("", 0), packet.get("rsp", new GetRemarkByScodeRsp()));
        }
    }

    public static final class ModifyRemarkResult {
        public final int code;
        public final ModifyRemarkRsp rsp;

        public ModifyRemarkResult(int code, ModifyRemarkRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class ModifyRemarkTask extends TafCall<ModifyRemarkResult> {
        private final ModifyRemarkReq request;

        public ModifyRemarkTask(Context context, String serverName, ModifyRemarkReq ModifyRemarkReq) {
            super(context, serverName, "modifyRemarkInfo");
            this.request = ModifyRemarkReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public ModifyRemarkResult parseResponse(WupPacket packet) {
            return new ModifyRemarkResult(packet.get("", 0), packet.get("rsp", new ModifyRemarkRsp()));
        }
    }

    public static final class GetGroupLimitResult {

        public final GGLRsp rsp;

        public GetGroupLimitResult(int code, GGLRsp rsp) {
            this.rsp = rsp;
        }
    }

    public static final class GetGroupLimitTask extends TafCall<GetGroupLimitResult> {
        private final GGLReq request;

        public GetGroupLimitTask(Context context, String serverName, GGLReq GGLReq) {
            // getGroupLimit is the operation name here, and unlike the remark tasks this task can
            // also be obtained through createGetGroupLimitTask.
            super(context, serverName, "getGroupLimit");
            this.request = GGLReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public GetGroupLimitResult parseResponse(WupPacket packet) {
            return new GetGroupLimitResult(packet.get("", 0), packet.get("rsp", new GGLRsp()));
        }
    }

    public static final class GetMyStockResult {
        public final GPSRsp rsp;

        public GetMyStockResult(int code, GPSRsp rsp) {
            this.rsp = rsp;
        }
    }

    public static final class GetMyStockTask extends TafCall<GetMyStockResult> {
        private final GPSReq request;

        public GetMyStockTask(Context context, String serverName, GPSReq GPSReq) {
            // This task follows the same pattern, using the getMyStock operation with the GPSReq
            // and GPSRsp structs.
            super(context, serverName, "getMyStock");
            this.request = GPSReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public GetMyStockResult parseResponse(WupPacket packet) {
            return new GetMyStockResult(packet.get("", 0), packet.get("rsp", new GPSRsp()));
        }
    }

    public static final class UpdateMyStockResult {
        public final UPSRsp rsp;

        public UpdateMyStockResult(int code, UPSRsp rsp) {
            this.rsp = rsp;
        }
    }

    public static final class UpdateMyStockTask extends TafCall<UpdateMyStockResult> {
        private final UPSReq request;

        public UpdateMyStockTask(Context context, String serverName, UPSReq UPSReq) {
            // updateMyStock sends a UPSReq, whose group, item and client-token tags are encoded
            // only when those fields are set.
            super(context, serverName, "updateMyStock");
            this.request = UPSReq;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public UpdateMyStockResult parseResponse(WupPacket packet) {
            return new UpdateMyStockResult(packet.get("", 0), packet.get("rsp", new UPSRsp()));
        }
    }
}
