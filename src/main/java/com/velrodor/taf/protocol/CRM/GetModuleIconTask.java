/*
 * Wraps one getModuleICON call on TafCall. The constructor passes the context, token and method
 * name up to TafCall. writeRequest puts the request under key "req". readResponse reads an int
 * under the empty key and a SendModuleICONRsp under "rsp", and builds a GetModuleIconResult from
 * them.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class GetModuleIconTask extends TafCall<GetModuleIconResult> {
    private final GetModuleICONReq req;

    public GetModuleIconTask(Context context, String token, GetModuleICONReq req) {
        super(context, token, "getModuleICON");
        this.req = req;
    }

    @Override
    public void writeRequest(WupPacket output) {
        output.put("req", req);
    }

    @Override
    public GetModuleIconResult readResponse(WupPacket input) {
        return new GetModuleIconResult(
            input.get("", 0),
            input.get("rsp", new SendModuleICONRsp()));
    }
}
