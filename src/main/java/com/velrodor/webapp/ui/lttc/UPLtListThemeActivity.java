/*
 * Hosts the list view of the theme page and mirrors UPLtBubbleThemeActivity. A button opens the
 * bubble page with the list fragment's date and check id, and closing this page opens the bubble
 * page with them as well. The date and check id come from the launch extras. They are passed into
 * UPTuyereListFragment when it is built, together with the type taken from a "type" link
 * parameter.
 */
package com.velrodor.webapp.ui.lttc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.webapp.base.UPBaseWebAppActivity;

public class UPLtListThemeActivity extends UPBaseWebAppActivity {
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_CHECK_ID = "param_check_id";
    private static final int TYPE_CORE = 1;
    private static final int TYPE_COMM = 2;
    int DEFAULT_TYPE = TYPE_CORE;
    /**
     * Launch extras, 0 when absent, kept so that switchFragment can pass them to
     * UPTuyereListFragment.instance.
     */
    private int mDate;
    private int mCheckId;
    public static void startActivity(Context context, int date, int checkId) {
        Intent intent = new Intent(context, UPLtListThemeActivity.class);
        intent.putExtra(PARAM_DATE, date);
        intent.putExtra(PARAM_CHECK_ID, checkId);
        context.startActivity(intent);
    }
    private TextView mTvSwitchList;
    private TextView mTvSwitchBubble;
    private UPTuyereListFragment mUPTuyereListFragment;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_up_lt_theme;
    }

    @Override
    public void initData() {
        //获取跳转时传递过来的参数
        if (getIntent() != null && getIntent().getData() != null) {
            // Unlike the bubble page, the type here goes straight into the fragment built by
            // switchFragment. An empty type returns without rebuilding the fragment.
            String typeString = getIntent().getData().getQueryParameter("type");
            if (TextUtils.isEmpty(typeString)) return;
            if (typeString.equals("hx")) {
                DEFAULT_TYPE = TYPE_CORE;
            } else if (typeString.equals("pt")) {
                DEFAULT_TYPE = TYPE_COMM;
            }
            switchFragment();
        }
    }


    @Override
    public void initView() {
        // These are read before switchFragment below, so the fragment built there receives the
        // launch date and check id.
        mDate = getIntent().getIntExtra(PARAM_DATE, 0);
        mCheckId = getIntent().getIntExtra(PARAM_CHECK_ID, 0);

        mTvSwitchList = findViewById(ResourceIds.tv_switch_list);
        mTvSwitchBubble = findViewById(ResourceIds.tv_switch_bubble);
        mTvSwitchList.setVisibility(View.GONE);
        mTvSwitchBubble.setVisibility(View.VISIBLE);
        switchFragment();
        mTvSwitchBubble.setOnClickListener(v -> {
            //先获取参数再跳转
            UPLtBubbleThemeActivity.startActivity(mActivity, mUPTuyereListFragment.getDate(),
                    mUPTuyereListFragment.getCheckId());
        });
    }

    private void switchFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mUPTuyereListFragment = UPTuyereListFragment.instance(DEFAULT_TYPE, mDate, mCheckId);
        fragmentTransaction.replace(ResourceIds.frame_layout, mUPTuyereListFragment);
        mUPTuyereListFragment.setActiveState(true);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // After this page closes, the bubble page opens with the list fragment's current date and
        // check id. Any exit that calls finish therefore carries the selection back.
        super.finish();
        //关闭时将当前参数传递到气泡界面
        UPLtBubbleThemeActivity.startActivity(mActivity, mUPTuyereListFragment.getDate(),
                mUPTuyereListFragment.getCheckId());
    }

    @Override
    public String getTitleId() {
        return "龙头题材";
    }

}
