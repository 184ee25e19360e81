/*
 * Runs the app's launch screen. On start it finishes when the channel signature check fails, and
 * it sends a deep link's url straight on. Otherwise it shows the privacy dialogs when needed, then
 * either a four-page intro pager or a cached splash ad with a three-second countdown. The handler
 * carries both the delayed intro/ad start and the countdown ticks, and the stored splash version
 * decides between intro and ad. Every normal exit goes through navigateToMain, which finishes this
 * activity after handing off to MainActivity.
 */
package com.velrodor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.ad.AdCallback;
import com.velrodor.common.ad.AdConfigStore;
import com.velrodor.common.ad.AdResult;
import com.velrodor.common.ad.UPADImageAgent;
import com.velrodor.common.contract.PrivacyConfig;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.dialog.UPPolicySecondDialog;
import com.velrodor.common.widget.Indicator.UPIconPageIndicator;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.notification.PushNotifier;
import com.velrodor.base.utils.StatusBarUtils;
import com.wanlong.gjd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Handler ticks drive the ad countdown, clicks come from the ad image, skip, countdown and enter
 * views, and ad results arrive through AdCallback.
 */
public class LaunchActivity extends Activity implements Handler.Callback, View.OnClickListener, AdCallback {

    /**
     * Static, so it outlives this activity instance within the process; a later launch in the same
     * process skips the splash once a version is stored.
     */
    private static boolean launched = false;

    /**
     * Created in onCreate with this activity as callback; it holds countdown messages and the
     * delayed intro/ad runnable, which onPause and onDestroy clear.
     */
    private Handler handler;

    private ViewPager viewPager;

    private UPIconPageIndicator indexIndicator;
    private ImageView adImageView;
    private TextView countDownView;

    /**
     * Seconds left on the ad countdown, set to 3 in onAdLoaded and decremented once per handler
     * tick.
     */
    private int countDown;

    private TextView skipView;
    /**
     * The length of this array sets the pager's page count, the last-page test and the number of
     * indicator icons.
     */
    private final int[] introPageImages = {R.drawable.launch_introduce_page_1, R.drawable.launch_introduce_page_2, R.drawable.launch_introduce_page_3, R.drawable.launch_introduce_page_4};

    /**
     * Set first in onDestroy so a late onAdLoaded callback returns without touching views or
     * opening MainActivity.
     */
    private boolean destroyed = false;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any system font scale other than 1.0 makes the shared Resources update to a default
        // configuration, so text ignores the user's font size; later calls then see 1.0 and skip
        // the update.
        if (resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /*
     * @see android.os.Handler$Callback#handleMessage(android.os.Message)
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Pre-decrement: from 3, the first tick shows 2 and the third shows 0 and navigates, so
        // the ad stays about three seconds.
        int remaining = --countDown;
        countDownView.setText(getString(R.string.launcher_skip_text, remaining));
        if(countDown <= 0) {
            navigateToMain(null);
        } else {
            // A new tick is queued only while time remains, so ticks stop once navigation starts.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    /*
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.splash_ad_image_view) {
            // onAdLoaded stores the ad model as this view's tag and attaches the listener only
            // when its linkUrl is non-empty.
            NewAdvertiseModel adInfo = (NewAdvertiseModel) v.getTag();
            if(adInfo != null) {
                navigateToMain(adInfo.linkUrl);
                StatisticsReporter.reportDelayed("gg_qdgg", 1, 45, 5000L);
            } else {
                navigateToMain(null);
            }
        } else if (v.getId() == R.id.tv_count_down || v.getId() == R.id.mSkipTv) {
            // Storing splash version 3 makes later showIntroOrAd calls take the ad path, since
            // only values below 3 show the intro.
            ChatRoomVisibilityState.setSplashVersion(this, 3);
            navigateToMain(null);
        } else if(v.getId() == R.id.launch_introduce_page_enter) {
            ChatRoomVisibilityState.setSplashVersion(this, 3);
            navigateToMain(null);
        }
    }

    /*
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // Called for its side effect of resetting the font scale before the framework applies
            // the new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /*
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any early return, so onPause and onDestroy can always clear it.
        handler = new Handler(this);
        // 如果不是官方渠道的安装包，则限制用户继续使用
        if (isUnofficialChannel()) {
            Toast.makeText(this, "请前往官方渠道下载正版APP!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent intent = getIntent();
        // A deep link with a non-empty url parameter skips the dialogs, the splash and the
        // launched flag entirely.
        if (null != intent && intent.getData() != null) {
            //应用通过APP-URL从外部打开,例如点击其他应用的网页，跳转到我们的APP，并打开指定页面。
            String url = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                navigateToMain(url);
                return;
            }
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On API 28 and up the window lays out into short-edge display cutouts, and the flags
        // below let content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        UPThemeManager.sendNightModeBroadcast(this, ThemeHelper.getThemeMode(this));
        // A repeat launch in this process with an agreed version on record goes straight to the
        // main screen.
        if (launched && !ChatRoomVisibilityState.isAppVersionEmpty(this)) {
            navigateToMain(null);
            return;
        }

        // Set only after both early exits are passed, so a deep link does not mark the splash as
        // shown.
        launched = true;

        setContentView(R.layout.splash_activity);

        adImageView = (ImageView) this.findViewById(R.id.splash_ad_image_view);
        countDownView = this.findViewById(R.id.tv_count_down);
        skipView = this.findViewById(R.id.mSkipTv);
        skipView.setOnClickListener(this);
        viewPager = this.findViewById(R.id.view_pager);
        indexIndicator = this.findViewById(R.id.index_indicator);
        // The dialog appears when no version is stored (first run or after a decline) or when the
        // agreements are newer; otherwise intro or ad starts after 1.5 seconds.
        if (ChatRoomVisibilityState.isAppVersionEmpty(this) || ChatRoomVisibilityState.isAgreementsNewVersion(this)) {
            showPolicyDialog();
        } else {
            // 否则延迟显示引导页或广告
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIntroOrAd();
                }
            }, 1500);
        }

        // onDestroy resets this to false, including after the early exits above, which never set
        // it.
        PushNotifier.inForeground = true;
    }

    /*
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        // Drops pending countdown ticks and the delayed intro/ad runnable so none run on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        PushNotifier.inForeground = false;
    }

    /*
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Clears callbacks as soon as finishing is known, since onDestroy may arrive later.
        if(isFinishing()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 检查当前应用获取的渠道标识是否是官方打包的。
     *
     * @return true表示非官方，false表示官方，如果官方，才允许往下走。
     */
    private boolean isUnofficialChannel() {
        String metaData = StatusBarUtils.getChannelSignature(this);
        // Only a non-empty signature that differs from the expected constant counts as unofficial;
        // an empty signature passes.
        if (!TextUtils.isEmpty(metaData)
                && !TextUtils.equals("A78E526AEEF33E6DC2131CBFF4B93700", metaData)) {
            return true;
        }
        return false;
    }

    /**
     * 显示隐私政策弹框
     */
    private void showPolicyDialog() {
        // The agreed flag is cleared on each showing and set true only in onConfirm.
        ChatRoomVisibilityState.setPrivacyPolicyAgreed(this, false);
        CustomAlertDialog dialog = DialogFactory.createPrivacyDialog(this, false, new DialogFactory.ConfirmCallback() {
            @Override
            public void onConfirm() {
                UPLog.debug(LaunchActivity.this, "LaunchActivity", "Policy agreed.");
                ChatRoomVisibilityState.setPrivacyPolicyAgreed(LaunchActivity.this, true);
                // App initialisation waits for agreement, and intro or ad then starts at once
                // without the 1.5-second delay. PrivacyConfig is told about the stored version
                // before setAppVersion runs, so on a first agreement it receives true.
                AppInitUtil.initInApplication(UPApplication.getInstance());
                showIntroOrAd();
                PrivacyConfig.getInstance(LaunchActivity.this).onPolicyAgreed(ChatRoomVisibilityState.isAppVersionEmpty(LaunchActivity.this));
                // Records the agreed install, so later starts skip the dialog until it is declined.
                ChatRoomVisibilityState.setAppVersion(LaunchActivity.this, StatusBarUtils.getVersionName(LaunchActivity.this));
            }

            @Override
            public void onCancel() {
                // Declining opens a second dialog whose confirm reopens this one, so the user
                // loops until agreeing or declining twice.
                showPolicyRejectDialog();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 显示隐私政策确认弹框
     */
    private void showPolicyRejectDialog() {
        UPPolicySecondDialog dialog = DialogFactory.createPolicySecondDialog(this, new DialogFactory.ConfirmCallback() {
            @Override
            public void onConfirm() {
                showPolicyDialog();
            }

            @Override
            public void onCancel() {
                UPLog.debug(LaunchActivity.this, "LaunchActivity", "Policy disagreed.");
                // Clearing the version makes the next start show the policy dialog again and
                // disables the launched shortcut.
                ChatRoomVisibilityState.setAppVersion(LaunchActivity.this, "");
                finish();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showIntroOrAd() {
        // Below 3 the intro pages show; at 3 or more the cached ad loads and reports back through
        // onAdLoaded.
        int count = ChatRoomVisibilityState.getSplashVersion(this);
        if (count < 3) {
            setupIntroPages(viewPager, indexIndicator);
        } else {
            UPADImageAgent adImageAgent = new UPADImageAgent(this);
            adImageAgent.loadCached(AdConfigStore.defaultKey, this);
        }
    }

    /**
     * 安装引导页
     */
    private void setupIntroPages(ViewPager viewPager, UPIconPageIndicator pageIndicator) {
        viewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.VISIBLE);
        final LinkedList<ImageView> invisibleImageViews = new LinkedList<>();
        final PagerAdapter adapter = new PagerAdapter() {

            LinkedList<ImageView> mDestroyImageViews = new LinkedList<>();

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are keyed by the inflated view itself, so removing the object removes the
                // page.
                container.removeView((View) object);
                if(object instanceof ImageView) {
                    mDestroyImageViews.add((ImageView)object);
                }
            }

            @Override
            public int getCount() {
                return introPageImages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater inflater = getLayoutInflater();
                View newPager = inflater.inflate(R.layout.launch_introduce_page, container, false);
                ImageView imageView = (ImageView)newPager.findViewById(R.id.launch_introduce_page_img);
                TextView enterTextView = (TextView)newPager.findViewById(R.id.launch_introduce_page_enter);
                try {
                    // A failed decode leaves the page without an image instead of crashing the
                    // pager.
                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), introPageImages[position]));
                } catch (Exception e) {
                    // 解码失败时不显示图片
                }
                // The enter button appears only on the final page, index 3 of 4.
                enterTextView.setVisibility((position == getCount() - 1) ? View.VISIBLE : View.GONE);
                newPager.findViewById(R.id.launch_introduce_page_enter).setOnClickListener(LaunchActivity.this);
                container.addView(newPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return newPager;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 4 pages, position 3 hides the skip view and swiping back to 0 to 2 shows it
                // again.
                int isLastPage = position == adapter.getCount() - 1 ? 1 : 0;
                skipView.setVisibility(isLastPage != 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        List<Integer> indicators = new ArrayList<>();
        for(int img : introPageImages) {
            // Every page gets the same indicator drawable, one per intro image.
            indicators.add(R.drawable.up_common_group_indicator);
        }
        pageIndicator.setIconRes(indicators);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCurrentItem(0);
    }

    /**
     * Back presses are ignored, so the user cannot back out of the launch screen during dialogs,
     * intro or countdown.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 导航到主页
     */
    private void navigateToMain(String url) {
        // When MainActivity.openUrlAfterMainLaunched returns false, a new MainActivity is started;
        // finish runs in both cases so this screen leaves the back stack.
        if(!MainActivity.openUrlAfterMainLaunched(this, url)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onAdLoaded(AdResult result) {
        if(destroyed) {
            return;
        }
        // The ad shows only when the result is a success with a model and an image file; any other
        // case goes straight to the main screen.
        if (result.isSuccess()) {
            NewAdvertiseModel adInfo = result.model;
            if (adInfo != null) {
                File imageFile = result.imageFile;
                if (imageFile != null) {
                    PicassoLoader loader = PicassoLoader.load(this, imageFile);
                    // A placeholder replaces an image that fails to load, and the countdown still
                    // runs.
                    loader.error(R.drawable.up_common_default_placeholder_img);
                    loader.into(adImageView);
                    adImageView.setTag(adInfo);
                    if (!TextUtils.isEmpty(adInfo.linkUrl)) {
                        adImageView.setOnClickListener(this);
                    }
                    // The count and the shown text both start at 3 so the first tick displays 2.
                    countDown = 3;
                    countDownView.setText(getString(R.string.launcher_skip_text, 3));
                    countDownView.setOnClickListener(this);
                    countDownView.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(0, 1000);
                    return;
                }
            }
        }
        navigateToMain(null);
    }
}
