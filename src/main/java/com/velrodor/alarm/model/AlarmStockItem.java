/*
 * Holds one stock's alarm state. The server map becomes a SparseArray of alarm types, and the
 * quote fields come from StockQuote. updateFrom and updateFromQuote later refresh those two halves
 * separately. The item is passed between screens as a Parcelable, and writeToParcel and the Parcel
 * constructor use the same field order.
 */
package com.velrodor.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.Map;

/**
 * 盯盘股票: 一只股票及其已订阅的预警项(类型 -> 预警值), 以及设置页用到的行情字段
 */
public class AlarmStockItem implements Parcelable {
    /** 价格上涨到 */
    public static final int TYPE_PRICE_ABOVE = 1;
    /** 价格下跌到 */
    public static final int TYPE_PRICE_BELOW = 2;

    public int setCode;
    public String code;
    public String name;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    /**
     * Decimal places for price text; stays 2 until a quote supplies its own.
     */
    public int precise = 2;

    /**
     * 预警频率(订阅有效期), 取自已订阅的预警项, 没有预警时为0
     */
    public int freq;

    /**
     * 已订阅(eSub == 1)的预警项, 按类型升序
     */
    public SparseArray<HSubAlarmValue> alarmValues = new SparseArray<>();

    public AlarmStockItem() {
    }

    /**
     * 由服务端返回的订阅参数构造, 只保留打开的预警项
     */
    public AlarmStockItem(Map<Integer, HSubAlarmValue> values) {
        if (values != null) {
            for (Map.Entry<Integer, HSubAlarmValue> entry : values.entrySet()) {
                HSubAlarmValue value = entry.getValue();
                // Entries with a null key or value, or with eSub 2, are dropped; any other eSub
                // value is kept.
                if (entry.getKey() != null && value != null && value.eSub != 2) {
                    alarmValues.put(entry.getKey(), value);
                    // freq ends as the eExpire of the last kept entry in the map's iteration
                    // order; with no kept entry it stays 0.
                    freq = value.eExpire;
                }
            }
        }
    }

    public AlarmStockItem(StockQuote stock) {
        if (stock != null) {
            setCode = stock.setCode;
            code = stock.code;
            name = stock.name;
            updateFromQuote(stock);
        }
    }

    public int getValueCount() {
        return alarmValues.size();
    }

    public boolean hasAlarm() {
        return alarmValues.size() > 0;
    }

    public HSubAlarmValue getValue(int type) {
        return alarmValues.get(type);
    }

    /**
     * 某预警项的有效期: 已订阅的取其自身的, 否则取当前频率
     */
    public int getExpireFor(int type) {
        HSubAlarmValue value = alarmValues.get(type);
        // Example: with freq 5 and no value for type 3, getExpireFor(3) is 5. An existing type
        // returns its own eExpire even when that differs from freq.
        return value != null ? value.eExpire : freq;
    }

    /**
     * 预警值的显示文字: 价格按精度, 涨跌幅和换手率按百分比, 没有该项时为空串
     */
    public String getValueText(int type) {
        HSubAlarmValue value = alarmValues.get(type);
        if (value == null) {
            return "";
        }
        // Only types 1 and 2 use the stock's precise; every other type is shown with 2 decimals
        // plus "%".
        if (type == TYPE_PRICE_ABOVE || type == TYPE_PRICE_BELOW) {
            return NumberFormatUtil.formatDecimal(value.dValue, precise);
        }
        return NumberFormatUtil.formatDecimal(value.dValue, 2) + "%";
    }

    /**
     * 用服务端的订阅结果替换预警项和频率, 股票和行情字段不变
     */
    public void updateFrom(AlarmStockItem item) {
        // item must be non-null. SparseArray.clone copies the key and value arrays but not the
        // HSubAlarmValue objects, so both items share those objects.
        alarmValues = item.alarmValues.clone();
        freq = item.freq;
        // An existing name is kept; the other item's name only fills a missing one.
        if (name == null || name.isEmpty()) {
            name = item.name;
        }
    }

    /**
     * quote must be non-null. Price fields and precise are always overwritten, the name only when
     * it is empty.
     */
    public void updateFromQuote(StockQuote quote) {
        if (name == null || name.isEmpty()) {
            name = quote.name;
        }
        nowPrice = quote.nowPrice;
        changeValue = quote.changeValue;
        changeRatio = quote.changeRatio;
        precise = quote.precise;
    }

    /**
     * Must read in exactly the order writeToParcel writes. That order is the stock fields, freq
     * and the entry count, then type, eSub, dValue and eExpire for each entry.
     */
    protected AlarmStockItem(Parcel in) {
        setCode = in.readInt();
        code = in.readString();
        name = in.readString();
        nowPrice = in.readDouble();
        changeValue = in.readDouble();
        changeRatio = in.readDouble();
        precise = in.readInt();
        freq = in.readInt();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int type = in.readInt();
            // Only eSub, dValue and eExpire pass through the parcel; any other HSubAlarmValue
            // field keeps its default after unparcelling.
            HSubAlarmValue value = new HSubAlarmValue();
            value.eSub = in.readInt();
            value.dValue = in.readDouble();
            value.eExpire = in.readInt();
            alarmValues.put(type, value);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setCode);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeDouble(nowPrice);
        dest.writeDouble(changeValue);
        dest.writeDouble(changeRatio);
        dest.writeInt(precise);
        dest.writeInt(freq);
        dest.writeInt(alarmValues.size());
        // SparseArray index order is ascending key, so entries are written sorted by type.
        for (int i = 0; i < alarmValues.size(); i++) {
            HSubAlarmValue value = alarmValues.valueAt(i);
            dest.writeInt(alarmValues.keyAt(i));
            dest.writeInt(value.eSub);
            dest.writeDouble(value.dValue);
            dest.writeInt(value.eExpire);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<AlarmStockItem> CREATOR = new Creator<AlarmStockItem>() {
        @Override
        public AlarmStockItem createFromParcel(Parcel in) {
            return new AlarmStockItem(in);
        }

        @Override
        public AlarmStockItem[] newArray(int size) {
            return new AlarmStockItem[size];
        }
    };
}
