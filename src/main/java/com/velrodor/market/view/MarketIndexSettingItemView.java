package com.velrodor.market.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One editable indicator parameter: a label, a number field limited to [min, max] and a unit.
 * The row remembers the value it was set up with (to tell a change) and the default (for the
 * restore button), and tells its listener on every edit.
 */
public class MarketIndexSettingItemView extends LinearLayout {

    public interface TextChangeListener {
        void OnTextChange(boolean isChanged);
    }

    protected final TextView mLabelView;
    protected final EditText mValueView;
    protected final TextView mUnitView;
    private TextChangeListener mListener;
    private int mOriginalValue;
    private int mDefaultValue;
    private int mMinValue;
    private int mMaxValue;

    public MarketIndexSettingItemView(Context context) {
        this(context, null);
    }

    public MarketIndexSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabelView = new TextView(context);
        mValueView = new EditText(context);
        mValueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mValueView.setGravity(Gravity.CENTER);
        mValueView.setMinEms(3);
        mUnitView = new TextView(context);
        addView(mLabelView);
        addView(mValueView);
        addView(mUnitView);
        mValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyChanged();
            }
        });
    }

    /**
     * Shows value (the stored one) and keeps defaultValue for restore. Typing is limited to
     * numbers up to max; a value below min is not valid (see getValidValue).
     */
    public void setup(String label, int value, int defaultValue, String unit, int min, int max) {
        mOriginalValue = value;
        mDefaultValue = defaultValue;
        mMinValue = min;
        mMaxValue = max;
        mLabelView.setText(label);
        mUnitView.setText(unit);
        // Prefixes of a valid number must be typeable, so the filter's floor is 0.
        mValueView.setFilters(new InputFilter[]{new NumberRangeInputFilter(0, max)});
        mValueView.setText(String.valueOf(value));
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mListener = listener;
    }

    /** The entered number when it is within [min, max], else -1. */
    public int getValidValue() {
        String text = mValueView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            int value = Integer.parseInt(text);
            return value >= mMinValue && value <= mMaxValue ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True when the row would save something other than what it was set up with. */
    public boolean getChange() {
        int value = getValidValue();
        return value > 0 && value != mOriginalValue;
    }

    /** True when the shown value is not the default, so restoring would change it. */
    public boolean hasDiff() {
        return getValidValue() != mDefaultValue;
    }

    public void resetToDefault() {
        mValueView.setText(String.valueOf(mDefaultValue));
    }

    /** Drops the listener, so that a closed screen is not called back by late text events. */
    public void release() {
        mListener = null;
    }

    protected void notifyChanged() {
        if (mListener != null) {
            mListener.OnTextChange(getChange());
        }
    }
}
