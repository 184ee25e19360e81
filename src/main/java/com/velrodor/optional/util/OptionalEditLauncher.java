/*
 * Opens the optional-stock edit screen with the tab index and group id as extras, adding hold data
 * only when some is given.
 */
package com.velrodor.optional.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.optional.UPOptionalEditActivity;

/**
 * 启动自选编辑页面的工具类
 */
public class OptionalEditLauncher {

    /**
     * 启动自选编辑页面
     *
     * @param context Context
     * @param tabType 目标分组类型
     * @param groupId 目标分组ID
     * @param holdData 持仓数据字符串
     */
    public static void startEditActivity(Context context, int tabType, int groupId, String holdData) {
        Intent intent = new Intent(context, UPOptionalEditActivity.class);
        intent.putExtra("tab_index", tabType);
        intent.putExtra("opt_group_id", groupId);
        // A null or empty holdData adds no "hold_datas" extra, so the receiver sees it as absent.
        if (!TextUtils.isEmpty(holdData)) {
            intent.putExtra("hold_datas", holdData);
        }
        context.startActivity(intent);
    }

}
