/*
 * Builds a horizontal row of up to three inflated item views, each holding four text views
 * addressed by index 0 to 3. The setters reach the text, text colour and background of an item by
 * its position. setShadowBg must be called before inflateChildren, because the background style is
 * chosen while inflating. childViews holds only the items and not the dividers, so child indexes
 * match item order. A child index at or past the item count makes every setter do nothing.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.widget.ShadowHelper;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;

/**
 * 横向排列的最多三个子View
 */
public class MarketHThreeChildView extends LinearLayout {
    private boolean shadowBg = false;
    /**
     * Item views in insertion order; each inflate call appends to this list without clearing it.
     */
    private final ArrayList<View> childViews = new ArrayList<>(3);

    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
    }

    public void inflateChildren(int count, boolean sameWidth) {
        inflateChildrenStyled(count, sameWidth, false, false);
    }

    /**
     * The count is capped at 3 and used as the weight sum. Both small-text flags shrink one fixed
     * text view of every item to the same pixel size.
     */
    public void inflateChildrenStyled(int count, boolean sameWidth, boolean smallText3, boolean smallText4) {
        count = Math.min(count, 3);
        setWeightSum(count);

        int margin = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_margin);
        int smallTextSize = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_small_text_size);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            View child = inflater.inflate(MarketLayoutRes.up_market_h_three_child_item, this, false);
            childViews.add(child);

            // Same-width items get margins; shadow mode uses a full margin only at the outer edges
            // and a quarter margin between items. With margin 16 that gives left 16, then 4 and 4,
            // and right 16 on the last item. The plain mode gives every item a full left margin
            // and the last a full right margin.
            if (sameWidth) {
                if (shadowBg) {
                    ShadowHelper.setShadow(child, DisplayUtils.dp2px(5.0F), getResources().getColor(ColorRes2.up_market_hot_bolck_view_shadow_color), DisplayUtils.dp2px(3.0F), 0, DisplayUtils.dp2px(1.0F));
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.leftMargin = margin / 4;
                    lp.bottomMargin = DisplayUtils.dp2px(4.0F);
                    if (i == 0) {
                        lp.leftMargin = margin;
                    }
                    if (i == count - 1) {
                        lp.rightMargin = margin;
                    }
                    child.setPadding(DisplayUtils.dp2px(5.0F), 0, DisplayUtils.dp2px(5.0F), 0);
                } else {
                    child.setBackgroundResource(MarketDrawableIds.up_market_index_equal_bg_shape);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.leftMargin = margin;
                    lp.bottomMargin = margin;
                    if (i == count - 1) {
                        lp.rightMargin = margin;
                    }
                }
            } else {
                if (shadowBg) {
                    ShadowHelper.setShadow(child, DisplayUtils.dp2px(5.0F), getResources().getColor(ColorRes2.up_market_hot_bolck_view_shadow_color), DisplayUtils.dp2px(3.0F), 0, DisplayUtils.dp2px(1.0F));
                } else {
                    child.setBackgroundResource(MarketDrawableIds.up_common_content_item_selector);
                }
            }

            if (smallText3) {
                TextView childText3 = (TextView) child.findViewById(MarketIds.up_market_tv3);
                childText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            if (smallText4) {
                TextView childText4 = (TextView) child.findViewById(MarketIds.up_market_tv4);
                childText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }

            addView(child);

            // Only the non-same-width layout gets 1 px dividers, placed between items and never
            // after the last; they are added to the layout but not to childViews.
            if (!sameWidth && i != count - 1) {
                View divider = new View(getContext());
                divider.setBackgroundResource(ColorRes2.up_common_divider_color);
                addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setShadowBg(boolean shadowBg) {
        this.shadowBg = shadowBg;
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    /**
     * The sign of the comparison with zero picks the drawable: above zero gives the rise shape,
     * below zero the fall shape, and equal the neutral shape.
     */
    public void setRiseFallBackground(int child, double data) {
        View view = getChildView(child);
        if (view != null) {
            int i = DoubleUtils.compare(data, 0.0);
            if (i > 0) {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_rise_bg_shape);
            } else if (i < 0) {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_fall_bg_shape);
            } else {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_equal_bg_shape);
            }
        }
    }

    public void setChildTagAndListener(int child, Object tag, View.OnClickListener listener) {
        View view = getChildView(child);
        if (view != null) {
            view.setTag(tag);
            view.setOnClickListener(listener);
        }
    }

    public void setChildText(int child, int textId, String data) {
        TextView textView = getChildTextView(child, textId);
        if (textView != null) {
            textView.setText(data);
        }
    }

    public void setChildTextColor(int child, int textId, double data) {
        TextView textView = getChildTextView(child, textId);
        if (textView != null) {
            // The colour comes from StockColor for the given value, so the text and background
            // helpers can take the same number.
            textView.setTextColor(StockColor.getColorForValue(getContext(), data));
        }
    }

    /**
     * Only indexes at or past the size return null; a negative index makes ArrayList.get throw.
     */
    public View getChildView(int index) {
        if (index < childViews.size()) {
            return childViews.get(index);
        }
        return null;
    }

    public TextView getChildTextView(int child, int textId) {
        View view = getChildView(child);
        if (view != null) {
            // Text index 0 to 3 maps to tv1 to tv4; any other index returns null.
            if (textId == 0) {
                return (TextView) view.findViewById(MarketIds.up_market_tv1);
            } else if (textId == 1) {
                return (TextView) view.findViewById(MarketIds.up_market_tv2);
            } else if (textId == 2) {
                return (TextView) view.findViewById(MarketIds.up_market_tv3);
            } else if (textId == 3) {
                return (TextView) view.findViewById(MarketIds.up_market_tv4);
            }
        }
        return null;
    }
}
