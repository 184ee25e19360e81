/*
 * Holds the response struct that GetModuleIconTask decodes for a getModuleICON call.
 */
package com.velrodor.taf.protocol.CRM;

public final class GetModuleIconResult {
    public final SendModuleICONRsp rsp;

    public GetModuleIconResult(int ret, SendModuleICONRsp rsp) {
        this.rsp = rsp;
    }
}
