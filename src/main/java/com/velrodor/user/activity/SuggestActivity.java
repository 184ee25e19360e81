/*
 * Feedback entry screen. A picker dialog writes the chosen feedback type into a text view, and a
 * text watcher on the input field keeps a live character count. The class extends UPBaseActivity
 * directly, so it sets its own layout in onCreate and then calls initView.
 */
package com.velrodor.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.UPPickerItem;
import com.velrodor.common.util.Logger;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.dialog.UPPickerDialog;

public class SuggestActivity  extends UPBaseActivity implements View.OnClickListener, TextWatcher {

    private EditText mSuggestEd;
    private TextView mCurrentNumTv;
    private TextView mFeedbackTv;


    private UPPickerDialog mUPPickerDialog;
    private LinearLayout mSelectTypeLayout;

    private void initView() {
        mFeedbackTv= findViewById(ViewIds.mFeedbackTv);
        mSuggestEd= findViewById(ViewIds.mSuggestEd);
        mSuggestEd.addTextChangedListener(this);
        mCurrentNumTv= findViewById(ViewIds.mCurrentNumTv);
        mSelectTypeLayout = findViewById(ViewIds.mSelectTypeLayout);
        mSelectTypeLayout.setOnClickListener(this);


        // The dialog is created once and reused for every tap on the type row. Its callback logs
        // the picked item's text and copies it into mFeedbackTv.
        mUPPickerDialog=new UPPickerDialog();
        mUPPickerDialog.setData(UPPickerItem.suggestItems, item -> {
            Logger.info("TAG",item.getText());
            mFeedbackTv.setText(item.getText());
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or empty text counts as 0; otherwise the full length is shown, e.g. typing "abc"
        // shows 3.
        int editEnd = 0;
        if (!TextUtils.isEmpty(s)) {
            editEnd = s.length();
        }
        mCurrentNumTv.setText(String.valueOf(editEnd));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if(view.getId()==ViewIds.mSelectTypeLayout){
            // The same picker instance is shown on each tap.
            mUPPickerDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls would otherwise
        // return null.
        setContentView(LayoutRes2.up_mine_suggest_activty);
        initView();
    }




}
