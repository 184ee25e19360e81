/*
 * Bottom dialog that lists BlockData entries as check boxes, each labelled with its end date and
 * remaining days, and keeps one of them as the current choice. setData stores the list and the
 * index. show rebuilds the rows and reports the current index to the listener. Checking another
 * box unchecks the previous one, records the new index, notifies the listener and dismisses the
 * dialog.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.sdk.market.data.BlockData;

import java.util.ArrayList;
import java.util.List;

public class MarketOptionsStockChoseDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    protected LinearLayout container;
    private List<BlockData> timeBoxes;
    /**
     * Index into both timeBoxes and checkBoxes; selectItem reads checkBoxes at this index, so it
     * must fall within the rows that have been built.
     */
    private int selectedIndex = 0;
    private OnItemSelectedListener selectListener;
    /**
     * Runs parallel to the rows in container, position i holding the box tagged i; it is cleared
     * whenever the rows are rebuilt.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    public MarketOptionsStockChoseDialog(@NonNull Context context) {
        super(context, MarketStyles.UPCommonDialogStyle);
    }

    public void setData(int currIndex,List<BlockData> timeBoxes) {
        this.timeBoxes = timeBoxes;
        this.selectedIndex = currIndex;

        // container exists only after onCreate, and the isShowing check guarantees that. When the
        // dialog is hidden, only the fields change and show builds the rows later. When it is
        // showing, the rows are rebuilt with the box at currIndex checked, but the listener is not
        // called.
        if (isShowing()){
            container.removeAllViews();
            checkBoxes.clear();
            int size = timeBoxes.size();
            for (int i = 0; i < size; i++) {
                BlockData blockData = timeBoxes.get(i);
                container.addView(createTimeBoxView(i,String.valueOf(blockData.endDate),String.valueOf(blockData.remainDays)));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change dismisses the dialog, including the uncheck that selectItem applies to the
        // previous box. That uncheck re-enters here with isChecked false and only calls dismiss.
        // The tag is unboxed from the Integer set in createTimeBoxView.
        if (isChecked) {
            Object tagObj = buttonView.getTag();
            int idx = (int) tagObj;
            selectItem(idx);
        }
        dismiss();
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(MarketLayoutRes.up_market_options_timebox_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        findViewById(MarketIds.up_market_options_time_box_cancle_bt).setOnClickListener(this);
        container = findViewById(MarketIds.up_market_options_time_box_root);
    }

    @Override
    public void show() {
        super.show();
        // A null or empty list leaves the dialog with no rows and no listener call. selectItem
        // receives the stored index, so it skips the uncheck and only reports that index.
        if (timeBoxes != null && !timeBoxes.isEmpty()){
            container.removeAllViews();
            checkBoxes.clear();
            int size = timeBoxes.size();
            for (int i = 0; i < size; i++) {
                BlockData blockData = timeBoxes.get(i);
                container.addView(createTimeBoxView(i,String.valueOf(blockData.endDate),String.valueOf(blockData.remainDays)));
            }
            selectItem(selectedIndex);
        }
    }

    private View createTimeBoxView(int i,String date,String num) {
        View itemView = getLayoutInflater().inflate(MarketLayoutRes.up_market_options_timebox_item, container, false);
        CheckBox button = itemView.findViewById(MarketIds.up_market_options_time_bt);
        // The checked state is set before the listener is attached, so building the rows never
        // triggers onCheckedChanged.
        button.setChecked(i == selectedIndex);
        button.setTag(i);
        button.setOnCheckedChangeListener(this);
        // date comes as yyyyMMdd; insert the day, month and year markers
        StringBuffer strValue = new StringBuffer(date+"日");
        // Inserting at offset 6 before offset 4 keeps both offsets valid. From yyyyMMdd plus the
        // day marker, the month marker goes after MM, then the year marker after yyyy. The label
        // ends with the remaining days in parentheses.
        strValue.insert(6, "月");
        strValue.insert(4, "年");
        button.setText(String.format("%s%s",strValue,String.format("(%s天)",num)));
        checkBoxes.add(button);
        return itemView;
    }

    public void setSelectListener(OnItemSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    private void selectItem(int idx) {
        if (idx != selectedIndex) {
            checkBoxes.get(selectedIndex).setChecked(false);
        }
        selectedIndex = idx;
        if (selectListener != null) {
            selectListener.onSelected(idx);
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(int idx);
    }
}
