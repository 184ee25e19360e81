/*
 * Shows the training home screen. initView looks up the header, item and button views, sends their
 * clicks to this fragment, and fills the user label from stored account data. onClick dispatches
 * by view id: back closes the host activity, two go buttons start the K-line and FS training
 * activities, two others only show a toast, the rule help opens a bottom dialog, and the record
 * entry switches the host's tab. onAttach has to run before initView, because initView uses
 * mActivity to register listeners and to read account data.
 */
package com.velrodor.training.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.training.TrainingFSActivity;
import com.velrodor.training.TrainingKLineActivity;
import com.velrodor.training.TrainingMainActivity;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.TrainingStrings;

public class TrainingIndexFragment extends UPCommonFragment implements View.OnClickListener {
    /**
     * Set in onAttach by casting the host activity, so this fragment only works inside a
     * TrainingMainActivity; any other host fails with a ClassCastException there.
     */
    TrainingMainActivity mActivity;
    /**
     * Built on the first rule-help click and reused on later clicks, so the layout is inflated
     * once per fragment instance.
     */
    BottomDialogBuilder mDialog;

    private ImageView mStarIv;
    private ImageView mTrainingHeadIv;
    private ProgressBar mProgressBar;

    private AppCompatTextView mUserTv;
    private AppCompatTextView mUserTypeTv;
    private AppCompatTextView mExpTv;
    private AppCompatTextView mExpValueTv;
    private AppCompatTextView mStarTv;
    private AppCompatTextView mTrainingTypeTv;
    private UPStateTextView mRuleHelpTv;

    private View mItemView1;
    private UPRoundTextView mGoTv1;

    private UPRoundTextView mGoTv;
    private ConstraintLayout mItemLayout1;

    private UPRoundTextView mGoTv2;
    private ConstraintLayout mItemLayout2;

    private UPRoundTextView mGoTv3;
    private ConstraintLayout mItemLayout3;
    private View mRecordView;

    @Override
    public int getFragmentLayoutId() {
        return TrainingLayoutRes.training_index_fragmeng;
    }

    @Override
    public void initView(@NonNull View contentView) {
        TextView titleTv = contentView.findViewById(ViewIdRegistry.mTitleTv);
        titleTv.setText("实训");
        View backIv = contentView.findViewById(ViewIdRegistry.mBackIv);

        mTrainingHeadIv = contentView.findViewById(ViewIdRegistry.mTrainingHeadIv);
        mUserTv = contentView.findViewById(ViewIdRegistry.mUserTv);
        mUserTypeTv = contentView.findViewById(ViewIdRegistry.mUserTypeTv);
        mExpTv = contentView.findViewById(ViewIdRegistry.mExpTv);
        mExpValueTv = contentView.findViewById(ViewIdRegistry.mExpValueTv);
        mStarIv = contentView.findViewById(ViewIdRegistry.mStarIv);
        mStarTv = contentView.findViewById(ViewIdRegistry.mStarTv);
        mProgressBar = contentView.findViewById(ViewIdRegistry.mProgressBar);
        mTrainingTypeTv = contentView.findViewById(ViewIdRegistry.mTrainingTypeTv);
        mRuleHelpTv = contentView.findViewById(ViewIdRegistry.mRuleHelpTv);

        mItemView1 = contentView.findViewById(ViewIdRegistry.mItemView1);
        mGoTv1 = contentView.findViewById(ViewIdRegistry.mGoTv1);

        mGoTv = contentView.findViewById(ViewIdRegistry.mGoTv);
        mItemLayout1 = contentView.findViewById(ViewIdRegistry.mItemLayout1);

        mGoTv2 = contentView.findViewById(ViewIdRegistry.mGoTv2);
        mItemLayout2 = contentView.findViewById(ViewIdRegistry.mItemLayout2);

        mGoTv3 = contentView.findViewById(ViewIdRegistry.mGoTv3);
        mItemLayout3 = contentView.findViewById(ViewIdRegistry.mItemLayout3);

        mRecordView = contentView.findViewById(ViewIdRegistry.mRecordView);


        // Only these seven views route to onClick. The item layouts and the other looked-up views
        // get no listener here.
        mActivity.setOnClickListener(this, backIv, mGoTv, mGoTv1, mGoTv2, mGoTv3, mRuleHelpTv, mRecordView);

        // The label prefers the profile phone number and falls back to sessionKey when the profile
        // is null or its phone is empty. For example, with a profile phone "138…" it shows that
        // number, and with phone "" it shows the sessionKey. When userInfo is null nothing is set,
        // and the label keeps its layout text.
        AccountInfo userInfo = UserApi.getUserInfo(mActivity);
        AccountProfile userConfig = UserApi.getUserProfile(mActivity);
        if (userInfo != null) {
            mUserTv.setText(userConfig != null && !TextUtils.isEmpty(userConfig.phone)
                    ? userConfig.phone : userInfo.sessionKey);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (TrainingMainActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each branch returns, or is the final else-if, so one click triggers at most one action;
        // ids that match no branch do nothing.
        if (viewId == ViewIdRegistry.mBackIv) {
            mActivity.finish();
            return;
        }
        if (viewId == ViewIdRegistry.mGoTv) {
            startActivity(new Intent(mActivity, TrainingKLineActivity.class));
            return;
        }
        if (viewId == ViewIdRegistry.mGoTv1) {
            startActivity(new Intent(mActivity, TrainingFSActivity.class));
            return;
        }
        // Both of these entries share the same toast and open no screen.
        if (viewId == ViewIdRegistry.mGoTv2
                || viewId == ViewIdRegistry.mGoTv3) {
            mActivity.showToast(TrainingStrings.training_main_tips);
            return;
        }
        if (viewId == ViewIdRegistry.mRuleHelpTv) {
            if (mDialog == null) {
                BottomDialogBuilder ruleDialog = new BottomDialogBuilder(mActivity) {
                    @Override
                    @SuppressLint("InflateParams")
                    protected View createContentView(View parent) {
                        // The dialog content is inflated without a parent, so the parent argument
                        // is ignored; the SuppressLint silences the lint warning about the null
                        // root.
                        return LayoutInflater.from(mActivity).inflate(TrainingLayoutRes.training_rule_dialog, null);
                    }
                };
                ruleDialog.setTitle("训练规则");
                mDialog = ruleDialog;
            }
            mDialog.show();
        } else if (viewId == ViewIdRegistry.mRecordView) {
            // Asks the host to show tab index 3; TrainingRecordFragment's back button returns the
            // host to tab 0.
            mActivity.setCurrentTab(3);
        }

    }


}
