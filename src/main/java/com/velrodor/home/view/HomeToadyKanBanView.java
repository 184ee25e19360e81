package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class HomeToadyKanBanView extends LinearLayout {
    private final List<HomeTodayKanBanItemView> itemViews = new ArrayList<>();

    public HomeToadyKanBanView(Context context) {
        this(context, null);
    }

    public HomeToadyKanBanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToadyKanBanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeToadyKanBanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Returns 0 until onFinishInflate has collected the children.
     */
    public int getCount() {
        return itemViews.size();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            itemViews.add((HomeTodayKanBanItemView) getChildAt(i));
        }
    }

    public void setDataList(List<StockQuote> dataList) {
        // Loops over the item views, not the quotes. With 3 items and 2 quotes, the third item
        // gets null and shows placeholders. Quotes beyond the item count are ignored.
        for (int i = 0; i < itemViews.size(); i++) {
            StockQuote quote = null;
            if (i < dataList.size()) {
                quote = dataList.get(i);
            }
            HomeTodayKanBanItemView view = itemViews.get(i);
            view.setData(quote);
        }
    }
}
