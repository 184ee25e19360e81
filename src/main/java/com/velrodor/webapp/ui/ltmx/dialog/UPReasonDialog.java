/*
 * Bottom-sheet dialog that shows a reason text passed in at construction, with a close icon that
 * dismisses it.
 */
package com.velrodor.webapp.ui.ltmx.dialog;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;

/**
 * 原因弹框
 */
public class UPReasonDialog extends UPBottomSheetDialogFragmentWrapper {
    // 风险提示
    private TextView mHomeRisk;

    private String mRisk;

    /**
     * Leaves mRisk null, so the reason view is given null text.
     */
    public UPReasonDialog() {

    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.dialog_reason;

    }

    @Override
    public void initView() {
        mHomeRisk = (TextView) findViewById(ResourceIds.tv_reason);
        // The text is read only when the view is built, so mRisk must be set before the dialog is
        // shown.
        mHomeRisk.setText(mRisk);
        findViewById(ResourceIds.img_close).setOnClickListener(view -> dismiss());

    }

    @Override
    public void show(FragmentManager manager) {
        // The simple class name is used as the fragment tag.
        super.show(manager, UPReasonDialog.class.getSimpleName());
    }

    public UPReasonDialog(String risk) {
        mRisk = risk;
    }
}
