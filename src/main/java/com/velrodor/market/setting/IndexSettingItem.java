/*
 * Holds one row of the index settings list, either an index built from an IndexGroupItem or a
 * group header made from a name, and carries it between screens as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: name, indexId,
 * code, isChecked, isFixed, sortOrder. isEditable and isVisible are not written, so a copy read
 * back from a Parcel has their defaults, false and true.
 */
package com.velrodor.market.setting;

import android.os.Parcel;
import android.os.Parcelable;

import app.chart.IndexGroupItem;

public class IndexSettingItem implements Parcelable {

    public String name;                     // 指标名称
    public int indexId;                     // 指标Id
    public String code;                     // 指标代码
    public boolean isChecked;               // 是否被选中
    public boolean isFixed;                 // 是否是固定指标
    public int sortOrder;                   // 指标顺序
    /**
     * true：分组名称行，不显示切换和排序按钮；
     * false：每一个指标，都有切换和排序按钮；
     */
    public boolean isEditable = false;
    /**
     * The inverse of IndexGroupItem.hidden when the row is built from one.
     */
    public boolean isVisible = true;

    public static final Creator<IndexSettingItem> CREATOR = new Creator<IndexSettingItem>() {
        @Override
        public IndexSettingItem createFromParcel(Parcel parcel) {
            return new IndexSettingItem(parcel);
        }

        @Override
        public IndexSettingItem[] newArray(int size) {
            return new IndexSettingItem[size];
        }
    };

    public IndexSettingItem() {

    }

    public IndexSettingItem(IndexGroupItem indexGroupItem) {
        this(indexGroupItem, false);
    }

    /**
     * Copies the index fields only. sortOrder stays 0, and the row is never a header because
     * isEditable is forced false.
     */
    public IndexSettingItem(IndexGroupItem indexGroupItem, boolean isChecked) {
        this.indexId = indexGroupItem.formulaId;
        this.name = indexGroupItem.name;
        this.isEditable = false;
        this.code = indexGroupItem.code;
        this.isFixed = indexGroupItem.fixed;
        this.isVisible = !indexGroupItem.hidden;
        this.isChecked = isChecked;
    }

    public IndexSettingItem(String name, boolean isEditable) {
        this.name = name;
        this.isEditable = isEditable;
    }

    /**
     * Must mirror writeToParcel field for field, so a new field has to be added at the same
     * position in both.
     */
    protected IndexSettingItem(Parcel in) {
        name = in.readString();
        indexId = in.readInt();
        code = in.readString();
        isChecked = in.readByte() != 0;
        isFixed = in.readByte() != 0;
        sortOrder = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(indexId);
        dest.writeString(code);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isFixed ? 1 : 0));
        dest.writeInt(sortOrder);
    }
}
