/*
 * Shows the third-party account management screen: initView sets the title and registers this
 * activity as the one click listener for three account rows, so onClick tells them apart by view
 * id.
 */
package com.velrodor.user.activity;

import android.os.Bundle;
import android.view.View;

import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

public class UserInfoThirdAccountManagerActivity extends UserBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_info_third_account_manager_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(StringRes2.up_user_info_third_account_manager_title);

        findViewById(ViewIds.up_user_info_weixin).setOnClickListener(this);
        findViewById(ViewIds.up_user_info_qq).setOnClickListener(this);
        findViewById(ViewIds.up_user_info_weibo).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // All three rows share this handler; the id read here picks the branch.
        int viewId = v.getId();
        if (viewId == ViewIds.up_user_info_weixin) {

        } else if (viewId == ViewIds.up_user_info_qq) {

        }

    }
}
