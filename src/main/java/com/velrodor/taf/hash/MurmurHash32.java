/*
 * Collects ints and strings into a byte buffer and hashes the whole buffer on demand. hash() does
 * not clear the buffer, so calling it twice gives the same value, and later puts extend the same
 * input until reset().
 */
package com.velrodor.taf.hash;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * MurmurHash3 (x86, 32 bit, seed 0) over the values put since the last {@link #reset()}: ints as
 * 4 little-endian bytes, strings as their UTF-8 bytes. Not thread-safe.
 */
public final class MurmurHash32 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final ByteArrayOutputStream data = new ByteArrayOutputStream(32);

    private MurmurHash32() {
    }

    public static MurmurHash32 newInstance() {
        return new MurmurHash32();
    }

    public MurmurHash32 reset() {
        data.reset();
        return this;
    }

    public MurmurHash32 putInt(int value) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so 0x01020304 is stored as 04 03
        // 02 01.
        data.write(value);
        data.write(value >>> 8);
        data.write(value >>> 16);
        data.write(value >>> 24);
        return this;
    }

    public MurmurHash32 putString(String value) {
        // null is hashed as the empty string, so putString(null) and putString("") give the same
        // input.
        byte[] b = (value != null ? value : "").getBytes(UTF_8);
        data.write(b, 0, b.length);
        return this;
    }

    public Hash hash() {
        return new Hash(murmur3(data.toByteArray()));
    }

    /** A computed hash. */
    public static final class Hash {
        private final int value;

        Hash(int value) {
            this.value = value;
        }

        public int asInt() {
            return value;
        }
    }

    static int murmur3(byte[] b) {
        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;
        int h = 0;
        int blocks = b.length / 4;
        for (int i = 0; i < blocks; i++) {
            // Each full 4-byte block is read little-endian, in the same order putInt writes it.
            int k = (b[i * 4] & 0xff) | (b[i * 4 + 1] & 0xff) << 8 | (b[i * 4 + 2] & 0xff) << 16 | (b[i * 4 + 3] & 0xff) << 24;
            k *= c1;
            k = Integer.rotateLeft(k, 15);
            k *= c2;
            h ^= k;
            h = Integer.rotateLeft(h, 13);
            h = h * 5 + 0xe6546b64;
        }
        int k = 0;
        int tail = blocks * 4;
        // The cases fall through on purpose: with 7 bytes, blocks is 1 and tail is 4, and case 3
        // mixes bytes 6, 5 and 4 before the single tail scramble.
        switch (b.length & 3) {
            case 3:
                k ^= (b[tail + 2] & 0xff) << 16;
            case 2:
                k ^= (b[tail + 1] & 0xff) << 8;
            case 1:
                k ^= b[tail] & 0xff;
                k *= c1;
                k = Integer.rotateLeft(k, 15);
                k *= c2;
                h ^= k;
            default:
                break;
        }
        // Empty input leaves h at 0 through every step, so it hashes to 0.
        h ^= b.length;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h;
    }
}
