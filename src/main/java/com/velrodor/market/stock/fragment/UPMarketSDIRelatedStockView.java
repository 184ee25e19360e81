/*
 * Shows quotes related to a stock as rotating rows in a marquee. updateStocks merges incoming
 * quotes into stockItems, matching by type and StockUtil.isSameStock and refreshing data in place.
 * buildViews reinflates rows only when a new item appeared or no children exist. bindViews then
 * writes price, change and type-specific fields into each row. Each row carries its
 * RelatedStockItem as its tag, which bindViews and onClick read back, and the type number decides
 * which labels and premium figures appear.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPMarqueeView;
import com.velrodor.market.R;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class UPMarketSDIRelatedStockView extends UPMarqueeView implements View.OnClickListener {
    /**
     * Rows handed to setViews; a row lands here only for items that pass the setCode filter in
     * buildViews.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Items accumulate across calls and nothing here removes them, so items from earlier lists or
     * other types stay in rotation.
     */
    private List<RelatedStockItem> stockItems = new ArrayList<>();

    public UPMarketSDIRelatedStockView(Context context) {
        this(context, null);
    }

    public UPMarketSDIRelatedStockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateStocks(int type, List<StockQuote> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // An empty list removes child views and hides the marquee but leaves stockItems
            // intact, so a later call rebuilds rows for the old items as well.
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // Having no children, e.g. after the empty-list path, forces a rebuild even when every
        // quote is already known.
        boolean needBuildViews = getChildCount() == 0;

        for (StockQuote data : dataList) {
            boolean containItem = false;

            // A quote matching an item of the same type replaces that item's data; the loop goes
            // on after a match, so every matching entry is updated.
            for (RelatedStockItem item : stockItems) {
                if (item.type == type && StockUtil.isSameStock(data, item.data)) {
                    containItem = true;
                    item.data = data;
                }
            }

            if (!containItem) {
                needBuildViews = true;
                RelatedStockItem item = new RelatedStockItem();
                item.type = type;
                item.data = data;

                stockItems.add(item);
            }
        }

        // Views are rebuilt only when a new item appeared or no child views are present.
        // Otherwise the existing views are rebound in place.
        if (needBuildViews) {
            buildViews();
        }

        bindViews();
    }

    private void bindViews() {
        for (View view : itemViews) {
            if (view.getTag() == null || !(view.getTag() instanceof RelatedStockItem)) {
                continue;
            }
            RelatedStockItem item = (RelatedStockItem) view.getTag();
            // A null quote returns from the method, so this row and all later rows are left
            // unbound.
            if (item.data == null) {
                return;
            }

            View container = view;
            TextView typeView = container.findViewById(R.id.up_market_sdi_related_stock_type);
            TextView nameView = container.findViewById(R.id.up_market_sdi_related_stock_name);
            TextView priceView = container.findViewById(R.id.up_market_sdi_related_stock_price);
            TextView changeRatioView = container.findViewById(R.id.up_market_sdi_related_stock_change_ratio);
            TextView changeValView = container.findViewById(R.id.up_market_sdi_related_stock_change_value);
            TextView premiumRateTitle = container.findViewById(R.id.up_market_sdi_related_stock_premium_rate_title);
            TextView premiumRateView = container.findViewById(R.id.up_market_sdi_related_stock_premium_rate);

            priceView.setText(StockColor.formatValue(item.data.nowPrice, getPrecise(item)));
            priceView.setTextColor(StockColor.getColorForValue(getContext(), item.data.changeValue));
            changeRatioView.setText(NumberFormatUtil.formatSigned(item.data.changeRatio, true));
            changeRatioView.setTextColor(StockColor.getColorForValue(getContext(), item.data.changeValue));
            typeView.setText(getTypeName(item));

            // Type 3 shows the name and change value and hides the premium. Type 4 hides name,
            // change and premium, leaving type, price and ratio. Any other type hides name and
            // change and may show a premium.
            if (item.type == 3) {
                nameView.setVisibility(VISIBLE);
                changeValView.setVisibility(VISIBLE);
                premiumRateView.setVisibility(GONE);
                premiumRateTitle.setVisibility(GONE);
                nameView.setText(StockUtil.getStockName(item.data));
                changeValView.setText(NumberFormatUtil.format(item.data.changeValue, item.data.precise, true));
                changeValView.setTextColor(StockColor.getColorForValue(getContext(), item.data.changeValue));
            } else if (item.type == 4){
                nameView.setVisibility(GONE);
                changeValView.setVisibility(GONE);
                premiumRateTitle.setVisibility(GONE);
                premiumRateView.setVisibility(GONE);
                changeValView.setText(NumberFormatUtil.format(item.data.changeValue, item.data.precise, true));
                changeValView.setTextColor(StockColor.getColorForValue(getContext(), item.data.changeValue));
            } else {
                nameView.setVisibility(GONE);
                changeValView.setVisibility(GONE);

                double premiumRate = getPremiumRate(item);

                // Type 2 shows the premium only when the quote's category is 17. A type such as 5
                // also reaches the else branch, with an empty title and a rate of 0 shown plain.
                if (item.type == 2 && item.data.category != 17) {
                    premiumRateTitle.setVisibility(GONE);
                    premiumRateView.setVisibility(GONE);
                } else {
                    premiumRateTitle.setVisibility(VISIBLE);
                    premiumRateView.setVisibility(VISIBLE);

                    premiumRateTitle.setText(getPremiumTitle(item));
                    // Type 1 shows the rate signed and coloured by its sign; every other type
                    // shows it plain and uncoloured.
                    if (item.type == 1) {
                        premiumRateView.setText(NumberFormatUtil.formatSigned(premiumRate, true));
                        premiumRateView.setTextColor(StockColor.getColorForValue(getContext(), premiumRate));
                    } else {
                        premiumRateView.setText(NumberFormatUtil.formatPlain(premiumRate));
                    }
                }
            }
        }
    }

    /**
     * Falls back when the quote has no precision: 3 decimals for setCode 2 and 2 otherwise, e.g.
     * precise 0 with setCode 1 gives 2.
     */
    private int getPrecise(RelatedStockItem item) {
        int precise = item.data.precise;
        if (precise == 0) {
            if (item.data.setCode == 2) {
                return 3;
            } else {
                return 2;
            }
        } else {
            return precise;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof RelatedStockItem)) {
            return;
        }
        RelatedStockItem item = (RelatedStockItem) v.getTag();
        MarketIntents.openStock(getContext(), item.data);

    }

    /**
     * The labels for types 1 and 4 depend on setCode, where 2 and 69 respectively pick the same
     * string resource; type 3 uses the option label, and any other type uses the stock name.
     */
    private String getTypeName(RelatedStockItem item) {
        String typeText = "";
        if (item.type == 1) {
            if (item.data.setCode == 2) {
                typeText = getResources().getString(R.string.up_market_sdi_related_stock_h_type);
            } else {
                typeText = getResources().getString(R.string.up_market_sdi_related_stock_a_type);
            }
        } else if (item.type == 4) {
            if (item.data.setCode == 69) {
                typeText = getResources().getString(R.string.up_market_sdi_related_stock_h_type);
            } else {
                typeText = getResources().getString(R.string.up_market_sdi_related_stock_b_type);
            }
        } else if (item.type == 3) {
            typeText = getResources().getString(R.string.up_market_sdi_related_stock_option_type);
        } else {
            typeText = StockUtil.getStockName(item.data);
        }
        return typeText;
    }

    private String getPremiumTitle(RelatedStockItem item) {
        if (item.type == 1) {
            if (item.data.setCode == 2) {
                return getResources().getString(R.string.up_market_related_stock_premium_ha_rate);
            } else {
                return getResources().getString(R.string.up_market_related_stock_premium_ah_rate);
            }
        } else if (item.type == 2) {
            return getResources().getString(R.string.up_market_related_stock_premium_zz_rate);

        }
        return "";
    }

    /**
     * Type 1 uses the quote's limitUp field as the rate. Type 2 uses zqPremiumRatio from
     * priceStats, or 0 when priceStats is null. Other types get 0.
     */
    private double getPremiumRate(RelatedStockItem item) {
        if (item.type == 1) {
            return item.data.limitUp;
        } else if (item.type == 2) {
            StockQuote.PriceStats priceStats = item.data.priceStats;
            if (priceStats != null) {
                return priceStats.zqPremiumRatio;
            }
        }
        return 0d;
    }


    private void buildViews() {
        itemViews.clear();
        for (RelatedStockItem item : stockItems) {
            // Every item gets a fresh row with its tag and click listener. Only rows for items
            // whose setCode is not 2 and that are not an HK index per MarketCodes join itemViews,
            // so the others are neither shown nor bound.
            View child = ViewFlipper.inflate(getContext(), R.layout.up_market_sdi_related_stock_item, null);
            int setCode = item.data.setCode;
            if (setCode != 2 && !MarketCodes.isHKIndex(setCode)) {
                itemViews.add(child);
            }
            child.setTag(item);
            child.setOnClickListener(this);

        }
        // itemViews was cleared at the start, so setViews receives exactly the rows of this build.
        setViews(itemViews);

    }


    /**
     * Pairs a quote with the relation type it came with; the same stock under two types becomes
     * two items.
     */
    public static final class RelatedStockItem {
        int type;
        StockQuote data;
    }

}
