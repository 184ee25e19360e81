/*
 * Shows a modal prompt asking the user to log in so that a locally saved watchlist can be synced.
 * Callers go through the static show method, which builds the dialog only when isLoginRequired
 * holds. onCreate inflates the layout and routes both buttons to onClick, which opens the login
 * screen for the confirm button if the user is still logged out and then closes the dialog.
 */
package com.velrodor.optional.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.optional.OptionalLayoutIds;
import com.velrodor.optional.ViewIds;

import java.util.List;

public class SyncLoginDialog extends Dialog implements View.OnClickListener {

    /**
     * Login is required to sync when no user is logged in while the local watchlist holds stocks.
     */
    public static boolean isLoginRequired(final Context context) {
        // The whole local list is loaded just to test whether it has entries; a null list and an
        // empty list both mean there is nothing to sync.
        List<OptionalStock> stocks = OptionalDataApi.loadOptionalData(context);
        return UserApi.getUserInfo(context) == null && stocks != null && !stocks.isEmpty();
    }

    /**
     * Shows the "log in to sync" prompt when {@link #isLoginRequired} says so.
     */
    public static void show(Context context) {
        if (isLoginRequired(context)) {
            new SyncLoginDialog(context).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_market_sync_optional_login_sure) {
            // Login state is checked again at click time, so a login finished while the dialog was
            // showing does not open the login screen a second time.
            if (UserApi.getUserInfo(getContext()) == null) {
                RouterUtil.openLoginWithFlags(getContext());
            }
        }
        // Both buttons close the dialog; the cancel button does nothing else.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the dialog does not close it, so the user has to answer with one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        setContentView(OptionalLayoutIds.up_optional_sync_login_check);
        findViewById(ViewIds.up_market_sync_optional_login_cancel).setOnClickListener(this);
        findViewById(ViewIds.up_market_sync_optional_login_sure).setOnClickListener(this);
    }

    /**
     * The constructor is protected, so outside code normally reaches the dialog through show and
     * its login check.
     */
    protected SyncLoginDialog(Context context) {
        super(context);
    }
}
