package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * The level-2 login of the quote servant that the market socket carries.
 */
public final class HQSysProtocol {

    private HQSysProtocol() {
    }

    /** Sends the login request under "req"; the reply's user status comes back under "rsp". */
    public static final class LoginRequest extends TafCall<LoginResponse> {
        private final JceStruct req;

        public LoginRequest(Context context, String servantName, JceStruct req) {
            super(context, servantName, "login");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public LoginResponse readResponse(WupPacket packet) {
            return new LoginResponse(packet.get("", 0), packet.get("rsp", new HUserLoginRsp()));
        }
    }

    public static final class LoginResponse {
        public final int resultCode;
        public final HUserLoginRsp userLoginRsp;

        public LoginResponse(int resultCode, HUserLoginRsp userLoginRsp) {
            this.resultCode = resultCode;
            this.userLoginRsp = userLoginRsp;
        }
    }
}
