/*
 * Row widget for an alarm that needs a number: a check box carrying the title, a decimal input box
 * and a unit, with a tips line that stays hidden while empty. setData records the subscribed state
 * and value, and fills the widgets without firing callbacks. User edits then keep the check box in
 * step with the text and are reported through EditCallback. isValueChanged compares the current
 * state with what setData recorded, so setData must run before that result means anything.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

/**
 * 带数值输入的预警项: 勾选框 + 标题 + 输入框 + 单位, 下方一行提示
 */
public class MarketPriceAlarmEditText extends LinearLayout implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    public interface EditCallback {
        void onEditCheckedChanged(MarketPriceAlarmEditText view, boolean isChecked);

        /**
         * @param value 输入的数值, 输入为空或不是数字时为 null
         */
        void onEditValueChanged(MarketPriceAlarmEditText view, Double value);
    }

    private final int mType;
    private final CheckBox mCheckBox;
    private final EditText mEditText;
    private final TextView mTipsView;
    private EditCallback mCallback;

    /**
     * Both are set only by setData; an unsubscribed type keeps false and 0.
     */
    private boolean mInitialChecked;
    private double mInitialValue;
    /** setData 填值时不回调 */
    private boolean mBinding;

    public MarketPriceAlarmEditText(Context context, int type, CharSequence title, CharSequence unit) {
        super(context);
        mType = type;
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mCheckBox = new CheckBox(context);
        mCheckBox.setText(title);
        mCheckBox.setOnCheckedChangeListener(this);
        // Weight 1 with zero width lets the check box and its title take all the width left after
        // the input box and unit.
        row.addView(mCheckBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEditText = new EditText(context);
        // Digits with a decimal point; without the signed flag the keyboard offers no minus sign.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditText.setMinEms(5);
        mEditText.addTextChangedListener(this);
        row.addView(mEditText);
        TextView unitView = new TextView(context);
        unitView.setText(unit);
        row.addView(unitView);
        addView(row);

        mTipsView = new TextView(context);
        mTipsView.setVisibility(GONE);
        addView(mTipsView);
    }

    public int getType() {
        return mType;
    }

    public void setCallback(EditCallback callback) {
        mCallback = callback;
    }

    /**
     * 用已订阅的值初始化, 之后的修改与之比较
     */
    public void setData(AlarmStockItem data) {
        HSubAlarmValue value = data.getValue(mType);
        mInitialChecked = value != null;
        mInitialValue = value != null ? value.dValue : 0;
        // setChecked and setText both fire listeners synchronously. While mBinding is set,
        // afterTextChanged skips re-deriving the check box and neither callback runs. Example: a
        // subscribed value of 12.5 shows as text with two decimals and a ticked box, and the host
        // hears nothing.
        mBinding = true;
        mCheckBox.setChecked(mInitialChecked);
        mEditText.setText(mInitialChecked ? NumberFormatUtil.formatDecimal(mInitialValue, 2) : "");
        mBinding = false;
    }

    public void setTipsText(CharSequence text) {
        mTipsView.setText(text);
        mTipsView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public boolean isInitialChecked() {
        return mInitialChecked;
    }

    public double getInitialValue() {
        return mInitialValue;
    }

    /**
     * @return 输入的数值, 不是数字时为 0
     */
    public double getValue() {
        Double value = parse(getEditText());
        return value != null ? value : 0;
    }

    /**
     * 勾选状态变了, 或仍勾选而数值变了
     */
    public boolean isValueChanged() {
        if (isChecked() != mInitialChecked) {
            return true;
        }
        // Example: recorded as ticked at 10.0, the user types 12, so the state matches but the
        // value differs and the item counts as changed. Unticked before and after counts as
        // unchanged, whatever the text holds.
        return isChecked() && getValue() != mInitialValue;
    }

    /**
     * 输入框获得焦点时需要向上滚动的距离, 使提示行露出
     */
    public int getCanScrollOffset() {
        // Before the tips line is laid out, or while it is hidden, its height is 0, so half the
        // input box height is used instead.
        return mTipsView.getHeight() > 0 ? mTipsView.getHeight() : mEditText.getHeight() / 2;
    }

    /**
     * Detaches both listeners and the callback, so later widget changes reach nothing.
     */
    public void release() {
        mEditText.removeTextChangedListener(this);
        mCheckBox.setOnCheckedChangeListener(null);
        mCallback = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mBinding) {
            return;
        }
        Double value = parse(getEditText());
        // 输入数值即勾选, 清空即取消
        mCheckBox.setChecked(value != null);
        if (value == null) {
            // Clearing the input also hides the tips line, because setTipsText hides it for empty
            // text.
            setTipsText("");
        }
        // Any check-box change caused above has already fired onEditCheckedChanged, so the host
        // sees the state change before the new value; a null value means the text is empty or not
        // a number.
        if (mCallback != null) {
            mCallback.onEditValueChanged(this, value);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user actions and edit-driven changes reach the host; the fill done in setData is
        // filtered out by mBinding.
        if (!mBinding && mCallback != null) {
            mCallback.onEditCheckedChanged(this, isChecked);
        }
    }

    /**
     * Returns null for empty text or anything Double.parseDouble rejects, such as a lone ".".
     */
    private static Double parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
