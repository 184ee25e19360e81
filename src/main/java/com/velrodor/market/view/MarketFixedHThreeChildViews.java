/*
 * Builds a horizontal row of up to three quote cards and, when there are fewer than three, adds an
 * edit button at the end whose clicks go to editClickListener. Callers address cards by index to
 * set texts, tags and click listeners, and to colour text by a value. They can also switch a
 * card's background by the sign of a change and bind a StockQuote to its price, change and trend
 * views. childViews holds only the cards, so indexes skip the edit button and any divider.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.widget.UPFSTrendView;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;

public class MarketFixedHThreeChildViews extends LinearLayout {

    private View.OnClickListener editClickListener;

    private final ArrayList<View> childViews = new ArrayList<>(3);

    public MarketFixedHThreeChildViews(Context context) {
        this(context, null);
    }

    public MarketFixedHThreeChildViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addChildren(int count, boolean weightStyle) {
        addChildrenWithOptions(count, weightStyle, false, false);
    }

    public void addChildrenWithOptions(int count, boolean weightStyle, boolean smallTv3, boolean smallTv4) {
        // Requests beyond three are clamped to three, in which case no edit button is added.
        count = Math.min(count, 3);
        setWeightSum(3.f);
        int margin = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_margin);
        int smallTextSize = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_small_text_size);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            View itemView = inflater.inflate(MarketLayoutRes.up_market_h_three_child_items, this, false);
            childViews.add(itemView);
            // In weight style every card gets a left margin and the last card also a right margin;
            // e.g. count 2 gives the second card margins on both sides, and the edit button that
            // follows gets its own.
            if (weightStyle) {
                LayoutParams lp = (LayoutParams) itemView.getLayoutParams();
                lp.leftMargin = margin;
                if (i == count - 1) {
                    lp.rightMargin = margin;
                }
            }
            addView(itemView);
        }
        addEditButton(count, weightStyle, margin);
    }

    /**
     * Adds the edit button when fewer than three cards exist. In non-weight style a 1-pixel
     * divider, inset 15 dp top and bottom, comes first unless there are no cards. In weight style
     * the button gets a left margin, and a right margin only after two cards.
     */
    private void addEditButton(int count, boolean weightStyle, int margin) {
        if (count < 3) {
            if (!weightStyle) {
                if (count != 0) {
                    View dividerView = new View(getContext());
                    LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                    lp.topMargin = lp.bottomMargin = DisplayUtils.dipToPx(15.f);
                    addView(dividerView, lp);
                }
            }
            View itemView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_fixed_h_three_child_edit, this, false);
            itemView.setBackgroundResource(MarketDrawableIds.up_common_content_item_selector);
            // editClickListener is read at click time, so it may be set after the row is built.
            itemView.setOnClickListener(v -> {
                if (editClickListener != null) {
                    editClickListener.onClick(v);
                }
            });
            if (weightStyle) {
                LayoutParams lp = (LayoutParams) itemView.getLayoutParams();
                lp.leftMargin = margin;
                if (count == 2) {
                    lp.rightMargin = margin;
                }
            }
            addView(itemView);
        }
    }

    /**
     * DoubleUtils.compare against zero picks the background. Positive uses the rise shape and
     * negative the fall shape, each with the tag image shown; zero uses the equal shape and hides
     * the tag. E.g. d = -0.5 gives the fall shape.
     */
    public void setChildRiseFall(int index, double d) {
        View view = getChildView(index);
        if (view != null) {
            ImageView imgIndexTag = view.findViewById(MarketIds.img_index_tag);
            int flag = DoubleUtils.compare(d, 0.d);
            imgIndexTag.setVisibility(View.VISIBLE);
            if (flag > 0) {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_rise_bg_shape);
            } else if (flag < 0) {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_fall_bg_shape);
            } else {
                view.setBackgroundResource(MarketDrawableIds.up_market_index_equal_bg_shape);
                imgIndexTag.setVisibility(View.GONE);
            }
        }
    }

    public void setChildClickListener(int index, Object tag, View.OnClickListener listener) {
        View view = getChildView(index);
        if (view != null) {
            view.setTag(tag);
            view.setOnClickListener(listener);
        }
    }

    public void setChildText(int index, int tvIndex, String s) {
        TextView tv = getChildTextView(index, tvIndex);
        if (tv != null) {
            tv.setText(s);
        }
    }

    /**
     * Colours the price by the change value and formats the change with the quote's precision. If
     * the card layout has a trend view, it turns off that view's divider and passes it the whole
     * quote.
     */
    public void setChildQuote(int index, StockQuote quote) {
        View view = getChildView(index);
        if (view != null) {
            TextView priceTV = view.findViewById(MarketIds.tv_now_price);
            TextView changeTV = view.findViewById(MarketIds.up_market_tv_change);
            StockListTextBinder.setPriceWithChangeColor(getContext(), priceTV, Double.valueOf(quote.nowPrice), quote.precise, Double.valueOf(
                    quote.changeValue));
            StockListTextBinder.setFormattedColorText(getContext(), changeTV, quote.changeValue, quote.precise, true, quote.changeValue);

            UPFSTrendView fsTrendView = view.findViewById(MarketIds.up_market_fsTrendView);
            if (fsTrendView != null) {
                fsTrendView.setShowDivider(false);
                fsTrendView.setData(quote);
            }
        }
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setOnEditViewClickListener(OnClickListener listener) {
        this.editClickListener = listener;
    }

    /**
     * StockColor chooses the colour from the value; missing cards, or text indexes other than 0
     * and 1, are ignored.
     */
    public void setChildTextColor(int index, int tvIndex, double value) {
        TextView tv = getChildTextView(index, tvIndex);
        if (tv != null) {
            int color = StockColor.getColorForValue(getContext(), value);
            tv.setTextColor(color);
        }
    }

    /**
     * Returns null for an index at or past the size; a negative index is not checked and makes get
     * throw.
     */
    private View getChildView(int index) {
        return index < childViews.size() ? childViews.get(index) : null;
    }

    /**
     * Only tvIndex 0 and 1 map to text views here; other values return null.
     */
    private TextView getChildTextView(int index, int tvIndex) {
        View item = getChildView(index);
        if (item != null) {
            if (tvIndex == 0) {
                return item.findViewById(MarketIds.up_market_tv1);
            } else if (tvIndex == 1) {
                return item.findViewById(MarketIds.up_market_tv2);
            }
        }
        return null;
    }
}
