/*
 * Integer constants for client compression choices, numbered from 0 for no compression through 4;
 * the class holds no instance state.
 */
package com.velrodor.taf.protocol.HQSyss;

import java.io.Serializable;

public final class E_CLI_COMP_TYPE implements Serializable {
    public static final int _E_CLI_NO_COMP = 0;
    public static final int _E_CLI_COMPRESS = 1;
    public static final int _E_CLT_LZMA_COMPRESS = 2;
    public static final int _E_CLT_LZ4_COMPRESS = 3;
    public static final int _E_CLT_SNAPPY_COMPRESS = 4;
}
