/*
 * Shows a bottom list of UPBottomItem rows, single or multiple choice as set through
 * setMultiChoice, with a divider under every row except the last. The adapter draws its rows from
 * items2, which is the same list handed to BottomListDialog. The fluent setters forward to the
 * base class and return this.
 */
package com.velrodor.market.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.BottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.List;

public class MarketIntervalIndexChangeDialog extends BottomListDialog<UPBottomItem> {

    /**
     * Holds the same reference as the base constructor's list; the adapter reads it both as its
     * data and for the last-row check.
     */
    private final List<UPBottomItem> items2;

    public MarketIntervalIndexChangeDialog(Activity context, List<UPBottomItem> items) {
        super(context, items);
        items2 = items;
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(MarketLayoutRes.up_market_subject_change_item2, items2) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem data, int position, List<Object> payloads) {
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(MarketIds.itemTv, data.getName());
                }

                holder.setSelected(MarketIds.itemTv, data.isChoose());
                // The divider is hidden only at the final position: with three items, rows 0 and 1
                // show it and row 2 does not. After that, the text view's margins are reset to
                // zero on every bind.
                holder.setVisible(MarketIds.dividerLine, position != items2.size() - 1);
                ((ConstraintLayout.LayoutParams) holder.getView(MarketIds.itemTv).getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        };
    }

    /**
     * Despite its own name, this only forwards to setResultCallback and returns this for chaining.
     */
    public MarketIntervalIndexChangeDialog setItemListener(ResultCallback<UPBottomItem> listener) {
        super.setResultCallback(listener);
        return this;
    }

    @Override
    public MarketIntervalIndexChangeDialog setMultiChoice(boolean multiChoice) {
        super.setMultiChoice(multiChoice);
        return this;
    }

    @Override
    public MarketIntervalIndexChangeDialog selectItem(int idx, boolean isSelect) {
        super.selectItem(idx, isSelect);
        return this;
    }

}
