/*
 * Edits one indicator parameter in a row with a name, a unit, minus and plus icons and a numeric
 * field. setData binds the row to the entry at itemIndex of a shared IndexParams list. Typed text
 * and the icons both go through adjustValue, which enforces the moving-average ordering and the
 * [minValue, maxValue] range before setValue writes the entry, currentValue and the field.
 * valueChangedBySelf tells afterTextChanged that a text change came from setValue, so it only
 * refreshes the reset state instead of adjusting again. After each change the TextChangeListener
 * hears whether any entry in the list differs from its default.
 */
package com.velrodor.training.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.NumberRangeFilter;
import com.velrodor.common.util.ToastUtils;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.bean.IndexParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrainingIndexSettingItemView extends LinearLayout implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener{
    public TextView nameView;
    public TextView unitView;
    private ImageView cutView;
    private ImageView addView;
    public EditText valueEdit;

    public int minValue;
    public int maxValue;
    /**
     * Set only by getValidValue when the field holds a number different from currentValue; nothing
     * in this class resets it.
     */
    public boolean changed = false;

    public int currentValue; //当前value
    public TextChangeListener textChangeListener;
    private boolean valueChangedBySelf; //是否是当前输入框主动发生的value改变
    /**
     * Shared with other rows: the MA checks read the neighbouring entries at itemIndex ± 1, and
     * checkValuesChanged scans every entry.
     */
    private List<IndexParams> indexParamsList = new ArrayList<>(); //管理所有的指标参数值
    private int itemIndex; //当前Item所在List列表位置

    public interface TextChangeListener {
        void OnTextChange(boolean changed);
    }

    public TrainingIndexSettingItemView(Context context) {
        this(context, null);
    }

    public TrainingIndexSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 判断是否 改变恢复默认值，显示状况
     */
    private void checkValuesChanged() {
        if (textChangeListener == null) {
            return;
        }
        // Stops at the first entry whose value differs from its default; an empty list reports
        // false.
        boolean showRecover = false;
        for (IndexParams indexParams : indexParamsList) {
            showRecover = indexParams.defaultValue != indexParams.value;
            if (showRecover) {
                break;
            }
        }
        textChangeListener.OnTextChange(showRecover);
    }

    /**
     * 设置value
     */
    private void setValue(int value) {
        // An out-of-range index leaves the list, currentValue and the field untouched.
        if (!CommonUtil.isValidIndex(indexParamsList, itemIndex)) {
            return;
        }
        IndexParams indexParams = indexParamsList.get(itemIndex);
        indexParams.value = value;
        currentValue = value;
        // Set before setText because setText runs afterTextChanged synchronously, which consumes
        // and clears the flag.
        valueChangedBySelf = true;
        valueEdit.setText(String.valueOf(value));
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(TrainingLayoutRes.training_index_setting_fragment_item, this, true);
        nameView = view.findViewById(ViewIdRegistry.mTvName);
        unitView = view.findViewById(ViewIdRegistry.mUnitTv);

        cutView = view.findViewById(ViewIdRegistry.mCutIv);
        addView = view.findViewById(ViewIdRegistry.mAddIv);
        cutView.setOnClickListener(this);
        addView.setOnClickListener(this);
        valueEdit = view.findViewById(ViewIdRegistry.mValueEt);
        valueEdit.addTextChangedListener(this);
        valueEdit.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //移动光标，避免TEDittext中的光标在比其他组件长的情况下 光标在界面上显示的位置
        valueEdit.setSelection(valueEdit.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (valueChangedBySelf) {//判断是否主动改变的value，如果是 阻止后续的反应事件
            valueChangedBySelf = false;
            checkValuesChanged(); //检查是否改变value值
            return;
        }
        // A typed number becomes an offset from currentValue, so adjustValue sees the typed value
        // as newValue: current 5 and typed 12 give offset 7 and newValue 12. Empty or non-digit
        // text is left alone until it parses.
        String nowText = s.toString();
        if (!TextUtils.isEmpty(nowText)) {
            if (isNumeric(nowText)) {
                adjustValue(Integer.parseInt(nowText) - currentValue, true);
                checkValuesChanged(); //检查是否改变value值

            }
        }
    }


    /**
     * currentValue and the list are set before setText, whose afterTextChanged then runs
     * adjustValue with offset 0; that takes the decrease branch, which can clamp the initial value
     * and writes it back through setValue.
     */
    public void setData(String name, int value, int defaultValue, String unit, int minValue, int maxValue, List<IndexParams> indexParamsList, int itemIndex) {
        this.currentValue = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.indexParamsList = indexParamsList;
        this.itemIndex = itemIndex;
        nameView.setText(name);
        unitView.setText(unit);
        valueEdit.setText(String.valueOf(value));
        // The filter is installed after the initial text, so it applies only to later edits.
        valueEdit.setFilters(new InputFilter[]{new NumberRangeFilter(0, maxValue)});//设置文本框可输入最大数值
        updateNameVisibility();
    }

    private void updateNameVisibility() {
        // The name is only ever hidden here, never shown again, so a reused row whose name was
        // once empty stays hidden.
        if (TextUtils.isEmpty(nameView.getText())) {
            nameView.setVisibility(GONE);
        }
    }

    public boolean getChange() {
        return changed;
    }

    /**
     * Returns the typed value clamped to [minValue, maxValue] only when it differs from
     * currentValue, e.g. text 300 with max 250 gives 250. Empty, non-digit or unchanged text
     * returns 0.
     */
    public int getValidValue() {
        String nowText = valueEdit.getText().toString();
        if (!TextUtils.isEmpty(nowText) && isNumeric(nowText)) {
            if (!TextUtils.equals(String.valueOf(currentValue), nowText)) {
                changed = true;
                int value = Integer.valueOf(nowText);
                // 小于最小值或者大于最大值则还原到指定范围
                if (value < minValue) {
                    return minValue;
                } else if (value > maxValue) {
                    return maxValue;
                }
                return value;
            }
        }
        return 0;
    }

    /**
     * 判断是否为数字
     */
    public boolean isNumeric(String str) {
        // Matches ASCII digits only, so a minus sign or spaces fail; callers test for empty text
        // separately.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 无论 set value 在哪里 set，修改数值尽量都调用本方法
     * @param offset 数值的变化量
     * @param isPossibleContainsNegative 是否可能包含负号 “-”，因为负号“-”在判断和文本框 改变时 逻辑有个，专门区分一下
     */
    private void adjustValue(int offset, boolean isPossibleContainsNegative) {
        // The sign of offset picks the branch; an offset of 0, as from setData, counts as a
        // decrease.
        if (!CommonUtil.isValidIndex(indexParamsList, itemIndex)) {
            return ;
        }
        IndexParams indexParams = indexParamsList.get(itemIndex);
        boolean addition = offset > 0;
        int newValue = currentValue + offset;
        // 如果加操作，则判断短期均线是否大于/等于长期均线，是则弹出提示框并中止操作
        if (addition) {
            // Example: short 9 with the next entry at 10; plus gives 10, and 10 <= 10 rejects it.
            // Typed input (flag true) is also rewritten to the old value, while a button press
            // simply leaves the value unchanged.
            if (TextUtils.equals("MA_SHORT", indexParams.keyName) && CommonUtil.isValidIndex(indexParamsList, itemIndex + 1)) {
                IndexParams l = indexParamsList.get(itemIndex + 1);
                if (l.value <= newValue) {
                    ToastUtils.showLong(getContext(), "短期均线需要小于长期均线的数字");
                    if (isPossibleContainsNegative) {
                        setValue(currentValue); //弹出对话框后，将错误的输入修改成之前的
                    }
                    return;
                }
            }
            // Reaching either bound writes the bound itself: with min 1, max 250 and current 249,
            // plus gives 250, which is not below 250, so maxValue is written.
            if (newValue > minValue) {
                if (newValue < maxValue) {
                    setValue(newValue);
                } else {
                    Logger.verbose("TAG", "当前输入框限制最大值为：" + maxValue);
                    setValue(maxValue);
                }
            } else {
                Logger.verbose("TAG", "当前输入框限制最小值为：" + minValue);
                setValue(minValue);
            }
        } else {
            // 如果减操作，则判断长期均线是否小于/等于短期均线，是则弹出提示框并中止操作
            if (TextUtils.equals("MA_LONG", indexParams.keyName) && CommonUtil.isValidIndex(indexParamsList, itemIndex - 1)) {
                IndexParams s = indexParamsList.get(itemIndex - 1);
                // Mirror of the increase check: long 10 with the previous short at 9; minus gives
                // 9, and 9 >= 9 rejects it.
                if (s.value >= newValue) {
                    ToastUtils.showLong(getContext(), "长期均线需要大于短期均线的数字");
                    if (isPossibleContainsNegative) {
                        setValue(currentValue); //弹出对话框后，将错误的输入修改成之前的
                    }
                    return;
                }
            }
            // A decrease clamps the same way: with min 1 and current 1, minus gives 0, which is
            // not above 1, so minValue is written again.
            if (newValue < maxValue) {
                if (newValue > minValue) {
                    setValue(newValue);
                } else {
                    Logger.verbose("TAG", "当前输入框限制最小值为：" + minValue);
                    setValue(minValue);
                }
            } else {
                Logger.verbose("TAG", "当前输入框限制最大值为：" + maxValue);
                setValue(maxValue);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each icon steps by exactly 1 and passes false, so a rejected step leaves the field text
        // as it was.
        int i = v.getId();
        if (i == ViewIdRegistry.mCutIv) {
            adjustValue(-1, false);

        } else if (i == ViewIdRegistry.mAddIv) {
            adjustValue(1, false);

        }
    }

    /**
     * 文本框 聚焦监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getId();
    }

    public void setTextChangeListener(TextChangeListener l) {
        textChangeListener = l;
    }
}
