/*
 * Runs the personal-center screen: it inflates the layout, fills the service, helper and
 * more-function lists from static MineIcon arrays, and builds the header from the stored account
 * in either a logged-in or a logged-out form. Remote data arrives asynchronously. Banners and the
 * unread badge reload on every resume. The rights and order-count tasks rerun on resume, on
 * account broadcasts and when the network returns, and the upgrade check runs once from initView.
 * Most callbacks check mIsStopped, mIsDestroyed or isFinishing before they touch views. Clicks
 * from views, adapters and service icons lead to the login, settings, message, upgrade, contract
 * and logout flows, and scrolling fades the title bar in over the first 80 dp.
 */
package com.velrodor.user.activity;

import android.os.Build;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.base.encrypt.DesCipher;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPCircleImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.SpHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.h2.upgrade.UpgradeChecker;
import com.velrodor.h2.upgrade.UpgradeInfo;
import com.velrodor.h2.upgrade.UpgradeListener;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.adapter.MineActivityPageAdapter;
import com.velrodor.user.adapter.MineHelperPageAdapter;
import com.velrodor.user.adapter.MineMoreFunctionAdapter;
import com.velrodor.user.adapter.MineServicePageAdapter;
import com.velrodor.user.adapter.UserMyRightAdapter;
import com.velrodor.user.adapter.UserMyServiceAdapter;
import com.velrodor.user.dialog.CallPhoneDialog;
import com.velrodor.user.entity.MineIcon;
import com.velrodor.user.entity.UserRequestTask;
import com.velrodor.user.upgrade.UserUpgradeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineActivity extends UPBaseActivity implements View.OnClickListener, UserMyRightAdapter.RightsItemClickListener, UserMyServiceAdapter.ServiceItemClickListener, MineMoreFunctionAdapter.ItemClickListener, NestedScrollView.OnScrollChangeListener {
    private boolean mIsExpand = true;

    private TextView mUserNameTv;
    private TextView mLoginTipTv;
    private TextView mServiceDateTv;
    private TextView mWdtqTv;
    private TextView mLogOutTv;
    private TextView mVipLookTv;
    private TextView mMessageCountTv;
    private TextView mVipFlagTv;

    private UPCircleImageView mHeadIv;
    private ImageView mVipLevelIconIv;

    /**
     * The type code picks the branch in MineRequestTask.doAction: 0 fetches module icons and 1
     * fetches the order count.
     */
    private MineRequestTask mRightTask = new MineRequestTask(0);
    private MineRequestTask mOrderCountTask = new MineRequestTask(1);
    private MineRequestTask mRecommendTask = new MineRequestTask(2);
    private BroadcastReceiver mReceiver;
    private MineServicePageAdapter mServicePageAdapter;
    private UPCirclePageIndicator mServiceIndicator;
    private MineActivityPageAdapter mActivityPageAdapter;
    private MineHelperPageAdapter mHelperPageAdapter;
    private MineMoreFunctionAdapter mAdapter;

    private ViewPager activityViewPage;
    /**
     * Starts as an empty list so the visibility checks in loadADData have a list even when the
     * first banner request fails; a successful response replaces the reference.
     */
    private List<NewAdvertiseModel> mBannerList = new ArrayList<>();
    private View mHdLayout;
    private TextView mUpNoMoreData;
    private NestedScrollView mNestedScrollView;
    private View mTitleLayout;
    private TextView mTitleTv;
    /**
     * Both ends are read from resources in onCreate, and mStatusBarColor starts at the start
     * color.
     */
    private int mStatusBarStartColor;
    private int mStatusBarEndColor;
    private int mStatusBarColor;
    private UPStateImageView mBackIv;
    /**
     * Set together with mUpgradeInfo by the upgrade callback and read by itemClickListener to
     * choose between the upgrade page and the up-to-date dialog.
     */
    private boolean mHasNewVersion = false;
    private UpgradeInfo mUpgradeInfo;
    private String mPhone;
    /**
     * Filled from the "cancel" intent extra in initView or onNewIntent; it stays false when the
     * extra is absent.
     */
    private boolean isCancel;

    /**
     * Intent extra key read in onNewIntent; a true value shows the password-changed dialog, whose
     * confirm button leads to login.
     */
    public static final String FROM_CHANGE_PWD = "from_change_pwd";

    /**
     * Returns null and opens login when no account is stored. Otherwise it DES-encrypts the
     * session key with contractKey, signs the ciphertext with HMAC-MD5 under the same key bytes,
     * URL-encodes both and returns only a query string. OnServiceItemClick opens the result only
     * when it is non-null.
     */
    private String buildMineContract() {
        String url = null;
        AccountInfo info = UserApi.getUserInfo(this);

        if (info == null) {
            RouterUtil.openLogin(this);
        } else {
            String contractKey = "YOUR_KEY";
            String content = new DesCipher(contractKey).encrypt(info.sessionKey);
            // Line breaks are removed so that the signature stays a single value inside the query
            // string.
            String sign = CryptoHelper.hmacMd5Base64Raw(contractKey.getBytes(), content.getBytes()).replaceAll("\r|\n", "");
            try {
                // Every Java platform must support UTF-8, so the empty catch is not expected to
                // run. Encoding keeps characters such as +, / or = from changing meaning inside
                // the query.
                sign = URLEncoder.encode(sign, "UTF-8");
                content = URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException ignore) {
            }
            // The result has no scheme or host, and UrlOpener receives it exactly as built.
            url = "?content=" + content + "&sign=" + sign + "&clientId=YOUR_CLIENT_ID";
        }
        return url;
    }

    /**
     * The dialog fragment is shown through the support fragment manager, so it follows the
     * activity's fragment lifecycle.
     */
    private void callCustomerPhone() {
        CallPhoneDialog dialog = new CallPhoneDialog();
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 查询升级
     */
    private void checkUpgrade() {
        // A missing account or a blank session key both send an empty string, so the check also
        // runs for logged-out users. The listener only records the outcome, and itemClickListener
        // acts on it later.
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null || TextUtils.isEmpty(info.sessionKey) ? "" : info.sessionKey;
        UpgradeChecker.checkUpgrade(this, sessionKey, new UpgradeListener() {
            @Override
            public void onUpgradeAvailable(UpgradeInfo info) {
                // The result can arrive after the user has left the screen, and this guard stops a
                // finishing activity from storing state or touching the adapter.
                if (isFinishing()) {
                    return;
                }
                // The info is kept for upgradeNewVersion, and setUpdate marks the upgrade row in
                // the more-function list. mAdapter is already built because initView creates it
                // before it calls checkUpgrade.
                mUpgradeInfo = info;
                mHasNewVersion = true;
                if (mAdapter != null) {
                    mAdapter.setUpdate(true);
                }
            }

            @Override
            public void onUpToDate() {
                if (isFinishing()) {
                    return;
                }
                // Clearing the flag here and on error makes a tap on the upgrade row show the
                // up-to-date dialog rather than open the upgrade page.
                mHasNewVersion = false;
            }

            @Override
            public void onUpgradeError(int status) {
                if (isFinishing()) {
                    return;
                }
                mHasNewVersion = false;
            }
        });
    }

    /**
     * 跳转升级页面
     *
     * @param info 升级信息
     */
    private void upgradeNewVersion(UpgradeInfo info) {
        // A null value means no upgrade was found, so the tap does nothing.
        if (info == null) {
            return;
        }

        Intent intent = new Intent(this, UserUpgradeActivity.class);
        // A new-task flag lets the upgrade page start in its own task rather than on top of this
        // screen's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("url", info.downloadUrl);
        intent.putExtra("title", info.title);
        intent.putExtra("desc", info.description);
        String verName = info.versionName;
        // A null version name is sent as an empty string, so the receiving page always finds a
        // string extra.
        intent.putExtra("verName", verName == null ? "" : verName);
        intent.putExtra("isForced", info.forceUpgrade);

        startActivity(intent);
    }

    /**
     * Fetches banners for a fixed position key and ignores the result once the activity is
     * stopped. On success it builds a new adapter for the new list. On failure it keeps the
     * previous list and only recomputes visibility. For example, a failed first load leaves the
     * list empty, so the activity section is hidden and the no-more-data text shows.
     */
    private void loadADData() {
        LhApiClient.getBanners("lh_grzx_hdzx", (rsp) -> {
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                List<NewAdvertiseModel> list = rsp.getData();
                mBannerList = list;

                mActivityPageAdapter = new MineActivityPageAdapter(this);
                activityViewPage.setAdapter(mActivityPageAdapter);
                mActivityPageAdapter.setData(mBannerList);
            }

            // The two views always take opposite visibility: the banner section shows when the
            // list has items, and the empty notice shows otherwise.
            setVisibility(CommonUtil.isNotEmptyCollection(mBannerList), mHdLayout);
            setVisibility(CommonUtil.isEmptyCollection(mBannerList), mUpNoMoreData);
        });
    }

    /**
     * Binds views and click targets, gives the adapters their static icon lists, then starts the
     * upgrade check and the type-2 task, draws the header, and finally shows the cancelled-account
     * dialog when the launch intent asks for it. The views must be bound before initHead, which
     * writes to them.
     */
    private void initView() {
        findViewById(ViewIds.home_message_icon_layout).setOnClickListener(this);
        findViewById(ViewIds.up_mine_setting_btn).setOnClickListener(this);

        mTitleTv = findViewById(ViewIds.mTitleTv);
        mHeadIv = findViewById(ViewIds.up_mine_head_iv);

        mHdLayout = findViewById(ViewIds.up_user_mine_activity_layout);

        mServiceDateTv = findViewById(ViewIds.mServiceDateTv);
        mWdtqTv = findViewById(ViewIds.mWdtqTv);
        mVipLevelIconIv = findViewById(ViewIds.up_user_mine_vip_level_icon);

        mUserNameTv = findViewById(ViewIds.up_mine_login_status_tfp);
        mLoginTipTv = findViewById(ViewIds.up_mine_name_tfp);
        mVipLookTv = findViewById(ViewIds.up_mine_vip_look_tv);
        mVipFlagTv = findViewById(ViewIds.up_mine_vip_flag);
        findViewById(ViewIds.up_mine_get_scores_tfp).setOnClickListener(this);
        mMessageCountTv = findViewById(ViewIds.home_message_tips_view);

        mHeadIv.setOnClickListener(this);
        mUserNameTv.setOnClickListener(this);
        mLoginTipTv.setOnClickListener(this);
        findViewById(ViewIds.up_user_mine_vip_login_layout).setOnClickListener(this);

        mLogOutTv = findViewById(ViewIds.up_user_logout);
        mLogOutTv.setOnClickListener(this);
        // The activities "more" link opens the full activities list directly, without going
        // through onClick.
        findViewById(ViewIds.mActivitiesMoreTv).setOnClickListener((v) -> {
            startActivity(new Intent(this, ActivitiesActivity.class));
        });

        mBackIv = findViewById(ViewIds.user_mine_back_icon);
        mBackIv.setOnClickListener(this);

        mServicePageAdapter = new MineServicePageAdapter(this);
        ViewPager imgPage = findViewById(ViewIds.mine_my_service_viewpager);
        mServiceIndicator = findViewById(ViewIds.mine_my_service_indicator);
        imgPage.setAdapter(mServicePageAdapter);
        mServicePageAdapter.setData(MineIcon.sServiceItems);

        // A placeholder adapter for the banner pager; loadADData swaps in a new adapter each time
        // a banner request succeeds.
        mActivityPageAdapter = new MineActivityPageAdapter(this);
        activityViewPage = findViewById(ViewIds.up_mine_business_viewpager);
        activityViewPage.setAdapter(mActivityPageAdapter);
        mUpNoMoreData = findViewById(ViewIds.up_no_more_data);

        mHelperPageAdapter = new MineHelperPageAdapter(this);
        ViewPager helperPage = findViewById(ViewIds.up_mine_helper_viewpager);
        helperPage.setAdapter(mHelperPageAdapter);
        mHelperPageAdapter.setData(MineIcon.sHelperItems);

        RecyclerView recyclerView = findViewById(ViewIds.up_user_more_function_view);
        mAdapter = new MineMoreFunctionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(MineIcon.sOtherItems);
        mAdapter.setItemClickListener(this);

        // Runs once per creation. Resuming does not repeat the check, so mHasNewVersion keeps its
        // first result.
        checkUpgrade();

        mNestedScrollView = findViewById(ViewIds.mNestedScrollView);
        // The activity is its own scroll listener, and onScrollChange fades the title bar.
        mNestedScrollView.setOnScrollChangeListener(this);

        mRecommendTask.run();

        initHead();

        // The fields change only when the extra is present; otherwise isCancel stays false and
        // showCancelDialog does nothing.
        if (getIntent() != null && getIntent().hasExtra("cancel")) {
            isCancel = getIntent().getBooleanExtra("cancel", false);
            mPhone = getIntent().getStringExtra("phone");
        }
        showCancelDialog(isCancel, mPhone);


    }

    /**
     * Sets the status-bar icon mode from the theme, with dark icons on a light theme. It pads the
     * title bar by the status-bar height so the title sits below the bar, then binds views before
     * it registers the receiver, because the receiver's handlers redraw the header.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.up_user_mine_fragment);

        boolean isLightMode = !ThemeHelper.isNightMode(mActivity);
        StatusBarUtils.setLightStatusBar(mActivity.getWindow(), isLightMode);

        mTitleLayout = findViewById(ViewIds.mTitleLayout);
        mTitleLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, DisplayUtils.dp2px(10));

        mStatusBarStartColor = getResources().getColor(MineDrawableRes.up_main_mine_statusbar_start_color);
        mStatusBarEndColor = getResources().getColor(MineDrawableRes.up_main_mine_statusbar_end_color);
        mStatusBarColor = mStatusBarStartColor;

        initView();
        registerBroadcastReceiver();
    }

    /**
     * Builds on UserRequestTask, which supplies run, onNetworkAvailable and onCompleted and passes
     * its type back into doAction. Each branch reports only success or failure through
     * onCompleted.
     */
    private class MineRequestTask extends UserRequestTask {

        MineRequestTask(int type) {
            super(type);
        }

        @Override
        public void doAction(final int type) {
            if (type == 0) {
                UserApi.getModuleIcons(MineActivity.this, new Callback<List<UserKey>>() {
                    @Override
                    public void onCallback(ResultHolder<List<UserKey>> holder) {
                        // Only the success flag is passed on; the returned icon list is not read
                        // here.
                        if (holder.isSuccess()) {
                            onCompleted(true);
                        } else {
                            onCompleted(false);
                        }
                    }
                });
            } else if (type == 1) {
                // A single fixed key id and a fixed int argument go into the order-count request,
                // and the count itself is not read. Unlike the type-0 branch, this callback stops
                // once the activity is destroyed.
                int[] keyIds = new int[]{180};
                UserApi.getUserOrderCount(MineActivity.this, keyIds, 4, new Callback<Integer>() {
                    @Override
                    public void onCallback(ResultHolder<Integer> holder) {
                        if (mIsDestroyed) {
                            return;
                        }

                        boolean completed = holder.isSuccess();
                        onCompleted(completed);
                    }
                });
            }
        }
    }

    /**
     * Resets every header view to the logged-out look: a login prompt, the default avatar, no
     * logout button, and hidden VIP flag and level icon. The privilege line loses its text and
     * gets the VIP head icon.
     */
    private void showUnLogin() {
        mUserNameTv.setText(StringRes2.up_user_click_login_text);
        mLoginTipTv.setVisibility(View.VISIBLE);
        mLoginTipTv.setText("示例投研，值得信赖");
        mHeadIv.setImageResource(DrawableResources.up_common_mine_default_ic);
        mLogOutTv.setVisibility(View.GONE);
        mVipLookTv.setText("解锁权限");
        mServiceDateTv.setText("您未解锁任何服务权限");
        mWdtqTv.setText("");
        mWdtqTv.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.up_mine_vip_head_icon, 0, 0, 0);
        mVipLevelIconIv.setVisibility(View.GONE);
        mVipFlagTv.setVisibility(View.GONE);
    }

    /**
     * Levels 2 to 4 have their own drawable. Any other value, including 0, negative numbers and 5
     * or more, falls back to the level-1 drawable.
     */
    private int getVIPLevelResBg(int level) {
        int rid = 0;
        if (level == 4) {
            rid = DrawableResources.up_user_privilege_level_4;
        } else if (level == 3) {
            rid = DrawableResources.up_user_privilege_level_3;
        } else if (level == 2) {
            rid = DrawableResources.up_user_privilege_level_2;
        } else {
            rid = DrawableResources.up_user_privilege_level_1;
        }

        return rid;
    }

    /**
     * Uses the same mapping as getVIPLevelResBg, so the flag's text color always matches its
     * background; for example, level 7 gets the level-1 color.
     */
    private int getVIPLevelTextColor(int level) {
        int color = 0;
        if (level == 4) {
            color = ContextCompat.getColor(this, MineDrawableRes.up_user_privilege_level_text_color_4);
        } else if (level == 3) {
            color = ContextCompat.getColor(this, MineDrawableRes.up_user_privilege_level_text_color_3);
        } else if (level == 2) {
            color = ContextCompat.getColor(this, MineDrawableRes.up_user_privilege_level_text_color_2);
        } else {
            color = ContextCompat.getColor(this, MineDrawableRes.up_user_privilege_level_text_color_1);
        }
        return color;
    }

    /**
     * Shows the logged-in layout at once, then fetches the permission level asynchronously and
     * fills in the service date, privilege text and VIP flag. initHead replaces the name set here
     * right after this call. The response callback has no lifecycle guard.
     */
    @SuppressLint("SetTextI18n")
    private void showLogin(AccountInfo accountInfo) {
        mWdtqTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mLogOutTv.setVisibility(View.VISIBLE);
        mUserNameTv.setText(accountInfo.sessionKey);
        mVipLookTv.setText("查看");


        CircleApi.getPermissionLevel(this, accountInfo.sessionKey, response -> {
            if (response.success) {
                // A null permission level gives an empty name and end time. The date text is then
                // left alone, and the code takes the no-privilege branch.
                String levelName = response.permissionLevel != null ? response.permissionLevel.name : "";
                String endTime = response.permissionLevel != null ? DateUtil.formatDate(response.permissionLevel.endTime) : "";
                if (response.permissionLevel != null) {
                    // endTime is treated as epoch milliseconds and compared with the current time:
                    // a future value shows the end-date text and a past value shows the expired
                    // text. When the level name is empty, the no-privilege branch later overwrites
                    // either text.
                    if (new Date(response.permissionLevel.endTime).after(new Date())) {
                        mServiceDateTv.setText(String.format("服务结束时间 %s", endTime));
                    } else {
                        mServiceDateTv.setText(String.format("您的服务已于%s到期", endTime));
                    }
                }
                // 有权限
                if (!TextUtils.isEmpty(levelName)) {
                    mWdtqTv.setText("我的特权-"+levelName);
                    mWdtqTv.setVisibility(View.VISIBLE);
                    // The level name is stored under ACC_TYPE only when it is non-empty, so a user
                    // without privilege keeps any earlier stored value.
                    SpHelper.putString2("ACC_TYPE", levelName);
                    mVipFlagTv.setText(String.format("%s用户", levelName));
                    // permissionLevel cannot be null here, because a non-empty levelName only
                    // comes from a non-null permission level.
                    mVipFlagTv.setTextColor(getVIPLevelTextColor(response.permissionLevel.level));
                    mVipFlagTv.setBackgroundResource(getVIPLevelResBg(response.permissionLevel.level));
                    mVipFlagTv.setVisibility(View.VISIBLE);
                    mLoginTipTv.setVisibility(View.GONE);
                }
                // 无权限
                else {
                    mWdtqTv.setText("");
                    mWdtqTv.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.up_mine_vip_head_icon, 0, 0, 0);
                    mVipFlagTv.setVisibility(View.GONE);
                    mServiceDateTv.setText("开通权限享受更多服务");
                    mLoginTipTv.setVisibility(View.VISIBLE);
                }

                // The end date is saved only when one was formatted; otherwise the previously
                // stored date stays.
                if (!TextUtils.isEmpty(endTime)) {
                    SpHelper.putString2("ACC_END_DATE", endTime);
                }
            }
        });

    }

    /**
     * Chooses the logged-in or logged-out header from the stored account. When logged in, the
     * profile phone replaces the session key as the display name if it is present, and the
     * profile's city value is loaded as the avatar image with the default icon as placeholder and
     * error image. When that value is empty, the avatar keeps whatever it showed before.
     */
    private void initHead() {
        AccountProfile profile = UserApi.getUserProfile(this);
        AccountInfo info = UserApi.getUserInfo(this);
        if (info != null) {
            showLogin(info);
            mUserNameTv.setText(profile != null && !TextUtils.isEmpty(profile.phone) ? profile.phone : info.sessionKey);

            if (profile != null && !TextUtils.isEmpty(profile.city)) {
                PicassoLoader loader = PicassoLoader.load(this, profile.city);
                loader.placeholder(DrawableResources.up_common_mine_default_ic);
                loader.error(DrawableResources.up_common_mine_default_ic);
                loader.into(mHeadIv);
            }
        } else {
            showUnLogin();
        }
    }

    // Intentionally does nothing.
    private void setNightMode(boolean value) {
    }

    /**
     * Handles intents delivered to the existing instance. A single intent can show both the
     * password-changed dialog and the cancelled-account dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(FROM_CHANGE_PWD, false)) {
            showChangePwdSuc();
        }
        if (intent.hasExtra("cancel")) {
            // Unlike initView, this branch also calls showCancelDialog only when the extra is
            // present.
            isCancel = intent.getBooleanExtra("cancel", false);
            mPhone = intent.getStringExtra("phone");
            showCancelDialog(isCancel, mPhone);

        }
    }

    private void showChangePwdSuc() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_change_password_success_dialog_title));
        dialog.setConfirmButton(getString(StringRes2.up_user_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.openLogin(MineActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Does nothing unless isCancel is true. The message is built from a resource with the phone
     * and the current date-time filled in. The span runs from 15 characters before the end to 8
     * before it; for example, a 40-character message colors characters 25 to 31. The formatted
     * message must be at least 15 characters long, or the start index is negative.
     */
    private void showCancelDialog(boolean isCancel, String phone) {
        if (isCancel) {
            int infoTextColor = getResources().getColor(MineDrawableRes.up_common_brand_color);

            String date = DateUtil.dateTimeFormat.format(new Date(System.currentTimeMillis()));
            String cancellationTips = getString(StringRes2.up_user_cancellation_canceled_dialog_tips, phone, date);

            int start = cancellationTips.length() - 15;
            int end = cancellationTips.length() - 8;
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle("已注销账号");
            dialog.setMessageWithMovement(LinkMovementMethod.getInstance(), getDialogText(cancellationTips, start, end), infoTextColor);
            dialog.setCancelButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The acknowledge button logs out without a callback, and the restore button
                    // opens login instead.
                    UserApi.logout(MineActivity.this, null);
                }
            });
            dialog.setConfirmButton("恢复账号", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.openLoginWithFlags(MineActivity.this);
                }
            });
            dialog.show();
        }

    }

    /**
     * Colors the characters from start up to, but not including, end in the brand color. With
     * exclusive-exclusive flags, text inserted at either edge later stays uncolored.
     */
    public SpannableString getDialogText(String content, int start, int end) {
        int infoTextColor = getResources().getColor(MineDrawableRes.up_common_brand_color);
        SpannableString spus = new SpannableString(content);
        spus.setSpan(new ForegroundColorSpan(infoTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spus;
    }

    /**
     * Asks for confirmation first. After the logout call answers, whatever the result, it
     * refreshes the badge, closes the dialog and shows the success toast.
     */
    private void logout() {
        final UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_confirm_logout_tip));
        dialog.setCancelButton(getString(StringRes2.up_user_cancel_text), null);
        dialog.setConfirmButton(getString(StringRes2.up_user_confirm_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.logout(v.getContext(), new Callback() {
                    @Override
                    public void onCallback(ResultHolder result) {
                        // updateMessageIcon returns early while the activity is stopped, so the
                        // badge is only cleared if the logout ends while the screen is visible.
                        updateMessageIcon();
                        dialog.dismiss();
                        ToastBuilder.makeText(MineActivity.this, StringRes2.up_user_info_logout_success, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Counts a stored account as logged in; it does not check whether the session key is empty.
     */
    public boolean isLoginStatus() {
        AccountInfo info = UserApi.getUserInfo(this);
        return info != null;
    }

    /**
     * A change of login state only reloads banners here; the broadcast handler redraws the header
     * separately.
     */
    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        loadADData();
    }

    /**
     * Runs on every return to the screen, so banners, the unread badge, rights and order count are
     * refreshed each time the screen becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadADData();
        updateMessageIcon();
        mRightTask.run();
        mOrderCountTask.run();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The receiver is unregistered before the base teardown. Setting it to null lets a later
     * registerBroadcastReceiver build a new one.
     */
    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                // Intents without an action match none of the branches and are ignored; a null
                // intent returns early.
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    // A change of user info redraws the header and reruns the rights task; the
                    // getUserInfo result is discarded.
                    if ("USER_INFO_CHANGE_ACTION".equals(action)) {
                        initHead();
                        UserApi.getUserInfo(context);
                        mRightTask.run();
                    } else if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
                        initHead();
                        UserApi.getUserInfo(context);
                        mOrderCountTask.run();
                        mRightTask.run();
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        // The rights and order-count tasks are told when the network returns, but
                        // only if it is usable now; the type-2 task is not told.
                        if (NetworkUtils.isNetworkAvailable(MineActivity.this)) {
                            mRightTask.onNetworkAvailable();
                            mOrderCountTask.onNetworkAvailable();
                        }
                    } else if ("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED".equals(intent.getAction())) {
                        updateMessageIcon();
                    }
                }
            };
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USER_INFO_CHANGE_ACTION");
        intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED");

        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out. Older
        // versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Adds the TAF unread count, read synchronously, to the LH count delivered asynchronously, and
     * shows the sum as the badge. For example, 3 TAF messages and 2 chat messages show 5. The
     * lifecycle check runs again inside the callback because the activity may stop before the
     * count arrives.
     */
    public void updateMessageIcon() {
        if (mIsDestroyed || mIsStopped) {
            return;
        }

        AccountProfile info = UserApi.getUserProfile(this);
        //TAF
        // falls back to the device guid when not logged in
        int tafUnread = TafMessageHelper.getUnreadCount(this, info == null ? TAFCache.getGuid(this) : info.province, "");
        //LH
        LhApiClient.getUnreadMsgCount((unreadCount) -> {
            if (mIsDestroyed || mIsStopped) {
                return;
            }
            LiveViewHelper.setBadgeCount(mMessageCountTv, tafUnread + unreadCount);
            Logger.verbose(TAG, "TAFUnread:" + tafUnread + " chatUnread:" + unreadCount);
        });
    }

    /**
     * Reports the screen's timed statistic with the start and end times kept by the base activity.
     */
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        StatisticsReporter.reportTimed("grzx", mStartTime, mEndTime, 0, 43, null, null);
    }

    /**
     * Returns true to turn on the immersive bar, which the status-bar padding set in onCreate is
     * paired with.
     */
    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    /**
     * The item's phone value is opened as a URL, and only when it is non-empty.
     */
    @Override
    public void onRightsItemClick(UserKey right, int position) {
        if (!TextUtils.isEmpty(right.phone)) {
            UrlOpener.open(this, right.phone);
        }
    }

    /**
     * Fades the title bar in over the first 80 dp of scroll. The fraction is scrollY divided by
     * that height, clamped to 0..1. For example, at 3x density 80 dp is 240 px, so scrolling 120
     * px gives 0.5: a background alpha of 127 and a half-transparent title. The status bar
     * switches to light mode only at exactly 1.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int height = DisplayUtils.dp2px(80);
        int scrollvalue = v.getScrollY();
        float percent = scrollvalue * 1.0f / height;
        if (percent > 1f) {
            percent = 1f;
        } else if (percent < 0f) {
            percent = 0f;
        }

        int transparentColor = ContextCompat.getColor(mActivity, MineDrawableRes.transparent);
        int endColor = ContextCompat.getColor(mActivity, MineDrawableRes.up_common_title_bar_bg_color);
        int bgColor = CommonUtil.blendColor(transparentColor, endColor, percent);
        int alpha = (int) (percent * 255);
        // setAlphaComponent keeps the RGB of the title-bar color and replaces only its alpha with
        // the computed value.
        mTitleLayout.setBackgroundColor(ColorUtils.setAlphaComponent(endColor, alpha));
        mTitleTv.setAlpha(percent);
        StatusBarUtils.setLightStatusBar(mActivity.getWindow(), percent == 1);

    }


    /**
     * The id passed in is the drawable resource of the tapped icon, and it is compared with each
     * known icon. The settings, day and night branches also log a click event labelled with the
     * item's text.
     */
    @Override
    public void OnServiceItemClick(int id) {
        if (id == DrawableResources.up_user_mine_contract_ic) {//web合同
            String content = buildMineContract();
            if (content != null) {
                UrlOpener.open(this, content);
            }
        } else if (id == DrawableResources.up_user_mine_hotline_ic) {//热线
            callCustomerPhone();
        } else if (id == DrawableResources.up_user_mine_setting_ic) {//设置
            RouterUtil.openSettings(this);
            UPStatistics.uiClick("1013026", new String[]{getString(StringRes2.up_user_service_setting_text)});
        } else if (id == DrawableResources.up_user_mine_day_ic) {//白天
            setNightMode(false);
            UPStatistics.uiClick("1013026", new String[]{getString(StringRes2.up_user_service_day_text)});
        } else if (id == DrawableResources.up_user_mine_night_ic) {//黑夜
            setNightMode(true);
            UPStatistics.uiClick("1013026", new String[]{getString(StringRes2.up_user_service_night_text)});
        }
    }

    /**
     * An empty URL marks the upgrade row. It opens the upgrade page when the earlier check found a
     * new version, and otherwise shows the up-to-date dialog. Any other URL is opened directly.
     */
    @Override
    public void itemClickListener(String url) {
        if (TextUtils.isEmpty(url)) {
            if (mHasNewVersion) {
                upgradeNewVersion(mUpgradeInfo);
            } else {
                final UPAlertDialog dialog = new UPAlertDialog(this);
                dialog.setTitle(getString(StringRes2.up_user_app_upgrade_dialog_title));
                dialog.setMessage(getString(StringRes2.up_user_app_upgrade_dialog_content));
                dialog.setConfirmButton(getString(StringRes2.up_user_confirm), null);
                dialog.show();
            }
        } else {
            UrlOpener.open(this, url);
        }
    }

    /**
     * The session key is read on each click. In the avatar, name and scores branch, an empty key
     * means a logged-out user, who is sent to login instead of the profile page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null ? "" : info.getSessionKey();
        if (id == ViewIds.user_mine_back_icon) {
            finish();

        } else if (id == ViewIds.up_mine_setting_btn) {
            RouterUtil.openSettings(this);

        } else if (id == ViewIds.home_message_icon_layout) {
            RouterUtil.openMessage(this);


        } else if (id == ViewIds.up_mine_head_iv || id == ViewIds.up_mine_login_status_tfp || id == ViewIds.up_mine_get_scores_tfp) {
            if (TextUtils.isEmpty(sessionKey)) {
                RouterUtil.openLoginWithFlags(MineActivity.this);
            } else {
                startActivity(new Intent(this, UserInfoActivity.class));
                StatisticsReporter.reportSimple("grzx_bjzl7001", 1, 43);
            }

        } else if (id == ViewIds.up_user_logout) {
            logout();

        } else if (id == ViewIds.up_user_mine_vip_login_layout) {
            // This branch checks UserApi.isLoggedIn rather than the session key, and returns so
            // the privilege page never opens for a logged-out user.
            if (!UserApi.isLoggedIn(this)) {
                RouterUtil.openLoginWithFlags(MineActivity.this);
                return;
            }
            UrlOpener.open(this, "https://webapp.example/lh_privilege/?up_immersive=1");
        }
    }
}
