/*
 * Holds two int codes, 0 and 1, as plain constants with no instances or methods.
 */
package com.velrodor.taf.protocol.HQExtend;

import java.io.Serializable;

public final class E_BLOCK_CATEGORY implements Serializable {
    public static final int _E_BLOCK_NORMAL = 0;
    public static final int _E_BLOCK_TSTC = 1;
}
