/*
 * Turns CRM protocol responses into account model objects and narrows module lists to those the
 * user may see. toLoginInfo and toUserInfo copy login and user fields into AccountInfo and
 * AccountProfile, toModuleIcons turns module icons into UserKey entries, and filterModules then
 * keeps those entries by expiry date, granted id or operation flag. The yyyy-MM-dd formatter is
 * shared by parseDate and filterModules.
 */
package com.velrodor.sdk.user.internal;

import android.text.TextUtils;

import com.velrodor.base.encrypt.CipherUtil;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.StringPair;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.taf.protocol.CRM.BusinessChannel;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.Mobile;
import com.velrodor.taf.protocol.CRM.ModuleICON;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 用户信息转换工具
 *
 */
public class UserInfoConverter {

    /**
     * Parses day-only yyyy-MM-dd text with the US locale, so a parsed date is midnight at the
     * start of that day in the default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * 将CRM返回的登录结果转换成登录用户信息
     *
     * @param loginToken 登录返回值
     * @return 登录用户信息
     */
    static AccountInfo toLoginInfo(String privateKey, LoginRsp loginToken) throws UPUserException {
        // A null response yields null rather than an exception, so callers must handle both
        // outcomes.
        if (loginToken == null) {
            return null;
        }

        AccountInfo accountInfo = new AccountInfo();
        // Only a zero iRet counts as success; any other code is thrown as UPUserException carrying
        // the server message.
        if (loginToken.iRet == 0) {
            accountInfo.nickName = loginToken.sToken;
            accountInfo.avatarUrl = loginToken.sRefreshToken;
            accountInfo.createTime = System.currentTimeMillis();
            // Both times are durations measured against the server clock, not absolute instants:
            // with lTokenExpire 5000 and lSysTime 2000, updateTime becomes 3000.
            accountInfo.updateTime = loginToken.lTokenExpire - loginToken.lSysTime;
            accountInfo.expireTime = loginToken.lRefreshTokenExpire - loginToken.lSysTime;
            accountInfo.vip = loginToken.bFirstLogin;

            UserInfo userInfo;
            if ((userInfo = loginToken.stUserInfo) != null) {
                accountInfo.sessionKey = userInfo.sUserName;
                accountInfo.userId = userInfo.sUserNo;
            }
            RightInfo rightInfo;
            if ((rightInfo = loginToken.stRightInfo) != null) {
                // The encrypted sRD is decrypted only when both a key and a value are present;
                // otherwise phone is left unset.
                if (!TextUtils.isEmpty(privateKey) && !TextUtils.isEmpty(rightInfo.sRD)) {
                    accountInfo.phone = CipherUtil.decrypt(privateKey, rightInfo.sRD);
                }
                accountInfo.email = rightInfo.sHqRights;
                accountInfo.setRights(rightInfo.stRights);
            }
        } else {
            throw new UPUserException(loginToken.iRet, loginToken.sMsg);
        }
        return accountInfo;
    }

    static AccountProfile toUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        AccountProfile result = new AccountProfile();
        result.accountId = userInfo.sUserNo;
        result.avatar = userInfo.sMail;
        result.province = userInfo.sUserName;
        result.level = userInfo.iRegDate;
        // The registration channel number is stored as its decimal text, so channel 7 becomes "7".
        result.source = String.valueOf(userInfo.iRegChannel);
        result.lastLoginIp = userInfo.oldOpenId;
        if (userInfo.stOpenInfo != null) {
            result.setOpenInfos(userInfo.stOpenInfo);
        }
        // roles is created only for a non-empty channel array, and null channel entries are
        // dropped, so three channels with one null give two pairs.
        if (userInfo.stBusinessChannel != null && userInfo.stBusinessChannel.length > 0) {
            result.roles = new ArrayList<>();
            for (BusinessChannel channel : userInfo.stBusinessChannel) {
                if (channel != null) {
                    StringPair stringPair = new StringPair();
                    stringPair.key = channel.sBusiness;
                    stringPair.value = channel.sChannel;
                    result.roles.add(stringPair);
                }
            }
        }
        if (userInfo.stExInfo != null) {
            result.phone = userInfo.stExInfo.sNickName;
            result.email = userInfo.stExInfo.sSex;
            result.birthday = userInfo.stExInfo.sStockAge;
            result.address = userInfo.stExInfo.sInvestType;
            result.company = userInfo.stExInfo.sProvince;
            result.job = userInfo.stExInfo.sCity;
            result.remark = userInfo.stExInfo.sRemkark;
            result.city = userInfo.stExInfo.sHeadPicUrl;
        }
        if (userInfo.stActiveMobile != null) {
            result.nickName = userInfo.stActiveMobile.sEncriptMobile;
        }
        return result;
    }

    public static Date parseDate(String text) throws ParseException {
        return dateFormat.parse(text);
    }

    /**
     * Returns null, not an empty list, for a null or empty array; iOperationFlag is kept as text
     * in token, which filterModules later compares with "1".
     */
    static List<UserKey> toModuleIcons(ModuleICON[] moduleIcons) {
        List<UserKey> result = null;
        if (moduleIcons != null && moduleIcons.length > 0) {
            result = new ArrayList<>();
            for (ModuleICON moduleIcon : moduleIcons) {
                UserKey userKey = new UserKey();
                userKey.avatarUrl = moduleIcon.sModuleName;
                userKey.userName = moduleIcon.sImgUrl;
                userKey.phone = moduleIcon.sLinkUrl;
                userKey.userId = moduleIcon.sModuleId;
                userKey.token = String.valueOf(moduleIcon.iOperationFlag);
                userKey.email = moduleIcon.sMarkUrl;
                result.add(userKey);
            }
        }
        return result;
    }

    /**
     * Keeps an entry when its userId is empty, when one of its '|'-separated ids has a date in
     * moduleDates that is today or later, when one of those ids is in moduleIds, or when its token
     * is "1"; the checks run in that order and stop at the first match.
     */
    static List<UserKey> filterModules(List<UserKey> userKeyList, Map<String, String> moduleDates, Set<String> moduleIds) {
        if (userKeyList == null) {
            return null;
        }
        List<UserKey> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        for (UserKey userKey : userKeyList) {
            if (TextUtils.isEmpty(userKey.userId)) {
                result.add(userKey);
                continue;
            }
            boolean added = false;
            if (moduleDates != null) {
                // Entries already kept are skipped here, but only when moduleDates is given; the
                // other paths add without this check.
                if (result.contains(userKey)) {
                    continue;
                }
                String[] ids = userKey.userId.split("\\|");
                for (String id : ids) {
                    String sDate = moduleDates.get(id);
                    if (sDate != null) {
                        try {
                            calendar.setTime(dateFormat.parse(sDate));
                            // Adding one day makes the date inclusive: a module dated today yields
                            // midnight tomorrow, which is after now, so it stays until the day
                            // ends.
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            if (calendar.after(now)) {
                                result.add(userKey);
                                added = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (!added && moduleIds != null) {
                String[] ids = userKey.userId.split("\\|");
                for (String id : ids) {
                    if (moduleIds.contains(id)) {
                        result.add(userKey);
                        added = true;
                        break;
                    }
                }
            }
            if (!added) {
                if ("1".equals(userKey.token)) {
                    result.add(userKey);
                }
            }
        }
        return result;
    }
}
