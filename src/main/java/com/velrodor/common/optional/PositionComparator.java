package com.velrodor.common.optional;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.Comparator;

/**
 * Stock sorted by position
 */
public class PositionComparator implements Comparator<OptionalStock> {
    /**
     * Order comes from UPUniquePositionJNI's comparison of the positions.
     */
    @Override
    public int compare(OptionalStock o1, OptionalStock o2) {
        return UPUniquePositionJNI.a(o1.position, o2.position);
    }
}
