/*
 * Centered dialog for entering a group name. The second constructor reuses it for renaming by
 * filling in a title, the old name and a hint. It only collects text: confirm hands the raw text
 * to the NameConfirmListener, which validates it and calls showError or dismiss, while cancel
 * closes it. show opens login instead when no user is logged in.
 */
package com.velrodor.optional.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.StyleIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.common.network.UserApi;

/**
 * 新建组合框
 *
 */
public class UPOptionalNewOptGroupDialog implements View.OnClickListener {
    protected Context context;
    protected Dialog dialog;
    private TextView titleView;
    private EditText nameEdit;
    private TextView confirmView;
    private TextView countView;
    private TextView errorView;
    /**
     * Null until setListener is called; without a listener, confirm does nothing.
     */
    private NameConfirmListener listener;
    

    public UPOptionalNewOptGroupDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, StyleIds.UPCommonDialogStyle);
        View view = View.inflate(context, LayoutIds.up_optional_new_opt_group_dialog_layout, null);
        dialog.setContentView(view);
        initViews(view);
    }

    public UPOptionalNewOptGroupDialog(Context context, String title, String oldName, String hintMsg) {
        // oldName must not be null, since its length is read to place the cursor at the end.
        this(context);
        titleView.setText(title);
        nameEdit.setText(oldName);
        nameEdit.setSelection(oldName.length());
        CommonUtil.setTextAndCursorEnd(nameEdit, oldName);
        nameEdit.setHint(hintMsg);
    }

    public void show() {
        if (!UserApi.isLoggedIn(context)) {
            RouterUtil.openLoginWithFlags(context);
            return;
        }

        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setGravity(Gravity.CENTER);
                win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_optional_new_opt_group_confirm) {
            if (listener != null) {
                listener.onConfirm(nameEdit.getText().toString());
            }
        } else {
            dialog.dismiss();
        }
    }

    public void setListener(NameConfirmListener listener) {
        this.listener = listener;
    }

    private void initViews(View root) {
        titleView = root.findViewById(ViewIds.up_optional_new_opt_group_dialog_title);
        nameEdit = root.findViewById(ViewIds.up_optional_new_opt_group_edit_text);
        // The watcher reads countView, which is assigned just below. This works because the
        // watcher fires only on later edits, including the prefilled text the second constructor
        // sets after initViews returns.
        nameEdit.addTextChangedListener(new TextWatcher() {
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
        });
        countView = root.findViewById(ViewIds.up_optional_input_count);
        // Starts the counter at zero length before any text is entered.
        countView.setText(context.getString(StringIds.up_optional_group_name_length, 0));

        confirmView = root.findViewById(ViewIds.up_optional_new_opt_group_confirm);
        confirmView.setOnClickListener(this);
        errorView = root.findViewById(ViewIds.up_optiona_error_hint);
        root.findViewById(ViewIds.up_optional_new_opt_group_cancel).setOnClickListener(this);
    }

    public interface NameConfirmListener {
        void onConfirm(String name);
    }

    public void showError(int errorId) {
        // The hint stays visible after it first appears; later calls only swap its text.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(context.getString(errorId));
    }

    public void dismiss() {
        // Called by the listener once a group has been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
