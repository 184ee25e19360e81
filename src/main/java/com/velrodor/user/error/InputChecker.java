/*
 * Checks whether text is an 11-digit mainland mobile number, ignoring surrounding whitespace.
 */
package com.velrodor.user.error;

import java.util.regex.Pattern;

/**
 * 账号输入校验。
 */
public final class InputChecker {

    /** 大陆手机号:1 开头、第二位 3-9 的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private InputChecker() {
    }

    /**
     * 是否为手机号,首尾空白不计
     */
    public static boolean isPhoneNumber(CharSequence text) {
        // " 13812345678 " passes; "12812345678" fails on the second digit.
        return text != null && PHONE.matcher(text.toString().trim()).matches();
    }
}
