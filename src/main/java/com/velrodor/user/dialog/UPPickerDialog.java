/*
 * Bottom-sheet picker over UPPickerItem entries. setData stores the list and a result callback,
 * then initView fills the picker with that list and wires the buttons. The confirm button hands
 * the selected item to the callback before closing. setData must run before the view is built for
 * its list to be shown.
 */
package com.velrodor.user.dialog;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.entity.UPPickerItem;
import com.velrodor.common.widget.datepicker.PickerView;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;

import java.util.List;

/**
 * 简单选择器弹窗
 */

public class UPPickerDialog extends UPBottomSheetDialogFragmentWrapper {

    /**
     * Stored by setData and used to fill the picker in initView; UPPickerItem.suggestItems when not set.
     */
    protected List<UPPickerItem> lists;
    private ResultCallback<UPPickerItem> sureCallback;
    private PickerView pickerView;


    @Override
    public int getLayoutResId() {
        return LayoutRes2.up_user_dialog_simple_picker;
    }

    /**
     * Works only after initView has assigned pickerView; it reads the picker's current selection
     * as a UPPickerItem.
     */
    public UPPickerItem getSelectedItem() {
        return pickerView.getSelectedItem(UPPickerItem.class);
    }

    @Override
    public void initView() {
        setHideAble(false);
        // The callback is optional, and confirming without one still dismisses.
        findViewById(ViewIds.sureTv).setOnClickListener(v -> {
            if (sureCallback != null) {
                sureCallback.onResult(getSelectedItem());
            }
            dismiss();
        });

        findViewById(ViewIds.cancelTv).setOnClickListener(v -> dismiss());
        pickerView = (PickerView) findViewById(ViewIds.pickerView);
        pickerView.setData(lists != null ? lists : UPPickerItem.suggestItems, null);
        pickerView.setSelectedDrawable(DrawableResources.up_common_pickerview_selected_items);
    }

    /**
     * Only stores the values, so a list set after initView has run never reaches the picker that
     * was already built.
     */
    public void setData(List<UPPickerItem> lists, ResultCallback<UPPickerItem> sureCallback) {
        this.lists = lists;
        this.sureCallback = sureCallback;
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, UPPickerDialog.class.getSimpleName());
    }


}
