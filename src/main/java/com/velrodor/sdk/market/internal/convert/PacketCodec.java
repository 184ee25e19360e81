/*
 * Connects MarketRequest to the frames on the market socket. encode builds the request's packet,
 * stamps it with reqId so the reply can be matched back, optionally overrides the servant name,
 * and frames the result. decode reads only the header and the raw body of an incoming frame. Once
 * the body has been decompressed, decodeResponse rebuilds a WupPacket from it and hands it to the
 * request's own decoder.
 */
package com.velrodor.sdk.market.internal.convert;

import android.text.TextUtils;

import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.WupPacket;

import java.io.IOException;

/**
 * 行情 socket 上的包编解码: 前 4 字节为包含自身在内的大端包长度, 之后是 BasePacket.
 * 请求 id 取 MarketRequest.reqId, 应答按 iRequestId 找回请求.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    /**
     * @param servantName 服务器配置的 servant 名, 为空时沿用请求自身的
     */
    public static byte[] encode(String servantName, MarketRequest request) {
        WupPacket packet = request.jceRequest.encode();
        // The request id produced by encode is replaced by reqId; the server echoes this value in
        // iRequestId, which is how a reply finds its request.
        packet.iRequestId = request.reqId;
        if (!TextUtils.isEmpty(servantName)) {
            packet.sServantName = servantName;
        }
        return packet.encodeFrame();
    }

    /** 解出包头, 数据体留在 sBuffer 中 (可能仍是压缩的) */
    public static BasePacket decode(byte[] frame) {
        BasePacket packet = new BasePacket();
        packet.decodeFrame(frame);
        return packet;
    }

    /** 用请求自身的 TafCall 解析已解压的应答包 */
    @SuppressWarnings("unchecked")
    public static TafResponse decodeResponse(BasePacket packet, MarketRequest request) {
        WupPacket reply = new WupPacket();
        // The header fields are copied one by one so that the rebuilt packet carries the same
        // metadata as the received frame when its result code and description are read.
        reply.iVersion = packet.iVersion;
        reply.cPacketType = packet.cPacketType;
        reply.iMessageType = packet.iMessageType;
        reply.iRequestId = packet.iRequestId;
        reply.sServantName = packet.sServantName;
        reply.sFuncName = packet.sFuncName;
        reply.iTimeout = packet.iTimeout;
        reply.context = packet.context;
        reply.status = packet.status;
        reply.setData(packet.sBuffer);
        int code = reply.getResultCode();
        // A non-zero result code becomes an error response carrying the code and its description,
        // and the request's decoder is never run.
        if (code != 0) {
            return TafResponse.error(new IOException("server result " + code + " " + reply.getResultDesc()), reply);
        }
        return TafResponse.of(request.jceRequest.decode(reply), reply);
    }
}
