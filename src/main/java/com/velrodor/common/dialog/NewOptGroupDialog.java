/*
 * Lets the user name a new opt group and puts the given stock into it. On confirm, the typed name
 * is checked for emptiness, disallowed characters and reserved names, then
 * OptionalDataApi.createGroup is called. On success the new id and name are broadcast locally and
 * the stock is added to that id, with a toast reporting the outcome. A TextWatcher keeps a length
 * counter current, and validation or creation errors appear in an inline hint view.
 */
package com.velrodor.common.dialog;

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

import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.ViewIds;
import com.velrodor.common.dialog.AddStockCallback;
import com.velrodor.optional.data.CreateGroupCallback;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.sdk.market.StockQuote;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewOptGroupDialog implements View.OnClickListener, TextWatcher {

    /**
     * Stock added to the group once it has been created; its setCode, code and name are passed to
     * addStockToGroup.
     */
    StockQuote stockItem;

    protected Context context;

    protected Dialog dialog;

    private EditText groupNameEdit;

    private TextView errorHintTv;

    private TextView inputCountTv;

    private TextView confirmTv;

    NewOptGroupDialog(Context context, StockQuote stockItem) {
        this.context = context;
        this.dialog = new Dialog(context, DialogStyles.UPCommonDialogStyle);
        View v = View.inflate(context, LayoutIds.up_common_stock_new_opt_group_dialog_layout, null);
        this.dialog.setContentView(v);
        this.stockItem = stockItem;
        bindViews(v);
    }

    @Override
    public void onClick(View v) {
        // The confirm button runs validation and creation; every other click routed here, which in
        // bindViews is only the cancel button, just dismisses.
        if (v.getId() == ViewIds.up_market_sdi_new_opt_group_confirm) {
            String optGroupName = groupNameEdit.getText().toString();
            if (!TextUtils.isEmpty(optGroupName)) {
                if (containsInvalidChars(optGroupName)) {
                    showError(StringRes2.up_common_group_name_error_tip);
                    return;
                }
                // Three reserved group names are refused with the same message used when a group
                // already exists; they pass the character check because every one of their
                // characters lies in the allowed CJK range.
                if (TextUtils.equals("沪深京", optGroupName)
                        || TextUtils.equals("港股", optGroupName)
                        || TextUtils.equals("我的持仓", optGroupName)) {
                    showError(StringRes2.up_common_opt_group_exist);
                    return;
                }
                OptionalDataApi.createGroup(context, optGroupName, new CreateGroupCallback() {
                    @Override
                    public void onResult(int status, int id) {
                        // Status 0 means the group was created with the returned id; -4 and every
                        // other status show the same already-exists message and keep the dialog
                        // open.
                        switch (status) {
                            case 0:
                                // Other screens learn of the new group through this local
                                // broadcast, sent before the stock is added, so listeners see the
                                // group even if adding the stock then fails.
                                Intent intent = new Intent("action_optional_new_opt_group");
                                intent.putExtra("opt_group_id", id);
                                intent.putExtra("opt_group_name", optGroupName);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                OptionalDataApi.addStockToGroup(context, stockItem.setCode, stockItem.code, stockItem.name, id, new AddStockCallback() {
                                    @Override
                                    public void onResult(int status) {
                                        if (status == 0) {
                                            ToastBuilder.makeText(context, context.getString(StringRes2.up_common_add_stock_success, optGroupName), Toast.LENGTH_SHORT).show();
                                        } else {
                                            ToastBuilder.makeText(context, StringRes2.up_common_optional_add_failed, Toast.LENGTH_SHORT).show();
                                        }
                                        // The dialog closes only here, after the add-stock result
                                        // arrives, whether it succeeded or failed.
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case -4:
                                showError(StringRes2.up_common_opt_group_exist);
                                break;
                            default:
                                showError(StringRes2.up_common_opt_group_exist);
                                break;
                        }
                    }
                });
            } else {
                showError(StringRes2.up_common_sdi_new_opt_group_hint);
            }
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit so the counter formats the current length, e.g. 3 once a third
        // character is typed.
        inputCountTv.setText(context.getString(StringRes2.up_common_sdi_group_name_length, s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void bindViews(View contentView) {
        groupNameEdit = contentView.findViewById(ViewIds.up_market_stock_new_opt_group_edit_text);
        confirmTv = contentView.findViewById(ViewIds.up_market_sdi_new_opt_group_confirm);
        groupNameEdit.addTextChangedListener(this);
        confirmTv.setOnClickListener(this);
        contentView.findViewById(ViewIds.up_market_sdi_new_opt_group_cancel).setOnClickListener(this);
        errorHintTv = contentView.findViewById(ViewIds.up_market_stock_error_hint);
        inputCountTv = contentView.findViewById(ViewIds.up_market_stock_input_count);
        // Starts the counter at zero, since afterTextChanged only fires on the first edit.
        inputCountTv.setText(context.getString(StringRes2.up_common_sdi_group_name_length, 0));
    }

    public void show() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    /**
     * The hint stays visible with the latest message; nothing in this class hides it again, even
     * after the text changes.
     */
    public void showError(@StringRes int resId) {
        errorHintTv.setVisibility(View.VISIBLE);
        errorHintTv.setText(context.getString(resId));
    }

    /**
     * Returns true as soon as find hits one character outside ASCII letters, digits and the CJK
     * range U+4E00 to U+9FA5; for example "AB12" passes but "A B" fails on the space, and
     * full-width punctuation fails too.
     */
    private boolean containsInvalidChars(String input) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");//不能有特殊字符,特殊中文字符也会拦截
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }
}
