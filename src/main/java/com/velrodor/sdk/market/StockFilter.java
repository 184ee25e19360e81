/*
 * Holds one stock filter's settings in public, mutable fields and has no behaviour of its own.
 * Both constructors assign every field, so the declared initializers never survive construction.
 */
package com.velrodor.sdk.market;

import java.util.HashSet;

public final class StockFilter {
    public String name;
    public boolean realtime = false;
    public HashSet<Integer> codesA;
    public HashSet<Integer> codesB;
    public String alias = null;
    public boolean enabled = true;
    public int period;
    public boolean exclusive = false;
    public HashSet<Integer> codesC;
    public HashSet<Integer> codesD;

    public StockFilter(String name, boolean realtime, String alias, boolean enabled, int rank) {
        // Passes exclusive = true rather than the false of the field initializer, and null for all
        // four code sets.
        this(name, realtime, alias, enabled, rank, true, null, null, null, null);
    }

    public StockFilter(String name, boolean realtime, String alias, boolean enabled, int rank, boolean exclusive, HashSet<Integer> codesA, HashSet<Integer> codesB, HashSet<Integer> codesC, HashSet<Integer> codesD) {
        this.name = name;
        this.realtime = realtime;
        this.alias = alias;
        this.enabled = enabled;
        // The rank argument is stored in period.
        this.period = rank;
        this.exclusive = exclusive;
        this.codesA = codesA;
        this.codesB = codesB;
        this.codesC = codesC;
        this.codesD = codesD;
    }
}
