package com.velrodor.user.error;

import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.social.api.model.ThirdAuthResult;

public class UserInfoMapper {

    public static AccountProfile toUserInfo(ThirdAuthResult result) {
        AccountProfile info = new AccountProfile();
        info.phone = result.phone;
        info.city = result.city;
        info.nickName = result.nickName;
        return info;
    }
}
