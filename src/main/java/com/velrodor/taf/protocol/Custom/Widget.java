/*
 * Describes a single widget with thirteen string fields, one int and two string lists, mapping
 * each to a fixed JCE tag from 0 to 15. readFrom reads the tags in ascending order and writeTo
 * writes them in the same order. Every tag is optional on read, and null strings and arrays are
 * skipped on write. The type is used directly in CustomWidgetRsp and nested inside Category, so
 * its tag layout must stay stable for both. The static block prepares the string templates for the
 * two list tags.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Widget extends JceStruct {
    /**
     * Two separate one-element arrays, each holding an empty string, act as readArray templates:
     * cache_vChannelsRange for tag 14 and cache_vAuthList for tag 15.
     */
    static String[] cache_vAuthList;
    static String[] cache_vChannelsRange;
    public int iLoginStatus = 0;
    public String sBuryPoint = "";
    public String sDescription = "";
    public String sFeature_desc = "";
    public String sFeature_horn_icon_black = "";
    public String sIcon = "";
    public String sIcon_black = "";
    public String sLink = "";
    public String sPlat = "";
    public String sStatus = "";
    public String sSubScript = "";
    public String sSubhead = "";
    public String sWidgetCode = "";
    public String sWidgetName = "";
    public String[] vAuthList = null;
    public String[] vChannelsRange = null;

    public Widget() {
    }

    /**
     * Parameters are in tag order, from sWidgetName at 0 through vAuthList at 15, which is not the
     * order the fields are declared in. Match arguments by name when calling.
     */
    public Widget(String sWidgetName, String sWidgetCode, String sIcon, String sSubScript, String sLink, String sDescription, int iLoginStatus, String sBuryPoint, String sSubhead, String sFeature_desc, String sIcon_black, String sFeature_horn_icon_black, String sPlat, String sStatus, String[] vChannelsRange, String[] vAuthList) {
        this.sWidgetName = sWidgetName;
        this.sWidgetCode = sWidgetCode;
        this.sIcon = sIcon;
        this.sSubScript = sSubScript;
        this.sLink = sLink;
        this.sDescription = sDescription;
        this.iLoginStatus = iLoginStatus;
        this.sBuryPoint = sBuryPoint;
        this.sSubhead = sSubhead;
        this.sFeature_desc = sFeature_desc;
        this.sIcon_black = sIcon_black;
        this.sFeature_horn_icon_black = sFeature_horn_icon_black;
        this.sPlat = sPlat;
        this.sStatus = sStatus;
        this.vChannelsRange = vChannelsRange;
        this.vAuthList = vAuthList;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sWidgetName = jceInputStream.readString(0, false);
        this.sWidgetCode = jceInputStream.readString(1, false);
        this.sIcon = jceInputStream.readString(2, false);
        this.sSubScript = jceInputStream.readString(3, false);
        this.sLink = jceInputStream.readString(4, false);
        this.sDescription = jceInputStream.readString(5, false);
        // Tag 6 is the only non-string scalar. Unlike iRet in the response types, it is read as
        // optional, and the current iLoginStatus (0 unless already set) is used as the fallback.
        this.iLoginStatus = jceInputStream.readInt(this.iLoginStatus, 6, false);
        this.sBuryPoint = jceInputStream.readString(7, false);
        this.sSubhead = jceInputStream.readString(8, false);
        this.sFeature_desc = jceInputStream.readString(9, false);
        this.sIcon_black = jceInputStream.readString(10, false);
        this.sFeature_horn_icon_black = jceInputStream.readString(11, false);
        this.sPlat = jceInputStream.readString(12, false);
        this.sStatus = jceInputStream.readString(13, false);
        // Tag 14 is read before tag 15 here and in writeTo, even though vAuthList is declared
        // first. This keeps the read order ascending, the same as the write side.
        this.vChannelsRange = jceInputStream.readArray(cache_vChannelsRange, 14, false);
        this.vAuthList = jceInputStream.readArray(cache_vAuthList, 15, false);
        // Storing the precision flag returned by endRead lets a later writeTo on this same object
        // reuse it through setDoublePrecision.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        String sWidgetName = this.sWidgetName;
        if (sWidgetName != null) {
            jceOutputStream.writeString(sWidgetName, 0);
        }
        String sWidgetCode = this.sWidgetCode;
        if (sWidgetCode != null) {
            jceOutputStream.writeString(sWidgetCode, 1);
        }
        String sIcon = this.sIcon;
        if (sIcon != null) {
            jceOutputStream.writeString(sIcon, 2);
        }
        String sSubScript = this.sSubScript;
        if (sSubScript != null) {
            jceOutputStream.writeString(sSubScript, 3);
        }
        String sLink = this.sLink;
        if (sLink != null) {
            jceOutputStream.writeString(sLink, 4);
        }
        String sDescription = this.sDescription;
        if (sDescription != null) {
            jceOutputStream.writeString(sDescription, 5);
        }
        // The int is written unconditionally, so tag 6 is always present in the output, even when
        // iLoginStatus is 0.
        jceOutputStream.writeInt(this.iLoginStatus, 6);
        String sBuryPoint = this.sBuryPoint;
        if (sBuryPoint != null) {
            jceOutputStream.writeString(sBuryPoint, 7);
        }
        String sSubhead = this.sSubhead;
        if (sSubhead != null) {
            jceOutputStream.writeString(sSubhead, 8);
        }
        String sFeature_desc = this.sFeature_desc;
        if (sFeature_desc != null) {
            jceOutputStream.writeString(sFeature_desc, 9);
        }
        String sIcon_black = this.sIcon_black;
        if (sIcon_black != null) {
            jceOutputStream.writeString(sIcon_black, 10);
        }
        String sFeature_horn_icon_black = this.sFeature_horn_icon_black;
        if (sFeature_horn_icon_black != null) {
            jceOutputStream.writeString(sFeature_horn_icon_black, 11);
        }
        String sPlat = this.sPlat;
        if (sPlat != null) {
            jceOutputStream.writeString(sPlat, 12);
        }
        String sStatus = this.sStatus;
        if (sStatus != null) {
            jceOutputStream.writeString(sStatus, 13);
        }
        String[] vChannelsRange = this.vChannelsRange;
        if (vChannelsRange != null) {
            jceOutputStream.writeArray(vChannelsRange, 14);
        }
        String[] vAuthList = this.vAuthList;
        if (vAuthList != null) {
            jceOutputStream.writeArray(vAuthList, 15);
        }
        // endWrite closes the struct after tag 15 and must stay last, so that no field is written
        // after it.
        jceOutputStream.endWrite();
    }

    static {
        String[] strArr = new String[1];
        cache_vChannelsRange = strArr;
        strArr[0] = "";
        String[] strArr2 = new String[1];
        cache_vAuthList = strArr2;
        strArr2[0] = "";
    }
}
