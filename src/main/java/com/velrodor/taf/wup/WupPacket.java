package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * A TAF packet whose body is a map of named values, each JCE-encoded on its own. A request
 * puts its argument under a name ("req", "stReq", ...); a response carries the function's return
 * code under "" and its result under a name ("rsp", "stRsp", ...). The status entry
 * {@link #STATUS_RESULT_CODE} gives the server's result code; 103 marks a compressed body,
 * which the receiver unpacks and hands back through {@link #setData(byte[])}.
 */
public class WupPacket extends BasePacket {
    public static final String STATUS_RESULT_CODE = "STATUS_RESULT_CODE";
    public static final String STATUS_RESULT_DESC = "STATUS_RESULT_DESC";

    private static final Map<String, byte[]> cache_values = new HashMap<>();

    static {
        cache_values.put("", new byte[]{0});
    }

    private HashMap<String, byte[]> values = new HashMap<>();

    public void put(String name, Object value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put a null name or value: " + name);
        }
        JceOutputStream os = new JceOutputStream();
        os.write(value, 0);
        values.put(name, os.toByteArray());
        sBuffer = null;
    }

    /** The value under this name, read as the prototype's type; the prototype when absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name, T proto) {
        byte[] data = values.get(name);
        if (data == null) {
            return proto;
        }
        return (T) new JceInputStream(data).read((Object) proto, 0, true);
    }

    public int getInt(String name, int defaultValue) {
        return get(name, defaultValue);
    }

    /** The encoded body. */
    public byte[] getData() {
        if (sBuffer == null) {
            JceOutputStream os = new JceOutputStream();
            os.write(values, 0);
            sBuffer = os.toByteArray();
        }
        return sBuffer;
    }

    /** Replaces the body, and the values with those it holds. */
    @SuppressWarnings("unchecked")
    public void setData(byte[] data) {
        sBuffer = data;
        HashMap<String, byte[]> read = data == null ? null
                : (HashMap<String, byte[]>) new JceInputStream(data).read((Object) cache_values, 0, false);
        values = read != null ? read : new HashMap<String, byte[]>();
    }

    public int getResultCode() {
        String code = status != null ? status.get(STATUS_RESULT_CODE) : null;
        try {
            return code != null ? Integer.parseInt(code.trim()) : 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getResultDesc() {
        String desc = status != null ? status.get(STATUS_RESULT_DESC) : null;
        return desc != null ? desc : "";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        getData();
        super.writeTo(os);
    }

    /**
     * Reads the envelope; the values are read from the body unless the result code says it is
     * compressed.
     */
    @Override
    public void decodeFrame(byte[] frame) {
        super.decodeFrame(frame);
        byte[] body = sBuffer;
        if (getResultCode() == 103) {
            values = new HashMap<>();
        } else {
            setData(body);
        }
    }
}
