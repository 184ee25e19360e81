package com.velrodor.training;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to TrainingColors.x instead of R.color.x.
 */
public final class TrainingColors {
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int white = R.color.white;
}
