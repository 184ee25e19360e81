/*
 * An input for an SMS verification code, placed beside a send button that runs a countdown of 60
 * one-second steps. Clicking the send button first checks the network and shows a toast when it is
 * unavailable; otherwise it calls the listener stored through setOnClickListener. The countdown
 * starts only through the public startCountDown. The counting flag is shared by startCountDown,
 * the handler and setSendButtonEnable, and it keeps the button disabled until the countdown ends.
 * Text callbacks are passed on to an optional outside watcher, and isValidCode checks the entered
 * code against a digits-only pattern.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

import java.util.regex.Pattern;

public class UserSmsCodeView extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private EditText editText;
    private TextView sendButton;
    private TextWatcher textWatcher;
    private OnClickListener clickListener;
    private ImageView clearButton;
    /**
     * Matches six or more digits and nothing else: "123456" passes, while "12345" and "12a456"
     * fail.
     */
    private Pattern phonePattern = Pattern.compile("^\\d{6,}$");
    /**
     * True from startCountDown until the handler reaches zero or finds the view detached.
     */
    private boolean counting;
    public UserSmsCodeView(Context context) {
        super(context);
        initView(context);
    }

    public UserSmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserSmsCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    public void startCountDown(){
        if (counting) {//防止多次调用
            return;
        }
        sendButton.setEnabled(false);
        counting = true;
        Message msg = countDownHandler.obtainMessage(0);
        // The first tick displays 60, and each later tick, one second apart, shows one less. The
        // message carrying 0 restores the button, so the whole run takes about 60 seconds.
        msg.arg1 = 60;
        msg.sendToTarget();
    }
    public boolean isValidCode() {
        return phonePattern.matcher(editText.getText()).matches();
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int left = msg.arg1;
            // Stops early once the view has no parent, which ends the chain of delayed messages
            // and still resets the button and flag.
            if (left > 0 && getParent() != null) {
                sendButton.setText(getContext().getString(StringRes2.up_user_sms_code_view_count_down_text, left));
                Message newMsg = obtainMessage(0);
                newMsg.arg1 = left - 1;
                sendMessageDelayed(newMsg, 1000);
            } else {
                counting = false;
                sendButton.setEnabled(true);
                sendButton.setText(StringRes2.up_user_sms_code_view_resend_text);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(getContext())){
            ToastBuilder.makeText(getContext(),StringRes2.up_common_network_error_title1, 0).show();
            return;
        }
        if (clickListener != null) {
            // The listener receives this whole view as its argument, not the send button; focus
            // then moves to the input so the code can be typed.
            clickListener.onClick(this);
            editText.requestFocus();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null){
            textWatcher.onTextChanged(s,start,before,count);
            clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        }
    }

    public void setHint(int resId){
        editText.setHint(resId);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setSendButtonEnable(boolean enable) {
        // While counting, the button stays disabled whatever value is passed in.
        sendButton.setEnabled(enable && !counting);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.up_user_sms_code_view, this);
        editText = findViewById(ViewIds.up_user_sms_code_edit_text);
        editText.addTextChangedListener(this);
        sendButton = findViewById(ViewIds.up_user_sms_code_request_code_btn);
        sendButton.setOnClickListener(this);
        clearButton = findViewById(ViewIds.up_user_edit_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field goes through this view's text callbacks, so the outside
                // watcher sees the change.
                editText.setText("");
            }
        });
    }

    public boolean isCounting() {
        return counting;
    }
}
