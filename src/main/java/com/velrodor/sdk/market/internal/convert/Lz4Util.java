/*
 * Decompresses an LZ4 block with the library's fastest available safe decompressor into a
 * 5,242,880-byte scratch buffer, then returns a copy trimmed to the decompressed length and logs
 * the sizes and elapsed milliseconds. A null input returns null at once, and a decompressed length
 * of zero or less is logged and returns null.
 */
package com.velrodor.sdk.market.internal.convert;

import android.util.Log;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

/**
 * LZ4 解压工具类，基于 LZ4 Java 库实现
 *
 */
public final class Lz4Util {
    public static byte[] decompress(byte[] array) {
        if (array == null) {
            return null;
        }

        long ms = System.currentTimeMillis();

        LZ4Factory factory = LZ4Factory.fastestInstance();

        int compressedLength = array.length;

        LZ4SafeDecompressor decompressor = factory.safeDecompressor();

        // 解压缓冲区大小为 5M
        byte[] result = new byte[4 * 1024 * 1024 + 1024 * 1024];

        int decompressedLength = decompressor.decompress(array, 0, compressedLength, result, 0);

        if (decompressedLength > 0) {
            // A block that expands to 3,000 bytes yields a 3,000-byte array, not the whole scratch
            // buffer.
            byte[] decompressed = Arrays.copyOfRange(result, 0, decompressedLength);
            Log.d("UPMarketLZ4Util", "decompressedLength:" + decompressedLength + ", compressedLength:" + compressedLength
                    + " , cost time:" + (System.currentTimeMillis() - ms));
            return decompressed;
        } else {
            Log.d("UPMarketLZ4Util", "decode failed, ret:" + decompressedLength);
        }

        return null;
    }
}
