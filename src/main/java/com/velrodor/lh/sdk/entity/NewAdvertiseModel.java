/*
 * Carries an advertisement's material (id, code, name, type, text, image), display interval and
 * link between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the nine fields in one fixed order. CREATOR is what Android calls to rebuild the object on the
 * receiving side.
 */
package com.velrodor.lh.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewAdvertiseModel implements Parcelable {


    private int interval;
    private String materialCode;
    public int materialId;
    private String materialName;
    private int materialType;
    private String materialText;
    public String materialImg;
    private int linkType;
    public String linkUrl;


    /**
     * Reads in the exact order writeToParcel writes: materialId, interval, materialCode,
     * materialName, materialType, materialText, materialImg, linkType, linkUrl. Any mismatch
     * shifts every later value, so a new field must be added at the same position in both methods.
     */
    protected NewAdvertiseModel(Parcel in) {
        materialId = in.readInt();
        interval = in.readInt();
        materialCode = in.readString();
        materialName = in.readString();
        materialType = in.readInt();
        materialText = in.readString();
        materialImg = in.readString();
        linkType = in.readInt();
        linkUrl = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to unparcel the class; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<NewAdvertiseModel> CREATOR = new Creator<NewAdvertiseModel>() {
        @Override
        public NewAdvertiseModel createFromParcel(Parcel in) {
            return new NewAdvertiseModel(in);
        }

        @Override
        public NewAdvertiseModel[] newArray(int size) {
            return new NewAdvertiseModel[size];
        }
    };

    /**
     * Lets code create an empty model and fill it through the setters.
     */
    public NewAdvertiseModel() {

    }

    public int getInterval() {
        return interval;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialImg() {
        return materialImg;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialText() {
        return materialText;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialImg(String materialImg) {
        this.materialImg = materialImg;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialText(String materialText) {
        this.materialText = materialText;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the write order here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(materialId);
        dest.writeInt(interval);
        dest.writeString(materialCode);
        dest.writeString(materialName);
        dest.writeInt(materialType);
        dest.writeString(materialText);
        dest.writeString(materialImg);
        dest.writeInt(linkType);
        dest.writeString(linkUrl);
    }
}
