/*
 * Static helpers for the market charts. They turn yyyyMMdd dates, HHmmss times and minute counts
 * into display strings, shrink a row of text until it fits a view width, total the minutes of
 * trading sessions, and map indicator codes to labels. Sessions come from getSessions as rows of
 * [startMinute, endMinute, flag], and countMinutes and countMinutesUntil read those rows.
 * fitTextLayout joins the text pieces and passes the joined string to fitTextSize, which measures
 * into the shared DrawHelper.cachedRect. No state is kept between calls except that shared
 * rectangle.
 */
package com.velrodor.sdk.marketui.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.marketui.MarketUiConfig;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;

/**
 * 图表工具类
 *
 */
public final class ChartUtil {

    /**
     * 将 "20241231" 格式化为 "12-31"（月-日）。
     */
    public static String formatMonthDay(int date) {
        // The length check counts characters, so any int shorter than 8 characters, such as 0 or
        // 241231, gets the placeholder.
        StringBuilder sb = new StringBuilder(8);
        sb.append(date);
        if (sb.length() < 8) {
            return "00-00";
        }
        // Dropping the four year digits and inserting a dash at 2 turns 20241231 into "1231" and
        // then "12-31".
        sb.delete(0, 4);
        sb.insert(2, "-");
        return sb.toString();
    }

    /**
     * 将 143211 格式化为 "14:32:11"。
     */
    public static String formatClock(int time) {
        StringBuilder sb = new StringBuilder(8);
        sb.append(time);
        // Left-pads to six digits so hours always take two characters: 93005 becomes "093005" and
        // then "09:30:05".
        for (int i = 6 - sb.length(); i > 0; --i) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        // The second colon goes at 5, not 4, because the first colon has already shifted the text:
        // "14:3211" becomes "14:32:11".
        sb.insert(5, ":");
        return sb.toString();
    }

    /**
     * 将 "20241231" 格式化为 "2024-12-31"。
     */
    public static String formatDate(int date) {
        StringBuilder sb = new StringBuilder(10);
        sb.append(date);
        if (sb.length() < 8) {
            return "0000-00-00";
        }
        sb.insert(4, "-");
        // Inserts at 7 rather than 6 because of the first dash: 20241231 becomes "2024-1231" and
        // then "2024-12-31".
        sb.insert(7, "-");
        return sb.toString();
    }

    /**
     * 将日期 + 分钟数格式化为 "MM-DD HH:mm"。
     */
    public static String formatDateTime(int date, short minute) {
        StringBuilder sb = new StringBuilder(10);
        sb.append(date);
        if (sb.length() < 8) {
            return "00-00 00:00";
        }
        // Works like formatMonthDay and then appends the HH:mm from formatMinute, so 20241231 with
        // 570 gives "12-31 09:30".
        sb.replace(0, 4, "");
        sb.insert(2, "-");
        sb.append(" ").append(formatMinute(minute));
        return sb.toString();
    }

    /**
     * 将分钟数格式化为 "HH:mm"。
     */
    public static String formatMinute(short minute) {
        StringBuilder builder = new StringBuilder(5);
        // Hours wrap at 24, so 570 gives "09:30" and 1500 (25 hours) gives "01:00".
        int hour = (minute / 60) % 24;
        minute = (short) (minute % 60);
        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour);
        builder.append(":");
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);
        return builder.toString();
    }

    /**
     * 计算视图区域文字的布局信息（字号、间距）。
     * <p>将多段文字拼接后，据此缩小字号使其在视图宽度内完整显示。
     *
     * @param context   上下文
     * @param paint     用于测量字宽的 Paint
     * @param shortSize 初始文本大小
     * @param longSize  文本大小下限
     * @param texts     每段文字内容
     * @param bitmaps   每段文字旁的图标，为 null 表示无图标
     * @param viewWidth 视图区域宽度
     * @return 计算后的字号和间距（像素）
     */
    public static BaseChartRenderer.TextMetrics fitTextLayout(Context context, Paint paint, int shortSize, int longSize, String[] texts, Bitmap[] bitmaps, int viewWidth) {
        int width = viewWidth;
        int segmentCount = 0;
        StringBuilder sb = new StringBuilder();
        // Null pieces are skipped entirely: they are not counted as segments, and the icon at
        // their index is not subtracted either.
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (text == null) {
                continue;
            }
            // 拼接所有文字
            segmentCount++;
            sb.append(text);
            // An icon is taken from the same index as its text and reduces the width left for
            // text, so each icon narrows the fitting target.
            if (bitmaps != null && i < bitmaps.length && bitmaps[i] != null) {
                // 扣除所有icon的宽度
                width -= bitmaps[i].getWidth();
            }
        }
        // When every piece is null or empty, nothing is measured and the starting size is returned
        // with the default margin.
        if (TextUtils.isEmpty(sb)) {
            return new BaseChartRenderer.TextMetrics(shortSize, ChartResources.getTrendBaseTextMargin(context));
        }
        return fitTextSize(context, paint, shortSize, longSize, sb.toString(), width, segmentCount);
    }

    /**
     * 根据可用总宽度和文字数量，计算合适的文字大小和间距。
     * <p>从 shortSize 递减尝试，直至文字能完整显示或字号低于 longSize。
     */
    private static BaseChartRenderer.TextMetrics fitTextSize(Context context, Paint paint, int shortSize, int longSize, @NonNull String combined, int viewWidth, int segmentCount) {
        int textSize = shortSize;
        int drawWidth = viewWidth;
        paint.setTextSize(textSize);
        // Writes the measured bounds into the shared DrawHelper.cachedRect. Any earlier contents
        // of that rectangle are overwritten here and in the loop.
        paint.getTextBounds(combined, 0, combined.length(), DrawHelper.cachedRect);
        // Shrinks by 2 px while the joined text is at least as wide as the space and the size is
        // still at or above longSize. For example, shortSize 30 and longSize 24 try 30, 28, 26, 24
        // and then 22 before the loop stops.
        while (drawWidth <= DrawHelper.cachedRect.width() && textSize >= longSize) {
            // 文字大小每次降低2个像素
            textSize -= 2;
            paint.setTextSize(textSize);
            paint.getTextBounds(combined, 0, combined.length(), DrawHelper.cachedRect);
        }
        // 剩余宽度均分为各段间距
        int newMargin = (drawWidth - DrawHelper.cachedRect.width()) / (segmentCount + 1);
        int maxMargin = ChartResources.getTrendBaseTextMargin(context);
        return new BaseChartRenderer.TextMetrics(textSize, Math.min(newMargin, maxMargin));
    }

    /**
     * 统计所有交易时段的分钟总数。
     *
     * @param sessions        交易时段数组 [[startMin, endMin, flag], ...]
     * @param includePreMarket 是否计入 flag=1 的时段
     * @return 总分钟数
     */
    public static int countMinutes(short[][] sessions, boolean includePreMarket) {
        if (null == sessions) {
            return 0;
        }
        short total = 0;
        short f;
        for (short[] seg : sessions) {
            short start = seg[0];
            short end = seg[1];
            f = seg[2];
            // Each session counts end minus start, so 570 to 690 counts 120 minutes.
            int m = end - start;
            // A flag-1 row counts only when includePreMarket is set, and then gains one minute for
            // its end minute. For example, 555 to 570 adds 16.
            if (f == 1) {
                // flag=1 的时段仅在 includePreMarket 时计入，并包含结束分钟
                if (includePreMarket) {
                    m++;
                } else {
                    continue;
                }
            } else if (f == -9999) {
                m++;
            }
            total += m;
        }
        return total;
    }

    /**
     * 统计从开盘到指定时刻的分钟数。
     */
    public static int countMinutesUntil(short[][] sessions, int time) {
        if (null == sessions) {
            return 0;
        }
        short dif = 0;
        // Converts HHmmss to minutes after midnight and drops the seconds: 143211 becomes 14 * 60
        // + 32 = 872.
        int hhmm = time / 10000 * 60 + time % 10000 / 100;
        final int count = 24 * 60;
        int startHHmm = 0;
        if (sessions.length > 0) {
            short[] f = sessions[sessions.length - 1];
            // 最后一个时段跨过零点时，零点后的时刻加一天的分钟数
            boolean crossDay = f != null && f.length >= 2 && (f[1] > count);
            f = sessions[0];
            if (crossDay && f != null && f.length >= 1) {
                startHHmm = (f[0] <= hhmm) ? 0 : count;
            }
        }
        hhmm += startHHmm;
        // 累加各交易时段的分钟数
        for (short[] seg : sessions) {
            short start = seg[0];
            short end = seg[1];
            // Sessions wholly before the time add their full length. The session containing the
            // time adds time minus start, and a time in a gap before a session adds 0 for that
            // session. For example, with [570,690] and [780,900], 133000 (810) gives 120 + 30 =
            // 150, 120000 (720) gives 120 + 0, and 160000 adds both sessions for 240.
            if (hhmm <= end) {
                dif += Math.max(0, hhmm - start);
                break;
            }
            dif += (end - start);
        }
        return dif;
    }

    /**
     * 返回指标类型对应的名称
     */
    public static String getIndexModeLabel(Context context, int mode, boolean updateCorner) {
        // Unlisted codes return the empty string. Each label is looked up through MarketUiConfig
        // with both its resource id and its key name, and updateCorner is passed through
        // unchanged.
        String label = "";
        if (mode == 2) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_ma_mode, "up_marketui_sdk_index_ma_mode", updateCorner);
        } else if (mode == 3) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_boll_mode, "up_marketui_sdk_index_boll_mode", updateCorner);
        } else if (mode == 101) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_vol_mode, "up_marketui_sdk_index_vol_mode", updateCorner);
        } else if (mode == 102) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_macd_mode, "up_marketui_sdk_index_macd_mode", updateCorner);
        } else if (mode == 103) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_kdj_mode, "up_marketui_sdk_index_kdj_mode", updateCorner);
        } else if (mode == 104) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_rsi_mode, "up_marketui_sdk_index_rsi_mode", updateCorner);
        } else if (mode == 105) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_ddx_mode, "up_marketui_sdk_index_ddx_mode", updateCorner);
        } else if (mode == 106) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_ddy_mode, "up_marketui_sdk_index_ddy_mode", updateCorner);
        } else if (mode == 107) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_ddz_mode, "up_marketui_sdk_index_ddz_mode", updateCorner);
        } else if (mode == 108) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_bias_mode, "up_marketui_sdk_index_bias_mode", updateCorner);
        } else if (mode == 109) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_vr_mode, "up_marketui_sdk_index_vr_mode", updateCorner);
        } else if (mode == 110) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_obv_mode, "up_marketui_sdk_index_obv_mode", updateCorner);
        } else if (mode == 116) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_cci_mode, "up_marketui_sdk_index_cci_mode", updateCorner);
        } else if (mode == 111) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_wr_mode, "up_marketui_sdk_index_wr_mode", updateCorner);
        } else if (mode == 112) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_cr_mode, "up_marketui_sdk_index_cr_mode", updateCorner);
        } else if (mode == 113) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_dma_mode, "up_marketui_sdk_index_dma_mode", updateCorner);
        } else if (mode == 114) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_lb, "up_marketui_sdk_index_lb", updateCorner);
        } else if (mode == 4) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_show_auction, "up_marketui_sdk_index_show_auction", updateCorner);
        } else if (mode == 5) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_show_gap, "up_marketui_sdk_index_show_gap", updateCorner);
        } else if (mode == 6) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_show_point, "up_marketui_sdk_index_show_point", updateCorner);
        } else if (mode == 7) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_show_holding_costs, "up_marketui_sdk_index_show_holding_costs", updateCorner);
        } else if (mode == 115) {
            label = MarketUiConfig.getStringOrResource(context, StringIds.up_marketui_sdk_index_zjby, "up_marketui_sdk_index_zjby", updateCorner);
        }
        return label;
    }

    /**
     * 获取交易时段数据。
     *
     * @param context             上下文
     * @param market              市场类型
     * @param code                股票代码
     * @param cycle               周期
     * @param tradeTime           交易日（yyyyMMdd）
     * @param noDealTimeInclused  是否保留 flag=1 的时段
     * @return 交易时段数组，每段 [startMin, endMin, flag]
     */
    public static short[][] getSessions(Context context, int market, String code, int cycle,int tradeTime, boolean noDealTimeInclused){
        // The sessions come as MarketFacade.getPeriod returns them. When flag-1 rows are kept, or
        // the result is null, that array is returned as is.
        short[][] sessions = MarketFacade.getPeriod(context, market, code, cycle, tradeTime);
        // 去掉 flag=1 的时段，其余时段只复制起止分钟
        if (!noDealTimeInclused && null != sessions) {
            int len = sessions.length;
            for (short[] session : sessions) {
                if (session[2] == 1) {
                    len--;
                }
            }
            // The copy is sized after counting the flag-1 rows. Its flag column stays 0 from array
            // creation, so countMinutes treats every copied row as a plain session, including rows
            // that were flagged -9999.
            short[][] tempSess = new short[len][3];
            int index = 0;
            for (short[] session : sessions) {
                if (session[2] != 1) {
                    tempSess[index][0] = session[0];
                    tempSess[index][1] = session[1];
                    index++;
                }
            }
            sessions = tempSess;
        }
        return sessions;
    }
}
