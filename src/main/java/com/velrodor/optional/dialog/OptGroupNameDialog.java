/*
 * Centered dialog that asks for a new group name, checks it locally and creates the group through
 * OptionalDataApi.addGroup. When a stock was given, it then adds that stock to the new group.
 * NameAddCallback receives the group id, records a preference flag and broadcasts the new group
 * locally. It then either closes the dialog or chains to addStockToGroup, whose
 * NameAddResultCallback shows a toast and closes it. Validation or server errors keep the dialog
 * open and put text in errorView.
 */
package com.velrodor.optional.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.optional.PrefsUtil;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.StyleIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.ResultCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 组合名称输入框
 *
 */
class OptGroupNameDialog implements View.OnClickListener, TextWatcher {
    protected Context context;
    protected Dialog dialog;

    private EditText nameEdit;
    private TextView confirmView;
    private TextView countView;
    private TextView errorView;
    /**
     * Optional stock to add to the created group; null means only the group is created.
     */
    StockQuote stock;

    OptGroupNameDialog(Context context, StockQuote stock) {
        this.context = context;
        dialog = new Dialog(context, StyleIds.UPCommonDialogStyle);
        View view = View.inflate(context, LayoutIds.up_optional_new_opt_group_dialog_layout, null);
        dialog.setContentView(view);
        this.stock = stock;
        initViews(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        countView.setText(context.getString(StringIds.up_optional_group_name_length, s.length()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_optional_new_opt_group_confirm) {
            String name = nameEdit.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                if (hasInvalidChars(name)) {
                    showError(StringIds.up_optional_group_name_error_tip);
                } else {
                    OptionalDataApi.addGroup(context, name, new NameAddCallback(this, name));
                }
            } else {
                showError(StringIds.up_optional_modify_group_text);
            }
        } else {
            dialog.dismiss();
        }
    }

    private void initViews(View root) {
        nameEdit = root.findViewById(ViewIds.up_optional_new_opt_group_edit_text);
        confirmView = root.findViewById(ViewIds.up_optional_new_opt_group_confirm);
        nameEdit.addTextChangedListener(this);
        confirmView.setOnClickListener(this);
        root.findViewById(ViewIds.up_optional_new_opt_group_cancel).setOnClickListener(this);
        errorView = root.findViewById(ViewIds.up_optiona_error_hint);
        countView = root.findViewById(ViewIds.up_optional_input_count);
        countView.setText(context.getString(StringIds.up_optional_group_name_length, 0));
    }

    /**
     * 检测名字是否包含非法字符
     */
    private boolean hasInvalidChars(String name) {
        // Matches any one character outside ASCII letters, digits and the CJK ideograph range
        // U+4E00 to U+9FA5, so "组合A1" passes while "A 1" fails on the space.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(name);
        return matcher.find();
    }

    public void show() {
        // Centers the window at content size rather than at full width.
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setGravity(Gravity.CENTER);
                win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    public void showError(int errorId) {
        // The hint view is made visible on the first error; nothing here hides it again, so a
        // later error only replaces the text.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(context.getString(errorId));
    }

    /**
     * Holds the dialog and the submitted name so the server result can update that dialog after
     * the request returns.
     */
    static class NameAddCallback implements ProgressListener {
        final OptGroupNameDialog nameDialog;
        final String name;

        NameAddCallback(OptGroupNameDialog nameDialog, String name) {
            this.nameDialog = nameDialog;
            this.name = name;
        }

        @Override
        public void onProgress(int errorCode, int groupId) {
            // Code 0 is success. The preference flag is written and the broadcast sent before any
            // stock is added, so receivers learn of the group even if adding the stock then fails.
            if (errorCode == 0) {
                PrefsUtil.putPref(this.nameDialog.context, "isNewAddGroup", "isNewAddGroup", true);
                Intent intent = new Intent("action_optional_new_opt_group");
                intent.putExtra("opt_group_id", groupId);
                intent.putExtra("opt_group_name", name);
                LocalBroadcastManager.getInstance(nameDialog.context).sendBroadcast(intent);

                // With a null stock nothing else runs, and this dialog is closed here; otherwise
                // NameAddResultCallback dismisses it.
                if (nameDialog.stock != null) {
                    OptionalDataApi.addStockToGroup(nameDialog.context, nameDialog.stock.setCode, nameDialog.stock.code, nameDialog.stock.name, groupId, new NameAddResultCallback(this));
                } else {
                    nameDialog.dialog.dismiss();
                }
            } else {
                if (errorCode == -4) {//数据已经存在
                    nameDialog.showError(StringIds.up_optional_group_name_exist_tip);
                    return;
                }
                // Any other nonzero code gets the generic failure text, and the dialog stays open
                // for another try.
                nameDialog.showError(StringIds.up_optional_add_opt_group_failed);
            }
        }

        static class NameAddResultCallback implements ResultCallback {
            final NameAddCallback callback;

            NameAddResultCallback(NameAddCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    String msg = callback.nameDialog.context.getString(StringIds.up_optional_edit_opt_newgroup_added, callback.name);
                    ToastBuilder.makeText(callback.nameDialog.context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    ToastBuilder.makeText(callback.nameDialog.context, StringIds.up_optional_add_opt_group_failed, Toast.LENGTH_SHORT).show();
                }
                callback.nameDialog.dialog.dismiss();
            }
        }
    }
}
