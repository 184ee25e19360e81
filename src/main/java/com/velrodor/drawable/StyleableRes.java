package com.velrodor.drawable;

import com.wanlong.gjd.R;

/**
 * Styleable resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StyleableRes.x instead of R.styleable.x.
 */
public final class StyleableRes {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_tag_gravity = R.styleable.FlowLayout_tag_gravity;
}
