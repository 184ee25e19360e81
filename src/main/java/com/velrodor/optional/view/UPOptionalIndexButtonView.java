/*
 * An expand or collapse button for the index area; it supplies its own layout id to the base view
 * and swaps the icon in iconView to match the expanded state.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.OptionalLayoutIds;
import com.velrodor.sdk.market.StockQuote;

public class UPOptionalIndexButtonView extends UPMarketBaseIndexButtonView implements View.OnClickListener {
    public UPOptionalIndexButtonView(Context context) {
        this(context, null);
    }

    public UPOptionalIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateView(boolean isExpand, StockQuote stockQuote) {
        // Only the icon changes here: expanded shows the collapse icon, collapsed shows the expand
        // icon; the quote argument is not used.
        if (isExpand) {
            iconView.setImageResource(OptionalDrawableIds.up_common_index_collapse);
        } else {
            iconView.setImageResource(OptionalDrawableIds.up_common_index_expand);
        }
    }

    @Override
    public int getViewLayoutId() {
        return OptionalLayoutIds.up_common_index_button_view;
    }
}
