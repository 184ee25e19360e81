/*
 * Bundles an app code, four strings and three arrays (Widget objects, channel strings and
 * permission strings), and maps them to JCE tags 0 to 7. Static one-element template arrays, set
 * up in the static block, are passed to the array reads. writeTo first reapplies the double
 * precision captured by the last read. It then always writes tag 0 and writes the remaining tags
 * only when they are non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Feature extends JceStruct {
    public int iAppName = 0;            //app名称

    public String sChannel = "";        //渠道

    public String sFeatureCode = "";

    public String sFeatureName = "";

    public String sVersion = "";        //版本

    public Widget vWidgetList[] = null; //Widget列表

    public String vChannelsRange[] = null;  //渠道范围

    public String vAuthList[] = null;   //权限列表

    public Feature() {

    }

    /**
     * Keeps the array references passed in. A null array here means writeTo omits its tag.
     */
    public Feature(int iAppName, String sChannel, String sFeatureCode, String sFeatureName, String sVersion, Widget[] vWidgetList, String[] vChannelsRange, String[] vAuthList) {
        this.iAppName = iAppName;
        this.sChannel = sChannel;
        this.sFeatureCode = sFeatureCode;
        this.sFeatureName = sFeatureName;
        this.sVersion = sVersion;
        this.vWidgetList = vWidgetList;
        this.vChannelsRange = vChannelsRange;
        this.vAuthList = vAuthList;
    }


    /**
     * Shared templates for tags 5 to 7. They are allocated at class load and filled by the static
     * block below before any readFrom can run.
     */
    static Widget cache_vWidgetList[] = new Widget[1];
    static String cache_vChannelsRange[] = new String[1];
    static String cache_vAuthList[] = new String[1];

    static {
        cache_vWidgetList[0] = new Widget();
        cache_vChannelsRange[0] = "";
        cache_vAuthList[0] = "";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        this.iAppName = _is.readInt(this.iAppName, 0, false);
        this.sChannel = _is.readString(1, false);
        this.sFeatureCode = _is.readString(2, false);
        this.sFeatureName = _is.readString(3, false);
        this.sVersion = _is.readString(4, false);

        // The Widget elements use readArray with a Widget template, while the two string lists use
        // readStringArray.
        this.vWidgetList = _is.readArray(cache_vWidgetList, 5, false);
        this.vChannelsRange = _is.readStringArray(cache_vChannelsRange, 6, false);
        this.vAuthList = _is.readStringArray(cache_vAuthList, 7, false);
        this._jce_double_precision_ = _is.endRead();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);

        _os.writeInt(this.iAppName, 0);

        // Each reference field is written only when non-null. An object built with the no-arg
        // constructor therefore writes empty strings for tags 1 to 4 but no tags 5 to 7.
        if (null != this.sChannel) {
            _os.writeString(this.sChannel, 1);
        }

        if (null != this.sFeatureCode) {
            _os.writeString(this.sFeatureCode, 2);
        }

        if (null != this.sFeatureName) {
            _os.writeString(this.sFeatureName, 3);
        }

        if (null != this.sVersion) {
            _os.writeString(this.sVersion, 4);
        }

        if (null != this.vWidgetList) {
            _os.writeArray(this.vWidgetList, 5);
        }

        if (null != this.vChannelsRange) {
            _os.writeStringArray(this.vChannelsRange, 6);
        }

        if (null != this.vAuthList) {
            _os.writeStringArray(this.vAuthList, 7);
        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
