/*
 * Shows the app version and the support phone and email. Tapping the phone opens the dialer,
 * tapping the email copies it to the clipboard, and tapping the title quickly five times toggles
 * the global StockConstants secret-config flag, then closes the screen. onEvenEnd reports how long
 * the page was shown.
 */
package com.velrodor.user.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.StockConstants;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

public class AboutUsActivity extends UPBaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    /**
     * Counts title taps in the current fast run. It is reset by a slow tap and after each toggle.
     */
    private int mSecretClickCount;
    private TextView mTitleTv;
    private AppCompatTextView mVersionTv;
    private AppCompatTextView mPhoneTv;
    private AppCompatTextView mEmailTv;
    /**
     * Time of the previous title tap, in milliseconds, used to measure the gap between taps.
     */
    private long mLastSecretClickTime;
    private ClipboardManager myClipboard;

    /**
     * Builds a tel: URI from the number shown on screen. ACTION_DIAL only opens the dialer with
     * the number filled in. Any failure, such as having no dialer app, shows a toast instead.
     */
    private void callCustomerPhone(){
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneTv.getText().toString()));
            startActivity(intent);
        }  catch (Exception e) {
            showToast(StringRes2.up_user_call_customer_failed);
        }
    }

    private void initView(){
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        mBackIv = findViewById(ViewIds.mBackIv);
        mVersionTv = findViewById(ViewIds.mVersionTv);
        mPhoneTv = findViewById(ViewIds.mPhoneTv);
        mTitleTv = findViewById(ViewIds.mTitleTv);
        mEmailTv = findViewById(ViewIds.mEmailTv);
        // The version is shown as "v " followed by the version name.
        mVersionTv.setText(String.format("v %s" , StatusBarUtils.getVersionName(this)));
        mTitleTv.setOnClickListener(this);
        mEmailTv.setOnClickListener(this);
        mPhoneTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    /**
     * A gap of 500 ms or more resets the run before counting the tap. For example, taps at 0, 300,
     * 600, 900 and 1200 ms reach 5 and toggle the flag; a pause at the fourth tap restarts the run
     * at 1.
     */
    private void showSecretView(){
        long clickTime = System.currentTimeMillis();
        if (clickTime - mLastSecretClickTime >= 500) {
            mSecretClickCount = 0;
        }
        mLastSecretClickTime = clickTime;
        mSecretClickCount += 1;
        if (mSecretClickCount >= 5) {
            if (StockConstants.secretConfigEnabled) {
                StockConstants.setSecretConfigEnabled(false);
                ToastBuilder.makeText(this, "已关闭调试选项", Toast.LENGTH_SHORT).show();
            } else {
                StockConstants.setSecretConfigEnabled(true);
                ToastBuilder.makeText(this, "已开启调试选项", Toast.LENGTH_SHORT).show();
            }
            // The activity closes right after the toggle, and the counter is reset for the next
            // visit.
            finish();
            mSecretClickCount = 0;
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.mTitleTv) {
            showSecretView();
        } else if (id == ViewIds.mPhoneTv) {
            callCustomerPhone();
        } else if (id == ViewIds.mEmailTv) {
            // The copied text is whatever the email view currently displays, under the label given
            // to ClipData.
            ClipData myClip;
            String text = mEmailTv.getText().toString();
            String label = "邮箱";
            myClip  = ClipData.newPlainText(label, text);
            myClipboard.setPrimaryClip(myClip);
            showToast("邮箱号码已复制");
        } else if (id == ViewIds.mBackIv){
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.up_mine_about_us_activty);
        initView();
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Uses the base class's mStartTime and mEndTime, which are set around the visit.
        StatisticsReporter.reportTimed("grzx_gywm", mStartTime, mEndTime,
                0, 43, null, null);
    }
}
