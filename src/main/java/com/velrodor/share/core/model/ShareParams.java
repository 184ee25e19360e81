/*
 * Turns the facade's share parameters into a Parcelable that can travel in the Intent that starts
 * QQStubActivity; PayManager.toQQParams builds it and copies the resolved text and link into
 * summary and targetUrl.
 */
package com.velrodor.share.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share facade's ShareParams in the form that travels in an Intent to the QQ share activity:
 * QQ calls the text its summary and the link its target URL.
 */
public class ShareParams extends com.velrodor.social.api.model.ShareParams implements Parcelable {
    public String summary;
    public String targetUrl;

    public ShareParams(int shareType) {
        super(shareType);
    }

    /**
     * shareType is read first because the parent's final field has to be passed to super before
     * anything else; the remaining reads follow writeToParcel's order exactly.
     */
    protected ShareParams(Parcel in) {
        super(in.readInt());
        title = in.readString();
        summary = in.readString();
        targetUrl = in.readString();
        imageUrl = in.readString();
        imagePath = in.readString();
        imageData = in.createByteArray();
        thumbData = in.createByteArray();
    }

    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel in) {
            return new ShareParams(in);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these eight values cross the parcel, so the parent's text, linkUrl, thumbUrl,
     * mini-program and short-form fields arrive null or 0 on the other side; a null byte array
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareType);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(targetUrl);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        dest.writeByteArray(imageData);
        dest.writeByteArray(thumbData);
    }
}
