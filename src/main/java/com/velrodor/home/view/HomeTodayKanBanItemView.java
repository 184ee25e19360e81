package com.velrodor.home.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.wanlong.gjd.R;

public class HomeTodayKanBanItemView extends ConstraintLayout implements View.OnClickListener {
    private TextView nameView;
    private TextView moneyView;
    private TextView changeRatioView;

    public HomeTodayKanBanItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTodayKanBanItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTodayKanBanItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeTodayKanBanItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A value of 0 or more uses the rise colour. For example, 0 gives rise and -0.01 gives fall.
     */
    private int getBgColor(double value) {
        return ContextCompat.getColor(getContext(), value >= 0 ? R.color.home_today_kanban_rise_color : R.color.home_today_kanban_fall_color);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_today_kanban_item_view, this);
        nameView = findViewById(R.id.home_today_kanban_item_view_name);
        moneyView = findViewById(R.id.home_today_kanban_item_view_money);
        changeRatioView = findViewById(R.id.home_today_kanban_item_view_change_ratio);

        // setData later casts the background back to GradientDrawable and recolours it in place,
        // so this drawable must stay as the tile's background.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.home_today_kanban_item_view_bg_corner));
        // Until data arrives, the tile shows the colour for 0, which is the rise colour.
        bg.setColor(getBgColor(0));
        setBackground(bg);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        StockQuote stock = (StockQuote) getTag();
        if (stock != null) {
            RouterUtil.openStockByCode(getContext(), stock.setCode, stock.code);
        }
    }

    public void setData(StockQuote quote) {
        setTag(quote);
        nameView.setText(quote != null ? quote.name : "--");
        // A null quote or a missing price range both give an amount of 0. A null quote also gives
        // "--" for the name and change ratio, and a colour worked out from 0.
        StockQuote.PriceRange priceRange = quote != null ? quote.priceRange : null;
        double amount = priceRange != null ? priceRange.mainNetInflow : 0d;
        int color = StockColor.getColorForValue(getContext(), quote != null ? quote.changeValue : 0);
        moneyView.setText(StockUtils.formatSignedValue(amount, 2, "--"));
        moneyView.setTextColor(color);
        changeRatioView.setText(quote != null ? StockUtils.formatChangePercent(quote.changeRatio, quote.changeValue) : "--");
        changeRatioView.setTextColor(color);
        ((GradientDrawable) getBackground()).setColor(getBgColor(quote != null ? quote.changeValue : 0));
        // Requests a redraw so the background colour changed in place is shown.
        invalidate();
    }
}
