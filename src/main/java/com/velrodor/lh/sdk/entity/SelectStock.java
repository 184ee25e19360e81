/*
 * Carries a total and a list of StockRecord rows across Android components through Parcel. At both
 * levels, writeToParcel writes the fields in a fixed order. The Parcel constructor, readFromParcel
 * and CREATOR must read them back in exactly that order. Adding, removing or reordering a field
 * therefore has to be done in all three places at once, or every later field is read from the
 * wrong bytes.
 */
package com.velrodor.lh.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class SelectStock extends UPBaseBean implements Parcelable {
    public Integer total;
    public List<StockRecord> records;

    public static class StockRecord implements Parcelable {
        public String stockCode;
        public String innerCode;
        public String holderName;
        public Double marketValue;
        public Double zjRatio;
        public String stockName;

        public StockRecord() {
        }

        // constructor that takes a Parcel and gives you an object populated with its values
        protected StockRecord(Parcel in) {
            stockCode = in.readString();
            innerCode = in.readString();
            holderName = in.readString();
            // The boxed Doubles use writeValue and readValue, which store a type tag and let null
            // round-trip. readString also returns null for a null string.
            marketValue = (Double) in.readValue(Double.class.getClassLoader());
            zjRatio = (Double) in.readValue(Double.class.getClassLoader());
            stockName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(stockCode);
            dest.writeString(innerCode);
            dest.writeString(holderName);
            dest.writeValue(marketValue);
            dest.writeValue(zjRatio);
            dest.writeString(stockName);
        }

        /**
         * Repeats the Parcel constructor's read sequence to refill an existing instance. It must
         * change together with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            stockCode = source.readString();
            innerCode = source.readString();
            holderName = source.readString();
            marketValue = (Double) source.readValue(Double.class.getClassLoader());
            zjRatio = (Double) source.readValue(Double.class.getClassLoader());
            stockName = source.readString();
        }

        /**
         * Parcel uses this to rebuild single rows. The outer class also passes it to
         * createTypedArrayList to rebuild the whole records list.
         */
        public static final Creator<StockRecord> CREATOR = new Creator<StockRecord>() {
            @Override
            public StockRecord createFromParcel(Parcel source) {
                return new StockRecord(source);
            }

            @Override
            public StockRecord[] newArray(int size) {
                return new StockRecord[size];
            }
        };
    }

    public SelectStock() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total goes through writeValue so a null count survives. writeTypedList writes the list
        // length and then each row via StockRecord.writeToParcel. A null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeValue(total);
        dest.writeTypedList(records);
    }

    public void readFromParcel(Parcel source) {
        total = (Integer) source.readValue(Integer.class.getClassLoader());
        records = source.createTypedArrayList(SelectStock.StockRecord.CREATOR);
    }

    protected SelectStock(Parcel in) {
        total = (Integer) in.readValue(Integer.class.getClassLoader());
        records = in.createTypedArrayList(SelectStock.StockRecord.CREATOR);
    }

    public static final Creator<SelectStock> CREATOR = new Creator<SelectStock>() {
        @Override
        public SelectStock createFromParcel(Parcel source) {
            return new SelectStock(source);
        }

        @Override
        public SelectStock[] newArray(int size) {
            return new SelectStock[size];
        }
    };
}
