package com.velrodor.baseui.res;

import com.wanlong.gjd.R;

/**
 * Styleable resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ImageViewStyleables.x instead of R.styleable.x.
 */
public final class ImageViewStyleables {
    public static final int[] UPBaseUIRoundImageView = R.styleable.UPBaseUIRoundImageView;
    public static final int UPBaseUIRoundImageView_upBaseUIRoundImageView_leftBottomRadius = R.styleable.UPBaseUIRoundImageView_upBaseUIRoundImageView_leftBottomRadius;
    public static final int UPBaseUIRoundImageView_upBaseUIRoundImageView_leftTopRadius = R.styleable.UPBaseUIRoundImageView_upBaseUIRoundImageView_leftTopRadius;
    public static final int UPBaseUIRoundImageView_upBaseUIRoundImageView_rightBottomRadius = R.styleable.UPBaseUIRoundImageView_upBaseUIRoundImageView_rightBottomRadius;
    public static final int UPBaseUIRoundImageView_upBaseUIRoundImageView_rightTopRadius = R.styleable.UPBaseUIRoundImageView_upBaseUIRoundImageView_rightTopRadius;
    public static final int UPBaseUIRoundImageView_upBaseUIRoundImageView_roundRadius = R.styleable.UPBaseUIRoundImageView_upBaseUIRoundImageView_roundRadius;
}
