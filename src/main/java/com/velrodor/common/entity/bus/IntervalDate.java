/*
 * Serializable and Gson-mapped date range with an optional stock and industry code and a type. Its
 * dates are kept as strings, and callers can read them back as hyphen-free integers.
 */
package com.velrodor.common.entity.bus;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class IntervalDate implements Serializable {
    public static final String TAG = "IntervalDate";

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("type")
    public int type;

    @SerializedName("stockCode")
    public String stockCode;

    @SerializedName("induCode")
    public String induCode;

    public IntervalDate() {
    }

    /**
     * Passing true fills the range with the default start (60 days ago) and end (today) from
     * DateUtil; passing false leaves both dates null, the same as the no-argument constructor.
     */
    public IntervalDate(boolean useDefault) {
        if (useDefault) {
            startDate = getDefaultStartDate();
            endDate = getDefaultEndDate();
        }
    }

    public IntervalDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Strips every hyphen and parses the rest, so "1-2-3" becomes 123. A null or empty date
     * returns 0, and so does any result that CommonUtil.isNumeric rejects.
     */
    public int getIntStartDate() {
        if (!TextUtils.isEmpty(startDate)) {
            String newStartDate = startDate.replace("-", "");
            return CommonUtil.isNumeric(newStartDate) ? Integer.parseInt(newStartDate) : 0;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same hyphen-stripping rules as getIntStartDate, applied to endDate.
     */
    public int getIntEndDate() {
        if (!TextUtils.isEmpty(endDate)) {
            String newEndDate = endDate.replace("-", "");
            return CommonUtil.isNumeric(newEndDate) ? Integer.parseInt(newEndDate) : 0;
        } else {
            return 0;
        }
    }

    public static String getDefaultEndDate() {
        return DateUtil.getTodayString();
    }

    /**
     * A new Date is taken on each call, so the default start moves forward with the current day.
     */
    public static String getDefaultStartDate() {
        return DateUtil.getDateDaysAgo(new Date(), 60);
    }
}
