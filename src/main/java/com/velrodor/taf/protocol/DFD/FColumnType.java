/*
 * Declares six int column-kind constants, numbered 0 to 5 in order: int, long, double, string,
 * JSON and date.
 */
package com.velrodor.taf.protocol.DFD;

import java.io.Serializable;

public final class FColumnType implements Serializable {
    public static final int _E_COLTYPE_INT = 0;
    public static final int _E_COLTYPE_LONG = 1;
    public static final int _E_COLTYPE_DOUBLE = 2;
    public static final int _E_COLTYPE_STR = 3;
    public static final int _E_COLTYPE_JSON = 4;
    public static final int _E_COLTYPE_DATE = 5;
}
