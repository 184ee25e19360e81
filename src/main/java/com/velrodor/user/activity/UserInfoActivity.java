/*
 * Shows the signed-in user's account screen (avatar, nickname, phone, user id and QQ/WeChat
 * binding state) and routes each row to an edit, upload, bind or unbind flow. initView loads the
 * cached profile, wires the click targets, draws the screen once through updateUserInfo and
 * registers a receiver that redraws it whenever a USER_INFO_CHANGE_ACTION broadcast arrives.
 * Avatar changes go through a permission check, a square crop picker and onActivityResult, which
 * uploads the file. Third-party taps go through thirdBind, which chooses between authorizing a new
 * binding, confirming an unbind, or asking for a phone first, based on flags and counters that
 * updateUserInfo recomputes on each redraw.
 */
package com.velrodor.user.activity;

import android.os.Build;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.image.ImageCropPicker;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.ThirdPartyAccount;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ThirdAuthResult;
import com.velrodor.user.R;
import com.velrodor.user.dialog.UPSelectPhotoDialog;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.UserInfoMapper;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends UserBaseActivity implements View.OnClickListener {
    /**
     * Shared by the camera and gallery pickers, so onActivityResult handles both sources in one
     * branch.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    /**
     * Cached profile that every redraw reads; replaced by the receiver and again inside
     * updateUserInfo.
     */
    private AccountProfile mUserInfo;
    private Context mContext;
    private ImageView mAvatarView;
    private TextView mNicknameView;
    private TextView mPhoneView;
    private TextView mQQBindView;
    private TextView mWechatBindView;
    private TextView mUidTv;
    private View mRedBindWXView;
    private View mRedBindQQView;

    // 标志是否已经绑定手机号
    private boolean mIsBindPhone;
    /**
     * Both flags are reset to false and rebuilt on each updateUserInfo call; thirdBind uses them
     * to decide whether a tap binds or unbinds.
     */
    private boolean mIsBindQQ;
    private boolean mIsBindWx;


    /**
     * Per-platform binding counts, shown as the number in the unbind confirmation message.
     */
    private int mQQNum;
    private int mWXNum;

    private BroadcastReceiver mReceiver;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.up_user_info_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        // 设置标题
        setActionBarTitle(R.string.up_user_info_title);

        // A null profile closes the screen before any view or the receiver is set up, so onDestroy
        // has nothing to unregister.
        mUserInfo = UserApi.getUserProfile(this);
        if (mUserInfo == null) {
            // 用户信息不存在，关闭页面
            finish();
            return;
        }
        findViewById(R.id.up_user_change_nickname).setOnClickListener(this);
        findViewById(R.id.up_user_change_headimg).setOnClickListener(this);
        findViewById(R.id.up_user_change_pwd).setOnClickListener(this);
        findViewById(R.id.up_user_change_phone).setOnClickListener(this);
        mRedBindWXView = findViewById(R.id.up_user_bind_wechat_view);
        mRedBindQQView = findViewById(R.id.up_user_bind_qq_view);
        mUidTv = findViewById(R.id.mUidTv);

        mAvatarView = findViewById(R.id.up_user_avatar);
        mAvatarView.setOnClickListener(this);
        mNicknameView = findViewById(R.id.up_user_nickname);
        mNicknameView.setOnClickListener(this);
        mPhoneView = findViewById(R.id.up_user_phone);

        mWechatBindView = findViewById(R.id.up_user_bind_wechat);
        mQQBindView = findViewById(R.id.up_user_bind_qq);
        mWechatBindView.setOnClickListener(this);
        mQQBindView.setOnClickListener(this);

        // Draws the screen before the receiver exists, so the first render never depends on a
        // broadcast.
        updateUserInfo();
        registerBroadcastReceiver();
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a profile refresh each time the screen returns to the foreground, with no
        // callback; in the shown code the views are redrawn only by initView and by the receiver.
        UserApi.updateUserInfo(mActivity, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker sources return here; on success the cropped file is uploaded, and on failure
        // only error codes 1 and 2 raise an alert, while any other code shows nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The progress indicator stays up until the upload callback hides it.
                showProgress();
                File file = ImageCropPicker.getResultFile(data);
                UserApi.uploadHeadPhoto(this, file.getAbsolutePath(), new Callback<String>() {
                    @Override
                    public void onCallback(ResultHolder<String> result) {
                        // The upload can finish after the screen is gone, so UI work is skipped if
                        // the activity has been flagged destroyed.
                        if (isDestroy) {
                            return;
                        }
                        hideProgress();
                        if (result.isSuccess()) {
                            showToast(R.string.up_user_info_update_photo_success);
                        } else {
                            showAlert(ErrorMessages.getModifyHeadErrorMessage(UserInfoActivity.this, result.getCode()));
                        }
                    }
                });
            } else {
                switch (ImageCropPicker.getErrorCode(data)) {
                    case 1:
                        showAlert(R.string.up_user_choose_picture_pick_failed);
                        break;
                    case 2:
                        showAlert(R.string.up_user_choose_picture_no_permission);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.up_user_avatar || id == R.id.up_user_change_headimg) {
            showSelectPhotoDialog();
        } else if (id == R.id.up_user_nickname || id == R.id.up_user_change_nickname) {
            startActivity(new Intent(this, UserInfoEditNicknameActivity.class));
        } else if (id == R.id.up_user_change_pwd) {
            startActivity(new Intent(this, UserChangePasswordActivity.class));
        } else if (id == R.id.up_user_change_phone) {
            Intent intent = new Intent(this, UserChangeBindPhoneActivity.class);
            // This row always sends true for key_has_bind_phone, unlike bindPhone, which sends the
            // current mIsBindPhone flag.
            intent.putExtra("key_has_bind_phone", true);
            startActivity(intent);
        } else {
            // Type 0 is used for QQ and 1 for WeChat; showUnbindDialog picks its message by the
            // same numbers.
            if (id == R.id.up_user_bind_qq) {
                thirdBind(0, mIsBindQQ);
            } else if (id == R.id.up_user_bind_wechat) {
                thirdBind(1, mIsBindWx);
            }
        }
    }

    @Override
    public void onLogout() {
        this.finish();
    }

    private void registerBroadcastReceiver() {
        // The receiver is created once and reused if this method runs again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("USER_INFO_CHANGE_ACTION".equals(action)) {
                        // 用户信息改变
                        AccountProfile profile = UserApi.getUserProfile(mContext);
                        if (null != profile) {
                            mUserInfo = profile;
                            updateUserInfo();
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter("USER_INFO_CHANGE_ACTION");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it; older versions use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Overloads the Context method of the same name; the inner call with an argument goes to the
     * platform version, and clearing the field keeps a second call from unregistering twice.
     */
    private void unregisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void updateUserInfo() {
        if (mIsDestroyed) {
            return;
        }

        // The avatar image comes from the profile's city field, with the default mine icon both
        // while loading and on error.
        PicassoLoader request = PicassoLoader.load(this, mUserInfo.city);
        request.placeholder(R.drawable.up_common_mine_default_ic);
        request.error(R.drawable.up_common_mine_default_ic);
        request.into(mAvatarView);
        // Reloads the profile after the avatar request, so the text fields below use the latest
        // cached copy.
        mUserInfo = UserApi.getUserProfile(this);
        // Shows phone when it is not empty, otherwise province.
        mNicknameView.setText(TextUtils.isEmpty(mUserInfo.phone) ? mUserInfo.province : mUserInfo.phone);

        // mIsBindPhone is only ever set to true here, when nickName is not empty; that value is
        // what the phone row displays.
        if (!TextUtils.isEmpty(mUserInfo.nickName)) {
            mIsBindPhone = true;
            mPhoneView.setText(mUserInfo.nickName);
        }
        setTextView(mUidTv, ChatRoomVisibilityState.getUserId());
        // Both rows start as unbound and the counters start at zero, so repeated redraws from the
        // receiver do not add to earlier counts.
        mWechatBindView.setText(R.string.up_user_info_unbind);
        mQQBindView.setText(R.string.up_user_info_unbind);
        mIsBindWx = false;
        mIsBindQQ = false;
        mQQNum = 0;
        mWXNum = 0;
        // Example: accounts [wx, qq, wx] give mWXNum 2 and mQQNum 1 with both rows bound; other
        // platform values are ignored.
        List<ThirdPartyAccount> thirdPartyAccounts = mUserInfo.thirdPartyAccounts;
        if (thirdPartyAccounts != null && !thirdPartyAccounts.isEmpty()) {
            for (int i = 0; i < thirdPartyAccounts.size(); i++) {
                ThirdPartyAccount account = thirdPartyAccounts.get(i);
                if ("wx".equals(account.platform)) {
                    mWXNum++;
                    mIsBindWx = true;
                    mWechatBindView.setText(R.string.up_user_info_bind);
                } else if ("qq".equals(account.platform)) {
                    mQQNum++;
                    mIsBindQQ = true;
                    mQQBindView.setText(R.string.up_user_info_bind);
                }
            }
            // A non-empty lastLoginIp counts as one QQ binding when no qq account was found, e.g.
            // [wx] plus lastLoginIp gives mQQNum 1; if a qq account exists it adds nothing.
            if (!TextUtils.isEmpty(mUserInfo.lastLoginIp) && !mIsBindQQ) {
                mQQNum++;
                mQQBindView.setText(R.string.up_user_info_bind);
                mIsBindQQ = true;
            }
        } else if (!TextUtils.isEmpty(mUserInfo.lastLoginIp)) {
            mQQNum++;
            mQQBindView.setText(R.string.up_user_info_bind);
            mIsBindQQ = true;
        }
    }

    private void showSelectPhotoDialog() {
        UPSelectPhotoDialog dialog = new UPSelectPhotoDialog(new UPSelectPhotoDialog.PhotoSelectCallback() {
            @Override
            public void onTakePhoto() {
                // The camera needs the CAMERA permission; a denial leaves the dialog action
                // without effect.
                checkAndRequestPermission(getString(R.string.protocol_phone_permissions_message_dialog6), ret -> {
                    if (ret) {
                        ImageCropPicker picker = ImageCropPicker.fromCamera();
                        // Crops to a 1:1 aspect and a 150 by 150 output before the result comes
                        // back to onActivityResult.
                        picker.setAspect(1, 1);
                        picker.setOutputSize(150, 150);
                        picker.start(UserInfoActivity.this, REQUEST_CODE_PICK_IMAGE);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onSelectFromAlbum() {
                // The gallery picker is gated on READ_MEDIA_IMAGES from Android 13, otherwise on
                // WRITE_EXTERNAL_STORAGE; a denial does nothing further.
                checkAndRequestPermission(getString(R.string.protocol_phone_permissions_message_dialog5), ret -> {
                    if (ret) {
                        ImageCropPicker picker = ImageCropPicker.fromGallery();
                        picker.setAspect(1, 1);
                        picker.setOutputSize(150, 150);
                        picker.start(UserInfoActivity.this, REQUEST_CODE_PICK_IMAGE);
                    }
                }, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showChangePhotoDialog() {
        // Opens the camera and gallery pickers directly with the same crop settings and request
        // code, without a permission check, and dismisses the dialog after starting either one.
        final Dialog dialog = showAlertDialog(R.layout.up_user_choose_picture_dialog);
        dialog.findViewById(R.id.up_user_choose_picture_dialog_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCropPicker picker = ImageCropPicker.fromCamera();
                picker.setAspect(1, 1);
                picker.setOutputSize(150, 150);
                picker.start(UserInfoActivity.this, REQUEST_CODE_PICK_IMAGE);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.up_user_choose_picture_dialog_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCropPicker picker = ImageCropPicker.fromGallery();
                picker.setAspect(1, 1);
                picker.setOutputSize(150, 150);
                picker.start(UserInfoActivity.this, REQUEST_CODE_PICK_IMAGE);
                dialog.dismiss();
            }
        });
    }

    private void bindPhone() {
        Intent intent = new Intent(this, UserChangeBindPhoneActivity.class);
        // Passes the current phone flag, unlike the change-phone row, which always sends true.
        intent.putExtra("key_has_bind_phone", mIsBindPhone);
        startActivity(intent);
    }

    /**
     * 未绑定时发起授权绑定；已绑定时，有手机号则确认解绑，否则先绑定手机
     *
     * @param type      第三方类型
     * @param isThirdLogin 是否已经绑定
     */
    private void thirdBind(int type, boolean isThirdLogin) {
        // 如果不是已经绑定第三方登录
        if (!isThirdLogin) {
            // Passing false makes a successful authorization lead to bindOpen rather than
            // unbindOpen.
            thirdBindAuth(type, false);
        } else {
            // 如果已经有手机号码
            if (mIsBindPhone) {
                // 解绑确认框
                showUnbindDialog(type);
            } else {
                // 绑定手机
                showBindPhoneDialog();
            }
        }
    }

    private void showBindPhoneDialog() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(R.string.up_user_info_bind_phone_dialog_message));
        dialog.setCancelButton(getString(R.string.up_user_cancel_text), null);
        dialog.setConfirmButton(getString(R.string.up_user_confirm_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
        dialog.show();
    }

    private void showUnbindDialog(final int type) {
        UPAlertDialog dialog = new UPAlertDialog(this);
        String message = getString(R.string.up_user_info_unbind_dialog_message);
        // Type 1 and type 0 replace the generic message with a platform message that includes that
        // platform's count from the last redraw; any other type keeps the generic text.
        if (type == 1) {
            // 微信
            message = getString(R.string.up_user_info_unbind_wx_dialog_message, mWXNum);
        }
        if (type == 0) {
            message = getString(R.string.up_user_info_unbind_qq_dialog_message, mQQNum);
        }
        dialog.setTitle(getString(R.string.up_user_info_unbind_dialog_title));
        dialog.setMessage(message);
        dialog.setCancelButton(getString(R.string.up_user_cancel_text), null);
        dialog.setConfirmTextColor(ContextCompat.getColor(this, R.color.up_common_brand_color));
        dialog.setConfirmButton(getString(R.string.up_user_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入解绑页面
                Intent intent = new Intent(UserInfoActivity.this, UserUnbindThirdAccountActivity.class);
                // The unbind screen receives the same 0/1 type that chose the message.
                intent.putExtra("unbind_type", type);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 第三方授权
     *
     * @param type       第三方类型
     * @param isUnbindAuth 是否是解绑授权
     */
    private void thirdBindAuth(final int type, final boolean isUnbindAuth) {
        // Progress is hidden in every failure and cancel path, and after success only when the
        // bind or unbind request's callback returns.
        showProgress();
        PayManager.authorize(this, type, new PayManager.ThirdAuthListener() {
            @Override
            public void onSuccess(int type, ThirdAuthResult result) {
                // The type parameter here is the one reported by the listener and shadows the
                // outer type; the bind-or-unbind choice comes from the captured isUnbindAuth flag.
                if (isUnbindAuth) {
                    thirdUnbind(result);
                } else {
                    thirdBind(result);
                }
            }

            @Override
            public void onFailure(int type) {
                hideProgress();
                // A missing WeChat or QQ client gets a platform-specific toast; any other failure,
                // or a failure with the client installed, gets the generic authorization-failed
                // alert.
                if ((type == PayManager.PLATFORM_WECHAT && !PayManager.isClientInstalled(UserInfoActivity.this, type)) || (type == PayManager.PLATFORM_QQ && !PayManager.isClientInstalled(UserInfoActivity.this, type))) {
                    ToastBuilder.makeText(mActivity, type == PayManager.PLATFORM_WECHAT ? R.string.up_user_third_login_weixin_failed
                            : R.string.up_user_third_login_qq_failed, Toast.LENGTH_SHORT).show();
                } else {
                    showAlert(R.string.up_user_third_auth_failed);
                }
            }

            @Override
            public void onCancel(int type) {
                hideProgress();
                // Only a QQ cancel raises an alert; cancelling any other platform closes the
                // progress silently.
                if (type == PayManager.PLATFORM_QQ) {
                    showAlert(R.string.up_user_third_auth_failed);
                }
            }
        });
    }

    /**
     * 第三方账号绑定
     *
     * @param result 授权返回信息
     */
    private void thirdBind(final ThirdAuthResult result) {
        AccountProfile profile = UserApi.getUserProfile(this);
        // Uses the freshly cached profile's province, or an empty string when no profile is
        // cached.
        String province = profile == null ? "" : profile.province;
        // Sends the thirdType, openId and accessToken from the authorization result, plus user
        // info mapped from that same result.
        UserApi.bindOpen(this, result.thirdType, province, result.openId, result.accessToken, UserInfoMapper.toUserInfo(result), new Callback<AccountInfo>() {
            @Override
            public void onCallback(ResultHolder<AccountInfo> response) {
                // Both outcomes hide the progress left up by thirdBindAuth; a failure builds its
                // alert from the response code, the bind-failed default text and the platform
                // type.
                if (response.isSuccess()) {
                    hideProgress();
                    showToast(R.string.up_user_info_bind_success);
                } else {
                    hideProgress();
                    showAlert(ErrorMessages.getBindAccountErrorMessage(UserInfoActivity.this, response.getCode(), R.string.up_user_info_bind_failed, result.thirdType));
                }
            }
        });
    }

    /**
     * 解除第三方账号绑定
     *
     * @param result 授权返回信息
     */
    private void thirdUnbind(final ThirdAuthResult result) {
        AccountProfile profile = UserApi.getUserProfile(this);
        // Same province lookup as the bind path; an empty string is sent when no profile is
        // cached.
        String province = profile == null ? "" : profile.province;
        UserApi.unbindOpen(this, result.thirdType, province, result.openId, result.accessToken, new Callback<AccountInfo>() {
            @Override
            public void onCallback(ResultHolder<AccountInfo> response) {
                // Mirrors the bind callback but uses the unbind success and failure texts; the
                // alert still depends on the response code and platform type.
                if (response.isSuccess()) {
                    hideProgress();
                    showToast(R.string.up_user_info_unbind_success);
                } else {
                    hideProgress();
                    showAlert(ErrorMessages.getBindAccountErrorMessage(UserInfoActivity.this, response.getCode(), R.string.up_user_info_unbind_failed, result.thirdType));
                }
            }
        });
    }

}
