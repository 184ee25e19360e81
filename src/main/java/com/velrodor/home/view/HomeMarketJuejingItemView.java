/*
 * Inflates the juejing item layout into this ConstraintLayout and applies its background drawable.
 * It holds no data and has no binding method, so its content comes entirely from the layout file.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wanlong.gjd.R;

public class HomeMarketJuejingItemView extends ConstraintLayout {
    public HomeMarketJuejingItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeMarketJuejingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMarketJuejingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes is accepted to match the four-argument view signature, but only context, attrs
     * and defStyleAttr reach the superclass.
     */
    public HomeMarketJuejingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the root attaches the layout's views as its children.
        LayoutInflater.from(context).inflate(R.layout.home_market_juejing_item_view, this);
        setBackgroundResource(R.drawable.home_market_juejing_item_bg);
    }
}
