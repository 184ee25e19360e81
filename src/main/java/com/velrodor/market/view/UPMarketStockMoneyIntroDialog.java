/*
 * Shows a bottom sheet that explains the small, middle, big and huge money-flow tiers. For each
 * tier it picks the HK string or the default string depending on a flag given at construction.
 * onCreate fills the four text views and wires the close button. onStart pins the window to the
 * bottom at full width and wrapped height, with no window background.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketStyles;

/**
 * 盘面资金分析名词解释对话框
 *
 */
public class UPMarketStockMoneyIntroDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Read only in onCreate. Changing it after the dialog has been created would not update the
     * text already shown.
     */
    private boolean mIsHK = false;
    public UPMarketStockMoneyIntroDialog(@NonNull Context context, boolean isHK) {
        super(context, MarketStyles.BottomDialog);
        mIsHK = isHK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_stock_money_intro_dialog);
        TextView smallIntroTv = findViewById(MarketIds.up_market_stock_money_dialog_small_intro);
        TextView middleIntroTv = findViewById(MarketIds.up_market_stock_money_dialog_middle_intro);
        TextView bigIntroTv = findViewById(MarketIds.up_market_stock_money_dialog_big_intro);
        TextView hugeIntroTv = findViewById(MarketIds.up_market_stock_money_dialog_huge_intro);
        smallIntroTv.setText(mIsHK ? MarketStringRes.up_market_stock_money_small_intro_hk : MarketStringRes.up_market_stock_money_small_intro);
        middleIntroTv.setText(mIsHK ? MarketStringRes.up_market_stock_money_middle_intro_hk : MarketStringRes.up_market_stock_money_middle_intro);
        bigIntroTv.setText(mIsHK ? MarketStringRes.up_market_stock_money_big_intro_hk : MarketStringRes.up_market_stock_money_big_intro);
        hugeIntroTv.setText(mIsHK ? MarketStringRes.up_market_stock_money_huge_intro_hk : MarketStringRes.up_market_stock_money_huge_intro);
        // Only the close view is registered, which is why onClick can dismiss without checking the
        // view id.
        findViewById(MarketIds.up_market_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null. The bottom gravity, full-width layout and cleared background
        // are reapplied on every onStart.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clearing the window background leaves only the inflated layout's own background
            // visible.
            getWindow().setBackgroundDrawable(null);
        }
    }
}
