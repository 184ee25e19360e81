/*
 * Bottom list dialog over UPBottomItem entries that supplies its own row adapter and re-declares
 * the fluent setters so chained calls keep this subclass's type. Each row shows the item's name,
 * its selected state and a divider on every row but the last.
 */
package com.velrodor.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.BottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;

import java.util.List;

public class UPSimpleListDialog extends BottomListDialog<UPBottomItem> {

    /**
     * The same list handed to the parent; the adapter reads its size to find the last row.
     */
    private final List<UPBottomItem> items;

    public UPSimpleListDialog(Activity activity, List<UPBottomItem> items) {
        super(activity, items);
        this.items = items;
    }

    @Override
    protected int getLayoutResId() {
        // Keeps the layout the parent class provides.
        return super.getLayoutResId();
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(LayoutIds.up_common_simple_list_item, items) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem item, int position, List<Object> payloads) {
                // An empty name leaves the text view unchanged rather than clearing it.
                if (!TextUtils.isEmpty(item.getName())) {
                    holder.setText(ViewIds.itemTv, item.getName());
                }
                holder.setSelected(ViewIds.itemTv, item.isChoose());
                // The divider is hidden only on the last row: with four items, positions 0 to 2
                // show it and position 3 hides it.
                holder.setVisible(ViewIds.dividerLine, position != UPSimpleListDialog.this.items.size() - 1);
                TextView textView = (TextView) holder.getView(ViewIds.itemTv);
                ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) textView.getLayoutParams());
                params.setMargins(0, 0, 0, 0);
            }
        };
    }

    /**
     * Each override delegates to BottomListDialog and returns this, so calls like
     * setMultiChoice(true).selectItem(0, false) chain without a cast.
     */
    @Override
    public UPSimpleListDialog setResultCallback(ResultCallback<UPBottomItem> resultCallback) {
        super.setResultCallback(resultCallback);
        return this;
    }

    @Override
    public UPSimpleListDialog setMultiChoice(boolean multiChoice) {
        super.setMultiChoice(multiChoice);
        return this;
    }

    @Override
    public UPSimpleListDialog selectItem(int position, boolean editState) {
        super.selectItem(position, editState);
        return this;
    }

    @Override
    public UPSimpleListDialog setBackgroundRes(int resId) {
        super.setBackgroundRes(resId);
        return this;
    }
}
