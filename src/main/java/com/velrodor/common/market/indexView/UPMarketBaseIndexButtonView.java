/*
 * Abstract base for a clickable index button that shows one index's price, change and change ratio
 * and refreshes them through UPMarketMonitorAgent. requestData runs only when the view is active,
 * started and has an index set. Its callback fills the labels through setHqData, then passes the
 * quote to the subclass via updateView and to the optional Callback. Clicking toggles an expanded
 * flag, which re-requests with the opposite mode flag. Every request uses id 0, so cancelRequest
 * drops whatever is pending before a new one is sent.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ViewIds;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

/**
 * 指数按钮的基类
 */
public abstract class UPMarketBaseIndexButtonView extends LinearLayout implements View.OnClickListener {

    private TextView nameText;
    private TextView priceText;
    private TextView changeText;
    private TextView ratioText;
    protected ImageView iconView;
    /**
     * Created in onFinishInflate, so any call that cancels or sends a request needs inflation to
     * have finished first.
     */
    private UPMarketMonitorAgent monitorAgent;
    private StockQuote indexData;
    private StockQuote hqData;
    protected boolean expanded = false;
    /**
     * True only while the view is in a window, and replies arriving while it is false are dropped.
     */
    private boolean attached = false;
    private boolean started = false;
    private boolean active = false;

    public UPMarketBaseIndexButtonView(Context context) {
        this(context, null);
    }

    public UPMarketBaseIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the subclass layout into this view after its XML children, and the lookups
        // below depend on that layout's ids.
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this);
        nameText = (TextView) findViewById(ViewIds.up_common_index_name);
        priceText = (TextView) findViewById(ViewIds.up_common_index_price);
        changeText = (TextView) findViewById(ViewIds.up_common_index_change);
        ratioText = (TextView) findViewById(ViewIds.up_common_index_ratio);
        iconView = (ImageView) findViewById(ViewIds.up_common_index_icon);
        monitorAgent = new UPMarketMonitorAgent(getContext());
    }


    /**
     * 停止刷新
     */
    public void stop() {
        started = false;
        cancelRequest();
    }

    /**
     * 开始刷新逻辑
     */
    public void start() {
        started = true;
        requestData();
    }


    /**
     * 设置是否激活
     */
    public void setActiveState(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        cancelRequest();
        if (active) {
            requestData();
        }
    }

    private void setHqData(StockQuote quote) {
        hqData = quote;
        // A value of 0 means no colour was chosen, so the text colours are left as they were.
        int textColor = 0;
        if (quote == null) {
            textColor = StockColor.getEqualColor(getContext());
            priceText.setText("-");
            // changeText is checked each time because a subclass layout may lack that view, in
            // which case findViewById returned null.
            if(changeText != null)
            {
                changeText.setText("-");
            }
            ratioText.setText("-");
        }
        else if (StockUtil.isSameStock(quote, indexData)) {
            textColor = StockColor.getColorForValue(getContext(), quote.changeValue);
            priceText.setText(NumberFormatUtil.formatPrice(quote.nowPrice, quote.precise));
            if(changeText != null)
            {
                changeText.setText(NumberFormatUtil.format(quote.changeValue, quote.precise, true));
            }
            ratioText.setText(StockUtils.formatChangePercent(quote.changeRatio, quote.changeValue));
        }

        if (textColor != 0) {
            priceText.setTextColor(textColor);
            if(changeText != null)
            {
                changeText.setTextColor(textColor);
            }
            ratioText.setTextColor(textColor);
        }
        updateView(expanded, quote);
    }

    public abstract void updateView(boolean expanded, StockQuote indexData);

    public void requestData() {
        if (!active) {
            return;
        }
        if (!started) {
            return;
        }
        if (indexData == null) {
            return;
        }

        QuoteRequest2 request = new QuoteRequest2();
        request.addKey(indexData.setCode, indexData.code);
        // A collapsed button sets the mode flag to true, and an expanded one sets it to false.
        request.setModeFlag(!expanded);
        monitorAgent.requestType6(0, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Only the first item of the primary list is used.
                if (attached && result.isSuccess()) {
                    List<StockQuote> list = result.getPrimaryList();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    StockQuote quote = list.get(0);
                    if (quote != null) {
                        setHqData(quote);
                    }
                    // The callback is notified even when that first item is null.
                    if (callback != null){
                        callback.onIndexUpdate(quote);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled first, so the callback receives the new state.
        setExpandStatus(!expanded);
        if (callback != null) {
            callback.onIndexExpand(expanded);
        }
    }

    public void cancelRequest() {
        monitorAgent.cancelRequests(0);
    }

    public static interface Callback {

        void onIndexExpand(boolean expand);

        void onIndexUpdate(StockQuote indexData);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setExpandStatus(boolean expand) {
        if (expanded == expand) {
            return;
        }
        // The pending request was built with the old mode flag, so it is cancelled before the flag
        // flips and a new one is sent. updateView then shows the last quote at once in the new
        // state.
        cancelRequest();
        expanded = expand;
        requestData();
        updateView(expand, hqData);
    }

    public void setIndexData(StockQuote stockQuote) {
        // This is an identity check: the same object is ignored, while an equal but different
        // object is taken as new.
        if (indexData == stockQuote) {
            return;
        }
        // When active, the old request is cancelled and a new one is sent for the new index. When
        // inactive, the index is only stored and is fetched once setActiveState(true) runs.
        if (active) {
            cancelRequest();
            indexData = stockQuote;
            requestData();
        } else {
            indexData = stockQuote;
        }
        setNameText(indexData.name);
        // The price labels go back to dashes until the first quote for the new index arrives.
        setHqData(null);
    }

    protected void setNameText(String indexName) {
        String displayName = "-";
        if (!TextUtils.isEmpty(indexName)) {
            displayName = indexName;
        }
        nameText.setText(displayName);
    }

    public abstract int getViewLayoutId();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared so that late replies are ignored. No request is cancelled here.
        attached = false;
        super.onDetachedFromWindow();
    }
}
