package com.velrodor.settings;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.StockConstants;
import com.wanlong.gjd.R;

public class DebugActivity extends UPBaseActivity implements View.OnClickListener {

    private EditText mUrlET;
    private EditText mCRHUrlET;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_debug_activity);

        TextView title = (TextView) findViewById(R.id.main_title_text_tv);
        title.setText("数据应用调试");

        findViewById(R.id.crh_btn).setOnClickListener(this);
        findViewById(R.id.btn_go).setOnClickListener(this);
        findViewById(R.id.btn_go_crh).setOnClickListener(this);
        findViewById(R.id.crh_toast_btn).setOnClickListener(this);
        mUrlET = (EditText)findViewById(R.id.debug_url_et);
        mCRHUrlET = (EditText)findViewById(R.id.debug_crh_et);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.crh_btn){
            RouterUtil.openMoney(DebugActivity.this, "");
        }else if(v.getId() == R.id.btn_go){
            if(!TextUtils.isEmpty(mUrlET.getText().toString())){
                UrlOpener.open(DebugActivity.this,mUrlET.getText().toString());
            }
        }else if(v.getId() == R.id.btn_go_crh){
            if(!TextUtils.isEmpty(mCRHUrlET.getText().toString())){
                UrlOpener.open(DebugActivity.this, Uri.parse("velrodor://money/page").buildUpon().appendQueryParameter("url",mCRHUrlET.getText().toString())
                        .toString());
            }

        }else if(v.getId() == R.id.crh_toast_btn){
            // Each click inverts the current flag through its setter instead of assigning the
            // field directly.
            if(StockConstants.debugCrhAddress){
                StockConstants.setDebugCrhAddress(false);
            }else{
                StockConstants.setDebugCrhAddress(true);
            }
        }
    }
}
