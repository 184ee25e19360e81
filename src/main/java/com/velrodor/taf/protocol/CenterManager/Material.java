/*
 * Describes one material entry spread over tags 0 to 12: an id and type, text content, font color
 * and boldness, picture and link strings, a version, a platform int, a put id and an intercept
 * type. writeTo and readFrom walk the same tags in the same order, and MaterialRsp decodes arrays
 * of these from its map values.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Material extends JceStruct {

    public Material() {
    }

    public int iMaterialId = 0;

    public int iType = 0;

    public String sContent = "";

    public String sFontColor = "";

    /**
     * Defaults to true, so a Material built with the no-argument constructor writes true at tag 4
     * unless the field is changed.
     */
    public boolean bFontBold = true;

    public String sPictureUrl = "";

    public String sAppLinkUrl = "";

    public String sBrowserLinkUrl = "";

    public String sGotoPicture = "";

    public String sVersion = "";

    public int iPlatfrom = 0;

    public int iPutId = 0;

    public String sInterceptType = "";

    /**
     * The thirteen arguments map one-to-one onto the fields in tag order 0 to 12, with no
     * validation.
     */
    public Material(int iMaterialId, int iType, String sContent, String sFontColor, boolean bFontBold, String sPictureUrl, String sAppLinkUrl, String sBrowserLinkUrl, String sGotoPicture, String sVersion, int iPlatfrom, int iPutId, String sInterceptType) {
        this.iMaterialId = iMaterialId;
        this.iType = iType;
        this.sContent = sContent;
        this.sFontColor = sFontColor;
        this.bFontBold = bFontBold;
        this.sPictureUrl = sPictureUrl;
        this.sAppLinkUrl = sAppLinkUrl;
        this.sBrowserLinkUrl = sBrowserLinkUrl;
        this.sGotoPicture = sGotoPicture;
        this.sVersion = sVersion;
        this.iPlatfrom = iPlatfrom;
        this.iPutId = iPutId;
        this.sInterceptType = sInterceptType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Tags 0, 1, 4, 10 and 11 hold primitives and are always written; the eight string tags
        // are written only when non-null.
        _os.write(iMaterialId, 0);
        _os.write(iType, 1);
        if (sContent != null) {
            _os.write(sContent, 2);
        }
        if (sFontColor != null) {
            _os.write(sFontColor, 3);
        }
        _os.write(bFontBold, 4);
        if (sPictureUrl != null) {
            _os.write(sPictureUrl, 5);
        }
        if (sAppLinkUrl != null) {
            _os.write(sAppLinkUrl, 6);
        }
        if (sBrowserLinkUrl != null) {
            _os.write(sBrowserLinkUrl, 7);
        }
        if (sGotoPicture != null) {
            _os.write(sGotoPicture, 8);
        }
        if (sVersion != null) {
            _os.write(sVersion, 9);
        }
        _os.write(iPlatfrom, 10);
        _os.write(iPutId, 11);
        if (sInterceptType != null) {
            _os.write(sInterceptType, 12);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iMaterialId = _is.read(iMaterialId, 0, false);
        this.iType = _is.read(iType, 1, false);
        this.sContent = _is.readString(2, false);
        this.sFontColor = _is.readString(3, false);
        // The boolean is read with its current value passed in, so whatever bFontBold held before
        // readFrom is what read receives.
        this.bFontBold = _is.read(bFontBold, 4, false);
        this.sPictureUrl = _is.readString(5, false);
        this.sAppLinkUrl = _is.readString(6, false);
        this.sBrowserLinkUrl = _is.readString(7, false);
        this.sGotoPicture = _is.readString(8, false);
        this.sVersion = _is.readString(9, false);
        this.iPlatfrom = _is.read(iPlatfrom, 10, false);
        this.iPutId = _is.read(iPutId, 11, false);
        // Tag 12 is the highest in this struct, so any new field needs a further tag that writeTo
        // and readFrom both use.
        this.sInterceptType = _is.readString(12, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
