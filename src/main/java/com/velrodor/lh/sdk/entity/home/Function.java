/*
 * Describes one function entry that Gson fills from JSON and that is marked for the ORM's function
 * table through OrmEntity. The empty constructor keeps the field defaults, while the four-argument
 * one builds an entry from a local icon resource id, a category name, a link and a login rule.
 * toString turns the whole entry back into JSON through JsonUtils.
 */
package com.velrodor.lh.sdk.entity.home;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.orm.OrmEntity;
import com.velrodor.orm.annotation.Column;
import com.velrodor.orm.annotation.Table;

import java.util.List;

@Table(name = "function")
public class Function extends OrmEntity {

    /**
     * Starts as the empty string; since a no-arg constructor exists, Gson runs this initializer
     * and the value stays empty when the JSON has no code key.
     */
    @SerializedName("code")
    public String code = "";

    @SerializedName("link")
    public String link = "";

    /**
     * 对应 本地资源文件的图标 id
     */
    public int iconResId;

    /**
     * 服务器回来的 图片名
     */
    @SerializedName("icon")
    public String icon;

    @SerializedName("title")
    public String title;

    @SerializedName("categoryName")
    public String categoryName;

    /**
     * 是否登录
     * 0不限
     * 1登录
     */
    @SerializedName("loginType")
    public int loginType;

    /**
     * Carries an ORM column name but no SerializedName, so Gson matches it by the field name
     * itself.
     */
    @Column(name = "funcType")
    public String funcType;

    @SerializedName("jumpType")
    public int jumpType;

    @SerializedName("subscript")
    public String subscript; // 脚标

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives, for example a string as String
     * or a number as Double.
     */
    @SerializedName("color")
    public Object color; // 脚标底色

    public boolean onlyVisible;

    public String uid;

    @SerializedName("categoryId")
    public int categoryId;

    @SerializedName("functionId")
    public int functionId;

    @SerializedName("permissions")
    public List<String> permissions;

    @SerializedName("adLink")
    public String adLink;

    /**
     * Left out of ORM storage by Ignore, but Gson still maps it under its field name.
     */
    @com.velrodor.orm.annotation.Ignore
    public String originLink;

    public Function() {
    }

    /**
     * Sets only these four fields; code keeps its empty default, and icon, title and the other
     * references stay null.
     */
    public Function(int iconResId, String categoryName, String link, int loginType) {
        this.iconResId = iconResId;
        this.categoryName = categoryName;
        this.link = link;
        this.loginType = loginType;
    }

    @Override
    @NonNull
    public String toString() {
        // Serializes every Gson-visible field, so log output shows the full entry rather than an
        // object address.
        return JsonUtils.toJson(this);
    }
}
