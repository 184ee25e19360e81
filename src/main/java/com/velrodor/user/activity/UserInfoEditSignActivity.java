/*
 * Lets the user edit a signature text passed in the "extra_data" intent extra, with a live
 * character counter. initView prefills the field and keeps the counter in step through a
 * TextWatcher. The save menu compares the trimmed edit with the original and either closes the
 * page or shows progress.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

public class UserInfoEditSignActivity extends UserBaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Original value from the intent, never null after initView; onClick compares against it to
     * detect a change.
     */
    private String mData;
    private EditText mEditView;
    private TextView mNumberView;

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_edit_sign_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        mData = getIntent().getStringExtra("extra_data");
        if (null == mData) {
            mData = "";
        }
        setActionBarTitle(StringRes2.up_user_info_edit_sign_title);

        TextView saveView = (TextView) findViewById(ViewIds.up_user_menu);
        saveView.setText(StringRes2.up_user_save);
        saveView.setOnClickListener(this);

        mEditView = (EditText) findViewById(ViewIds.up_user_sign_edit);
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mNumberView.setText(getString(StringRes2.up_user_sign_edit_number, s.length()));
            }
        });

        // Assigned after the watcher is registered but before setText below, so the watcher's
        // first call already finds the counter view.
        mNumberView = (TextView) findViewById(ViewIds.up_user_number);
        mNumberView.setText(getString(StringRes2.up_user_sign_edit_number, 0));
        // Fires afterTextChanged, replacing the 0 above with the real length; for "hello" the
        // counter is formatted with 5.
        mEditView.setText(mData);
        mEditView.setSelection(mData.length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_user_menu) {
            String editData = mEditView.getText().toString().trim();
            // Surrounding spaces don't count as a change: "hi " against "hi" just finishes.
            if (!mData.equals(editData)) {
                showProgress();
            } else {
                finish();
            }
        }
    }
}
