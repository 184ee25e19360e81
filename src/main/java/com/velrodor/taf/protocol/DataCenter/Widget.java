/*
 * Carries thirteen strings, one int and two string arrays, and maps them in declaration order to
 * JCE tags 0 through 15. writeTo omits any null reference field and always writes iLoginStatus at
 * tag 6. readFrom walks the same sixteen tags in the same ascending order. A new field needs the
 * next unused tag in both methods and, if it is an array, a one-element cache template like the
 * two at the end of the class.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Widget extends JceStruct {

    public String sWidgetName = "";
    public String sWidgetCode = "";
    public String sIcon = "";
    public String sSubScript = "";
    public String sLink = "";
    public String sDescription = "";
    public int iLoginStatus = 0;
    public String sBuryPoint = "";
    public String sSubhead = "";
    public String sFeature_desc = "";
    public String sIcon_black = "";
    public String sFeature_horn_icon_black = "";
    public String sPlat = "";
    public String sStatus = "";
    public String[] vChannelsRange = null;
    public String[] vAuthList = null;

    public Widget () {
    }

    public Widget (String sWidgetName, String sWidgetCode, String sIcon, String sSubScript, String sLink, String sDescription, int iLoginStatus, String sBuryPoint, String sSubhead, String sFeature_desc, String sIcon_black, String sFeature_horn_icon_black, String sPlat, String sStatus, String[] vChannelsRange, String[] vAuthList) {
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
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sWidgetName) {
            _os.write(sWidgetName, 0);
        }
        if (null != sWidgetCode) {
            _os.write(sWidgetCode, 1);
        }
        if (null != sIcon) {
            _os.write(sIcon, 2);
        }
        if (null != sSubScript) {
            _os.write(sSubScript, 3);
        }
        if (null != sLink) {
            _os.write(sLink, 4);
        }
        if (null != sDescription) {
            _os.write(sDescription, 5);
        }
        // iLoginStatus is the only primitive, so tag 6 is the one tag written on every call.
        _os.write(iLoginStatus, 6);
        if (null != sBuryPoint) {
            _os.write(sBuryPoint, 7);
        }
        if (null != sSubhead) {
            _os.write(sSubhead, 8);
        }
        if (null != sFeature_desc) {
            _os.write(sFeature_desc, 9);
        }
        if (null != sIcon_black) {
            _os.write(sIcon_black, 10);
        }
        if (null != sFeature_horn_icon_black) {
            _os.write(sFeature_horn_icon_black, 11);
        }
        if (null != sPlat) {
            _os.write(sPlat, 12);
        }
        if (null != sStatus) {
            _os.write(sStatus, 13);
        }
        // A null channel or auth list is left out, while an empty array is still written under its
        // tag.
        if (null != vChannelsRange) {
            _os.write(vChannelsRange, 14);
        }
        if (null != vAuthList) {
            _os.write(vAuthList, 15);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Every tag is read with the required flag set to false, so a stream that carries only
        // some of the tags still decodes.
        sWidgetName = _is.readString(0, false);
        sWidgetCode = _is.readString(1, false);
        sIcon = _is.readString(2, false);
        sSubScript = _is.readString(3, false);
        sLink = _is.readString(4, false);
        sDescription = _is.readString(5, false);
        // The current iLoginStatus is the fallback when tag 6 is absent, so a reused object keeps
        // its old value rather than resetting to 0.
        iLoginStatus = _is.read(iLoginStatus, 6, false);
        sBuryPoint = _is.readString(7, false);
        sSubhead = _is.readString(8, false);
        sFeature_desc = _is.readString(9, false);
        sIcon_black = _is.readString(10, false);
        sFeature_horn_icon_black = _is.readString(11, false);
        sPlat = _is.readString(12, false);
        sStatus = _is.readString(13, false);
        // Each array read gets its own template, whose single empty string gives the reader the
        // String element type.
        vChannelsRange = _is.read(cache_vChannelsRange, 14, false);
        vAuthList = _is.read(cache_vAuthList, 15, false);
        // The result of endRead is stored so that a later writeTo passes the same precision
        // setting to setDoublePrecision.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Both templates are static and shared by all Widget instances. readFrom only passes them to
     * the stream.
     */
    static String[] cache_vChannelsRange = new String[] {""};
    static String[] cache_vAuthList = new String[] {""};
}
