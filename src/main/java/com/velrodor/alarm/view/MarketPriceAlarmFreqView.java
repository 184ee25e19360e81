/*
 * Lets the user pick one of three alarm frequencies shown as radio buttons; the chosen button's
 * index, 0 to 2, is the expire value. Each button carries its index as a tag, and onCheckedChanged
 * reads it back, so mExpire follows both user taps and setExpire. setExpire can update the buttons
 * silently or with a callback to FreqCallback.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 预警频率(订阅有效期)选择: 仅提醒一次 / 每天提醒一次 / 每次都提醒
 */
public class MarketPriceAlarmFreqView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    public static final int EXPIRE_ONCE = 0;

    /**
     * Index order is value order: label i is stored and reported as expire value i.
     */
    private static final String[] LABELS = {"仅提醒一次", "每天提醒一次", "每次都提醒"};

    public interface FreqCallback {
        void onExpireChanged(int value);
    }

    private final RadioGroup mGroup;
    private FreqCallback mCallback;
    private int mExpire = EXPIRE_ONCE;
    private boolean mBinding;

    public MarketPriceAlarmFreqView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmFreqView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("提醒频率");
        addView(title);
        mGroup = new RadioGroup(context);
        mGroup.setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            RadioButton button = new RadioButton(context);
            // A generated id lets RadioGroup keep exactly one button checked and lets
            // onCheckedChanged find the button by id.
            button.setId(generateViewId());
            button.setTag(i);
            button.setText(LABELS[i]);
            mGroup.addView(button);
        }
        addView(mGroup);
        // This runs before the listener is attached, so the initial selection never reaches a
        // callback.
        setExpire(EXPIRE_ONCE, false);
        mGroup.setOnCheckedChangeListener(this);
    }

    public void setCallback(FreqCallback callback) {
        mCallback = callback;
    }

    public int getExpire() {
        return mExpire;
    }

    /**
     * @param notify 是否回调 onExpireChanged
     */
    public void setExpire(int value, boolean notify) {
        if (value < 0 || value >= LABELS.length) {
            // An out-of-range value falls back to the first option, so 5 or -1 selects
            // EXPIRE_ONCE.
            value = EXPIRE_ONCE;
        }
        mExpire = value;
        mBinding = !notify;
        // check fires onCheckedChanged synchronously while mBinding is still set, which is how
        // notify=false suppresses the callback; checking the button that is already checked fires
        // nothing.
        mGroup.check(mGroup.getChildAt(value).getId());
        mBinding = false;
    }

    public void release() {
        mGroup.setOnCheckedChangeListener(null);
        mCallback = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // A cleared group reports an id that matches no button, so there is no tag to read.
        if (button == null) {
            return;
        }
        mExpire = (Integer) button.getTag();
        if (!mBinding && mCallback != null) {
            mCallback.onExpireChanged(mExpire);
        }
    }
}
