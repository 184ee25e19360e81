/*
 * Maps integer keys to BlockEntry objects, each holding a list of BlockMember; there are no
 * methods.
 */
package com.velrodor.sdk.market.data;

import java.util.List;
import java.util.Map;

public final class BlockMapData {

    /**
     * Starts null, so callers check it before any lookup.
     */
    public Map<Integer, BlockEntry> entries = null;

    public static final class BlockMember {
    }

    public static final class BlockEntryInfo {
    }

    public static final class BlockEntry {
        public List<BlockMember> members = null;
    }
}
