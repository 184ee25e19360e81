package com.velrodor.training.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.BottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.ViewIdRegistry;

import java.util.List;

public class TrainingBuySellSelectDialog extends BottomListDialog<UPBottomItem> {

    /**
     * Keeps the same list that was passed to the superclass. It is still null when the superclass
     * builds the adapter below, so the superclass hands the adapter its rows.
     */
    private final List<UPBottomItem> items;

    public TrainingBuySellSelectDialog(Activity activity, List<UPBottomItem> items) {
        super(activity, items);
        this.items = items;
    }

    @Override
    protected int getLayoutResId() {
        return TrainingLayoutRes.training_buysell_dialog;
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.up_training_buysell_select_item, items) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int position, List<Object> more) {
                // A null or empty name leaves the text view as it was, so a reused row keeps the
                // text it last showed.
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(ViewIdRegistry.itemTv, item.getName());
                }
                // Selection is set on every bind, so a reused row always matches isChoose.
                helper.setSelected(ViewIdRegistry.itemTv, item.isChoose());
            }
        };
    }


    /**
     * 设置item的点击监听器
     *
     * @param l ResultCallback<UPBottomItem>
     * @return 当前对话框
     */
    public TrainingBuySellSelectDialog setItemClickListener(ResultCallback<UPBottomItem> l) {
        super.setResultCallback(l);
        return this;
    }

    /**
     * @param cancelable 传给上级的开关
     * @return 当前对话框
     */
    public TrainingBuySellSelectDialog setCancelable(boolean cancelable) {
        super.setMultiChoice(cancelable);
        return this;
    }


    /**
     * 选中指定位置条目
     *
     * @param position 位置
     * @param select   是否选中
     * @return 当前对话框
     */
    @Override
    public TrainingBuySellSelectDialog selectItem(int position, boolean select) {
        // Overridden only so the call returns this dialog type and chained setters stay available.
        super.selectItem(position, select);
        return this;
    }


    /**
     * 设置标题
     *
     * @param title 标题
     * @return 当前对话框
     */
    @Override
    public TrainingBuySellSelectDialog setTitle(String title) {
        // Wraps setTitle so that it returns this dialog for chaining.
        super.setTitle(title);
        return this;
    }

}
