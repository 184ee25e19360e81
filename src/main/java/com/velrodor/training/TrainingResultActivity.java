/*
 * Shows the outcome of one finished training round from a TrainingResult that start() puts into
 * the intent. onCreate runs initViews before initData because initData fills the views it looks
 * up. The sign of profitPer picks the success or failure images and texts, and type 0 sets isFS,
 * which changes the date text, the profit label and where navigation goes. The back arrow, the
 * system back key and the replay button all go through back(), while the third button closes the
 * training screens together with this activity.
 */
package com.velrodor.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ActivityStack;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.lh.sdk.entity.training.TrainingResult;
import com.velrodor.base.util.DisplayUtils;

public class TrainingResultActivity extends UPBaseActivity implements View.OnClickListener {
    private UPStateImageView mBackIv;
    private AppCompatTextView mTitleTv;
    private AppCompatImageView mResultIv1;
    private AppCompatTextView mProfitTv;
    private AppCompatImageView mResultIv2;
    private UPRoundTextView mSureBtn;
    private UPStateTextView mGOIndexTv;

    private AppCompatTextView mStockNameTv;
    private AppCompatTextView mStockCodeTv;
    private AppCompatTextView mRatioTv;
    private AppCompatTextView mDateTv;
    private AppCompatTextView mIndexTv;
    private AppCompatTextView mIndexProfitTv;
    private LinearLayout mIndexLayout;
    //收益率
    private AppCompatTextView mProfitValueTv;
    //指数收益率
    private AppCompatTextView mIndexProfitValueTv;
    private TrainingResult mTrainingResult;
    /**
     * True when the result type is 0. It selects the date display, the profit label and which
     * training screen back() reopens.
     */
    private boolean isFS;

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorRes2.up_training_black_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TrainingLayoutRes.training_result_activity);
        initViews();
        initData();
    }

    private void initData() {
        // Uses the same "mTrainingResult" key that start() writes. The result must be present,
        // because its fields are read right after.
        mTrainingResult = (TrainingResult) getIntent().getSerializableExtra("mTrainingResult");
        isFS = mTrainingResult.type == 0;
        // Zero counts as success: a profitPer of 0 shows the success icons and "胜", and a
        // profitPer of -0.5 shows the failure ones.
        boolean isSuccess = mTrainingResult.profitPer >= 0;
        //第1部分
        mResultIv1.setImageResource(isSuccess ? TrainingDrawables.training_result_success_icon1 : TrainingDrawables.training_result_failed_icon1);
        setSelected(isSuccess, mIndexProfitTv, mIndexProfitValueTv);
        // The profit label is selected only for a successful round with isFS false; the index
        // labels follow success alone.
        setSelected(isSuccess && !isFS, mProfitTv);
        mIndexTv.setText(isSuccess ? "胜" : "负");
        StockUtils.bindPercentText(mProfitValueTv, mTrainingResult.profitPer, "--");
        //第2部分
        mResultIv2.setImageResource(isSuccess ? TrainingDrawables.training_result_success_icon2 : TrainingDrawables.training_result_failed_icon2);
        // Only the failure image gets 25dp of top and bottom padding; the success image has none.
        mResultIv2.setPadding(0, isSuccess ? 0 : DisplayUtils.dp2px(25.0F), 0, isSuccess ? 0 : DisplayUtils.dp2px(25.0F));
        mSureBtn.setText(isSuccess ? "再来一局" : "一定成功~~再来一局");
        setTextView(mStockNameTv, mTrainingResult.stockName, "--");
        setTextView(mStockCodeTv, mTrainingResult.stockCode, "--");
        StockUtils.bindPercentText(mRatioTv, mTrainingResult.zf, "--");
        setOnClickListener(this, mBackIv, mSureBtn, mGOIndexTv);
        if (!isFS) {
            // Both dates are passed through DateUtil.formatTimestamp with the patterns yyyy-MM-dd
            // and yyyyMMdd, then joined with a hyphen into one range.
            String startDate = DateUtil.formatTimestamp(mTrainingResult.startDate, "yyyy-MM-dd", "yyyyMMdd");
            String endDate = DateUtil.formatTimestamp(mTrainingResult.endDate, "yyyy-MM-dd", "yyyyMMdd");
            mDateTv.setText(String.format("%s-%s", startDate, endDate));
        } else {
            // In isFS mode only the start date is shown, unformatted.
            mDateTv.setText(mTrainingResult.startDate);
        }
        mProfitTv.setText(isFS ? "T+0 收益" : "本局收益");
    }

    private void initViews() {
        mBackIv = findViewById(ViewIdRegistry.mBackIv);
        mTitleTv = findViewById(ViewIdRegistry.mTitleTv);
        mResultIv1 = findViewById(ViewIdRegistry.mResultIv1);
        mProfitTv = findViewById(ViewIdRegistry.mProfitTv);
        mResultIv2 = findViewById(ViewIdRegistry.mResultIv2);
        mSureBtn = findViewById(ViewIdRegistry.mSureBtn);
        mGOIndexTv = findViewById(ViewIdRegistry.mGOIndexTv);
        mStockNameTv = findViewById(ViewIdRegistry.mStockNameTv);
        mStockCodeTv = findViewById(ViewIdRegistry.mStockCodeTv);
        mRatioTv = findViewById(ViewIdRegistry.mRatioTv);
        mDateTv = findViewById(ViewIdRegistry.mDateTv);
        mIndexTv = findViewById(ViewIdRegistry.mIndexTv);
        mIndexProfitTv = findViewById(ViewIdRegistry.mIndexProfitTv);
        mIndexLayout = findViewById(ViewIdRegistry.mIndexLayout);
        mProfitValueTv = findViewById(ViewIdRegistry.mProfitValueTv);
        mIndexProfitValueTv = findViewById(ViewIdRegistry.mIndexProfitValueTv);
    }

    /**
     * Entry point that packs the result under the key initData reads.
     */
    public static void start(Context context, TrainingResult trainingResult) {
        Intent intent = new Intent(context, TrainingResultActivity.class);
        intent.putExtra("mTrainingResult", trainingResult);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back arrow.
        back(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdRegistry.mBackIv) {
            back(true);
        } else if (id == ViewIdRegistry.mSureBtn) {
            back(false);
        } else if (id == ViewIdRegistry.mGOIndexTv) {
            // Closes any open FS and K-line training screens as well as this one, leaving whatever
            // activity lies beneath them.
            ActivityStack.getInstance().finishActivities(TrainingFSActivity.class, TrainingKLineActivity.class);
            finish();
        }
    }

    /**
     * With isBack false, both training screens are closed and a fresh one of the matching type is
     * started. With isBack true, only a non-isFS result reopens TrainingKLineActivity, and an isFS
     * result simply finishes. In every case this screen then finishes.
     */
    private void back(boolean isBack) {
        if (!isBack) {
            ActivityStack.getInstance().finishActivities(TrainingFSActivity.class, TrainingKLineActivity.class);
            startActivity(isFS ? TrainingFSActivity.class : TrainingKLineActivity.class);
        } else {
            if (!isFS) {
                startActivity(TrainingKLineActivity.class);
            }
        }
        finish();
    }
}
