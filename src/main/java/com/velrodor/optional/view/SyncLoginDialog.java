package com.velrodor.optional.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.optional.OptionalLayoutIds;
import com.velrodor.optional.ViewIds;

public class SyncLoginDialog extends Dialog implements View.OnClickListener {

    /**
     * Always returns false.
     */
    public static boolean isLoginRequired(final Context context) {
        boolean required=false;
        return required;
    }

    @Override
    public void onClick(View v) {
        // Confirm opens login only when no user info exists; either button dismisses the dialog.
        if (v.getId() == ViewIds.up_market_sync_optional_login_sure) {
            if (UserApi.getUserInfo(getContext()) == null) {
                RouterUtil.openLoginWithFlags(getContext());
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog; the two buttons are the intended way out.
        setCanceledOnTouchOutside(false);
        setContentView(OptionalLayoutIds.up_optional_sync_login_check);
        findViewById(ViewIds.up_market_sync_optional_login_cancel).setOnClickListener(this);
        findViewById(ViewIds.up_market_sync_optional_login_sure).setOnClickListener(this);
    }

    protected SyncLoginDialog() {
        super(null);
    }
}
