package com.velrodor.user.error;

import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.social.api.model.ThirdAuthResult;

public class UserInfoMapper {

    public static AccountProfile toUserInfo(ThirdAuthResult result) {
        AccountProfile info = new AccountProfile();
        // The account SDK keeps the nickname in phone and the mobile number in nickName
        // (UserInfoConverter.toUserInfo), and sends phone as the nickname.
        info.phone = result.nickName;
        info.city = result.city;
        info.nickName = result.phone;
        return info;
    }
}
