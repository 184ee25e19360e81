package com.velrodor.user.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

/**
 * 用户中心单选框组控件
 */
public class UserRadioGroup extends LinearLayout {
    /**
     * View.NO_ID (-1) means no button is selected.
     */
    private int checkedId = View.NO_ID;
    private CheckedChangeListener userCheckedListener;
    private CompoundButton.OnCheckedChangeListener radioCheckedListener;
    private HierarchyChangeForwarder hierarchyForwarder;
    /**
     * While true, RadioCheckedListener ignores callbacks, so unchecking the previous button does
     * not itself become a new selection.
     */
    private boolean updatingChecked = false;

    public UserRadioGroup(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public UserRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * The listener is notified on every call, even when the id is unchanged.
     */
    private void setCheckedId(@IdRes int id) {
        this.checkedId = id;
        if (userCheckedListener != null) {
            userCheckedListener.onRadioChecked(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // when a child is added, ensure it is compliant with the checked state
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            // A child added already checked replaces the current selection. The listener hears of
            // it before super.addView attaches the child.
            if (button.isChecked()) {
                updatingChecked = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                updatingChecked = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children must carry RadioGroup.LayoutParams, matching the two generate methods below.
        return p instanceof RadioGroup.LayoutParams;
    }
    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this as a standard RadioGroup.
        return android.widget.RadioGroup.class.getName();
    }
    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     */
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            updatingChecked = true;
            setButtonChecked(checkedId, true);
            updatingChecked = false;
            setCheckedId(checkedId);
        }
    }
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        userCheckedListener = listener;
    }
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyForwarder.delegate = listener;
    }
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public RadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroup.LayoutParams(getContext(), attrs);
    }
    private void initListeners() {
        radioCheckedListener = new RadioCheckedListener();
        hierarchyForwarder = new HierarchyChangeForwarder();
        super.setOnHierarchyChangeListener(hierarchyForwarder);
    }
    /**
     * <p>Sets the checked state of the radio button whose identifier is
     * passed in parameter, if it exists in this group.</p>
     *
     * @param id the unique id of the radio button
     * @param checked the new checked state
     */
    private void setButtonChecked(int id, boolean checked){
        // Searches the whole subtree, this view included; ids that do not belong to a RadioButton
        // are ignored.
        View radio=findViewById(id);
        if(radio!=null && radio instanceof RadioButton){
            ((RadioButton)radio).setChecked(checked);
        }
    }
    /**
     * <p>This listener would be called when a radio button has been selected.</p>
     *
     */
    public interface CheckedChangeListener {
        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        void onRadioChecked(UserRadioGroup group, @IdRes int checkedId);
    }
    private class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
            // An unchecked button never becomes the selection; if it was the selection, it is cleared.
            if (updatingChecked) {
                return;
            }
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(View.NO_ID);
                }
                return;
            }

            updatingChecked = true;
            // -1 is View.NO_ID.
            if (checkedId != -1) {
                setButtonChecked( checkedId, false);
            }

            updatingChecked = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }
    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    private class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;
        /**
         * Checks only the view itself and its direct children, and returns the first RadioButton
         * found.
         */
        private View findRadioButton(View view) {
            if (view instanceof RadioButton) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof RadioButton) {
                        return child;
                    }
                }
            }
            return null;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            View radioButton = findRadioButton(child);
            // Only views added directly to this group are wired up; deeper nesting is not
            // searched.
            if (parent == UserRadioGroup.this && radioButton != null) {
                // The id is taken from the button itself, even when it sits in a wrapper. Below
                // API 17 a missing id stays NO_ID.
                int id = radioButton.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    radioButton.setId(Build.VERSION.SDK_INT >= 17 ? View.generateViewId() : id);
                }
                ((RadioButton)radioButton).setOnCheckedChangeListener(radioCheckedListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            View radioButton = findRadioButton(child);
            if (parent == UserRadioGroup.this && radioButton != null) {
                ((RadioButton)radioButton).setOnCheckedChangeListener( null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
