/*
 * Shows an upgrade prompt filled from intent extras. On confirm, after asking for storage
 * permission, it opens the link in an outside app, installs a file that is already downloaded, or
 * starts UserUpgradeLoadService to download it, depending on the link, the network and the storage
 * state. Progress is polled: a local ACTION_UPGRADE_DOWNLOAD_START broadcast, or a download
 * already running at creation, posts message 0 to mHandler. handleMessage then reads the service's
 * status, updates the buttons and posts itself again every 600 ms while downloading, installing
 * the file when it completes and showing a dialog when it fails. A forced upgrade hides cancel and
 * ignores back presses and touches outside the window.
 */
package com.velrodor.user.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.taf.download.DownloadState;
import com.velrodor.upgrade.UpgradeHelper;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

public class UserUpgradeActivity extends UPBaseActivity implements Handler.Callback {

    /**
     * Delay in milliseconds between two status polls in handleMessage while a download is running.
     */
    private static final long DOWNLOAD_PROGRESS_CHECK_TIME = 600;

    private String mDownloadUrl;
    private String mUpgradeTitle;
    private String mUpgradeVersion;
    private String mUpgradeDesc;

    private boolean mIsForceUpgrade;
    private BroadcastReceiver mReceiver;
    private Handler mHandler;
    private View mUpgradeCancel;
    private View mUpgradeConfirm;
    /**
     * Set in onDestroy and checked by the receiver and by handleMessage, so that a late broadcast
     * or poll does not touch views or start an install after teardown.
     */
    private boolean mIsDestroy = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mDownloadUrl = intent.getStringExtra("url");
        mUpgradeTitle = intent.getStringExtra("title");
        mUpgradeVersion = intent.getStringExtra("verName");
        mUpgradeDesc = intent.getStringExtra("desc");
        mIsForceUpgrade = intent.getBooleanExtra("isForced", false);
        // The handler calls back into this activity's handleMessage, so every poll message goes
        // through the same status check.
        mHandler = new Handler(this);

        // Without a URL there is nothing to download or open, so the activity closes before any
        // view is inflated.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            finish();
            return;
        }

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.up_user_popup_upgrade_activity);
        initView();
        registerReceiver();
        if (mIsForceUpgrade) {
            setFinishOnTouchOutside(false);
        }

        // If a download started earlier is still running, polling begins at once so the progress
        // state shows without waiting for a new broadcast.
        if (UserUpgradeLoadService.isDownloading()) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private void initView() {
        TextView tvTitle = findViewById(ViewIds.up_user_upgrade_title);
        tvTitle.setText(mUpgradeTitle);

        TextView tvDesc = findViewById(ViewIds.up_user_upgrade_desc);
        tvDesc.setText(mUpgradeDesc);

        View horizontalLine = findViewById(ViewIds.up_user_dialog_horizontal_line);

        mUpgradeCancel = findViewById(ViewIds.up_user_upgrade_cancel);
        mUpgradeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mUpgradeConfirm = findViewById(ViewIds.up_user_upgrade_confirm);
        // Storage permission is requested before startUpgrade runs. If it is denied, a toast is
        // shown and the activity closes instead of trying to download.
        mUpgradeConfirm.setOnClickListener(v -> checkAndRequestPermission(mIsForceUpgrade, isGranted -> {
            if (isGranted) {
                startUpgrade();
            } else {
                mActivity.showToast(StringRes2.up_common_upgrade_no_sdcard_permission);
                finish();
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
        // For a forced upgrade, hiding the divider as well as cancel leaves confirm as the only
        // way out of the prompt.
        if (mIsForceUpgrade) {
            horizontalLine.setVisibility(View.GONE);
            mUpgradeCancel.setVisibility(View.GONE);
            mUpgradeCancel.setEnabled(false);
        } else {
            mUpgradeCancel.setVisibility(View.VISIBLE);
            mUpgradeCancel.setEnabled(true);
        }
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive after destruction are ignored, because onDestroy has
                    // already cleared the handler's queue.
                    if (!mIsDestroy) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            };

            IntentFilter filter = new IntentFilter("ACTION_UPGRADE_DOWNLOAD_START");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    private void setIsDownloading(boolean isDownloading) {
        if (isDownloading) {
            showProgress();
            // INVISIBLE keeps the cancel button's layout space while hiding it, so the dialog does
            // not resize during a download.
            mUpgradeCancel.setVisibility(View.INVISIBLE);
            mUpgradeCancel.setEnabled(false);
        } else {
            hideProgress();
            // When a download ends, confirm is shown again and cancel goes back to how initView
            // set it up.
            mUpgradeConfirm.setVisibility(View.VISIBLE);
            if (mIsForceUpgrade) {
                mUpgradeCancel.setVisibility(View.GONE);
                mUpgradeCancel.setEnabled(false);
            } else {
                mUpgradeCancel.setVisibility(View.VISIBLE);
                mUpgradeCancel.setEnabled(true);
            }
        }
    }

    private void showDownloadFailedDialog() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_common_upgrade_download_error));
        dialog.setConfirmButton(getString(StringRes2.up_common_upgrade_ok), null);
        dialog.show();
    }

    private void startDownload() {
        Intent intent = new Intent("com.velrodor.upgrade.android.ACTION_START_DOWNLOAD");
        // The explicit package and class make the start intent reach only UserUpgradeLoadService
        // in this app.
        intent.setPackage(getPackageName());
        intent.setClass(this, UserUpgradeLoadService.class);
        intent.putExtra("url", mDownloadUrl);
        startService(intent);
    }

    private void startUpgrade() {
        Uri uri = Uri.parse(mDownloadUrl);
        // Links flagged with _external_=true are handed to an external app
        if (uri != null && uri.isHierarchical()) {
            final String external = uri.getQueryParameter("_external_");
            // The value is compared without regard to case. If no activity can handle the intent,
            // the exception is swallowed and the normal download path below runs instead.
            if (!TextUtils.isEmpty(external) && "true".equalsIgnoreCase(external)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(intent);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // A file that is already fully downloaded is installed directly, which skips the network
        // and storage checks.
        if (UserUpgradeLoadService.isDownloadReady()) {
            UpgradeHelper.installApk(this, UserUpgradeLoadService.getDownloadFile());
            return;
        }

        // 0: no network, 1: wifi
        final int networkType = NetworkUtils.getNetworkType(this);
        if (networkType == 0) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(StringRes2.up_common_upgrade_no_network));
            dialog.setConfirmButton(getString(StringRes2.up_common_upgrade_ok), null);
            dialog.show();
        } else if (networkType == 1){
            // On wifi, the download starts only if external storage is mounted, because that is
            // where the file is written.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                UPAlertDialog dialog = new UPAlertDialog(this);
                dialog.setMessage(getString(StringRes2.up_common_upgrade_no_sdcard));
                dialog.setConfirmButton(getString(StringRes2.up_common_upgrade_ok), null);
                dialog.show();
            } else {
                startDownload();
            }
        } else {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(StringRes2.up_common_upgrade_no_wifi));
            dialog.setConfirmButton(getString(StringRes2.up_common_upgrade_continue_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload();
                }
            });
            dialog.setCancelButton(getString(StringRes2.up_common_upgrade_cancel), null);
            dialog.show();
        }
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private boolean updateDownloadStatus() {
        boolean isDownloading = false;
        int downloadStatus = UserUpgradeLoadService.getDownloadStatus();
        // A status of -1 leaves isDownloading false, so handleMessage stops polling and restores
        // the buttons. Any status not named below counts as downloading, so polling goes on.
        if (downloadStatus != -1) {
            if (downloadStatus == DownloadState.STATE_COMPLETED) {
                isDownloading = false;
                // Completion returns false, which ends polling. The install is started from inside
                // this status check.
                UpgradeHelper.installApk(this, UserUpgradeLoadService.getDownloadFile());
            } else if (downloadStatus == DownloadState.STATE_FAILED || downloadStatus == DownloadState.STATE_ERROR) {
                isDownloading = false;
                showDownloadFailedDialog();
            } else if (downloadStatus == DownloadState.STATE_DOWNLOADING) {
                isDownloading = true;
            } else {
                isDownloading = true;
            }
        }
        return isDownloading;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Polls that are still queued after destruction do nothing.
        if (mIsDestroy) {
            return true;
        }
        boolean isDownloading = updateDownloadStatus();
        if (isDownloading) {
            setIsDownloading(true);
            // The next poll is posted only while downloading, so the loop ends on its own once the
            // status reaches completed, failed, error or -1.
            mHandler.sendEmptyMessageDelayed(0, DOWNLOAD_PROGRESS_CHECK_TIME);
        } else {
            setIsDownloading(false);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // For a forced upgrade the back press is swallowed, so the prompt can only be left by
        // starting the upgrade.
        if (!mIsForceUpgrade) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first so that no new poll can be queued. Pending polls are
        // then removed from the handler, and any that still run see mIsDestroy and return at once.
        unregisterReceiver();
        super.onDestroy();
        mIsDestroy = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
