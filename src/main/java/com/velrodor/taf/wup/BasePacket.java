package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * The envelope of one TAF request or response, as it travels on the market socket and over HTTP:
 * a 4-byte big-endian length (counting itself) followed by this struct. cPacketType 101 marks an
 * LZ4 body and 103 a compressed one; sBuffer holds the body.
 */
public class BasePacket extends JceStruct {
    public short iVersion = 3;
    public byte cPacketType = 0;
    public int iMessageType = 0;
    public int iRequestId = 0;
    public String sServantName = "";
    public String sFuncName = "";
    public byte[] sBuffer = null;
    public int iTimeout = 0;
    public Map<String, String> context = null;
    public Map<String, String> status = null;

    private static final byte[] cache_sBuffer = new byte[]{0};
    private static final Map<String, String> cache_map = new HashMap<>();

    static {
        cache_map.put("", "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        is.beginRead();
        iVersion = is.read(iVersion, 1, true);
        cPacketType = is.read(cPacketType, 2, true);
        iMessageType = is.read(iMessageType, 3, true);
        iRequestId = is.read(iRequestId, 4, true);
        sServantName = is.read(sServantName, 5, false);
        sFuncName = is.read(sFuncName, 6, false);
        sBuffer = is.read(cache_sBuffer, 7, false);
        iTimeout = is.read(iTimeout, 8, false);
        context = (Map<String, String>) is.read((Object) cache_map, 9, false);
        status = (Map<String, String>) is.read((Object) cache_map, 10, false);
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(_jce_double_precision_);
        os.write(iVersion, 1);
        os.write(cPacketType, 2);
        os.write(iMessageType, 3);
        os.write(iRequestId, 4);
        os.write(sServantName, 5);
        os.write(sFuncName, 6);
        os.write(sBuffer, 7);
        os.write(iTimeout, 8);
        os.write(context, 9);
        os.write(status, 10);
        os.endWrite();
    }

    /** This packet behind its 4-byte length, ready for the wire. */
    public byte[] encodeFrame() {
        byte[] body = toByteArray();
        byte[] frame = new byte[body.length + 4];
        int len = frame.length;
        frame[0] = (byte) (len >>> 24);
        frame[1] = (byte) (len >>> 16);
        frame[2] = (byte) (len >>> 8);
        frame[3] = (byte) len;
        System.arraycopy(body, 0, frame, 4, body.length);
        return frame;
    }

    /** Reads this packet from a frame written by {@link #encodeFrame()}. */
    public void decodeFrame(byte[] frame) {
        readFrom(new JceInputStream(frame, 4));
    }
}
