/*
 * Shows the "mine" tab header: the avatar, the nickname or login prompt, and the buttons for the
 * profile editor, messages, settings and logout. initView binds the views and routes every tap to
 * onClick, which reads isLogined to choose between opening UserInfoActivity and opening a login
 * screen. initUserInfo reads the account from UserApi and redraws the header. It runs on every
 * onStart and whenever a login-state or user-info broadcast arrives. That broadcast receiver is
 * registered in onCreateView and unregistered in onDestroyView, so it only listens while the
 * fragment has a view.
 */
package com.velrodor.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPCircleImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.activity.UserInfoActivity;

public class MineMainFragment extends UPCommonFragment implements View.OnClickListener {
    /**
     * Login state cached by initUserInfo. onClick trusts it, so it is only as current as the last
     * onStart or broadcast.
     */
    private boolean isLogined = false;
    private boolean isChecked = false;
    private UPCircleImageView headIv;
    private UPStateTextView nickNameInfoTxt;
    private UPStateTextView mUserNickName;
    private View mEditInfo;
    private UPStateImageView mySettingsBtn;
    private UPStateImageView messageBtn;
    /**
     * Non-null exactly while registered: registerReceiver sets it and unRegisterReceiver clears
     * it, so neither can act twice in a row.
     */
    private BroadcastReceiver mReceiver;
    public final static String TYPE_CREDIT = "credit";
    public final static String TYPE_NORMAL = "normal";

    public MineMainFragment() {
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_mine_main_fragment;
    }

    @Override
    public void initView(View view) {
        View placeHolder = view.findViewById(ViewIds.up_mine_placeholder);
        // The placeholder is stretched to the status bar height so the header starts below the
        // transparent status bar set in onCreateView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            placeHolder.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getContext());
        }
        messageBtn = view.findViewById(ViewIds.up_mine_message_btn);
        messageBtn.setOnClickListener(this);
        mySettingsBtn = view.findViewById(ViewIds.up_mine_setting_btn);
        mySettingsBtn.setOnClickListener(this);
        messageBtn = view.findViewById(ViewIds.up_mine_message_btn);
        headIv = view.findViewById(ViewIds.up_mine_head_iv);
        headIv.setOnClickListener(this);
        mUserNickName = view.findViewById(ViewIds.up_mine_login_status_tfp);
        nickNameInfoTxt = view.findViewById(ViewIds.up_mine_name_tfp);
        nickNameInfoTxt.setOnClickListener(this);
        mEditInfo = view.findViewById(ViewIds.up_mine_edit_info_layout);
        mEditInfo.setOnClickListener(this);
        View logoutView = view.findViewById(ViewIds.up_user_logout);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The edit area opens the profile when logged in and the login screen otherwise. The
        // login-status text below repeats this same choice.
        if (id == ViewIds.up_mine_edit_info_layout) {
            if (isLogined) {
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
            } else {
                // Which login route is used depends on ChatRoomVisibilityState's flag, read fresh
                // on each tap.
                if (!ChatRoomVisibilityState.isLoginFlagsEnabled(getContext())) {
                    RouterUtil.openLogin(getContext());
                } else {
                    RouterUtil.openLoginWithFlags(getContext());
                }
            }
        } else if (id == ViewIds.up_mine_name_tfp) {
            // Tapping the nickname does nothing while logged out; only the edit area and the
            // login-status text lead to login.
            if (isLogined) {
                Intent intent = new Intent(getContext(), com.velrodor.user.activity.UserInfoActivity.class);
                startActivity(intent);
            }
        } else if (id == ViewIds.up_mine_login_status_tfp) {
            // This branch is reachable only after initUserInfo has once shown the logged-out
            // state, because that is the only place this view gets its click listener.
            if (isLogined) {
                Intent intent = new Intent(getContext(), com.velrodor.user.activity.UserInfoActivity.class);
                startActivity(intent);
            } else {
                if (!ChatRoomVisibilityState.isLoginFlagsEnabled(getContext())) {
                    RouterUtil.openLogin(getContext());
                } else {
                    RouterUtil.openLoginWithFlags(getContext());
                }
            }
        } else if (id == ViewIds.up_mine_message_btn) {
            RouterUtil.openMessage(getContext());
        } else if (id == ViewIds.up_mine_setting_btn) {
            RouterUtil.openSettings(getContext());
        } else if (id == ViewIds.up_mine_vip_level_rl) {
            RouterUtil.openSimLoginThen(getContext(), "");
        } else if (id == ViewIds.up_user_logout) {
            logout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar colours are set on the host window before the layout is inflated. Calling
        // getActivity() here assumes the fragment is attached.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(getActivity().getWindow(), true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per view; the matching unregister is in onDestroyView.
        registerReceiver(getContext());
        return view;
    }

    /**
     * Redraws the header from UserApi. It is called from onStart and from the receiver, so it must
     * run on the main thread with the views already bound.
     */
    private void initUserInfo() {
        AccountProfile account = UserApi.getUserProfile(getContext());
        isLogined = UserApi.isLoggedIn(getContext());
        // The avatar is reset first, so the logged-out state, or a null account, shows the default
        // icon instead of a stale image.
        headIv.setImageResource(DrawableResources.up_common_mine_default_ic);
        if (isLogined) {
            mEditInfo.setVisibility(View.VISIBLE);
            nickNameInfoTxt.setVisibility(View.VISIBLE);
            mUserNickName.setVisibility(View.VISIBLE);
            if (account != null) {
                // The displayed name is the account's phone field. If the account is null, the
                // text keeps whatever it showed before.
                mUserNickName.setText(account.phone);
            }
            if (account != null) {
                // The avatar is loaded from account.city, with the default icon used both while
                // loading and on error.
                PicassoLoader loader = PicassoLoader.load(getContext(), account.city);
                loader.placeholder(DrawableResources.up_common_mine_default_ic);
                loader.error(DrawableResources.up_common_mine_default_ic);
                loader.into(headIv);
            }
        } else {
            // The logged-out branch hides the edit area and turns the status text into the login
            // prompt.
            isChecked = false;
            mEditInfo.setVisibility(View.GONE);
            nickNameInfoTxt.setVisibility(View.VISIBLE);
            mUserNickName.setText(StringRes2.up_mine_login);
            mUserNickName.setVisibility(View.VISIBLE);
            // The listener is attached here and is never removed, so the text stays tappable after
            // a later login.
            mUserNickName.setOnClickListener(this);
        }
    }


    /**
     * Asks for confirmation first. The dialog stays open until UserApi.logout calls back, and it
     * is dismissed only if the fragment is still added then.
     */
    private void logout() {
        final UPAlertDialog dialog = new UPAlertDialog(getContext());
        dialog.setMessage(getString(StringRes2.up_user_confirm_logout_tip));
        dialog.setCancelButton(getString(StringRes2.up_user_cancel_text), null);
        dialog.setConfirmButton(getString(StringRes2.up_user_confirm_text), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UserApi.logout(view.getContext(), new Callback() {

                    @Override
                    public void onCallback(ResultHolder result) {
                        // The callback may arrive after the fragment is detached, when
                        // getContext() would be null; in that case it returns before touching the
                        // dialog or showing a toast.
                        if (!isAdded()) {
                            return;
                        }
                        dialog.dismiss();
                        ToastBuilder.makeText(getContext(), StringRes2.up_user_info_logout_success, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.show();
    }

    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }

    /**
     * Does nothing if a receiver already exists. On Android 13 and later, RECEIVER_NOT_EXPORTED
     * keeps other apps from sending to it.
     */
    private void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter also admits the Wi-Fi state broadcast, but only the two user
                    // actions get past this check.
                    if (!("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction()) || "USER_INFO_CHANGE_ACTION".equals(intent.getAction()))) {
                        return;
                    }

                    // A broadcast can arrive while the fragment is detaching; initUserInfo would
                    // then touch views and a null context.
                    if (!isAdded()) {
                        return;
                    }

                    initUserInfo();
                }
            };

            IntentFilter filters = new IntentFilter();
            filters.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filters.addAction("USER_INFO_CHANGE_ACTION");
            filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, filters, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mReceiver, filters);
            }
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // The field is cleared after unregistering so that a second call, or a later
            // registerReceiver, starts from a clean state.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs while the fragment is still attached, so getContext() is the same host that
        // registered the receiver.
        unRegisterReceiver(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the header on every start, so login changes made in other screens show up on
        // return.
        initUserInfo();
    }
}
