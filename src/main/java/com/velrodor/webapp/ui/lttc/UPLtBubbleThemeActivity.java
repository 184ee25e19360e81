/*
 * Hosts the bubble view of the theme page in frame_layout, with a button that opens
 * UPLtListThemeActivity using the bubble fragment's current date and check id. A "type" query
 * parameter on the launch link selects core ("hx") or common ("pt"). Common is applied in onStart
 * by setting the fragment's check id to rb_normal. Date and check id arrive as extras: onStart
 * applies those of the launch intent once, and onNewIntent applies those of a later intent.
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

public class UPLtBubbleThemeActivity extends UPBaseWebAppActivity {
    /**
     * Becomes TYPE_COMM for a "pt" link and is set back to TYPE_CORE in onStart once it has been
     * applied.
     */
    int DEFAULT_TYPE = TYPE_CORE;
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_CHECK_ID = "param_check_id";
    private TextView mTvSwitchList;
    private TextView mTvSwitchBubble;
    private UPTuyereBubbleFragment mUPTuyereBubbleFragment;
    private static final int TYPE_CORE = 1;

    /**
     * The date and check id written here are read back in onStart and onNewIntent under the same
     * keys.
     */
    public static void startActivity(Context context, int date, int checkId) {
        Intent intent = new Intent(context, UPLtBubbleThemeActivity.class);
        intent.putExtra(PARAM_DATE, date);
        intent.putExtra(PARAM_CHECK_ID, checkId);
        context.startActivity(intent);
    }

    private static final int TYPE_COMM = 2;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_up_lt_theme;
    }

    @Override
    public void initData() {
        //获取跳转时传递过来的参数
        if (getIntent() != null && getIntent().getData() != null) {
            String typeString = getIntent().getData().getQueryParameter("type");
            // An empty or absent type returns before switchFragment. A value other than "hx" or
            // "pt" keeps DEFAULT_TYPE but still replaces the fragment.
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
        mTvSwitchList = findViewById(ResourceIds.tv_switch_list);
        mTvSwitchBubble = findViewById(ResourceIds.tv_switch_bubble);
        mTvSwitchBubble.setVisibility(View.GONE);
        mTvSwitchList.setVisibility(View.VISIBLE);
        switchFragment();
        mTvSwitchList.setOnClickListener(v -> {
            // Date and check id are read from the fragment at tap time, so the list page opens on
            // what the bubble page currently shows.
            int date = mUPTuyereBubbleFragment.getCurrentDate();
            UPLtListThemeActivity.startActivity(mActivity, date,
                    mUPTuyereBubbleFragment.getCheckId());
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mUPTuyereBubbleFragment != null) {
            // The extras of a later intent are read here. A missing extra becomes 0, and nothing is applied
            // before the fragment exists.
            int date = intent.getIntExtra(PARAM_DATE, 0);
            int checkId = intent.getIntExtra(PARAM_CHECK_ID, 0);
            mUPTuyereBubbleFragment.setCurrentDate(date);
            mUPTuyereBubbleFragment.setCheckId(checkId);
        }
    }

    /**
     * The fragment's views exist once the activity has started, so the extras of the intent that
     * opened this page are applied here, once. A missing or 0 date keeps the server's latest date.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent launchIntent = getIntent();
        if (launchIntent != null && launchIntent.hasExtra(PARAM_DATE)) {
            int date = launchIntent.getIntExtra(PARAM_DATE, 0);
            if (date != 0) {
                mUPTuyereBubbleFragment.setCurrentDate(date);
            }
            mUPTuyereBubbleFragment.setCheckId(launchIntent.getIntExtra(PARAM_CHECK_ID, 0));
            // Removing PARAM_DATE makes the hasExtra check fail on every later onStart, such as
            // when the user comes back from the list page. The fragment's own date is then not
            // reset.
            launchIntent.removeExtra(PARAM_DATE);
        }
        // A link asking for the common type ("pt") opens on the common tab, once.
        if (DEFAULT_TYPE == TYPE_COMM) {
            mUPTuyereBubbleFragment.setCheckId(ResourceIds.rb_normal);
            // Reset so that the next onStart does not force the common tab again.
            DEFAULT_TYPE = TYPE_CORE;
        }
    }

    private void switchFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Each call builds a new fragment and replaces whatever is in frame_layout, so
        // mUPTuyereBubbleFragment points at the one shown. commitAllowingStateLoss lets this run
        // even after the activity's state has been saved.
        mUPTuyereBubbleFragment = UPTuyereBubbleFragment.instance();
        fragmentTransaction.replace(ResourceIds.frame_layout, mUPTuyereBubbleFragment);
        mUPTuyereBubbleFragment.setActiveState(true);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public String getTitleId() {
        return "九鼎题材";
    }

}
