/*
 * Wraps an inflated EditText with a clear button that shows only while the field both holds text
 * and has focus. The view registers itself as the field's text watcher and focus listener.
 * afterTextChanged records whether text exists, and onFocusChange reuses that record, so each
 * event recomputes visibility from both conditions. All three text callbacks are passed on to an
 * optional outside watcher, in afterTextChanged after the visibility update. The remaining methods
 * hand settings such as filters, hints and input type straight to the inner EditText.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;

public class UserEditText extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private EditText editText;
    private View clearButton;
    private TextWatcher textWatcher;
    /**
     * Cached by afterTextChanged so onFocusChange can decide visibility without reading the text
     * again.
     */
    private boolean hasText;//是否有文字

    public UserEditText(Context context) {
        super(context);
        initView(context);
    }

    public UserEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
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
        // For example, with text "ab" and focus, the button shows; deleting both characters sets
        // the flag false and hides it.
        hasText = !TextUtils.isEmpty(s);
        clearButton.setVisibility(hasText && editText.hasFocus() ? VISIBLE : GONE);
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setFilter(InputFilter[] inputFilters) {
        // A null array is ignored, which leaves the existing filters in place.
        if (inputFilters != null) {
            editText.setFilters(inputFilters);
        }
    }

    public void setSelection(int pos) {
        editText.setSelection(pos);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        // Replaces the whole filter array, so any filters set earlier through setFilter are
        // dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    /**
     * Every constructor calls this first, and every other method relies on the editText and
     * clearButton fields it assigns.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.up_user_edit_text_view, this);
        editText = findViewById(ViewIds.up_user_edit_text_view_input);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        clearButton = findViewById(ViewIds.up_user_edit_text_view_clear);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        clearButton.setVisibility(hasFocus && hasText ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_user_edit_text_view_clear) {
            // Emptying the field fires afterTextChanged, which hides the clear button and notifies
            // the outside watcher.
            editText.setText(null);
        }
    }

    public void focusInput() {
        editText.requestFocus();
    }

    public void setText(CharSequence text) {
        // A null argument becomes an empty string, and the cursor is moved to the end only when
        // there is text.
        editText.setText(text == null ? "" : text);
        if (!TextUtils.isEmpty(text)) {
            try {
                editText.setSelection(editText.length());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void setHint(int resId){
        editText.setHint(resId);
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

}
