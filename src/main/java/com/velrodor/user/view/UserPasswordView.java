/*
 * A password field with a clear button and a checkbox that switches between masked and plain
 * display. The view listens to its own EditText for text and focus changes. afterTextChanged
 * stores whether text exists and shows the clear button whenever there is text, while
 * onFocusChange shows it only when the field is focused and non-empty. Text callbacks are passed
 * on to an optional outside watcher. Checking the box swaps the transformation method and keeps
 * the cursor where it was.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;

public class UserPasswordView extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    private EditText editText;
    private ImageView clearButton;
    private CheckBox showPasswordCheckBox;
    /**
     * Only afterTextChanged sets this; onFocusChange and hasText read it. It stays false until the
     * first text change.
     */
    private boolean textEntered;
    private TextWatcher textWatcher;

    public UserPasswordView(Context context) {
        super(context);
        initView(context);
    }

    public UserPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.up_user_password_view, this);
        editText = findViewById(ViewIds.up_user_password_edit);
        showPasswordCheckBox = findViewById(ViewIds.up_user_password_show_checkbox);
        showPasswordCheckBox.setOnCheckedChangeListener(this);
        clearButton = findViewById(ViewIds.up_user_edit_clear);
        // Starts hidden but keeps its space in the layout. Later updates use GONE instead, which
        // removes that space.
        clearButton.setVisibility(INVISIBLE);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        textEntered = !TextUtils.isEmpty(s);
        // Unlike onFocusChange, this ignores focus, so text typed or set while unfocused still
        // shows the button.
        clearButton.setVisibility(textEntered ? VISIBLE : GONE);
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection end is read before the transformation is swapped and written back after
        // it, so toggling visibility keeps the cursor in place. Checked shows plain text;
        // unchecked masks it.
        int pos = editText.getSelectionEnd();
        TransformationMethod method = isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
        editText.setTransformationMethod(method);
        editText.setSelection(pos);
    }

    @Override
    public void onClick(View v) {
        // This view registers itself as a click listener only on the clear button, so any click
        // here empties the field. That in turn fires afterTextChanged, which hides the button.
        editText.setText(null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        clearButton.setVisibility(hasFocus && textEntered ? VISIBLE : GONE);
    }

    public boolean hasText() {
        return textEntered;
    }

    public void setText(CharSequence str) {
        editText.setText(str);
        // Places the cursor after the last character; for null or empty input the length is 0.
        editText.setSelection(editText.length());
    }

    public EditText getEditText() {
        return editText;
    }

    public void setCheck(boolean check) {
        // CompoundButton fires onCheckedChanged only when the state actually changes, so setting
        // the current value leaves the display untouched.
        showPasswordCheckBox.setChecked(check);
    }
    public void setHint(String hint){
        editText.setHint(hint);
    }

    public void setHint(int resId){
        editText.setHint(resId);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the field with a single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

}
