/*
 * Gunzips a whole byte array into a new array, and returns null for a null input. Output is read
 * 4096 bytes at a time into a buffer that starts at four times the input size and grows as needed.
 */
package com.velrodor.sdk.market.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 解压结果码/包类型为 103 的数据体 (gzip)
 */
public final class BufferDecoder {

    private BufferDecoder() {
    }

    public static byte[] decode(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // Input that is not gzip throws IOException here, before the try block, so there is no
        // stream yet to close.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
