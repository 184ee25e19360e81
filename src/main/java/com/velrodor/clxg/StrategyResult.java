/*
 * Models strategy results as a small class family. The base returns null pools, PoolResult and its
 * two fixed-type subclasses return their list, and the other subclasses carry their own payload
 * fields.
 */
package com.velrodor.clxg;

import com.velrodor.lh.sdk.tg.bean.StrategyTools;

import java.util.List;

public class StrategyResult {
    /**
     * Each subclass passes a fixed code (NiuSanResult 1, BxjjResult 2, Pool6Result 6, Pool7Result
     * 7), while PoolResult passes the caller's value.
     */
    public StrategyResult(int type) {
    }

    /**
     * Returns null unless overridden; only PoolResult and its subclasses override it.
     */
    public List<StrategyTools.StrategyPool> getPools() {
        return null;
    }

    public static class BxjjResult extends StrategyResult {
        public StrategyTools.BXJJData bxjjData;

        public BxjjResult(StrategyTools.BXJJData bxjjData) {
            super(2);
            this.bxjjData = bxjjData;
        }

        /**
         * Leaves bxjjData null until a caller assigns the public field.
         */
        public BxjjResult() {
            super(2);
        }
    }

    public static class PoolResult extends StrategyResult {
        public List<StrategyTools.StrategyPool> pools;

        public PoolResult(int type, List<StrategyTools.StrategyPool> pools) {
            super(type);
            this.pools = pools;
        }

        @Override
        public List<StrategyTools.StrategyPool> getPools() {
            return pools;
        }
    }

    public static class Pool7Result extends PoolResult {
        public Pool7Result(List<StrategyTools.StrategyPool> pools) {
            super(7, pools);
        }
    }

    public static class Pool6Result extends PoolResult {

        public Pool6Result(List<StrategyTools.StrategyPool> pools) {
            super(6, pools);
        }
    }

    public static class NiuSanResult extends StrategyResult {
        public List<StrategyTools.NiuSanJHBData> niuSanItems;

        public NiuSanResult(List<StrategyTools.NiuSanJHBData> niuSanItems) {
            super(1);
            this.niuSanItems = niuSanItems;
        }

        public NiuSanResult() {
            super(1);
        }
    }
}
