/*
 * Lets the user pick which of six home choices is the default, storing it through IndexSettings as
 * an integer from 0 to 5 and showing a tick on the chosen row. Rows do not map to values in order:
 * rows 1 to 6 write 0, 1, 4, 2, 3, 5. onClick, refreshSelectView and defaultCurrentIndex all share
 * this mapping. mCurrentSelectIndex holds the chosen value, and leaving through the title back
 * button or system back returns it as the "default_home_value" extra with RESULT_OK. Orientation
 * comes from the "is_landscape" extra.
 */
package com.velrodor.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.IndexSettings;
import com.wanlong.gjd.R;

/**
 * 首页设置
 */
public class HomeSettingActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Tick images for rows 1 to 6 in layout order; refreshSelectView leaves at most one of them
     * visible.
     */
    private ImageView mSelectIv1;
    private ImageView mSelectIv2;
    private ImageView mSelectIv3;
    private ImageView mSelectIv4;
    private ImageView mSelectIv5;
    private ImageView mSelectIv6;
    /**
     * Holds the stored value of the selected row, not its row number, and stays 0 when the stored
     * value matches none of the six rows.
     */
    private int mCurrentSelectIndex;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation and window features are set before super.onCreate and setContentView because
        // requestWindowFeature must be called before content is added.
        if(getIntent() != null){
            if(getIntent().getBooleanExtra("is_landscape", false)){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);//FLAG_FULLSCREEN
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_setting_activity);

        TextView title = (TextView) findViewById(R.id.main_title_text_tv);
        title.setText(getString(R.string.settings_home_setting_text));

        findViewById(R.id.main_title_back_btn).setOnClickListener(this);
        findViewById(R.id.home_setting_layout1).setOnClickListener(this);
        findViewById(R.id.home_setting_layout2).setOnClickListener(this);
        findViewById(R.id.home_setting_layout3).setOnClickListener(this);

        findViewById(R.id.home_setting_layout4).setOnClickListener(this);
        findViewById(R.id.home_setting_layout5).setOnClickListener(this);
        findViewById(R.id.home_setting_layout6).setOnClickListener(this);

        mSelectIv1 = (ImageView) findViewById(R.id.home_setting_iv1);
        mSelectIv2 = (ImageView) findViewById(R.id.home_setting_iv2);
        mSelectIv3 = (ImageView) findViewById(R.id.home_setting_iv3);
        mSelectIv4 = (ImageView) findViewById(R.id.home_setting_iv4);
        mSelectIv5 = (ImageView) findViewById(R.id.home_setting_iv5);
        mSelectIv6 = (ImageView) findViewById(R.id.home_setting_iv6);

        // Shows the tick for the stored value; defaultCurrentIndex then reads the visible tick
        // back, so the index is only taken from a value that matches a row.
        refreshSelectView(IndexSettings.getDefaultHomeValue(this));

        defaultCurrentIndex();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_title_back_btn) {
            setResultAndFinish();
        } else if (v.getId() == R.id.home_setting_layout1) {
            IndexSettings.setDefaultHomeValue(this, 0);
            refreshSelectView(0);
            mCurrentSelectIndex = 0;
        } else if (v.getId() == R.id.home_setting_layout2) {
            IndexSettings.setDefaultHomeValue(this, 1);
            refreshSelectView(1);
            mCurrentSelectIndex = 1;
        } else if (v.getId() == R.id.home_setting_layout3) {
            // Row 3 writes value 4, not 2. Any change to this mapping must also be made in
            // refreshSelectView and defaultCurrentIndex.
            IndexSettings.setDefaultHomeValue(this, 4);
            refreshSelectView(4);
            mCurrentSelectIndex = 4;
        } else if (v.getId() == R.id.home_setting_layout4) {
            IndexSettings.setDefaultHomeValue(this, 2);
            refreshSelectView(2);
            mCurrentSelectIndex = 2;
        } else if (v.getId() == R.id.home_setting_layout5) {
            IndexSettings.setDefaultHomeValue(this, 3);
            refreshSelectView(3);
            mCurrentSelectIndex = 3;
        } else if (v.getId() == R.id.home_setting_layout6) {
            IndexSettings.setDefaultHomeValue(this, 5);
            refreshSelectView(5);
            mCurrentSelectIndex = 5;
        }
    }

    private void setResultAndFinish(){
        Intent intent = getIntent();
        // Adds the value to the launching Intent's extras, so the caller receives its own extras
        // back together with the selection.
        intent.putExtra("default_home_value", mCurrentSelectIndex);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed runs, so the caller still receives the
        // selection on system back.
        setResultAndFinish();
        super.onBackPressed();
    }

    /**
     * 显示当前选中的view
     */
    private void refreshSelectView(int currentindex){
        // Example: value 4 makes only mSelectIv3 visible. A value outside 0 to 5 hides all six
        // ticks.
        mSelectIv1.setVisibility(currentindex == 0 ? View.VISIBLE : View.GONE);
        mSelectIv2.setVisibility(currentindex == 1 ? View.VISIBLE : View.GONE);
        mSelectIv3.setVisibility(currentindex == 4 ? View.VISIBLE : View.GONE);
        mSelectIv4.setVisibility(currentindex == 2 ? View.VISIBLE : View.GONE);
        mSelectIv5.setVisibility(currentindex == 3 ? View.VISIBLE : View.GONE);

        mSelectIv6.setVisibility(currentindex == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取当前选中的是哪个index
     */
    private void defaultCurrentIndex(){
        // Reverses the mapping used in refreshSelectView. When no tick is visible, the field keeps
        // its previous value.
        if(mSelectIv1.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 0;
        }else if(mSelectIv2.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 1;
        }else if(mSelectIv3.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 4;
        }else if(mSelectIv4.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 2;
        }else if(mSelectIv5.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 3;
        }else if(mSelectIv6.getVisibility() == View.VISIBLE){
            mCurrentSelectIndex = 5;
        }
    }


}
