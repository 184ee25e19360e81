/*
 * Bottom-sheet dialog that dials the customer phone number shown in its phone text view, or just
 * closes on cancel, and is shown under a tag equal to its class's simple name.
 */
package com.velrodor.user.dialog;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

/**
 * 客服电话选择弹窗
 */

public class CallPhoneDialog extends UPBottomSheetDialogFragmentWrapper {

    private UPStateTextView mPhoneTv;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.up_user_call_phone_dialog;
    }

    @Override
    public void initView() {
        setHideAble(false);
        mPhoneTv = (UPStateTextView) findViewById(ViewIds.mPhoneTv);
        // The tapped view itself is passed, so its displayed text becomes the number, and the
        // dialog dismisses whether or not dialing started.
        findViewById(ViewIds.mPhoneTv).setOnClickListener(v -> {
            callCustomerPhone((TextView) v);
            dismiss();
        });
        findViewById(ViewIds.mCancelTv).setOnClickListener(v -> dismiss());
    }

    private void callCustomerPhone(TextView tv) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // if no activity can start it, the exception is caught and a failure toast is shown.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv.getText().toString()));
            startActivity(intent);
        } catch (Exception e) {
            ToastBuilder.makeText(mContext, StringRes2.up_user_call_customer_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, CallPhoneDialog.class.getSimpleName());
    }
}
