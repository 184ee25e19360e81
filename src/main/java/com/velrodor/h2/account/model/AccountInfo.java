/*
 * Holds a signed-in account's identity, session credentials, per-module right end dates and
 * contract URLs, and moves them between processes as a Parcelable. Right end dates are keyed by
 * module id and filled from a JSON string (parseRights) or from protocol Right objects
 * (setRights), and toJson writes the same JSON shape back. getRemainingDays, isRightExpired,
 * hasRight and getRightEndTime each parse the stored date through UserInfoConverter.parseDate and
 * treat a right as lasting one day past that date. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.velrodor.h2.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.base.encrypt.DesCipher;
import com.velrodor.sdk.user.internal.UserInfoConverter;
import com.velrodor.taf.protocol.CRM.ModuleContract;
import com.velrodor.taf.protocol.CRM.Right;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo implements Parcelable {

    // 用户id
    public String userId;
    // 用户会话密钥
    public String sessionKey;
    public String token;
    public String refreshToken;
    // 手机号
    public String phone;
    // 邮箱
    public String email;
    // 权益到期时间
    public Map<String, String> rightEndDates;
    public String nickName;
    public String avatarUrl;
    public long createTime;
    public long expireTime;
    public long updateTime;
    //VIP:0-否，1-是
    public boolean vip;
    //用户等级
    public int level = -999;

    //合同地址
    public Map<String, String> contractUrls;

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    /**
     * Counts whole days left for module mid, up to one day after the stored end date, dropping any
     * partial day; 36 hours left gives 1. Returns 0 when the map or entry is missing, the date
     * does not parse, or that point has passed.
     */
    public int getRemainingDays(String mid) {
        if (rightEndDates == null) {
            return 0;
        }
        String endDate = rightEndDates.get(mid);
        if (endDate == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(UserInfoConverter.parseDate(endDate));
            // The right covers the end date itself, so the cut-off moves one day later.
            end.add(Calendar.DAY_OF_YEAR, 1);
            if (end.after(today)) {
                long endMillis = end.getTimeInMillis();
                long nowMillis = today.getTimeInMillis();
                // 24*60*60*1000 is 86,400,000 ms, which fits in an int; the long division drops
                // the remaining part of a day.
                return (int) ((endMillis - nowMillis) / (24 * 60 * 60 * 1000));
            }
        } catch (ParseException e) {
        }
        return 0;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 判断权益是否过期，如果从未获取到此权益也返回false，因为它不曾过期
     *
     * @return true: 过期; false: 未过期
     */
    public boolean isRightExpired(String mid) {
        // True only when an entry exists, parses, and its end plus one day is not after now; an
        // unparseable date counts as not expired.
        if (rightEndDates == null) {
            return false;
        }
        String endDate = rightEndDates.get(mid);
        if (endDate != null) {
            Calendar end = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            try {
                end.setTime(UserInfoConverter.parseDate(endDate));
                end.add(Calendar.DAY_OF_YEAR, 1);
                if (!end.after(today)) {
                    return true;
                }
            } catch (ParseException e) {
            }
        }
        return false;
    }

    /**
     * For a present, parseable date this is the opposite of isRightExpired: true while end plus
     * one day is after now. A missing or unparseable entry gives false here as well, so a module
     * can be neither held nor expired.
     */
    public boolean hasRight(String mid) {
        if (rightEndDates == null) {
            return false;
        }
        String endDate = rightEndDates.get(mid);
        if (endDate != null) {
            Calendar end = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            try {
                end.setTime(UserInfoConverter.parseDate(endDate));
                end.add(Calendar.DAY_OF_YEAR, 1);
                if (end.after(today)) {
                    return true;
                }
            } catch (ParseException e) {
            }
        }
        return false;
    }

    public AccountInfo() {
    }

    /**
     * Expects a JSON array of objects with "mid" and "end_date", the shape toJson writes. Empty
     * input keeps the current map; otherwise the map is replaced before parsing, so a JSON error
     * midway leaves only the entries read so far.
     */
    public void parseRights(String rights) {
        if (TextUtils.isEmpty(rights)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(rights);
            rightEndDates = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Objects without "mid" are skipped; one with "mid" but no "end_date" throws and
                // ends the loop.
                if (obj.has("mid")) {
                    String mid = obj.getString("mid");
                    String endDate = obj.getString("end_date");
                    rightEndDates.put(mid, endDate);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(sessionKey);
        dest.writeString(phone);
        dest.writeString(email);
        if (rightEndDates == null) {
            rightEndDates = new HashMap<>(0);
        }
        dest.writeInt(rightEndDates.size());
        for (Map.Entry<String, String> entry : rightEndDates.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(expireTime);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeInt(level);
        if(contractUrls == null){
            contractUrls = new HashMap<>(0);
        }
        dest.writeInt(contractUrls.size());
        for (Map.Entry<String, String> entry : contractUrls.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Reads in writeToParcel's order. Pairs with a null or empty key or value are dropped, so a
     * map can come back smaller than it went out, and neither map is null afterward.
     */
    protected AccountInfo(Parcel in) {
        userId = in.readString();
        sessionKey = in.readString();
        phone = in.readString();
        email = in.readString();
        int rightsCount = in.readInt();
        rightEndDates = new HashMap<>(rightsCount);
        for (int i = 0; i < rightsCount; i++) {
            String mid = in.readString();
            String endDate = in.readString();
            if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(endDate)) {
                rightEndDates.put(mid, endDate);
            }
        }
        nickName = in.readString();
        avatarUrl = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        expireTime = in.readLong();
        vip = in.readByte() != 0;
        level = in.readInt();
        int contractSize = in.readInt();
        contractUrls = new HashMap<>(contractSize);
        for (int i = 0; i < contractSize; i++) {
            String mid = in.readString();
            String contractUrl = in.readString();
            if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(contractUrl)) {
                contractUrls.put(mid, contractUrl);
            }
        }
    }

    /**
     * Returns {cipher text, signature}: the DES encryption of sessionKey, an underscore and the
     * current millis, and the MD5 hex of sessionKey, the same millis and the constant key. Both
     * use one timestamp read, so they describe the same moment.
     */
    public String[] buildSignParams() {
        DesCipher cipher = new DesCipher("CHANGEME");
        long now = System.currentTimeMillis();
        String encrypted = cipher.encrypt(sessionKey + "_" + now);
        String sign = CryptoHelper.md5Hex(sessionKey + now + "CHANGEME");
        return new String[]{encrypted, sign};
    }

    /**
     * Replaces the map from protocol rights; a later duplicate module id overwrites an earlier
     * one. A null or empty array keeps the previous map.
     */
    public void setRights(Right[] rights) {
        if (rights != null && rights.length > 0) {
            rightEndDates = new HashMap<>();
            for (int i = 0; i < rights.length; i++) {
                Right right = rights[i];
                rightEndDates.put(right.sMid, right.sEndTime);
            }
        }
    }

    /**
     * Serializes rights as a JSON array of {"mid", "end_date"} objects that parseRights reads
     * back; returns null when there is no map and "[]" when it is empty.
     */
    public String toJson() {
        if (rightEndDates == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : rightEndDates.entrySet()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mid", entry.getKey());
                obj.put("end_date", entry.getValue());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * 获取权益到期时间
     *
     * @param mid 权益id
     * @return 权益到期时间，time in millis
     */
    public long getRightEndTime(String mid) {
        if (rightEndDates == null) {
            return 0L;
        }
        String endDate = rightEndDates.get(mid);
        if (endDate == null) {
            return 0L;
        }
        Date date;
        try {
            date = UserInfoConverter.parseDate(endDate);
        } catch (ParseException e) {
            return 0L;
        }
        // Adds one day (86,400,000 ms) to the parsed date, the same extension hasRight and
        // isRightExpired use; 0 means no usable entry.
        return date.getTime() + 24 * 60 * 60 * 1000;
    }

    /**
     * 将合同列表拼装为Map
     * @param contracts 合同列表
     */
    public void setContracts(ModuleContract[] contracts) {
        // Always starts a new map, so a null or empty array clears earlier contracts, unlike
        // setRights. Null contracts and blank module ids are skipped, while a null contractUrl is
        // still stored.
        contractUrls = new HashMap<>();
        if(contracts != null && contracts.length > 0){
            for (ModuleContract contract : contracts) {
                if(contract != null){
                    if(!TextUtils.isEmpty(contract.moduleId)){
                        contractUrls.put(contract.moduleId,contract.contractUrl);
                    }
                }
            }
        }

    }
}
