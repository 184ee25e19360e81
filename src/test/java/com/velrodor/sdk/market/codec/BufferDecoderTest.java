package com.velrodor.sdk.market.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/** Bodies of packet/result type 103 are gzip-compressed; BufferDecoder restores them. */
public class BufferDecoderTest {

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    @Test
    public void compressedBodyIsRestored() throws IOException {
        // Larger than the decoder's 4 KB read buffer, so several reads are joined.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            sb.append("600000,浦发银行;");
        }
        byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(body, BufferDecoder.decode(gzip(body)));
        assertNull(BufferDecoder.decode(null));
    }

    @Test
    public void uncompressedBodyIsRejected() {
        try {
            BufferDecoder.decode("not gzip".getBytes(StandardCharsets.UTF_8));
            fail("a body that is not gzip must not decode");
        } catch (IOException expected) {
            // the caller logs it and keeps the packet undecoded
        }
    }
}
