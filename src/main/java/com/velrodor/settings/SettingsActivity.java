/*
 * Builds the settings screen in code: a title bar with a back button above a RecyclerView. The
 * list shows the main settings, or a run-info list when the run_info extra is true. The main list
 * is a sequence of integer item types given to SettingsAdapter, and onItemClick(SettingsItem) maps
 * each type to a page, dialog or action. The run-info list is made of RunInfoItem rows, and only
 * its running-log row reacts to clicks. mAdapter exists only in main mode; the home-settings
 * result and the upgrade check update it.
 */
package com.velrodor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.StockConstants;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.CacheUtils;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.upgrade.UpgradeChecker;
import com.velrodor.h2.upgrade.UpgradeInfo;
import com.velrodor.h2.upgrade.UpgradeListener;
import com.velrodor.message.activity.MessageSettingsActivity;
import com.velrodor.settings.adapter.SettingsAdapter;
import com.velrodor.settings.adapter.SettingsRunInfoAdapter;
import com.velrodor.taf.TAFCache;
import com.velrodor.upgrade.AppUpgradeActivity;
import com.velrodor.user.activity.CancelAccountActivity;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置首页(velrodor://settings/main),extra run_info 为 true 时显示运行信息。
 */
public class SettingsActivity extends UPBaseActivity implements SettingsAdapter.ItemClickListener,
        SettingsRunInfoAdapter.RunInfoItemClickListener {

    /**
     * Request code for the home-settings page; onActivityResult matches it to redraw the list.
     */
    private static final int REQUEST_HOME_SETTING = 1;

    /**
     * Null in run-info mode, because only main mode creates it. onItemClick(SettingsItem) is
     * called only by this adapter, so its uses there find it set.
     */
    private SettingsAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra means main mode.
        boolean runInfo = getIntent() != null && getIntent().getBooleanExtra("run_info", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        // setPadding takes raw pixels, not dp, while setTextSize above takes sp.
        title.setPadding(0, 32, 0, 32);
        title.setText(runInfo ? getString(R.string.settings_app_run_info) : "设置");
        // The title bar: 返回 at its start closes the page, as on the other settings pages.
        FrameLayout bar = new FrameLayout(this);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView back = new TextView(this);
        back.setGravity(Gravity.CENTER);
        back.setPadding(36, 0, 36, 0);
        back.setTextSize(15);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        // Added after the title, so it is drawn on top of the full-width title at the bar's start
        // and receives those taps, while the title stays centred across the whole bar.
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Height 0 with weight 1 lets the list fill the space the title bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Each mode sets a different adapter and click listener; in run-info mode mAdapter stays
        // null.
        if (runInfo) {
            list.setAdapter(new SettingsRunInfoAdapter(buildRunInfo(), this, this));
        } else {
            mAdapter = new SettingsAdapter(buildTypes(), this, getLayoutInflater());
            list.setAdapter(mAdapter);
        }
    }

    /**
     * 设置项:账户、行情、站点、系统信息、协议、消息、其他;调试开关打开后另有调试项。
     */
    private List<Integer> buildTypes() {
        // The order of this list is the order given to SettingsAdapter, and each number is a type
        // that onItemClick maps to an action.
        List<Integer> types = new ArrayList<>(Arrays.asList(0, 21, 1, 2, 3, 4, 5, 6, 7, 8, 19, 9, 11, 12, 16, 17, 18));
        // Types 14 and 15, the secret and debug pages, are appended at the end only when
        // secretConfigEnabled is on.
        if (StockConstants.secretConfigEnabled) {
            types.add(14);
            types.add(15);
        }
        return types;
    }

    private List<RunInfoItem> buildRunInfo() {
        List<RunInfoItem> items = new ArrayList<>();
        // One header row of type 0, then type-1 rows whose explain is the value shown: the model
        // name, "Android" plus the release, and the device id from TAFCache. The last row, the
        // running log, has no value.
        items.add(new RunInfoItem(0, getString(R.string.settings_system_info), ""));
        items.add(new RunInfoItem(1, "设备型号", android.os.Build.MODEL));
        items.add(new RunInfoItem(1, "系统版本", "Android " + android.os.Build.VERSION.RELEASE));
        items.add(new RunInfoItem(1, "设备标识", TAFCache.getGuid(this)));
        items.add(new RunInfoItem(1, getString(R.string.app_running_log), ""));
        return items;
    }

    @Override
    public void onItemClick(SettingsItem item) {
        // Types with no case here, namely 0, 4, 6, 9, 16 and 18, fall to default and do nothing.
        switch (item.type) {
            case 1:
                startActivity(new Intent(this, MarketSettingActivity.class));
                break;
            case 2:
                // Started for a result so that onActivityResult can redraw the rows on return.
                startActivityForResult(new Intent(this, HomeSettingActivity.class), REQUEST_HOME_SETTING);
                break;
            case 3:
                // 白色, 黑色 and 跟随系统 are theme modes 0, 1 and 2; the broadcast recreates the open screens
                String[] skins = {getString(R.string.settings_white_skin), getString(R.string.settings_black_skin), getString(R.string.settings_ai_skin)};
                // The current mode preselects its item, and picking an item dismisses the dialog
                // before broadcasting the chosen index.
                new AlertDialog.Builder(this).setSingleChoiceItems(skins, ThemeHelper.getThemeMode(this), (dialog, mode) -> {
                    dialog.dismiss();
                    UPThemeManager.sendNightModeBroadcast(this, mode);
                }).show();
                break;
            case 5:
                startActivity(new Intent(this, MarketSiteSettingActivity.class));
                break;
            case 7:
                checkUpgrade();
                break;
            case 8:
                // Reopens this same activity in run-info mode, so both lists share one class.
                startActivity(new Intent(this, SettingsActivity.class).putExtra("run_info", true));
                break;
            case 11:
                UrlOpener.open(this, "http://h5.mobile.example/zxh5/protocol?platformType=2&id=2005");
                break;
            case 12:
                UrlOpener.open(this, "http://h5.mobile.example/zxh5/protocol?platformType=2&id=2006");
                break;
            case 14:
                startActivity(new Intent(this, SecretActivity.class));
                break;
            case 15:
                startActivity(new Intent(this, DebugActivity.class));
                break;
            case 17:
                startActivity(new Intent(this, MessageSettingsActivity.class));
                break;
            case 19:
                // Clears the cache, then measures it again so the row shows the new size.
                CacheUtils.clearCache(this);
                mAdapter.setCacheSize(CacheUtils.getTotalCacheSize(this));
                break;
            case 21:
                // Cancelling an account needs the signed-in user's profile.
                if (!UserApi.isLoggedIn(this)) {
                    // Without a login, the login page opens instead and the cancel page is not
                    // started.
                    RouterUtil.openLoginWithFlags(this);
                    break;
                }
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RunInfoItem item) {
        // Only the running-log row responds; TextUtils.equals also accepts a null title.
        if (TextUtils.equals(item.title, getString(R.string.app_running_log))) {
            startActivity(new Intent(this, SettingLogActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the home-settings page redraws the list;
        // mAdapter is null only in run-info mode.
        if (requestCode == REQUEST_HOME_SETTING && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void checkUpgrade() {
        AccountInfo info = UserApi.getUserInfo(this);
        // An empty ticket is passed when there is no user or no session key, so the check runs
        // even when signed out.
        String ticket = info != null && !TextUtils.isEmpty(info.sessionKey) ? info.sessionKey : "";
        UpgradeChecker.checkUpgrade(this, ticket, new UpgradeListener() {
            @Override
            public void onUpgradeAvailable(UpgradeInfo upgradeInfo) {
                // The list is flagged before the upgrade page opens, and that page receives the
                // upgrade info's fields as extras.
                if (mAdapter != null) {
                    mAdapter.setShowNewVersion(true);
                }
                Intent intent = new Intent(SettingsActivity.this, AppUpgradeActivity.class);
                intent.putExtra("url", upgradeInfo.downloadUrl);
                intent.putExtra("title", upgradeInfo.title);
                intent.putExtra("desc", upgradeInfo.description);
                intent.putExtra("verName", upgradeInfo.versionName);
                intent.putExtra("isForced", upgradeInfo.forceUpgrade);
                startActivity(intent);
            }

            @Override
            public void onUpToDate() {
                showToast("已是最新版本");
            }

            @Override
            public void onUpgradeError(int errorCode) {
                // Every error code gets the same network-error toast.
                showToast(R.string.up_common_network_error_toast);
            }
        });
    }
}
