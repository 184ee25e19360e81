package com.velrodor.social.api.model;

/**
 * What a third-party sign-in hands back for the app's own login or binding.
 */
public class ThirdAuthResult {
    public String thirdType;
    public String openId;
    public String unionId;
    public String accessToken;
    public String nickName;
    public String phone;
    public String city;
}
