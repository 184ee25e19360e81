/*
 * Carries the protocol version and the xua string for an aggregate upload; the uploader reads xua
 * from it.
 */
package com.velrodor.taf.statistics;

final class UploadHeader {
    public final int protocolVersion;
    public final String xua;

    public UploadHeader(int protocolVersion, String xua) {
        this.protocolVersion = protocolVersion;
        this.xua = xua;
    }
}
