/*
 * Adds a leading check box to the period row. The box's setup and default states are kept beside
 * the base row's values. Each override ORs the box into the base result, so toggling the box alone
 * counts as a change, a difference or something to restore.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * An MA line row: the period row plus a check box that switches the line on or off. The switch
 * counts in change, difference and restore like the period does.
 */
public class MarketMAIndexSettingItemView extends MarketIndexSettingItemView {

    private final CheckBox mCheckBox;
    /**
     * The box state given at setup, which getChange compares against.
     */
    private boolean mOriginalChecked;
    /**
     * The box state that resetToDefault restores and hasDiff compares against.
     */
    private boolean mDefaultChecked;

    public MarketMAIndexSettingItemView(Context context) {
        this(context, null);
    }

    public MarketMAIndexSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckBox = new CheckBox(context);
        // Index 0 places the box before the label that the base constructor added.
        addView(mCheckBox, 0);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> notifyChanged());
    }

    public void setup(String label, int value, int defaultValue, String unit, int min, int max,
                      boolean checked, boolean defaultChecked) {
        mOriginalChecked = checked;
        mDefaultChecked = defaultChecked;
        // mOriginalChecked is stored first, so the check event compares against the new state. The
        // base setup runs last, and its setText fires a final notification in which the value and
        // the box both match their originals, so it reports false.
        mCheckBox.setChecked(checked);
        setup(label, value, defaultValue, unit, min, max);
    }

    public boolean isMaChecked() {
        return mCheckBox.isChecked();
    }

    @Override
    public boolean getChange() {
        return super.getChange() || mCheckBox.isChecked() != mOriginalChecked;
    }

    @Override
    public boolean hasDiff() {
        return super.hasDiff() || mCheckBox.isChecked() != mDefaultChecked;
    }

    @Override
    public void resetToDefault() {
        // The box is reset before the value, so the text notification comes last and sees both
        // fields restored.
        mCheckBox.setChecked(mDefaultChecked);
        super.resetToDefault();
    }
}
