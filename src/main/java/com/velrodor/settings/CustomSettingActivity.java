/*
 * Shows a single switch whose state is kept as the boolean "flag" in the private
 * "UP_CUSTOMSETTING" preferences. onCreate restores the switch from that key, and each change of
 * the costs switch writes the new value back. The title back button only closes the screen.
 */
package com.velrodor.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.wanlong.gjd.R;

/**
 * 自定义设置
 */
public class CustomSettingActivity extends UPBaseActivity implements View.OnClickListener, UPSwitchButton.OnCheckedChangeListener {

    private UPSwitchButton mCostsSwitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_setting_activity);

        TextView title = (TextView) findViewById(R.id.main_title_text_tv);
        title.setText(getString(R.string.settings_custom_setting));

        findViewById(R.id.main_title_back_btn).setOnClickListener(this);

        mCostsSwitch = (UPSwitchButton) findViewById(R.id.costs_switch);
        mCostsSwitch.setOnCheckedChangeListener(this);

        SharedPreferences sp = getSharedPreferences("UP_CUSTOMSETTING", MODE_PRIVATE);
        // Defaults to false when the key was never written, so the switch starts off on first
        // launch.
        mCostsSwitch.setChecked(sp.getBoolean("flag", false));
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_title_back_btn) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(UPSwitchButton switchButton, boolean checked) {
        if (switchButton.getId() == R.id.costs_switch) {
            SharedPreferences.Editor edit = getSharedPreferences("UP_CUSTOMSETTING", MODE_PRIVATE).edit();
            edit.putBoolean("flag", checked);
            // commit() writes synchronously, so the value is already stored when this callback
            // returns.
            edit.commit();
        }
    }
}
