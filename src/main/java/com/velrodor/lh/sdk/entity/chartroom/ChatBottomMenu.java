/*
 * Gson model for a bottom menu entry and its children. A top-level entry and each child in
 * menuConfigTreeVOList carry the same id, category, name, link, status, level and parent fields.
 * The typed tree stops at two levels.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 底部菜单等级结构
 */
public class ChatBottomMenu extends UPBaseBean {

    @SerializedName("id")
    public int id;

    @SerializedName("categoryId")
    public int categoryId;

    @SerializedName("name")
    public String name;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("status")
    public int status;

    @SerializedName("level")
    public int level;

    @SerializedName("parentId")
    public int parentId;

    @SerializedName("menuConfigTreeVOList")
    public List<MenuConfigTreeVOList> menuConfigTreeVOList;

    public static class MenuConfigTreeVOList {
        @SerializedName("id")
        public int id;

        @SerializedName("categoryId")
        public int categoryId;

        @SerializedName("name")
        public String name;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("status")
        public int status;

        @SerializedName("level")
        public int level;

        @SerializedName("parentId")
        public int parentId;

        /**
         * Declared as Object, so Gson builds generic maps, lists or primitives for deeper levels
         * instead of MenuConfigTreeVOList, and readers must cast them.
         */
        @SerializedName("menuConfigTreeVOList")
        public Object menuConfigTreeVOList;
    }

}
