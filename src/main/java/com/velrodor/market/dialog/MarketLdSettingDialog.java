/*
 * Shows a bottom list of UPBottomItem rows using the up_market_ld_setting_item layout, marking
 * each row's text view as selected from the item's choose flag. The result callback, title and
 * selection are handled by SimpleBottomListDialog; the overrides only return this so calls can be
 * chained.
 */
package com.velrodor.market.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.SimpleBottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.List;

public class MarketLdSettingDialog extends SimpleBottomListDialog<UPBottomItem> {

    public MarketLdSettingDialog(Activity context, List<UPBottomItem> items) {
        super(context, items);
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(MarketLayoutRes.up_market_ld_setting_item, items) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem data, int position, List<Object> payloads) {
                // Only a non-empty name is written, so an empty name leaves the text view
                // unchanged; the selected state is still set on every bind.
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(MarketIds.itemTv, data.getName());
                }

                holder.setSelected(MarketIds.itemTv, data.isChoose());

            }
        };
    }

    /**
     * Returns the concrete MarketLdSettingDialog, unlike setTitle and selectItem below, which
     * return the base type.
     */
    @Override
    public MarketLdSettingDialog setResultCallback(ResultCallback<UPBottomItem> resultCallback) {
        super.setResultCallback(resultCallback);
        return this;
    }

    @Override
    public SimpleBottomListDialog<UPBottomItem> setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SimpleBottomListDialog<UPBottomItem> selectItem(int idx, boolean isSelect) {
        super.selectItem(idx, isSelect);
        return this;
    }
}
