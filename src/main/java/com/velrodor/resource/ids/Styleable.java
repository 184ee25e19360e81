package com.velrodor.resource.ids;

import com.wanlong.gjd.R;

/**
 * Styleable resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Styleable.x instead of R.styleable.x.
 */
public final class Styleable {
    public static final int[] UPAutoSizeLinearLayout = R.styleable.UPAutoSizeLinearLayout;
    public static final int UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_largeHeight = R.styleable.UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_largeHeight;
    public static final int UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_normalHeight = R.styleable.UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_normalHeight;
    public static final int[] UPAutoSizeRelativeLayout = R.styleable.UPAutoSizeRelativeLayout;
    public static final int UPAutoSizeRelativeLayout_upBaseUIAutoSizeRelativeLayout_largeHeight = R.styleable.UPAutoSizeRelativeLayout_upBaseUIAutoSizeRelativeLayout_largeHeight;
    public static final int UPAutoSizeRelativeLayout_upBaseUIAutoSizeRelativeLayout_normalHeight = R.styleable.UPAutoSizeRelativeLayout_upBaseUIAutoSizeRelativeLayout_normalHeight;
    public static final int[] UPAutoSizeView = R.styleable.UPAutoSizeView;
    public static final int UPAutoSizeView_upBaseUIAutoSizeView_minTextSize = R.styleable.UPAutoSizeView_upBaseUIAutoSizeView_minTextSize;
}
