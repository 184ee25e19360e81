/*
 * Shows one leader-stock entry: an inflated layout that switches between an empty placeholder and
 * a quote block, with a rank icon chosen by position. When the entry is selected, it changes its
 * background and height. Callers bind data through setMarketData and setPosition. The height
 * change in setSelected needs the view to sit directly inside a LinearLayout.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.res.DrawableIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 龙头明星三个涨幅最高的详情
 */
public class UPLtmxStockItemView extends FrameLayout {

    /**
     * All child views are looked up once in the three-argument constructor after inflation, so
     * they are non-null only if the layout contains these ids.
     */
    private final ImageView rankImage;
    private final TextView stockNameText;
    private final TextView stockCodeText;
    private final TextView changeRatioText;
    private final LinearLayout noSelectLayout;
    private final LinearLayout selectLayout;

    /**
     * Passes 0 as defStyleAttr, so no default style attribute is applied.
     */
    public UPLtmxStockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null quote hides the quote block and shows the placeholder instead of clearing the old
     * text.
     */
    public void setMarketData(StockQuote quote) {
        if (quote == null) {
            noSelectLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(GONE);
        } else {
            noSelectLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(VISIBLE);
            // Name and code are only written when the permission check passes; otherwise those
            // views keep whatever text they already had, while the change ratio is always updated.
            if (UserPrivilegeUtil.hasPermission1315()) {
                stockNameText.setText(quote.name);
                stockCodeText.setText(quote.code);
            }
            changeRatioText.setText(NumberFormatUtil.formatPercent(quote.changeRatio, false));
            // The colour comes from changeValue rather than changeRatio, so its sign decides the
            // colour of the percentage text.
            changeRatioText.setTextColor(StockColor.getColorForValue(getContext(), quote.changeValue));
        }
    }

    /**
     * Only 0 and 1 have their own icons; every other value, including negatives and anything above
     * 2, gets the third-place icon.
     */
    public void setPosition(int position) {
        if (position == 0) {
            rankImage.setImageResource(DrawableIds.icon_lt_mx_first);
        } else if (position == 1) {
            rankImage.setImageResource(DrawableIds.icon_lt_mx_second);
        } else {
            rankImage.setImageResource(DrawableIds.icon_lt_mx_third);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The cast requires the parent to be a LinearLayout, and the view must already have layout
        // params, or this throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        if (selected){
            setBackgroundResource(DrawableIds.up_lt_mx_rank_select);
            // A selected item is 75dp tall against 70dp otherwise, so it stands 5dp taller than
            // its neighbours.
            layoutParams.height = DisplayUtils.dipToPx(75f);
        }else {
            setBackgroundResource(DrawableIds.shape_list_lt_mx_rank_bg);
            layoutParams.height = DisplayUtils.dipToPx(70f);
        }
        // The params are set again so the changed height triggers a new layout pass.
        setLayoutParams(layoutParams);
    }

    public UPLtmxStockItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so every findViewById below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(LayoutIds.up_ltmx_three_stock_view, this);
        rankImage = (ImageView) findViewById(ResourceIds.img_rank);
        stockNameText = (TextView) findViewById(ResourceIds.tv_stock_name);
        stockCodeText = (TextView) findViewById(ResourceIds.tv_stock_code);
        changeRatioText = (TextView) findViewById(ResourceIds.tv_stock_radio);
        noSelectLayout = (LinearLayout) findViewById(ResourceIds.ll_no_select_layout);
        selectLayout = (LinearLayout) findViewById(ResourceIds.ll_select_layout);
    }
}
