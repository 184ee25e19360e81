/*
 * On/off row for an alarm without a number, built on one Switch that holds the title. setData
 * records whether the type is subscribed and shows it, and isValueChanged compares the live switch
 * with that record. Every state change is passed to SwitchCallback, with a flag that is false when
 * code, not the user, made the change.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.velrodor.alarm.model.AlarmStockItem;

/**
 * 开关型的预警项: 标题 + 开关
 */
public class MarketPriceAlarmSwitchView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public interface SwitchCallback {
        /**
         * @param valid 是否由用户操作引起; 代码设置的状态变化为 false
         */
        void onSwitchCheckedChanged(MarketPriceAlarmSwitchView view, boolean valid, boolean isChecked);
    }

    private final int mType;
    private final Switch mSwitch;
    private SwitchCallback mCallback;
    private boolean mInitialChecked;
    private boolean mBinding;

    public MarketPriceAlarmSwitchView(Context context, int type, CharSequence title) {
        super(context);
        mType = type;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSwitch = new Switch(context);
        mSwitch.setText(title);
        mSwitch.setOnCheckedChangeListener(this);
        addView(mSwitch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getType() {
        return mType;
    }

    public void setCallback(SwitchCallback callback) {
        mCallback = callback;
    }

    public void setData(AlarmStockItem data) {
        // A type counts as subscribed when the item holds any value for it; the switch is then set
        // through setViewChecked, so the host is told with valid false.
        mInitialChecked = data.getValue(mType) != null;
        setViewChecked(mInitialChecked);
    }

    /**
     * 代码设置开关状态, 回调的 valid 为 false
     */
    public void setViewChecked(boolean checked) {
        // Switch fires its listener only on a real state change, so setting the state it already
        // has sends no callback at all.
        mBinding = true;
        mSwitch.setChecked(checked);
        mBinding = false;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public boolean isInitialChecked() {
        return mInitialChecked;
    }

    public boolean isValueChanged() {
        return isChecked() != mInitialChecked;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unlike the input row, code-driven changes are not swallowed here; the host receives them
        // and must check valid itself.
        if (mCallback != null) {
            mCallback.onSwitchCheckedChanged(this, !mBinding, isChecked);
        }
    }
}
