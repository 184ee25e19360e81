package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Shows a {@link UPSecurityKeyboard} at the bottom of a window for one EditText at a time, in place
 * of the system input method. On the stock keyboard the "ABC" key opens the system keyboard and
 * shows the back view, whose click returns to the stock keyboard.
 */
public class KeyboardManager implements UPSecurityKeyboard.OnKeyClickListener {

    private final Context mContext;
    private final Window mWindow;
    private UPSecurityKeyboard mKeyboard;
    private EditText mEditText;
    private View mBackView;
    private int mType = UPSecurityKeyboard.TYPE_NUMBER;
    private UPSecurityKeyboard.OnKeyClickListener mListener;

    public KeyboardManager(Context context, Window window) {
        mContext = context;
        mWindow = window;
    }

    public void setListener(UPSecurityKeyboard.OnKeyClickListener listener) {
        mListener = listener;
    }

    /**
     * Makes the keyboard type into this EditText; the system input method no longer opens on it.
     */
    public void bindEditText(EditText editText) {
        mEditText = editText;
        if (editText != null) {
            editText.setShowSoftInputOnFocus(false);
        }
        if (mKeyboard != null) {
            mKeyboard.setEditText(editText);
        }
    }

    /**
     * Points the keyboard at this EditText and shows it there.
     */
    public void attach(EditText editText) {
        bindEditText(editText);
        showKeyboard(mType);
    }

    /**
     * View shown while the system keyboard is open; a click on it returns to the stock keyboard.
     */
    public void bindBackKeyboardView(View backView) {
        mBackView = backView;
        if (backView != null) {
            backView.setVisibility(View.GONE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard(UPSecurityKeyboard.TYPE_STOCK);
                }
            });
        }
    }

    public void setKeyboardType(int type) {
        mType = type;
        if (mKeyboard != null) {
            mKeyboard.setKeyboardType(type);
        }
    }

    public void showKeyboard(int type) {
        show(type, mWindow != null ? mWindow.getDecorView() : null);
    }

    public void show(EditText editText) {
        bindEditText(editText);
        showKeyboard(UPSecurityKeyboard.TYPE_NUMBER);
    }

    /**
     * Shows the keyboard of the given type inside the given window decor (e.g. a dialog's).
     */
    public void show(int type, View decorView) {
        mType = type;
        ViewGroup host = hostOf(decorView);
        if (host == null) {
            return;
        }
        hideSystemKeyboard();
        if (mBackView != null) {
            mBackView.setVisibility(View.GONE);
        }
        if (mKeyboard == null) {
            mKeyboard = new UPSecurityKeyboard(mContext);
            mKeyboard.setOnKeyClickListener(this);
        }
        mKeyboard.setEditText(mEditText);
        mKeyboard.setKeyboardType(type);
        if (mKeyboard.getParent() != host) {
            if (mKeyboard.getParent() instanceof ViewGroup) {
                ((ViewGroup) mKeyboard.getParent()).removeView(mKeyboard);
            }
            host.addView(mKeyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mKeyboard.setVisibility(View.VISIBLE);
        if (mEditText != null) {
            mEditText.requestFocus();
        }
    }

    private static ViewGroup hostOf(View decorView) {
        if (decorView == null) {
            return null;
        }
        View content = decorView.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            return (ViewGroup) content;
        }
        return decorView instanceof FrameLayout ? (ViewGroup) decorView : null;
    }

    public boolean isKeyboardShowing() {
        return mKeyboard != null && mKeyboard.getParent() != null && mKeyboard.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        if (mKeyboard != null) {
            mKeyboard.setVisibility(View.GONE);
        }
        hideSystemKeyboard();
        if (mBackView != null) {
            mBackView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard when it is showing.
     *
     * @return true when the back press was used to close it
     */
    public boolean handleBackPressed() {
        if (isKeyboardShowing()) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Removes the keyboard from its window.
     */
    public void release() {
        hideSystemKeyboard();
        if (mKeyboard != null && mKeyboard.getParent() instanceof ViewGroup) {
            ((ViewGroup) mKeyboard.getParent()).removeView(mKeyboard);
        }
        mKeyboard = null;
        mListener = null;
    }

    private void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View token = mEditText != null ? mEditText : mWindow != null ? mWindow.getDecorView() : null;
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
        }
    }

    private void showSystemKeyboard() {
        if (mKeyboard != null) {
            mKeyboard.setVisibility(View.GONE);
        }
        if (mEditText != null) {
            mEditText.setShowSoftInputOnFocus(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
            mEditText.setShowSoftInputOnFocus(false);
        }
        if (mBackView != null) {
            mBackView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueKeyClick(String key) {
        if (mListener != null) {
            mListener.onValueKeyClick(key);
        }
    }

    @Override
    public void onFunctionKeyClick(int id) {
        if (id == UPSecurityKeyboard.KEY_CONFIRM || id == UPSecurityKeyboard.KEY_HIDE) {
            hideKeyboard();
        } else if (id == UPSecurityKeyboard.KEY_ABC) {
            showSystemKeyboard();
        }
        if (mListener != null) {
            mListener.onFunctionKeyClick(id);
        }
    }
}
