/*
 * A horizontal row of at most three inflated cells, each with three text slots addressed by a cell
 * index and a slot index. initChildren builds the cells and records them in childViews. The text
 * and colour setters look up a slot through findChildTextView and silently do nothing when an
 * index is out of range.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.optional.OptionalDimenIds;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.OptionalLayoutIds;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;

public class UPOptionalHThreeChildView extends LinearLayout {
    /**
     * Keeps the cells created here apart from any other children, so index lookups only see
     * inflated cells.
     */
    private final ArrayList<View> childViews = new ArrayList<>(3);

    public UPOptionalHThreeChildView(Context context) {
        this(context, null);
    }

    public UPOptionalHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
    }

    public void initChildren(int childCount) {

        // Requests above three are cut to three, and the weight sum equals the number of cells
        // actually made. The list is not cleared first, so a second call appends more cells after
        // the first ones.
        childCount = Math.min(childCount, 3);
        setWeightSum(childCount);

        getContext().getResources().getDimensionPixelSize(OptionalDimenIds.up_optional_h_three_child_margin);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View child;
        for (int i = 0; i < childCount; i++) {
            // Inflated with attachToRoot false and then added by hand, so each cell keeps the
            // layout params from its item layout.
            child = inflater.inflate(OptionalLayoutIds.up_optional_h_three_child_item, this, false);
            child.setBackgroundResource(OptionalDrawableIds.up_common_content_item_selector);
            childViews.add(child);
            addView(child);
        }
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setChildText(int i, int j, String text) {
        TextView tv = findChildTextView(i, j);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * The colour comes from StockColor based on the offset value.
     */
    public void setChildTextColor(int i, int j, double offset) {
        TextView tv = findChildTextView(i, j);
        if (tv != null) {
            tv.setTextColor(StockColor.getColorForValue(getContext(), offset));
        }
    }

    private View getChildViewAt(int position) {
        // A position at or past the number of cells gives null instead of throwing.
        return position < childViews.size() ? childViews.get(position) : null;
    }

    private TextView findChildTextView(int parentIndex, int childIndex) {
        View view = getChildViewAt(parentIndex);
        if (view != null) {
            // Slot 0, 1 and 2 map to the three text view ids; any other slot index gives null.
            if (childIndex == 0) {
                return view.findViewById(ViewIds.up_market_tv1);
            } else if (childIndex == 1) {
                return view.findViewById(ViewIds.up_market_tv2);
            } else if (childIndex == 2) {
                return view.findViewById(ViewIds.up_market_tv3);
            }
        }
        return null;
    }
}
