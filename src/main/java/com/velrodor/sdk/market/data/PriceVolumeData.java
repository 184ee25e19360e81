/*
 * Price and volume pairs kept as a list, a current entry and a price-keyed map, all starting null;
 * Summary has no fields.
 */
package com.velrodor.sdk.market.data;

import java.util.List;
import java.util.Map;

public final class PriceVolumeData {

    public List<PriceVolume> list = null;
    public PriceVolume current = null;
    public Summary summary = null;
    /**
     * Keys match by Double.equals, so only the exact same double price is found.
     */
    public Map<Double, PriceVolume> priceMap = null;

    public static final class Summary {
    }

    public static final class PriceVolume {
        public double price = 0.0D;
        public long volume = 0L;
    }
}
