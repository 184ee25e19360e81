/*
 * Base screen for the user module. onCreate sets the layout from getLayoutId and, when
 * isLayoutFullscreen is true, extends the title bar under a transparent status bar. It then wires
 * the title and back views, calls the subclass's initView and registers a receiver for login-state
 * broadcasts. That receiver turns each broadcast into onLogin or onLogout hooks that subclasses
 * override. The class also owns one progress dialog and one reused alert dialog shared by all
 * helper methods, and onDestroy unregisters the receiver and dismisses both. Further helpers add
 * or replace fragments, show toasts, and show a success dialog that finishes an activity.
 */
package com.velrodor.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.user.DimenRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.StyleRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.dialog.UserSucceedAlertDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户模块基类Activity
 *
 */
public abstract class UserBaseActivity extends UPBaseActivity {

    protected boolean isDestroy;
    protected boolean isResumed;
    private TextView mTitleView;
    private UPAlertDialog mAlertDialog;
    private UPProgressDialog mProgressDialog;

    /**
     * State 0, which is also the default when the extra is absent, triggers onLogin. State 1
     * triggers onLogout, and any other value is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int loginState = intent.getIntExtra("key_login_state", 0);
            if (loginState == 0) {
                onLogin();
            } else if (loginState == 1) {
                onLogout();
            }
        }
    };

    public boolean isResume() {
        return isResumed;
    }

    private int getTitleLayoutId() {
        return ViewIds.up_user_head_layout;
    }

    /**
     * The default of true makes onCreate extend the layout under a transparent status bar.
     * Subclasses return false to keep the normal window.
     */
    public boolean isLayoutFullscreen() {
        return true;
    }

    /**
     * Title and back views are both optional. Without a title view, setActionBarTitle does
     * nothing; without a back view, only the system back key reaches onActionBarLeftClick.
     */
    private void initActionBar() {
        mTitleView = findViewById(ViewIds.up_user_title);
        View backView = findViewById(ViewIds.up_user_back_btn);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarLeftClick();
                }
            });
        }
    }

    private void setupSystemUI() {
        // On API 21 and above, the title bar grows by the status bar height and pads its top by
        // the same amount. For example, a 48px bar with a 24px status bar becomes 72px tall with
        // 24px of top padding. Below API 21 the bar keeps its dimension height and zero padding.
        int contentPaddingTop = 0;
        int titleHeight = getResources().getDimensionPixelSize(DimenRes.up_common_title_bar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            contentPaddingTop = DisplayUtils.getStatusBarHeight(this);
            titleHeight = titleHeight + contentPaddingTop;
        }
        // Skipped when the layout has no view with the title bar id.
        View titleLayout = findViewById(getTitleLayoutId());
        if (titleLayout != null) {
            ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
            params.height = titleHeight;
            titleLayout.setPadding(0, contentPaddingTop, 0, 0);
            titleLayout.setLayoutParams(params);
        }
    }

    /**
     * With zero or one back-stack entries the activity finishes, so a single fragment pushed with
     * addFragment closes along with the activity. With two or more entries, the top one is popped
     * synchronously.
     */
    public void onActionBarLeftClick() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onBackPressed() {
        onActionBarLeftClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must exist before setupSystemUI and initActionBar look up
        // views, and initView runs last so subclasses find the title and back wiring already in
        // place.
        setContentView(getLayoutId());
        if (isLayoutFullscreen()) {
            setupSystemUI();
        }
        initActionBar();
        initView(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        // On API 33 and above, runtime receivers must declare whether they are exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // would throw.
        unregisterReceiver(mReceiver);
        // hideProgress must run before isDestroy is set, because once isDestroy is true it skips
        // the dismiss.
        hideProgress();
        isDestroy = true;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared in onStop, not onPause, so isResume stays true while the activity is
        // paused but still visible.
        isResumed = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed arrive here. On ACTION_DOWN the soft keyboard is hidden
        // and the focused view loses focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                view.clearFocus();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showProgress() {
        // Returns early while a dialog is already showing, so repeated calls never stack dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    @Override
    public void showToast(int resId) {
        ToastBuilder.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        ToastBuilder.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog only when it is showing and the activity is not destroyed; the
        // reference is dropped in every case.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroy) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public Dialog showAlertDialog(int layoutId) {
        // The shown dialog is returned so the caller can find views in the given layout and
        // dismiss it later. Touching outside the dialog cancels it.
        final Dialog dialog = new Dialog(this, StyleRes.UPCommonDialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public void setActionBarTitle(int id) {
        if (mTitleView != null) {
            mTitleView.setText(id);
        }
    }

    public void setActionBarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void showAlert(int messageResId) {
        // Ignored after destroy. A single alert instance with an OK button is reused: it is
        // dismissed if already showing, given the new message and shown again.
        if (!isDestroy) {
            if (mAlertDialog == null) {
                mAlertDialog = new UPAlertDialog(this);
                mAlertDialog.setConfirmButton(getString(android.R.string.ok), null);
            }
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.setMessage(getString(messageResId));
            mAlertDialog.show();
        }
    }

    /**
     * Same flow as the resource-id version, but with a literal message.
     */
    public void showAlert(String message) {
        if (!isDestroy) {
            if (mAlertDialog == null) {
                mAlertDialog = new UPAlertDialog(this);
                mAlertDialog.setConfirmButton(getString(android.R.string.ok), null);
            }
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.setMessage(message);
            mAlertDialog.show();
        }
    }

    public void addFragment(int containerId, Fragment fragment) {
        // Adding to the back stack is the default.
        addFragment(containerId, fragment, true);
    }

    public void addFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss avoids an exception when committing after the state has been
        // saved, at the cost that the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A replace always goes on the back stack, so the back key restores the previous fragment
        // while more than one entry exists.
        transaction.replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public boolean hasFragment(int containerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        // True when the container currently holds any fragment.
        return fragment != null;
    }

    public void showSucceedAlert(final Activity activity) {
        // Defaults to the save-succeeded message and a 2500 ms delay.
        showSucceedAlert(activity, StringRes2.up_user_save_succeed);
    }

    public void showSucceedAlert(final Activity activity, int messageResId) {
        showSucceedAlert(activity, messageResId, 2500L);
    }

    /**
     * Finishes the given activity, which need not be this one, after the success dialog. If the
     * user dismisses the dialog, the timer is cancelled and the activity finishes at once.
     * Otherwise the timer task fires after duration milliseconds, dismisses the dialog and
     * finishes the activity. Both paths skip a null or already finishing activity.
     */
    public void showSucceedAlert(final Activity activity, int messageResId, long duration) {
        UserSucceedAlertDialog upAlertDialog = new UserSucceedAlertDialog(activity);
        upAlertDialog.setMessage(messageResId);
        final Timer timer = new Timer();
        upAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        upAlertDialog.show();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                upAlertDialog.dismiss();
                activity.finish();
            }
        }, duration);
    }

    /**
     * Hook called from the login-state receiver; empty by default.
     */
    public void onLogin() {
    }

    /**
     * Hook called from the login-state receiver for state 1; empty by default.
     */
    public void onLogout() {
    }

    /**
     * Layout resource that onCreate sets before any view lookup.
     */
    public abstract int getLayoutId();

    /**
     * Called once from onCreate, after the layout and action bar are set up. Subclasses find and
     * fill their views here.
     */
    public abstract void initView(Bundle savedInstanceState);
}
