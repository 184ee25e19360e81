/*
 * Shows a bottom list of UPBottomItem rows using up_market_subject_change_item, single or multiple
 * choice as set through setMultiChoice. items3 is the same list passed to BottomListDialog and
 * feeds the adapter. The fluent setters forward to the base class and return this for chaining.
 */
package com.velrodor.market.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.BottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.List;

public class MarketSubjectChangeDialog extends BottomListDialog<UPBottomItem> {

    /**
     * Same reference as the list given to the base constructor; the adapter reads it as its data.
     */
    private final List<UPBottomItem> items3;

    public MarketSubjectChangeDialog(Activity context, List<UPBottomItem> items) {
        super(context, items);
        items3 = items;
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(MarketLayoutRes.up_market_subject_change_item, items3) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem data, int position, List<Object> payloads) {
                // If the name is empty, the text is cleared so a recycled row does not keep its previous text.
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(MarketIds.itemTv, data.getName());
                } else {
                    holder.setText(MarketIds.itemTv, "");
                }

                // Set on every bind from isChoose, including rows whose name is empty.
                holder.setSelected(MarketIds.itemTv, data.isChoose());

            }
        };
    }

    /**
     * Despite its own name, this only forwards to setResultCallback and returns this for chaining.
     */
    public MarketSubjectChangeDialog setItemListener(ResultCallback<UPBottomItem> listener) {
        super.setResultCallback(listener);
        return this;
    }

    @Override
    public MarketSubjectChangeDialog setMultiChoice(boolean multiChoice) {
        super.setMultiChoice(multiChoice);
        return this;
    }

    @Override
    public MarketSubjectChangeDialog selectItem(int idx, boolean isSelect) {
        super.selectItem(idx, isSelect);
        return this;
    }

}
