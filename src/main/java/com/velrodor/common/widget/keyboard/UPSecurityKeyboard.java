/*
 * Builds a grid of Buttons from a string table for the current type, rebuilding it only when the
 * type really changes. A key string starting with "#" is a function key: the number after the "#"
 * is its KEY_ id and labelOf gives its label. Any other string is typed as a whole into the bound
 * EditText, replacing the selection. Delete is applied here before the listener hears of it, while
 * confirm, hide and ABC are only reported, so closing or switching keyboards is left to the
 * listener.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velrodor.base.util.DisplayUtils;

/**
 * In-app keyboard for codes and numbers, so that typed digits never go through a third-party input
 * method. Type {@link #TYPE_NUMBER} is a digit pad; type {@link #TYPE_STOCK} adds the common stock
 * code prefixes and a key that switches to the system keyboard for letters. Value keys are typed
 * into the bound EditText at its cursor; function keys are reported to the listener.
 */
public class UPSecurityKeyboard extends LinearLayout {

    public static final int TYPE_NUMBER = 0;
    /**
     * setKeyboardType treats any value other than TYPE_STOCK as TYPE_NUMBER.
     */
    public static final int TYPE_STOCK = 3;

    /** Deletes the character before the cursor. */
    public static final int KEY_DELETE = 1;
    /** Confirms the input and closes the keyboard. */
    public static final int KEY_CONFIRM = 2;
    /** Closes the keyboard. */
    public static final int KEY_HIDE = 3;
    /** Switches to the system keyboard for letters. */
    public static final int KEY_ABC = 4;

    public interface OnKeyClickListener {
        void onValueKeyClick(String key);

        void onFunctionKeyClick(int id);
    }

    /**
     * Four rows of three; the two bottom corners are the delete (#1) and confirm (#2) keys.
     */
    private static final String[][] NUMBER_KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"#1", "0", "#2"}};
    /**
     * Four rows of five: a column of prefixes, the digits, and a column of function keys; a
     * multi-digit key such as "600" is typed as one string.
     */
    private static final String[][] STOCK_KEYS = {
            {"600", "1", "2", "3", "#1"}, {"601", "4", "5", "6", "#3"},
            {"000", "7", "8", "9", "#4"}, {"300", "002", "0", "00", "#2"}};

    private EditText mEditText;
    private OnKeyClickListener mListener;
    /**
     * -1 matches neither type, so the constructor's first setKeyboardType() call is not skipped by
     * the same-type check.
     */
    private int mType = -1;

    public UPSecurityKeyboard(Context context) {
        this(context, null);
    }

    public UPSecurityKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E8EAED"));
        // Clickable, so touches in the gaps between keys are taken by the keyboard and not passed
        // to views behind it.
        setClickable(true);
        setKeyboardType(TYPE_NUMBER);
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mListener = listener;
    }

    public void setKeyboardType(int type) {
        // Example: setKeyboardType(7) becomes TYPE_NUMBER and, if the digit pad is already shown,
        // returns without rebuilding.
        int newType = type == TYPE_STOCK ? TYPE_STOCK : TYPE_NUMBER;
        if (newType == mType) {
            return;
        }
        mType = newType;
        // Drops the old rows; each new button captures its own key string, so nothing from the old
        // layout is needed.
        removeAllViews();
        int keyHeight = DisplayUtils.dpToPx(getContext(), 48);
        int gap = DisplayUtils.dpToPx(getContext(), 3);
        // The padding plus each key's margin gives the same gap at the edges as between keys.
        setPadding(gap, gap, gap, gap);
        for (String[] row : mType == TYPE_STOCK ? STOCK_KEYS : NUMBER_KEYS) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                Button button = new Button(getContext());
                button.setText(labelOf(key));
                button.setAllCaps(false);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.parseColor("#222222"));
                button.setBackgroundColor(key.startsWith("#") ? Color.parseColor("#C9CDD3") : Color.WHITE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Equal weights split each row evenly: three keys per row on the digit pad, five
                // on the stock pad.
                LayoutParams lp = new LayoutParams(0, keyHeight, 1f);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(button, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static String labelOf(String key) {
        switch (key) {
            case "#1":
                return "删除";
            case "#2":
                return "确定";
            case "#3":
                return "隐藏";
            case "#4":
                return "ABC";
            default:
                return key;
        }
    }

    /**
     * Handles one key: "#n" is function key n, anything else is typed.
     */
    void onKey(String key) {
        if (key.startsWith("#")) {
            // "#4" parses to 4, KEY_ABC; only this parse ties the table entries to the KEY_
            // constants.
            int id = Integer.parseInt(key.substring(1));
            if (id == KEY_DELETE) {
                deleteBeforeCursor();
            }
            if (mListener != null) {
                mListener.onFunctionKeyClick(id);
            }
        } else {
            insertAtCursor(key);
            if (mListener != null) {
                mListener.onValueKeyClick(key);
            }
        }
    }

    private void insertAtCursor(String text) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        // Selection start and end are -1 when the text has no selection, and the max with 0 then
        // inserts at the front; min and max also cover a selection made backwards.
        int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        // With no selection end is still -1, so it is raised to start. Example: "12" with the
        // cursor at 1 and key "00" becomes "1002".
        if (end < start) {
            end = start;
        }
        editable.replace(start, end, text);
    }

    private void deleteBeforeCursor() {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        // A selection is removed as a whole; otherwise one character before the caret goes, e.g.
        // "123" with the caret at 3 becomes "12". A caret at 0, or no selection (-1), deletes
        // nothing.
        if (start >= 0 && end > start) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
}
