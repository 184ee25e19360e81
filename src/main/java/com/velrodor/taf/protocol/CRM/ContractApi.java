/*
 * Builds remote-call tasks for a contract service. ContractApi keeps an application context and a
 * service key and hands both to each CreateContractTask it creates, together with the caller's
 * request. The task writes that request into the outgoing packet under "req" and turns the reply
 * packet into a CreateContractResult that pairs an int return code with the "rsp" body.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class ContractApi {

    private final Context context;

    private final String serviceKey;

    public ContractApi(final Context context, final String serviceKey) {
        // Keeps the application context instead of the one passed in, so a long-lived ContractApi
        // does not hold a shorter-lived context; a null context throws here.
        this.context = context.getApplicationContext();
        this.serviceKey = serviceKey;
    }

    public final CreateContractTask createContract(final CreateContractReq req) {
        return new CreateContractTask(context, serviceKey, req);
    }

    public final static class CreateContractTask extends TafCall<CreateContractResult> {

        private final CreateContractReq request;

        public CreateContractTask(final Context context, final String serviceKey, final CreateContractReq request) {
            super(context, serviceKey, "createContract");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public CreateContractResult readResponse(final WupPacket wupBuilder) {
            return new CreateContractResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new UPCommonRsp()));
        }
    }

    public final static class CreateContractResult {

        public final int ret;
        public final UPCommonRsp response;

        public CreateContractResult(final int ret, final UPCommonRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }
}
