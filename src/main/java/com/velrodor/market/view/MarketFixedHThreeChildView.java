/*
 * Builds a horizontal row of up to three inflated item views, each with four text slots, and lets
 * callers fill texts and click listeners by item index. In weight style the items get a shaped
 * background and margins; otherwise they get a selector background with 1-pixel dividers between
 * them. When fewer than three items are added, an edit button fills the end of the row and
 * forwards its clicks to editClickListener. childViews holds only the items, so indexes skip the
 * dividers and the edit button.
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
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.ArrayList;

public class MarketFixedHThreeChildView extends LinearLayout {

    private View.OnClickListener editClickListener;

    private final ArrayList<View> childViews = new ArrayList<>(3);

    public MarketFixedHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketFixedHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addChildren(int count, boolean weightStyle) {
        addChildrenWithOptions(count, weightStyle, false, false);
    }

    public void addChildrenWithOptions(int count, boolean weightStyle, boolean smallTv3, boolean smallTv4) {
        // Requests for more than three items are clamped to three, and addEditButton then adds
        // nothing.
        count = Math.min(count, 3);
        setWeightSum(3.f);
        int margin = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_margin);
        int smallTextSize = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_h_three_child_small_text_size);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            View itemView = inflater.inflate(MarketLayoutRes.up_market_h_three_child_item, this, false);
            childViews.add(itemView);
            // In weight style every item gets a left margin, and only the last one also gets a
            // right margin when no edit button follows it.
            if (weightStyle) {
                itemView.setBackgroundResource(MarketDrawableIds.up_market_index_equal_bg_shape);
                LayoutParams lp = (LayoutParams) itemView.getLayoutParams();
                lp.leftMargin = margin;
                // After clamping, count is at most 3, so this holds only for the third item; with
                // fewer items the last item gets no right margin.
                if (i == count - 1 && count >= 3) {
                    lp.rightMargin = margin;
                }
            } else {
                itemView.setBackgroundResource(MarketDrawableIds.up_common_content_item_selector);
            }
            // Optional smaller pixel size for the third and fourth text views.
            if (smallTv3) {
                ((TextView) itemView.findViewById(MarketIds.up_market_tv3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            if (smallTv4) {
                ((TextView) itemView.findViewById(MarketIds.up_market_tv4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            addView(itemView);
            // Non-weight style puts a 1-pixel divider, inset 15 dp top and bottom, between items
            // but not after the last one.
            if (!weightStyle && i != count - 1) {
                View dividerView = new View(getContext());
                dividerView.setBackgroundResource(ColorRes2.up_common_divider_color);
                LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                lp.topMargin = lp.bottomMargin = DisplayUtils.dipToPx(15.f);
                addView(dividerView, lp);
            }
        }
        addEditButton(count, weightStyle, margin);
    }

    /**
     * Adds the edit button only when fewer than three items exist. In non-weight style a divider
     * comes before it unless there are no items. In weight style it gets a left margin, plus a
     * right margin when it follows two items.
     */
    private void addEditButton(int count, boolean weightStyle, int margin) {
        if (count < 3) {
            if (!weightStyle) {
                if (count != 0) {
                    View dividerView = new View(getContext());
                    dividerView.setBackgroundResource(ColorRes2.up_common_divider_color);
                    LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                    lp.topMargin = lp.bottomMargin = DisplayUtils.dipToPx(15.f);
                    addView(dividerView, lp);
                }
            }
            View itemView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_fixed_h_three_child_edit, this, false);
            itemView.setBackgroundResource(MarketDrawableIds.up_common_content_item_selector);
            // Reads editClickListener at click time, so setting it after the button exists still
            // works.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editClickListener != null) {
                        editClickListener.onClick(v);
                    }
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
     * Sets the tag and the listener on one item; an index past the last item is ignored.
     */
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

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setOnEditViewClickListener(OnClickListener listener) {
        this.editClickListener = listener;
    }

    /**
     * Returns null for an index at or past the size; a negative index is not checked and makes get
     * throw.
     */
    private View getChildView(int index) {
        return index < childViews.size() ? childViews.get(index) : null;
    }

    /**
     * tvIndex 0 to 3 maps to the item's first to fourth text view; any other value, or a missing
     * item, gives null, which setChildText ignores.
     */
    private TextView getChildTextView(int index, int tvIndex) {
        View item = getChildView(index);
        if (item != null) {
            if (tvIndex == 0) {
                return item.findViewById(MarketIds.up_market_tv1);
            } else if (tvIndex == 1) {
                return item.findViewById(MarketIds.up_market_tv2);
            } else if (tvIndex == 2) {
                return item.findViewById(MarketIds.up_market_tv3);
            } else if (tvIndex == 3) {
                return item.findViewById(MarketIds.up_market_tv4);
            }
        }
        return null;
    }
}
