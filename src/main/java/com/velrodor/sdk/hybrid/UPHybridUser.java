/*
 * Holds one user's account details as fourteen final public fields and turns them into a JSON
 * object. The constructor copies its arguments into the fields in the order they are declared.
 * Because thirteen of the parameters are Strings, two of them passed in the wrong order still
 * compile. toJson writes each field under a key spelled like the field.
 */
package com.velrodor.sdk.hybrid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user as the H5 pages see it; UPHybridFragment hands it to the page.
 */
public class UPHybridUser {
    public final String uid;
    public final String token;
    public final String phone;
    public final String sex;
    public final String skp;
    public final String skpId;
    public final String upId;
    public final String avatar;
    public final String nickname;
    public final String email;
    public final String accountName;
    public final String signText;
    public final String extraInfo;
    public final boolean levelAvailable;

    public UPHybridUser(String uid, String token, String phone, String sex, String skp, String skpId,
                        String upId, String avatar, String nickname, String email, String accountName,
                        String signText, String extraInfo, boolean levelAvailable) {
        this.uid = uid;
        this.token = token;
        this.phone = phone;
        this.sex = sex;
        this.skp = skp;
        this.skpId = skpId;
        this.upId = upId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.email = email;
        this.accountName = accountName;
        this.signText = signText;
        this.extraInfo = extraInfo;
        this.levelAvailable = levelAvailable;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // A null field leaves its key out of the object, because JSONObject.put with a null value
        // removes the mapping instead of storing JSON null.
        obj.put("uid", uid);
        obj.put("token", token);
        obj.put("phone", phone);
        obj.put("sex", sex);
        obj.put("skp", skp);
        obj.put("skpId", skpId);
        obj.put("upId", upId);
        obj.put("avatar", avatar);
        obj.put("nickname", nickname);
        obj.put("email", email);
        obj.put("accountName", accountName);
        obj.put("signText", signText);
        obj.put("extraInfo", extraInfo);
        // This is the one value written as a JSON boolean; all the others are strings.
        obj.put("levelAvailable", levelAvailable);
        return obj;
    }
}
