/*
 * Runs a form for one shipping address: consignee, phone, a region picked from a dialog, a detail
 * line, a default-address switch and a delete action. `initView` loads the account profile and
 * closes the screen when there is none, then wires each field and finally calls `updateUI`, which
 * reads the launching intent. The region picker is built on first use from an asset JSON file. Its
 * selection is kept in `mDetailAddress` and shown as one space-joined line. The add and update
 * flows call `isInputValuesEnabled` first and only then ask for confirmation.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.UserAddressPack;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.user.view.UserAddressPickDialog;
import com.velrodor.user.view.UserEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoAddressEditActivity extends UserBaseActivity implements View.OnClickListener {

    private Context mContext;
    private AccountProfile mUserInfo;
    private UserEditText mConsigneeView;
    private UserEditText mPhoneView;
    private TextView mLocationView;
    private UserEditText mAddressView;
    private UPSwitchButton mDefaultAddressSettingView;
    private TextView mDeleteView;

    private UserAddressPickDialog mAddressPickDialog;

    /**
     * Region parts handed back by the picker, in the order the dialog passes them; stays null
     * until the first selection and is read by index in `getAddress`.
     */
    private String[] mDetailAddress;

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_address_edit_activity;
    }

    @Override
    public void initView(Bundle state) {
        mContext = this;
        mUserInfo = UserApi.getUserProfile(this);
        // Without a profile the screen closes before any view is looked up, so the rest of
        // `initView` and later handlers can rely on `mUserInfo` being set.
        if (mUserInfo == null) {
            finish();
            return;
        }
        setActionBarTitle(StringRes2.up_user_info_address_title);

        TextView menuView = findViewById(ViewIds.up_user_menu);
        menuView.setText(StringRes2.up_user_done);
        menuView.setOnClickListener(this);

        mConsigneeView = findViewById(ViewIds.up_user_consignee);
        mConsigneeView.setMaxLines(1);
        mConsigneeView.setHint(StringRes2.up_user_consignee_hing);

        mPhoneView = findViewById(ViewIds.up_user_connect);
        mPhoneView.setMaxLines(1);
        mPhoneView.setHint(StringRes2.up_user_connect_hing);
        // Returning null keeps the typed chunk and returning "" drops all of it. The whole chunk
        // must consist of digits or hyphens, so "138-" passes while "13a" is dropped entirely. On
        // deletion the source is empty, the "+" match fails and "" is returned, which leaves the
        // deletion unchanged.
        mPhoneView.setFilter(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 只允许数字和连字符
                String   regex  =  "[1234567890\\-]+";
                Pattern pattern = Pattern.compile(regex);
                if (pattern.matches(regex,source.toString()))
                {
                    return null;
                }
                return "";
            }
        }});

        mLocationView = findViewById(ViewIds.up_user_location);
        mLocationView.setMaxLines(1);
        mLocationView.setOnClickListener(this);
        mLocationView.setHint(StringRes2.up_user_location_hing);

        mAddressView = findViewById(ViewIds.up_user_address);
        mAddressView.setMaxLines(1);
        mAddressView.setHint(StringRes2.up_user_address_hint);

        mDefaultAddressSettingView = findViewById(ViewIds.up_user_default_address_setting);

        mDeleteView = findViewById(ViewIds.up_user_delete_address);
        mDeleteView.setOnClickListener(this);
        // Hidden until `updateUI` runs and shows it whenever the screen was started with an
        // intent.
        mDeleteView.setVisibility(View.GONE);

        // Must run after every view above has been found, because it sets the switch and the
        // delete view.
        updateUI();
    }

    @Override
    public void onClick(View view) {
        // Routes the "done" menu to `saveAddress`, the delete text to a confirmation dialog and
        // the location row to the region picker.
        int id = view.getId();
        if (id == ViewIds.up_user_menu) {
            saveAddress();
        } else if (id == ViewIds.up_user_delete_address) {
            deleteAddress();
        } else if (id == ViewIds.up_user_location) {
            showAddressPickDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The picker is created lazily in `showAddressPickDialog`, so it is null if the user never
        // opened it.
        if (mAddressPickDialog != null) {
            mAddressPickDialog.reset();
        }
    }

    private void deleteAddress() {
        // Asks for confirmation first; the cancel button has no listener and only confirming shows
        // progress.
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_delete_address_tip));
        dialog.setCancelButton(getString(StringRes2.up_user_no), null);
        dialog.setConfirmButton(getString(StringRes2.up_user_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
            }
        });
        dialog.show();
    }

    private void saveAddress() {
    }

    private void addAddress() {
        // Validation shows its own toast, so a failed check just returns without opening the
        // dialog.
        if (!isInputValuesEnabled())
            return;
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_save_address_tip));
        dialog.setCancelButton("不保存", null);
        dialog.setConfirmButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
            }
        });
        dialog.show();
    }

    private void updateAddress() {
        // Same gate as `addAddress`: no confirmation dialog is shown until every field has passed
        // `isInputValuesEnabled`.
        if (!isInputValuesEnabled())
            return;
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_save_address_tip));
        dialog.setCancelButton("不保存", null);
        dialog.setConfirmButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
            }
        });
        dialog.show();
    }

    private String fixAddress(String address) {
        // Turns both null and empty into "", so callers never receive null.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    private boolean isDefAddress(String type) {
            // Only the exact string "1" marks a default address; null, "0" or any other value
            // gives false.
            return "1".equals(type);
    }

    /**
     * Returns the picked region part at `level`, or `def` when nothing was picked or the level is
     * out of range, and never null. With picks {"A","B"}, level 1 gives "B", level 2 gives `def`,
     * and a null `def` gives "".
     */
    private String getAddress(int level, String def) {
        String value = def;
        if (mDetailAddress != null && level < mDetailAddress.length) {
            value = mDetailAddress[level];
        }
        return value == null ? "" : value;
    }

    private void updateUI() {
        Intent intent = getIntent();
        // With no intent, the switch and delete view keep the state `initView` gave them.
        if (intent == null) return;
        boolean defaultAddress = intent.getBooleanExtra("extra_default_address", false);
        // When the caller asks for a default address, the switch is forced on and disabled so the
        // user cannot turn it off here.
        if (defaultAddress) {
            mDefaultAddressSettingView.setChecked(true);
            mDefaultAddressSettingView.setEnabled(false);
        }
        mDeleteView.setVisibility(View.VISIBLE);
    }

    private int getErrMsgId(int code) {
        // Code -1 maps to the address-info error text; every other code maps to the network error
        // text.
        return code == -1 ? StringRes2.up_user_address_info_error : StringRes2.up_user_info_network_error;
    }

    /**
     * Returns null either when the asset cannot be read (`sb` is reset in the catch) or when
     * parsing yields no pack or no province list. Lines are appended without separators, which
     * leaves the JSON content intact.
     */
    private List<UserAddressPack.Province> getAddressData() {
        BufferedReader bufferedReader = null;
        StringBuilder sb = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("address.json")));
            sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            sb = null;
        } finally {
            // Closing sits in finally so the stream is released on both the success path and the
            // read-failure path.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (sb != null) {
            UserAddressPack pack = JsonUtils.fromJson(sb.toString(), UserAddressPack.class);
            if (pack != null && pack.provinceList != null) {
                return pack.provinceList;
            }
        }
        return null;
    }

    private boolean isInputValuesEnabled() {
        // Fields are checked top to bottom and the first empty one gets its toast and stops the
        // check. Trimming makes whitespace-only input count as empty.
        String userName = mConsigneeView.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入收货人姓名");
            return false;
        }

        String phone = mPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
            return false;
        }

        String location = mLocationView.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            showToast("请选择城市");
            return false;
        }

        String address = mAddressView.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * Accepts only 11-character strings. Each character must be an ISO digit, and then the whole
     * string must match the prefix pattern followed by eight digits. A 10-digit string returns
     * false before the regex runs, and "1381234567a" fails in the digit loop.
     */
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        if (number.length() == 11) {
            // 首先判断非数字
            for (int index = 0; index < 11; index++) {
                char ch = number.charAt(index);
                if (!PhoneNumberUtils.isISODigit(ch)) {
                    return false;
                }
            }
            String rex = "^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$";
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(number);
            return matcher.matches();
        }
        return false;
    }

    private void sendLocalBroadcast(String action, boolean isDefaultAddress, String extra) {
        // The first broadcast carries only the action; the list screen listens for
        // "action_user_info_address_changed" to refresh.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if (isDefaultAddress) {
            // A second broadcast is sent only for default addresses, carrying `extra` under
            // "extra_data".
            intent = new Intent("action_user_info_default_address_changed");
            intent.putExtra("extra_data", extra);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    private void showAddressPickDialog() {
        if (mAddressPickDialog == null) {
            // Hides the soft keyboard before the picker appears; `peekDecorView` returns null if
            // the window has no decor yet, in which case hiding is skipped.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // The asset is parsed only on the first open; later opens reuse the same dialog and
            // its listener.
            mAddressPickDialog = new UserAddressPickDialog(getAddressData());
            mAddressPickDialog.setOnAddressSelectedListener(new UserAddressPickDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(String ... value) {
                    // The array is stored as given. The label gets a trailing space, so {"A","B"}
                    // shows "A B ".
                    mDetailAddress = value;
                    StringBuilder sb = new StringBuilder();
                    for (String item : value) {
                        sb.append(item).append(" ");
                    }
                    mLocationView.setText(sb.toString());
                }
            });
        }
        mAddressPickDialog.show(getSupportFragmentManager());
    }
}
