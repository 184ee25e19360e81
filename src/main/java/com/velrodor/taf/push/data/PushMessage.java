/*
 * Holds one push message and moves it two ways: fromJson builds it from a vendor payload, and the
 * Parcelable methods copy it through an Android Parcel, for example as an intent extra. Each field
 * is set from the JSON key of the same name, and the parcel path writes and reads all eighteen
 * fields in one fixed order, so the two lists must change together.
 */
package com.velrodor.taf.push.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One push message: what the notification, toast or dialog shows (title, digest, url), the
 * channel it belongs to (type, subtype, group) and its place in the channel (msgId, seqId).
 */
public final class PushMessage implements Parcelable {
    public long id;
    /** 1 notification, 2 in-app alert. */
    public int showType;
    public String title = "";
    public String digest = "";
    public String content = "";
    public String url = "";
    public String typeName = "";
    public int type;
    public String subtype = "";
    public int pushId;
    public String extraData = "";
    public long msgId;
    public long seqId;
    public boolean saveToDb = true;
    public int groupType;
    public String groupKey = "";
    public long endTime;
    public long time;

    public PushMessage() {
    }

    /**
     * A message from the JSON payload a vendor notification carries; keys are the field names.
     * Unknown keys are skipped and absent ones keep their defaults.
     */
    public static PushMessage fromJson(String json) throws org.json.JSONException {
        // Throws JSONException when the text is not a JSON object, so fromJson fails as a whole
        // rather than returning a half-filled message.
        JSONObject o = new JSONObject(json);
        PushMessage m = new PushMessage();
        // Each opt call falls back to the field's current default; for example
        // {"type":3,"title":"Hi"} gives type 3 and title "Hi", while saveToDb stays true and url
        // stays empty.
        m.id = o.optLong("id", m.id);
        m.showType = o.optInt("showType", m.showType);
        m.title = o.optString("title", m.title);
        m.digest = o.optString("digest", m.digest);
        m.content = o.optString("content", m.content);
        m.url = o.optString("url", m.url);
        m.typeName = o.optString("typeName", m.typeName);
        m.type = o.optInt("type", m.type);
        m.subtype = o.optString("subtype", m.subtype);
        m.pushId = o.optInt("pushId", m.pushId);
        m.extraData = o.optString("extraData", m.extraData);
        m.msgId = o.optLong("msgId", m.msgId);
        m.seqId = o.optLong("seqId", m.seqId);
        m.saveToDb = o.optBoolean("saveToDb", m.saveToDb);
        m.groupType = o.optInt("groupType", m.groupType);
        m.groupKey = o.optString("groupKey", m.groupKey);
        m.endTime = o.optLong("endTime", m.endTime);
        m.time = o.optLong("time", m.time);
        return m;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a string written as null comes back null
     * rather than the "" default.
     */
    private PushMessage(Parcel in) {
        id = in.readLong();
        showType = in.readInt();
        title = in.readString();
        digest = in.readString();
        content = in.readString();
        url = in.readString();
        typeName = in.readString();
        type = in.readInt();
        subtype = in.readString();
        pushId = in.readInt();
        extraData = in.readString();
        msgId = in.readLong();
        seqId = in.readLong();
        saveToDb = in.readInt() != 0;
        groupType = in.readInt();
        groupKey = in.readString();
        endTime = in.readLong();
        time = in.readLong();
    }

    /**
     * saveToDb travels as an int, 1 for true and 0 for false, matched by the != 0 test in the
     * parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(showType);
        dest.writeString(title);
        dest.writeString(digest);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(typeName);
        dest.writeInt(type);
        dest.writeString(subtype);
        dest.writeInt(pushId);
        dest.writeString(extraData);
        dest.writeLong(msgId);
        dest.writeLong(seqId);
        dest.writeInt(saveToDb ? 1 : 0);
        dest.writeInt(groupType);
        dest.writeString(groupKey);
        dest.writeLong(endTime);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android builds parcelled messages through this public static field; newArray only sizes an
     * array of nulls.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    /**
     * Names only type, subtype, msgId and title, leaving content, url and extraData out of log
     * lines.
     */
    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", subtype=" + subtype + ", msgId=" + msgId + ", title=" + title + "}";
    }
}
