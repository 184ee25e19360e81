/*
 * Wraps a list of strings that Gson fills from the key list and that Parcel carries between
 * components. writeStringList and createStringArrayList keep element order, and a null list
 * round-trips as null. The class implements Parcelable directly instead of extending UPBaseBean.
 */
package com.velrodor.lh.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockQuarterDate implements Parcelable {
    @SerializedName("list")
    public List<String> list;

    public StockQuarterDate() {
    }

    /**
     * Refills an existing instance using the same read as the Parcel constructor. It must stay in
     * step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        list = source.createStringArrayList();
    }

    protected StockQuarterDate(Parcel in) {
        list = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(list);
    }

    public static final Creator<StockQuarterDate> CREATOR = new Creator<StockQuarterDate>() {
        @Override
        public StockQuarterDate createFromParcel(Parcel source) {
            return new StockQuarterDate(source);
        }

        @Override
        public StockQuarterDate[] newArray(int size) {
            return new StockQuarterDate[size];
        }
    };
}
