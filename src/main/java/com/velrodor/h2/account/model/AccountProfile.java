/*
 * Holds a user's profile fields, linked third-party login accounts and role pairs, and carries
 * them across processes as a Parcelable. Third-party accounts come either from a JSON string
 * (parseThirdPartyAccounts) or from protocol OpenInfo objects (setOpenInfos), and toJson writes
 * the JSON shape back with the same keys. The Parcel constructor and writeToParcel must list
 * fields in the same order.
 */
package com.velrodor.h2.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.taf.protocol.CRM.OpenInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountProfile implements Parcelable {

    // 用户id
    public String accountId;
    // 手机
    public String phone;
    // 邮箱
    public String email;
    // 昵称
    public String nickName;
    // 头像URL
    public String avatar;
    // 性别
    public String gender;
    // 生日
    public String birthday;
    // 住址
    public String address;
    // 公司名称
    public String company;
    // 工作
    public String job;
    // 备注
    public String remark;
    // 用户等级
    public int level;
    // 所在城市
    public String city;
    // 所在省份
    public String province;
    // 第三方登录账号信息
    public List<ThirdPartyAccount> thirdPartyAccounts;
    // 注册来源
    public String source;
    // 最后登录ip
    public String lastLoginIp = "";

    /**
     * Role key/value pairs; no method here fills them, and they are carried through the Parcel as
     * a list.
     */
    public List<StringPair> roles;


    public AccountProfile() {
    }

    /**
     * Reads in writeToParcel's order. Both lists are rebuilt with readArrayList using their
     * element classes' loaders, so a list written as null by writeList comes back null.
     */
    protected AccountProfile(Parcel in) {
        accountId = in.readString();
        phone = in.readString();
        email = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        gender = in.readString();
        birthday = in.readString();
        address = in.readString();
        company = in.readString();
        job = in.readString();
        remark = in.readString();
        level = in.readInt();
        city = in.readString();
        province = in.readString();
        thirdPartyAccounts = in.readArrayList(ThirdPartyAccount.class.getClassLoader());
        source = in.readString();
        lastLoginIp = in.readString();
        roles = in.readArrayList(StringPair.class.getClassLoader());
    }

    public static final Creator<AccountProfile> CREATOR = new Creator<AccountProfile>() {
        @Override
        public AccountProfile createFromParcel(Parcel in) {
            return new AccountProfile(in);
        }

        @Override
        public AccountProfile[] newArray(int size) {
            return new AccountProfile[size];
        }
    };

    /**
     * Expects a JSON array of objects keyed "thirdPlat", "openId" and "unionId"; optString turns
     * missing keys into empty strings. Empty input keeps the current list. Otherwise the list is
     * replaced first, so a bad element leaves only the accounts parsed before it.
     */
    public void parseThirdPartyAccounts(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            thirdPartyAccounts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ThirdPartyAccount account = new ThirdPartyAccount();
                account.platform = obj.optString("thirdPlat");
                account.openId = obj.optString("openId");
                account.unionId = obj.optString("unionId");
                thirdPartyAccounts.add(account);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty list, so an empty list is not written as "[]". Each account
     * becomes an object with the keys parseThirdPartyAccounts reads.
     */
    public String toJson() {
        if (thirdPartyAccounts == null || thirdPartyAccounts.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < thirdPartyAccounts.size(); i++) {
            ThirdPartyAccount account = thirdPartyAccounts.get(i);
            JSONObject obj = new JSONObject();
            try {
                obj.put("thirdPlat", account.platform);
                obj.put("openId", account.openId);
                obj.put("unionId", account.unionId);
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(company);
        dest.writeString(job);
        dest.writeString(remark);
        dest.writeInt(level);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeList(thirdPartyAccounts);
        dest.writeString(source);
        dest.writeString(lastLoginIp);
        dest.writeList(roles);
    }

    /**
     * Replaces the list from protocol records, copying the platform, open id and union id. A null
     * or empty array keeps the current list.
     */
    public void setOpenInfos(OpenInfo[] openInfos) {
        if (openInfos != null && openInfos.length > 0) {
            thirdPartyAccounts = new ArrayList<>();
            for (int i = 0; i < openInfos.length; i++) {
                ThirdPartyAccount account = new ThirdPartyAccount();
                account.platform = openInfos[i].sThirdPlat;
                account.openId = openInfos[i].sOpenID;
                account.unionId = openInfos[i].sUionID;
                thirdPartyAccounts.add(account);
            }
        }
    }
}
