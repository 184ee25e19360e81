/*
 * Maps a live status and a subscription state to the text, colors and icon a view needs, resolving
 * each through the given Context. getBtnRes fills the button variant: statusText, statusColor and
 * btnTextColor, leaving leftDrawable null. getStatusRes fills the label variant: statusText,
 * statusColor and leftDrawable, leaving btnTextColor at 0. Each call builds a new instance.
 */
package com.velrodor.lh.sdk.tg.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.StringIds;

public class LiveStatusRes {

    public String statusText;
    public Drawable leftDrawable;
    public int statusColor;
    public int btnTextColor;

    /**
     * Status 0 depends on subscribeStatus. Exactly 0 shows the prompt to subscribe with the
     * not-started color, and any other value shows the subscribed text and colors. Statuses 1 and
     * 2 ignore subscribeStatus. Every other status, including negatives, uses the finished text
     * with the subscribed colors.
     */
    public static LiveStatusRes getBtnRes(Context context, int liveStatus, int subscribeStatus) {
        LiveStatusRes res = new LiveStatusRes();
        // 0,预约中 1，直播中 2，回放中 其他，已结束
        if (liveStatus == 0) {
            res.statusColor = subscribeStatus == 0 ? ContextCompat.getColor(context, ColorIds.up_common_live_status_not_start) : ContextCompat.getColor(context, ColorIds.up_common_live_status_btn_sub);
            res.statusText = context.getString(subscribeStatus == 0 ? StringIds.up_common_live_status_btn_go_sub : StringIds.up_common_live_status_sub);
            res.btnTextColor = ContextCompat.getColor(context, subscribeStatus == 0 ? ColorIds.up_common_content_bg_color : ColorIds.up_common_live_status_btn_text_sub);
        } else if (liveStatus == 1) {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_living);
            res.btnTextColor = ContextCompat.getColor(context, ColorIds.up_common_content_bg_color);
            res.statusText = context.getString(StringIds.up_common_live_status_btn_living_enter);
        } else if (liveStatus == 2) {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_playback);
            res.btnTextColor = ContextCompat.getColor(context, ColorIds.up_common_content_bg_color);
            res.statusText = context.getString(StringIds.up_common_live_status_playback);
        } else {
            // Reached for any liveStatus other than 0, 1 or 2, so an unexpected value still yields
            // a complete result.
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_btn_sub);
            res.btnTextColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_btn_text_sub);
            res.statusText = context.getString(StringIds.up_common_live_status_finished);
        }
        return res;
    }

    /**
     * Only status 0 reads subscribeStatus, which chooses between the not-subscribed and subscribed
     * text. Status 2 shows the playback color and text but shares the icon used for status 0. Any
     * status outside 0 to 2 gets the finished color, icon and text.
     */
    public static LiveStatusRes getStatusRes(Context context, int liveStatus, int subscribeStatus) {
        LiveStatusRes res = new LiveStatusRes();
        // 0,预约中 1，直播中 2，回放中 其他，已结束
        if (liveStatus == 0) {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_not_start);
            res.leftDrawable = ContextCompat.getDrawable(context,
                    CommonDrawableIds.up_common_live_status_not_start);
            res.statusText = context.getString(subscribeStatus == 0 ? StringIds.up_common_live_status_not_sub : StringIds.up_common_live_status_sub);
        } else if (liveStatus == 1) {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_living);
            res.leftDrawable = ContextCompat.getDrawable(context,
                    CommonDrawableIds.up_common_live_status_living);
            res.statusText = context.getString(StringIds.up_common_live_status_living);
        } else if (liveStatus == 2) {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_playback);
            res.leftDrawable = ContextCompat.getDrawable(context,
                    CommonDrawableIds.up_common_live_status_not_start);
            res.statusText = context.getString(StringIds.up_common_live_status_playback);
        } else {
            res.statusColor = ContextCompat.getColor(context, ColorIds.up_common_live_status_finished);
            res.leftDrawable = ContextCompat.getDrawable(context,
                    CommonDrawableIds.up_common_live_status_finished);
            res.statusText = context.getString(StringIds.up_common_live_status_finished);
        }
        return res;
    }
}
