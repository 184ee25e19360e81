/*
 * Gathers styleable ids for custom views. Each int[] field is an attribute set to pass to
 * Context.obtainStyledAttributes, and each int field named after that set is an index into the
 * TypedArray it returns, to be read with getDimension, getColor, getString and so on. The
 * TypedArray must be recycled after reading.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * Styleable resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to CommonStyleables.x instead of R.styleable.x.
 */
public final class CommonStyleables {
    /**
     * Only one index, Common_maxHeight, is copied for the Common set. Like every index here, it is
     * valid only in a TypedArray obtained with its own array, because each set numbers its
     * attributes from zero and the numbers overlap.
     */
    public static final int[] Common = R.styleable.Common;
    public static final int Common_maxHeight = R.styleable.Common_maxHeight;
    /**
     * Flow view spacing: column space, line height and line space, each read by index from the
     * UPAdapterFlowView array.
     */
    public static final int[] UPAdapterFlowView = R.styleable.UPAdapterFlowView;
    public static final int UPAdapterFlowView_upAdapterFlowView_columnSpace = R.styleable.UPAdapterFlowView_upAdapterFlowView_columnSpace;
    public static final int UPAdapterFlowView_upAdapterFlowView_lineHeight = R.styleable.UPAdapterFlowView_upAdapterFlowView_lineHeight;
    public static final int UPAdapterFlowView_upAdapterFlowView_lineSpace = R.styleable.UPAdapterFlowView_upAdapterFlowView_lineSpace;
    /**
     * One index for the auto size text view: its minimum text size.
     */
    public static final int[] UPAutoSizeTextView = R.styleable.UPAutoSizeTextView;
    public static final int UPAutoSizeTextView_UPAutoSizeTextView_minTextSize = R.styleable.UPAutoSizeTextView_UPAutoSizeTextView_minTextSize;
    /**
     * Six empty view attributes: the button text, the icon with its width and height, whether a
     * reload icon shows, and the title.
     */
    public static final int[] UPCommonEmptyView = R.styleable.UPCommonEmptyView;
    public static final int UPCommonEmptyView_upCommonEmptyView_buttonText = R.styleable.UPCommonEmptyView_upCommonEmptyView_buttonText;
    public static final int UPCommonEmptyView_upCommonEmptyView_icon = R.styleable.UPCommonEmptyView_upCommonEmptyView_icon;
    public static final int UPCommonEmptyView_upCommonEmptyView_iconHeight = R.styleable.UPCommonEmptyView_upCommonEmptyView_iconHeight;
    public static final int UPCommonEmptyView_upCommonEmptyView_iconWidth = R.styleable.UPCommonEmptyView_upCommonEmptyView_iconWidth;
    public static final int UPCommonEmptyView_upCommonEmptyView_showReloadIcon = R.styleable.UPCommonEmptyView_upCommonEmptyView_showReloadIcon;
    public static final int UPCommonEmptyView_upCommonEmptyView_title = R.styleable.UPCommonEmptyView_upCommonEmptyView_title;
    /**
     * Round text view attributes: background and border colours, border width and corner radius,
     * plus two more entries, drawableStateChanged and reflectLight.
     */
    public static final int[] UPRoundTextView = R.styleable.UPRoundTextView;
    public static final int UPRoundTextView_UPRoundTextView_bgColor = R.styleable.UPRoundTextView_UPRoundTextView_bgColor;
    public static final int UPRoundTextView_UPRoundTextView_borderColor = R.styleable.UPRoundTextView_UPRoundTextView_borderColor;
    public static final int UPRoundTextView_UPRoundTextView_borderWidth = R.styleable.UPRoundTextView_UPRoundTextView_borderWidth;
    public static final int UPRoundTextView_UPRoundTextView_drawableStateChanged = R.styleable.UPRoundTextView_UPRoundTextView_drawableStateChanged;
    public static final int UPRoundTextView_UPRoundTextView_radius = R.styleable.UPRoundTextView_UPRoundTextView_radius;
    public static final int UPRoundTextView_UPRoundTextView_reflectLight = R.styleable.UPRoundTextView_UPRoundTextView_reflectLight;
    /**
     * UPTabLayout has the most indexes here, twenty in all. They cover the first item's left
     * padding, header and footer masks with their widths, the indicator's colour, height, radius
     * and width, item padding, max show count, mode, scroll offset, tab background and select
     * drawable, normal and selected text colour and size, and a selected text style.
     */
    public static final int[] UPTabLayout = R.styleable.UPTabLayout;
    public static final int UPTabLayout_UPTabLayout_firstItemLeftPadding = R.styleable.UPTabLayout_UPTabLayout_firstItemLeftPadding;
    public static final int UPTabLayout_UPTabLayout_footerMaskDrawable = R.styleable.UPTabLayout_UPTabLayout_footerMaskDrawable;
    public static final int UPTabLayout_UPTabLayout_footerMaskWidth = R.styleable.UPTabLayout_UPTabLayout_footerMaskWidth;
    public static final int UPTabLayout_UPTabLayout_headerMaskDrawable = R.styleable.UPTabLayout_UPTabLayout_headerMaskDrawable;
    public static final int UPTabLayout_UPTabLayout_headerMaskWidth = R.styleable.UPTabLayout_UPTabLayout_headerMaskWidth;
    public static final int UPTabLayout_UPTabLayout_indicatorColor = R.styleable.UPTabLayout_UPTabLayout_indicatorColor;
    public static final int UPTabLayout_UPTabLayout_indicatorHeight = R.styleable.UPTabLayout_UPTabLayout_indicatorHeight;
    public static final int UPTabLayout_UPTabLayout_indicatorRadius = R.styleable.UPTabLayout_UPTabLayout_indicatorRadius;
    public static final int UPTabLayout_UPTabLayout_indicatorWidth = R.styleable.UPTabLayout_UPTabLayout_indicatorWidth;
    public static final int UPTabLayout_UPTabLayout_itemPadding = R.styleable.UPTabLayout_UPTabLayout_itemPadding;
    public static final int UPTabLayout_UPTabLayout_maxShowNum = R.styleable.UPTabLayout_UPTabLayout_maxShowNum;
    public static final int UPTabLayout_UPTabLayout_mode = R.styleable.UPTabLayout_UPTabLayout_mode;
    public static final int UPTabLayout_UPTabLayout_scrollOffset = R.styleable.UPTabLayout_UPTabLayout_scrollOffset;
    public static final int UPTabLayout_UPTabLayout_selectedTextColor = R.styleable.UPTabLayout_UPTabLayout_selectedTextColor;
    public static final int UPTabLayout_UPTabLayout_selectedTextStyle = R.styleable.UPTabLayout_UPTabLayout_selectedTextStyle;
    public static final int UPTabLayout_UPTabLayout_tabBackgroundResource = R.styleable.UPTabLayout_UPTabLayout_tabBackgroundResource;
    public static final int UPTabLayout_UPTabLayout_tabSelectDrawable = R.styleable.UPTabLayout_UPTabLayout_tabSelectDrawable;
    public static final int UPTabLayout_UPTabLayout_textColor = R.styleable.UPTabLayout_UPTabLayout_textColor;
    /**
     * The size entries are named textSelectedSize and textSize, while the colour uses
     * selectedTextColor; the word order differs, so look each name up rather than infer it.
     */
    public static final int UPTabLayout_UPTabLayout_textSelectedSize = R.styleable.UPTabLayout_UPTabLayout_textSelectedSize;
    public static final int UPTabLayout_UPTabLayout_textSize = R.styleable.UPTabLayout_UPTabLayout_textSize;
}
