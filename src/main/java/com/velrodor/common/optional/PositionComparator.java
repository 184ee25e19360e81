package com.velrodor.common.optional;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.Comparator;

/**
 * Stock sorted by uniquePosition
 */
public class PositionComparator implements Comparator<OptionalStock> {
    /**
     * Order comes from the native comparison of uniquePosition, not from String.compareTo.
     */
    @Override
    public int compare(OptionalStock o1, OptionalStock o2) {
        return UPUniquePositionJNI.compare(o1.uniquePosition, o2.uniquePosition);
    }
}
