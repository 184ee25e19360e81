package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.util.FontUtil;

/**
 * TextView for quote figures: uses the number typeface so digits keep their width.
 */
public class UPMarketTextView extends AppCompatTextView {

    public UPMarketTextView(Context context) {
        this(context, null);
    }

    public UPMarketTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtil.getTypeface(context));
    }
}
