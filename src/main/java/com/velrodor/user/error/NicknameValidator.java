/*
 * Rejects null, blank-after-trim or phone-number nicknames; InputChecker trims its own copy before
 * matching.
 */
package com.velrodor.user.error;

import android.text.TextUtils;

/**
 * 昵称内容校验:不能为空白,也不能是手机号。
 */
public final class NicknameValidator {

    private NicknameValidator() {
    }

    public static boolean isInvalid(String nickname) {
        return nickname == null || TextUtils.isEmpty(nickname.trim()) || InputChecker.isPhoneNumber(nickname);
    }
}
