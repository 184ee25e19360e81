/*
 * Shows an upgrade popup, reads its title, description, version, download URL and force flag from
 * the launch intent, and drives the download through UserUpgradeLoadService. The confirm button
 * asks for storage write permission. startUpgrade then either opens the link externally, installs
 * a ready file, or checks network and storage before starting the service. Download progress is
 * polled on mHandler every DOWNLOAD_PROGRESS_CHECK_TIME milliseconds, started by a local broadcast
 * or by a download already running at creation, and each poll reschedules itself while the
 * download runs. The activity registers with PopupManager when shown and dismisses itself there on
 * destroy; a forced upgrade hides cancel and blocks back presses and outside touches.
 */
package com.velrodor.upgrade;

import android.Manifest;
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

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.PopupManager;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.Logger;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.taf.download.DownloadState;
import com.velrodor.user.upgrade.UserUpgradeLoadService;
import com.wanlong.gjd.R;

public class AppUpgradeActivity  extends UPBaseActivity
        implements Handler.Callback, PopupManager.Popup {
    /**
     * Polling interval in milliseconds between download status checks while a download runs.
     */
    private static final long DOWNLOAD_PROGRESS_CHECK_TIME = 600;

    private String mUpgradeTitle;
    private String mUpgradeDesc;
    private String mUpgradeVersion;
    private String mDownloadUrl;  // 下载地址
    private boolean mIsForceUpgrade;

    private View mUpgradeCancel; // 取消
    private AppUpgradeProgressBar mUpgradeConfirm; // 确定

    /**
     * Set in onDestroy; the receiver, handleMessage and dismissPopup check it so no UI work
     * happens after destruction.
     */
    private boolean mIsDestroy = false;

    private Handler mHandler;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        UpgradeHelper.onActivityCreate(this);

        // A data URI takes precedence over extras. isForced from the URI is true only for the text
        // true in any letter case, and a missing value means false.
        if (intent.getData() != null) {
            mDownloadUrl = intent.getData().getQueryParameter("url");
            mUpgradeTitle = intent.getData().getQueryParameter("title");
            mUpgradeVersion = intent.getData().getQueryParameter("verName");
            mUpgradeDesc = intent.getData().getQueryParameter("desc");
            mIsForceUpgrade = Boolean.parseBoolean(intent.getData().getQueryParameter("isForced"));
        } else {
            mDownloadUrl = intent.getStringExtra("url");
            mUpgradeTitle = intent.getStringExtra("title");
            mUpgradeVersion = intent.getStringExtra("verName");
            mUpgradeDesc = intent.getStringExtra("desc");
            mIsForceUpgrade = intent.getBooleanExtra("isForced", false);
        }
        // Created before the empty-URL exit, so onDestroy, which clears this handler, has it on
        // that path too.
        mHandler = new Handler(this);

        // Without a download URL nothing is shown and the popup is never registered with
        // PopupManager.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            finish();
            return;
        }
        PopupManager.show(this);

        // Window features must be requested before setContentView adds the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_upgrade_activity);

        initView();
        registerReceiver();
        // A forced upgrade also ignores touches outside the window; cancel and back are blocked
        // elsewhere.
        if (mIsForceUpgrade) {
            setFinishOnTouchOutside(false);
        }
        // If a download is already running, polling starts at once instead of waiting for the
        // start broadcast.
        if (UserUpgradeLoadService.isDownloading()) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private void initView() {
        TextView titleView = findViewById(R.id.upgrade_desc);
        titleView.setText(mUpgradeDesc);
        TextView versionTextView = findViewById(R.id.mVersionCodeTv);
        setTextView(versionTextView, mUpgradeVersion);

        mUpgradeCancel = findViewById(R.id.upgrade_cancel);
        mUpgradeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeHelper.onUpgradeCanceled(AppUpgradeActivity.this);
                finish();
            }
        });

        mUpgradeConfirm = findViewById(R.id.upgrade_confirm);
        // The upgrade proceeds only after storage write permission is granted; a refusal shows a
        // toast and closes the popup, even for a forced upgrade.
        mUpgradeConfirm.setOnClickListener(v -> checkAndRequestPermission(mIsForceUpgrade, result -> {
            if (result) {
                startUpgrade();
            } else {
                mActivity.showToast(R.string.up_common_upgrade_no_sdcard_permission);
                finish();
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        if (mIsForceUpgrade) {
            mUpgradeCancel.setVisibility(View.INVISIBLE);
            mUpgradeCancel.setEnabled(false);
        } else {
            mUpgradeCancel.setVisibility(View.VISIBLE);
            mUpgradeCancel.setEnabled(true);
        }
    }

    @Override
    public int getPriority() {
        return 500;
    }


    /**
     * PopupManager can close this popup; finish is skipped once onDestroy has run.
     */
    @Override
    public void dismissPopup() {
        if (!mIsDestroy) {
            finish();
        }
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            // Any ACTION_UPGRADE_DOWNLOAD_START local broadcast starts one polling cycle.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!mIsDestroy) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            };
            IntentFilter filter = new IntentFilter("ACTION_UPGRADE_DOWNLOAD_START");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * While downloading, only the cancel view is hidden and disabled, even for an optional
     * upgrade; afterwards confirm is shown again and cancel follows the force flag.
     */
    private void setIsDownloading(boolean isUpgrading) {
        if (isUpgrading) {
            mUpgradeCancel.setVisibility(View.INVISIBLE);
            mUpgradeCancel.setEnabled(false);
        } else {
            mUpgradeConfirm.setVisibility(View.VISIBLE);
            if (mIsForceUpgrade) {
                mUpgradeCancel.setVisibility(View.INVISIBLE);
                mUpgradeCancel.setEnabled(false);
            } else {
                mUpgradeCancel.setVisibility(View.VISIBLE);
                mUpgradeCancel.setEnabled(true);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, whatever its what, counts as one poll; after destruction messages are
        // swallowed.
        if (mIsDestroy) {
            return true;
        }
        boolean isUpgrading = updateDownloadStatus();
        // Polling continues while updateDownloadStatus returns true and stops on success, failure,
        // interruption or status -1.
        if (isUpgrading) {
            setIsDownloading(true);
            mHandler.sendEmptyMessageDelayed(0, DOWNLOAD_PROGRESS_CHECK_TIME);
        } else {
            setIsDownloading(false);
        }

        return true;
    }

    private boolean updateDownloadStatus() {
        int status = UserUpgradeLoadService.getDownloadStatus();
        Logger.warning(TAG, UserUpgradeLoadService.getDownloadProgress() + "==status=====>" + status);
        // Status -1 ends polling without touching the progress button.
        if (status == -1) {
            return false;
        }

        // On success the downloaded file goes to the installer; on failure or interruption an
        // error dialog appears. Both reset the button, with statuses 0 and 1 respectively, and end
        // polling. A running download updates the progress, and any other status keeps polling
        // without UI changes.
        if (status == DownloadState.SUCCESS) {
            UpgradeHelper.installApk(this, UserUpgradeLoadService.getDownloadFile());
            mUpgradeConfirm.setDowloadStatus(0);
            return false;
        } else if (status == DownloadState.FAILED
                || status == DownloadState.INTERRUPTED) {
            showDownloadFailedDialog();
            mUpgradeConfirm.setDowloadStatus(1);
            return false;
        } else if (status == DownloadState.RUNNING){
            mUpgradeConfirm.updateProgress(UserUpgradeLoadService.getDownloadProgress());
            return true;
        }

        return true;
    }

    private void showDownloadFailedDialog() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(R.string.up_common_upgrade_download_error));
        dialog.setConfirmButton(getString(R.string.up_common_upgrade_ok), null);
        dialog.show();
    }

    private void startUpgrade() {
        // With query parameter _external_ set to true, the link is handed to another app, and if
        // no app can take it the code falls through to the internal download. isHierarchical
        // guards getQueryParameter, which throws on opaque URIs.
        Uri uri = Uri.parse(mDownloadUrl);
        if (uri != null && uri.isHierarchical()) {
            String external = uri.getQueryParameter("_external_");
            if (!TextUtils.isEmpty(external) && "true".equalsIgnoreCase(external)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    // 无法外部打开时继续使用内部下载
                }
            }
        }

        // A file that is already downloaded is installed directly, skipping the network and
        // storage checks.
        if (UserUpgradeLoadService.isDownloadReady()) {
            UpgradeHelper.installApk(this, UserUpgradeLoadService.getDownloadFile());
            return;
        }

        // Network type 0 only shows a message. Any type other than 0 or 1 asks for confirmation
        // before downloading. Type 1 downloads once external storage is mounted.
        int type = NetworkUtils.getNetworkType(this);
        if (type == 0) { //没网络
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(R.string.up_common_upgrade_no_network));
            dialog.setConfirmButton(getString(R.string.up_common_upgrade_ok), null);
            dialog.show();
        } else if (type != 1) { //非WIFI，有网络
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(R.string.up_common_upgrade_no_wifi)); //提示非WIFI下载
            dialog.setConfirmButton(getString(R.string.up_common_upgrade_continue_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload();
                }
            });
            dialog.setCancelButton(getString(R.string.up_common_upgrade_cancel), null);
            dialog.show();
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { //WIFI，没有SDCard
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(R.string.up_common_upgrade_no_sdcard)); //提示没存储
            dialog.setConfirmButton(getString(R.string.up_common_upgrade_ok), null);
            dialog.show();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // Explicit intent carrying the URL under url; setClass fixes the target component to
        // UserUpgradeLoadService, and the action string is what the service receives.
        Intent intent = new Intent("com.velrodor.upgrade.android.ACTION_START_DOWNLOAD");
        intent.setPackage(getPackageName());
        intent.setClass(this, UserUpgradeLoadService.class);
        intent.putExtra("url", mDownloadUrl);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first. The handler queue is then cleared so no delayed poll runs
        // after destruction, and the popup is released from PopupManager.
        unregisterReceiver();
        super.onDestroy();
        mIsDestroy = true;

        PopupManager.dismiss(this);
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onBackPressed() {
        // Back is ignored for a forced upgrade, so together with the hidden cancel and no
        // outside-touch dismissal the user cannot close the popup these ways.
        if (!mIsForceUpgrade) {
            super.onBackPressed();
        }
    }

}
