/*
 * Lets the user choose between automatic market site selection and a manually stored address for
 * the current L2 type, listing the addresses through MarketSiteAdapter. The switch toggles
 * automatic mode through MarketFacade. The title's right button runs an AddressTester and refills
 * the list with the results of the current type. A receiver for login-state and kick-off
 * broadcasts posts a delayed Handler message that reloads the type, mode and address data. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.velrodor.settings;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.address.AddressTester;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.settings.adapter.MarketSiteAdapter;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情站点设置Activity
 */
public class MarketSiteSettingActivity extends UPBaseActivity implements View.OnClickListener, UPSwitchButton.OnCheckedChangeListener, Handler.Callback {
    private MarketSiteAdapter mMarketSiteAdapter;
    /**
     * Boxed Boolean that onCheckedChanged unboxes, so it must be set before the switch listener is
     * attached.
     */
    private Boolean mAutoMarket;
    private List<ServerConfig> mAddressList;
    private ServerConfig mCurrentAddress;
    private UPGifImageView mLoading;
    private RelativeLayout mLoadingContainer;
    private Handler mHandler;
    /**
     * 1 when MarketSessionManager reports the market available, else 0. It selects which addresses
     * and settings MarketFacade returns and filters test results.
     */
    private int mL2Type;
    private TextView mSiteSettingTips;
    private BroadcastReceiver mReceiver;
    private UPSwitchButton switchButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_site_setting_activity);

        mSiteSettingTips = (TextView) findViewById(R.id.site_setting_tips);
        final TextView rightTextView = (TextView) findViewById(R.id.main_title_right);
        mLoading = (UPGifImageView) findViewById(R.id.settings_loading);
        mLoadingContainer = (RelativeLayout) findViewById(R.id.settings_loading_container);
        switchButton = (UPSwitchButton) findViewById(R.id.settings_list_switch);

        TextView title = (TextView) findViewById(R.id.main_title_text_tv);
        title.setText(getString(R.string.settings_market_site_setting));
        rightTextView.setText(R.string.settings_test_net);
        rightTextView.setVisibility(View.VISIBLE);

        mLoading.setGifResource(R.raw.settings_loading);

        findViewById(R.id.main_title_back_btn).setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        // Created on the main thread with this activity as callback, so handleMessage runs on that
        // thread.
        mHandler = new Handler(this);

        //初始化
        mL2Type = MarketSessionManager.isMarketAvailable() ? 1 : 0;
        mAddressList = MarketFacade.getAddressList(this, mL2Type);
        // Automatic mode means no address is stored for this type.
        mAutoMarket = !MarketFacade.hasSettingAddress(this, mL2Type);
        // Set before the listener is attached, so the initial state does not trigger
        // onCheckedChanged.
        switchButton.setChecked(this.mAutoMarket);

        switchButton.setOnCheckedChangeListener(this);

        // tips1 describes automatic mode and tips2 manual mode.
        mSiteSettingTips.setText((mAutoMarket ? R.string.settings_site_setting_tips1 : R.string.settings_site_setting_tips2));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCurrentAddress = MarketFacade.getSettingAddress(this, mL2Type);
        mMarketSiteAdapter = new MarketSiteAdapter(this, mAddressList, mCurrentAddress);
        recyclerView.setAdapter(mMarketSiteAdapter);

        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver();
    }

    /**
     * Sets the switch from outside this class; onCheckedChanged acts only when the new value
     * differs from mAutoMarket.
     */
    public void setSwichButton(boolean checked) {
        switchButton.setChecked(checked);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_title_back_btn) {
            finish();
        } else if (v.getId() == R.id.main_title_right) {
            testMarketAddress();
        }
    }

    @Override
    public void onCheckedChanged(UPSwitchButton switchButton, boolean isChecked) {
        // Ignores callbacks that restate the current mode. For example, updateAddressList sets
        // mAutoMarket before calling setChecked, so its own switch update returns here.
        if (mAutoMarket.booleanValue() == isChecked) {
            return;
        }

        mAutoMarket = isChecked;
        mSiteSettingTips.setText((mAutoMarket ? R.string.settings_site_setting_tips1 : R.string.settings_site_setting_tips2));

        if (isChecked) { // 自动
            // The stored address is cleared first, so the posted runnable reads the address
            // MarketFacade reports when none is stored. The runnable runs after this callback
            // returns.
            MarketFacade.clearSettingAddress(this, mL2Type);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCurrentAddress = MarketFacade.getSettingAddress(MarketSiteSettingActivity.this, mL2Type);
                    mMarketSiteAdapter.setCurrentAddress(mCurrentAddress);

                    LayoutInflater inflater = LayoutInflater.from(MarketSiteSettingActivity.this);
                    View view = inflater.inflate(R.layout.main_settings_success_toast_view, null);
                    ((TextView) view.findViewById(R.id.toast_text)).setText(R.string.settings_site_auto);
                    ToastBuilder.makeText(MarketSiteSettingActivity.this, R.string.settings_site_change_success, Toast.LENGTH_SHORT).show(view, false, true);

                    mMarketSiteAdapter.notifyDataSetChanged();
                }
            });
        } else { // 手动
            // Turning manual on passes the address currently in effect for this type to
            // setSettingAddress, then redraws the list.
            ServerConfig address = MarketFacade.getSettingAddress(this, mL2Type);
            MarketFacade.setSettingAddress(this, address);
            mMarketSiteAdapter.notifyDataSetChanged();
        }
    }

    private void testMarketAddress() {
        // The visible loading container serves as a busy flag, so a second tap during a test is
        // ignored.
        if (mLoadingContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        mLoadingContainer.setVisibility(View.VISIBLE);
        mLoading.play();
        new AddressTester(this, new AddressTester.Listener() {
            @Override
            public void onAddressTested(ServerConfig address) {
            }

            @Override
            public void onTestFinished(List<ServerConfig> addresses) {
                // The test can finish after the screen is closing; returning early avoids updating
                // views that are going away.
                if (isFinishing()) {
                    return;
                }
                mLoading.stop();
                mLoadingContainer.setVisibility(View.GONE);

                // Example: results of types 0, 1 and 1 with mL2Type 1 keep only the two of type 1.
                // Null or empty results give an empty list.
                List<ServerConfig> temp = new ArrayList<>();
                if (addresses != null && !addresses.isEmpty()) {
                    for (ServerConfig address : addresses) {
                        if (address.l2Type == mL2Type) {
                            temp.add(address);
                        }
                    }
                }

                mMarketSiteAdapter.setAddressList(temp);
                // Re-reads the current setting so the adapter highlights it within the new list.
                mCurrentAddress = MarketFacade.getSettingAddress(MarketSiteSettingActivity.this, mL2Type);
                mMarketSiteAdapter.setCurrentAddress(mCurrentAddress);
                mMarketSiteAdapter.notifyDataSetChanged();
            }
        }).startTest();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message triggers a reload whatever its what value; returning true marks it
        // handled.
        updateAddressList();
        return true;
    }

    private void updateAddressList() {
        // The message is delayed, so the screen may already be finishing by the time it arrives.
        if (isFinishing()) {
            return;
        }
        boolean available = MarketSessionManager.isMarketAvailable();
        mL2Type = available ? 1 : 0;
        mAddressList = MarketFacade.getAddressList(this, mL2Type);
        mAutoMarket = !MarketFacade.hasSettingAddress(this, mL2Type);
        mCurrentAddress = MarketFacade.getSettingAddress(this, mL2Type);

        // The null checks let this reload run before the views or adapter exist.
        if (switchButton != null) {
            switchButton.setChecked(this.mAutoMarket);
        }
        if (mMarketSiteAdapter != null) {
            mMarketSiteAdapter.setAddressList(mAddressList);
            mMarketSiteAdapter.setCurrentAddress(mCurrentAddress);
        }
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The 10 ms delay moves the reload out of onReceive onto the Handler, and each
                    // broadcast queues its own message.
                    mHandler.sendEmptyMessageDelayed(0, 10);
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // send it these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        // Only unregisters when registerReceiver created the receiver, since unregistering one
        // that was never registered throws.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
