/*
 * A bottom sheet for choosing among three market types (0, 1 or 2). The current type is shown in
 * the brand colour. Tapping a type hands that index to the fragment's updateMarketType and closes
 * the sheet; cancel only closes it. The type is read once, at construction, to colour the options.
 * A new choice reaches the sheet only through the fragment, not through this object.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.hq.fragment.MarketHqHSJFragment;

public class HotTopDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private int selectedType;//0为沪深京,1为沪深,2为京
    private MarketHqHSJFragment fragment;

    /**
     * type is used only for the initial colouring in bindViews; it must be 0, 1 or 2 for one
     * option to be highlighted, otherwise all three show the unselected colour.
     */
    public HotTopDialog(Context context, MarketHqHSJFragment fragment, int type) {
        this.context = context;
        dialog = new Dialog(context,MarketStyles.UPCommonDialogStyle);
        View view = View.inflate(context, MarketLayoutRes.up_market_hot_top_dialog_layout, null);
        dialog.setContentView(view);
        selectedType = type;
        this.fragment = fragment;
        bindViews(view);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {

                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
            dialog.show();
        }
    }

    /**
     * The four ids map to type 0, 1, 2 and cancel; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_hsj) {
            selectType(0);
        } else if (v.getId() == MarketIds.up_market_hs) {
            selectType(1);
        } else if (v.getId() == MarketIds.up_market_j) {
            selectType(2);
        } else if (v.getId() == MarketIds.up_market_cancel) {
            dismiss();
        }
    }

    /**
     * Every button shares this object as its listener, so onClick tells them apart by view id.
     */
    private void bindViews (View container) {
        TextView hsjView = container.findViewById(MarketIds.up_market_hsj);
        TextView hsView = container.findViewById(MarketIds.up_market_hs);
        TextView jView = container.findViewById(MarketIds.up_market_j);
        TextView cancelView = container.findViewById(MarketIds.up_market_cancel);
        hsjView.setOnClickListener(this);
        hsView.setOnClickListener(this);
        jView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        int normalColor = ContextCompat.getColor(context, ColorRes2.up_market_hot_top_type_unselected);
        int selectedColor = ContextCompat.getColor(context, ColorRes2.up_common_brand_color);
        hsjView.setTextColor(selectedType == 0 ? selectedColor : normalColor);
        hsView.setTextColor(selectedType == 1 ? selectedColor : normalColor);
        jView.setTextColor(selectedType == 2 ? selectedColor : normalColor);
    }

    /**
     * With a null fragment the tap does nothing and the sheet stays open; otherwise the choice is
     * passed on with true and the sheet is dismissed.
     */
    private void selectType(int type) {
        if (fragment != null) {
            fragment.updateMarketType(type, true);
            dismiss();
        }
    }
}
