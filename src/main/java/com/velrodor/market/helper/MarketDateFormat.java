/*
 * Turns an int in yyyyMMdd form into the display text from CommonUtil.formatTimeSmart. When
 * parsing fails, it logs the value and returns the plain digits instead.
 */
package com.velrodor.market.helper;

import com.velrodor.common.util.CommonUtil;
import com.velrodor.taf.util.TafLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarketDateFormat {

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public static String formatYmd(int ymd) {
        String str = String.valueOf(ymd);
        try {
            Date date = DATE_FORMAT.parse(str);
            str = CommonUtil.formatTimeSmart(date.getTime(), false);
        } catch (Exception e) {
            TafLog.log("MarketL2StrategyEntity ymd = " + ymd);
        }
        return str;
    }
}
