/*
 * Static helpers that turn content entities, stock quotes and numeric codes into display text,
 * icons and navigation for article and live-stream views. Stock codes travel as "code.suffix":
 * getStockCodeLower and getStockCodeUpper add the suffix from a quote's setCode, while getMarketId
 * and stripCodeSuffix split such a string back into a market id and a bare code for openStockPage.
 * The bind methods write straight onto the given views, and for status codes they do not match,
 * several of them keep the view's previous text and background. reserveLive either books a
 * not-yet-started live stream through LhApiClient or opens its detail link.
 */
package com.velrodor.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.lh.sdk.entity.Feeds;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.velrodor.lh.sdk.tg.bean.ContentArticle;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

public class LiveViewHelper {
    public static int ldSelection = 0;
    public static boolean ldScreenStopped = false;
    public static boolean selectStockReloadPending = false;

    /**
     * A null type gives an empty string, so the result can be appended to a path unconditionally;
     * type 5 gives "?type=5".
     */
    public static String buildTypeQuery(Long type){
        return type == null ? "" : "?type=" + type;
    }

    /**
     * Appends a lowercase exchange suffix chosen by setCode: code "000001" with setCode 0 gives
     * "000001.sz", 1 gives ".sh" and 7 gives ".bj". Any other setCode returns the bare code, and a
     * null quote returns "".
     */
    public static String getStockCodeLower(StockQuote stockQuote) {
        String stockCode = "";
        if (stockQuote != null) {
            stockCode = stockQuote.code;
            if (stockQuote.setCode == 0) {
                stockCode += ".sz";
            } else if (stockQuote.setCode == 1) {
                stockCode += ".sh";
            }else if (stockQuote.setCode == 7) {
                stockCode += ".bj";
            }
        }
        return stockCode;
    }

    /**
     * Uses the same setCode mapping as getStockCodeLower but with uppercase suffixes, so setCode 1
     * turns "600000" into "600000.SH".
     */
    public static String getStockCodeUpper(StockQuote stockQuote) {
        String stockCode = "";
        if (stockQuote != null) {
            stockCode = stockQuote.code;
            if (stockQuote.setCode == 0) {
                stockCode += ".SZ";
            } else if (stockQuote.setCode == 1) {
                stockCode += ".SH";
            }else if (stockQuote.setCode == 7) {
                stockCode += ".BJ";
            }
        }
        return stockCode;
    }

    public static void openStockPage(String stockCode) {
        // "600000.SH" opens market 1 with the bare code "600000"; a code without a recognised
        // suffix opens market 0.
        RouterUtil.openStockByCode(AppContextHolder.getInstance(), getMarketId(stockCode), stripCodeSuffix(stockCode));
    }
    public static void openReportDetail(String reportId, Integer reportType, int type) {
        // Appends reportId, reportType and type as query parameters to the detail page address and
        // opens it with the application context.
        UrlOpener.open(AppContextHolder.getInstance(), "http://static.reports.example/h5/small-amount/index.html#/detail?reportId=" + reportId + "&reportType=" + String.valueOf(reportType) + "&type=" + type);
    }

    public static void setDateTimeText(TextView tv, String date, String time) {
        // If either part is missing, the raw date string is shown unchanged, with no parsing.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            tv.setText(date);
        } else {
            // Date and time are joined with a space and must together match the "yyyy-MM-dd
            // HH:mm:ss" pattern before formatNewsTime turns the millis into display text.
            long l = DateUtil.parseTimeMillis(date + " " + time, "yyyy-MM-dd HH:mm:ss");
            tv.setText(DateUtil.formatNewsTime(tv.getContext(), l));
        }
    }

    /**
     * Missing values count as changed: if either string is null or empty the result is true, even
     * when both are empty; otherwise the result is true only when the texts differ.
     */
    public static boolean isDifferent(String o1, String o2) {
        if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
            return true;
        } else {
            return !TextUtils.equals(o1, o2);
        }
    }

    /**
     * The input is in percent units and is divided by 100 before formatting, so 2.5 is passed on
     * as 0.025; a null value shows "--".
     */
    public static void setPercentText(TextView tv, Double v) {
        if (v != null) {
            StockUtils.bindPercentText(tv, v / 100.0, "--");
        } else {
            tv.setText("--");
        }
    }

    /**
     * Input that CommonUtil.isNumeric rejects shows "--"; numeric text is scaled like
     * setPercentText, so "2.5" becomes 0.025.
     */
    public static void setPercentTextFromString(TextView tv, String v) {
        if (CommonUtil.isNumeric(v)) {
            double l = Double.parseDouble(v);
            StockUtils.bindPercentText(tv, l / 100.0, "--");
        } else {
            tv.setText("--");
        }
    }

    /**
     * Formats the value to two decimals through StockColor.formatValue; a null view is ignored,
     * and a null value shows "--".
     */
    public static void setDecimalText(TextView tv, Double v) {
        if (tv != null) {
            String txt = v != null ? StockColor.formatValue(v, 2) : "--";
            tv.setText(txt);
        }
    }

    /**
     * Counts above 99 are capped, so 150 shows "99+"; zero or negative counts still set the text
     * but hide the view with GONE.
     */
    public static void setBadgeCount(TextView txt, int unreadCount) {
        if (txt != null) {
            if (unreadCount > 99) {
                txt.setText("99+");
            } else {
                txt.setText(String.valueOf(unreadCount));
            }
            txt.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The summary is chosen in this order: a non-empty summary field; for type 1, realContent, or
     * text when realContent is empty; content type 2 with type 2 stays ""; every other case uses
     * the same realContent-or-text fallback. A null feed gives "".
     */
    public static String getFeedsSummary(Feeds feeds) {
        String summary = "";
        if (feeds != null) {
            if (!TextUtils.isEmpty(feeds.summary)) {
                summary = feeds.summary;
            } else if (feeds.type == 1) {
                summary = !TextUtils.isEmpty(feeds.realContent) ? feeds.realContent : feeds.text;
            } else if (feeds.contentType != null && feeds.contentType == 2 && feeds.type == 2 && TextUtils.isEmpty(feeds.summary)) {
                // summary stays empty
            } else {
                summary = !TextUtils.isEmpty(feeds.realContent) ? feeds.realContent : feeds.text;
            }
        }
        return summary;
    }

    /**
     * Same precedence as getFeedsSummary, except the fallback is text alone, with no realContent
     * step.
     */
    public static String getArticleSummary(ContentArticle article) {
        String summary = "";
        if (article != null) {
            if (!TextUtils.isEmpty(article.summary)) {
                summary = article.summary;
            } else if (article.type == 1) {
                summary = article.text;
            } else if (article.contentType != null && article.contentType == 2 && article.type == 2 && TextUtils.isEmpty(article.summary)) {
                // summary stays empty
            } else {
                summary = article.text;
            }
        }
        return summary;
    }

    /**
     * Applies the same rules as getArticleSummary to the MarketNew fields.
     */
    public static String getMarketNewSummary(MarketNew marketNew) {
        String summary = "";
        if (marketNew != null) {
            if (!TextUtils.isEmpty(marketNew.summary)) {
                summary = marketNew.summary;
            } else if (marketNew.type == 1) {
                summary = marketNew.text;
            } else if (marketNew.contentType != null && marketNew.contentType == 2 && marketNew.type == 2 && TextUtils.isEmpty(marketNew.summary)) {
                // summary stays empty
            } else {
                summary = marketNew.text;
            }
        }

        return summary;
    }

    public static void showMessage(String txt, Integer contentType) {
        // Treats txt as a stock code and opens it in market 1 through RouterUtil.
        RouterUtil.openStockByCode(AppContextHolder.getInstance(), 1, txt);
    }

    /**
     * 类型编码转换：1、3 得 2，4 得 3，其余得 1
     */
    public static int mapTypeCode(Integer typeCode) {
        // A null code also falls through to 1; as traced, 3 gives 2, 2 gives 1 and 5 gives 1.
        if (typeCode != null) {
            if (typeCode == 1 || typeCode == 3) {
                return 2;
            } else if (typeCode == 2) {
                return 1;
            } else if (typeCode == 4) {
                return 3;
            }
        }
        return 1;
    }

    public static void showRecommendIcon(ImageView iv, int typeCode, int clientTag) {
        // The view is made visible before the branches, so codes outside 0 to 3 show whatever
        // image it already held. Code 0 picks between two icons by clientTag, 1 against any other
        // value.
        iv.setVisibility(View.VISIBLE);
        if (typeCode == 0) {
            iv.setImageResource(clientTag == 1 ? CommonDrawableIds.up_common_recommend_zb1 : CommonDrawableIds.up_common_recommend_zb4);
        } else if (typeCode == 1) {
            iv.setImageResource(CommonDrawableIds.up_common_recommend_zb2);
        } else if (typeCode == 2) {
            iv.setImageResource(CommonDrawableIds.up_common_recommend_zb3);
        } else if (typeCode == 3) {
            iv.setImageResource(CommonDrawableIds.up_common_recommend_zb0);
        }
    }

    public static void bindLiveStatus(TextView tv, int liveStatus, int push) {
        // Status 0 chooses its background and its booked-or-bookable text by push == 1. Statuses
        // 1, 2 and 3 show live, replay and ended. Each of the four sets a left compound icon at
        // its intrinsic size, and any other status only makes the view visible.
        tv.setVisibility(View.VISIBLE);
        if (liveStatus == 0) {
            tv.setBackgroundResource(push == 1 ? CommonDrawableIds.up_common_live_status_1 : CommonDrawableIds.up_common_live_status_4);
            tv.setText(push == 1 ? "已预约" : "可预约");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_not_start);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 1) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status_2);
            tv.setText("热播中");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_living);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 2) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status_3);
            tv.setText("看回放");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_not_start);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 3) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status_0);
            tv.setText("已结束");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_finished);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        }
    }

    public static void bindLiveStatusBadge(TextView tv, int liveStatus, int push) {
        // Same states, texts and icons as bindLiveStatus, drawn with the background set whose
        // names have no underscore before the digit.
        tv.setVisibility(View.VISIBLE);
        if (liveStatus == 0) {
            tv.setBackgroundResource(push == 1 ? CommonDrawableIds.up_common_live_status1 : CommonDrawableIds.up_common_live_status4);
            tv.setText(push == 1 ? "已预约" : "可预约");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_not_start);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 1) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status2);
            tv.setText("热播中");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_living);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 2) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status3);
            tv.setText("看回放");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_not_start);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        } else if (liveStatus == 3) {
            tv.setBackgroundResource(CommonDrawableIds.up_common_live_status0);
            tv.setText("已结束");
            Drawable statusIcon = ContextCompat.getDrawable(tv.getContext(), CommonDrawableIds.up_common_live_status_finished);
            tv.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
        }
    }


    /**
     * 状态 0、2、3 之外的取值都按直播中显示
     */
    public static void bindLiveButton(UPRoundTextView tv, int liveStatus, int push) {
        tv.setVisibility(View.VISIBLE);
        // White is reset on every call so that a reused button does not keep the grey text set for
        // the booked or ended states.
        tv.setTextColor(Color.WHITE);
        if (liveStatus == 0) {
            int normal = ContextCompat.getColor(tv.getContext(), ColorIds.up_common_recommend_live_not_start);
            int def = ContextCompat.getColor(tv.getContext(), ColorIds.up_common_recommend_live_btn5);
            // push == 1 marks a booking already made: that state uses the btn5 color and grey
            // text, while an unbooked stream gets the not-started color with white text.
            tv.setBackgroundColor(push == 1 ? def : normal);
            tv.setText(push == 1 ? "已预约" : "预约");
            if (push == 1) {
                tv.setTextColor(Color.parseColor("#657180"));
            }
        } else if (liveStatus == 2) {
            tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(), ColorIds.up_common_recommend_live_btn4));
            tv.setText("看回放");
        } else if (liveStatus == 3) {
            tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(), ColorIds.up_common_recommend_live_btn3));
            tv.setText("已结束");
            tv.setTextColor(Color.parseColor("#657180"));
        } else {
            tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(), ColorIds.up_common_recommend_live_living));
            tv.setText("马上看");
        }
    }


    /**
     * 未开始的直播处理预约，其余状态打开详情
     */
    public static void reserveLive(Context context, boolean checked, String userName, LiveToday liveToday, ResultCallback<Boolean> callback) {
        // A null entry returns without calling the callback.
        if (liveToday == null) {
            return;
        }
        if (liveToday.liveState == 0) {//reserve
            // A user who is not logged in is sent to login, and the callback is not called.
            if (!UserApi.isLoggedIn(context)) {
                RouterUtil.openLoginWithFlags(context);
                return;
            }
            // checked decides which toast follows a successful request: the booking confirmation
            // when true, the cancellation notice when false. The callback receives the result
            // before any toast is shown.
            if (checked) {
                LhApiClient.makeAppointment(liveToday.id, userName, success -> {
                    callback.onResult(success);
                    if (success) {
                        ToastBuilder.makeText(context, "您已预约成功，请按时回来观看课程", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                LhApiClient.makeAppointment(liveToday.id, userName, success -> {
                    callback.onResult(success);
                    if (success) {
                        ToastBuilder.makeText(context, "您已取消预约", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (liveToday.liveState == 1 || liveToday.liveState == 2) {
            //1直播中2回放可观看
            if (TextUtils.isEmpty(liveToday.detailLink)) {
                openLiveDetail(context, liveToday);
            } else {
                UrlOpener.open(AppContextHolder.getInstance(), liveToday.detailLink);
            }
        } else {
            // Any other state opens detailLink only when it is present; state 3 without a link is
            // just logged. The callback is not called on these paths.
            if (TextUtils.isEmpty(liveToday.detailLink)) {
                if (liveToday.liveState == 3) {
                    Logger.verbose("UPDGUtil", "直播已结束但还未生成回放地址，不跳转详情");
                }
            } else {
                UrlOpener.open(AppContextHolder.getInstance(), liveToday.detailLink);
            }
        }
    }

    public static void openLiveDetail(Context context, LiveToday liveToday) {
        if (liveToday == null) {
            return;
        }
        // Opens with the caller's context, whereas the direct opens in reserveLive use the
        // application context.
        UrlOpener.open(context, liveToday.detailLink);
    }

    /**
     * 匹配报告类型
     *
     * @param reportType 报告类型，1：研究报告，2:热点研报，3:精选研报，4:深度研报
     */
    public static String getReportTypeName(Integer reportType) {
        // Null and any value outside 1 to 4 return "".
        if (reportType == null) {
            return "";
        }
        if (reportType == 1) {
            return "研究报告";
        } else if (reportType == 2) {
            return "热点研报";
        } else if (reportType == 3) {
            return "精选研报";
        } else if (reportType == 4) {
            return "深度研报";
        }
        return "";
    }

    /**
     * 注意：setCode 1 是上海 ，0 是深圳 ，7 是北京
     */
    public static int getMarketId(String stockCode) {
        // Matches a substring of the uppercased code, so "600000.sh" gives 1 and "430047.BJ" gives
        // 7. The SH test runs first; anything else, null included, gives 0.
        if (stockCode != null && stockCode.toUpperCase().contains("SH")) {
            return 1;
        }
        if (stockCode != null && stockCode.toUpperCase().contains("BJ")) {
            return 7;
        }
        return 0;
    }

    public static String stripCodeSuffix(String stockCode) {
        if (stockCode != null) {
            // Splits on a literal dot and keeps the first piece, so "600000.SH" becomes "600000"
            // and "a.b.c" becomes "a". A string with no dot, or null, is returned unchanged.
            String[] split = stockCode.split("\\.");
            if (split != null && split.length > 1) {
                stockCode = split[0];
            }
        }
        return stockCode;
    }

    public static String getRatingName(Integer ratingVal) {
        // Null, 4, 6 and any value above 7 or below 0 all return "".
        if (ratingVal == null) {
            return "";
        }
        if (ratingVal == 0) {
            return "无评级";
        } else if (ratingVal == 1) {
            return "卖出";
        } else if (ratingVal == 2) {
            return "减持";
        } else if (ratingVal == 3) {
            return "中性";
        } else if (ratingVal == 5) {
            return "增持";
        } else if (ratingVal == 7) {
            return "买入";
        }
        return "";
    }

    public static String getSubCategoryName(final Long subcatId){
        // Known ids are 11 to 35, 38, 39, 52, 55 and 57. An unknown id or a null logs an error
        // under the "UPDGUtil" tag and returns "".
        String name = "";
        if(subcatId != null){
            if (subcatId == 11L){//投研策略
                name = "投研策略";
            }else if(subcatId == 12L){//研选机会
                name = "研选机会";
            }else if(subcatId == 13L){//研选点金
                name = "研选点金";
            }else if(subcatId == 14L){//午评解说
                name = "午评解说";
            }else if(subcatId == 15L){//复盘笔记
                name = "复盘笔记";
            }else if(subcatId == 16L){//主线领航
                name = "主线领航";
            }else if(subcatId == 17L){//力争上游
                name = "力争上游";
            }else if(subcatId == 18L){//量价乾坤
                name = "量价乾坤";
            }else if(subcatId == 19L){//核心价值
                name = "核心价值";
            }else if(subcatId == 20L){//交易致胜
                name = "交易致胜";
            }else if(subcatId == 21L){//成长先锋
                name = "成长先锋";
            }else if(subcatId == 22L){//北向内参
                name = "北向内参";
            }else if(subcatId == 23L) {//周策略
                name = "周策略";
            }else if(subcatId == 24L){//龙头研选
                name = "龙头研选";
            }else if(subcatId == 25L){//投资机会
                name = "投资机会";
            }else if(subcatId == 26L){//智库策略
                name = "智库策略";
            }else if(subcatId == 27L){//懂牛策略
                name = "懂牛策略";
            }else if(subcatId == 28L){//每日预警
                name = "每日预警";
            }else if(subcatId == 29L){//机构论市
                name = "机构论市";
            }else if(subcatId == 30L){//要闻点金
                name = "要闻点金";
            }else if(subcatId == 31L){//午盘点评
                name = "午盘点评";
            }else if(subcatId == 32L){//今日收评
                name = "今日收评";
            }else if(subcatId == 33L){//懂牛投研
                name = "懂牛投研";
            }else if(subcatId == 34L){//龙虎研选
                name = "龙虎研选";
            }else if(subcatId == 35L){//题材掘金
                name = "题材掘金";
            }else if(subcatId == 38L){//题材风口
                name = "题材风口";
            }else if(subcatId == 39L){//东高微策略
                name = "东高微策略";
            }else if(subcatId == 52L){//六维共振
                name = "六维共振";
            }else if(subcatId == 55L){//题材严选
                name = "题材严选";
            }else if(subcatId == 57L){//龙虎风向
                name = "龙虎风向";
            }else {
                Logger.error("UPDGUtil", "接口返回的二级分类有误，或后台又新增了二级分类 当前["+subcatId+"]不存在！");
            }

        }else {
            Logger.error("UPDGUtil", "当前二级分类返回为空!");
        }
        return name;
    }

}
