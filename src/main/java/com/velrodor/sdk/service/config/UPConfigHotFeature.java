/*
 * Describes one hot-feature entry as five strings and two ints, encoded as Jce tags 0 to 6 in the
 * order they are declared. Because the fields default to empty strings and 0, a new instance
 * writes every tag, and only fields later set to null are left out. readFrom brackets its reads
 * with beginRead and endRead to match the setDoublePrecision and endWrite pair in writeTo.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 热门功能
 */
public class UPConfigHotFeature extends JceStruct {
    public String sFeatureName = "";
    public String sFeatureSub = "";
    public String sFeatureUrl = "";
    public String sTag = "";
    public int iInterceptor = 0;
    public String sBuryPoint = "";
    public int iStatus = 0;

    public UPConfigHotFeature() {
    }

    public UPConfigHotFeature(String sFeatureName, String sFeatureSub, String sFeatureUrl, String sTag, int iInterceptor, String sBuryPoint, int iStatus) {
        this.sFeatureName = sFeatureName;
        this.sFeatureSub = sFeatureSub;
        this.sFeatureUrl = sFeatureUrl;
        this.sTag = sTag;
        this.iInterceptor = iInterceptor;
        this.sBuryPoint = sBuryPoint;
        this.iStatus = iStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // setDoublePrecision/endWrite bracket the fields, and the flag returned by endRead
        // is stored back in readFrom.
        os.setDoublePrecision(this._jce_double_precision_);
        if (null != sFeatureName) {
            os.write(sFeatureName, 0);
        }
        if (null != sFeatureSub) {
            os.write(sFeatureSub, 1);
        }
        if (null != sFeatureUrl) {
            os.write(sFeatureUrl, 2);
        }
        if (null != sTag) {
            os.write(sTag, 3);
        }
        // iInterceptor and iStatus have no null check, so tags 4 and 6 are always in the stream.
        os.write(iInterceptor, 4);
        if (null != sBuryPoint) {
            os.write(sBuryPoint, 5);
        }
        os.write(iStatus, 6);
        os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginRead();
        // Reads must use the same tag numbers as writeTo; swapping any two here would move values
        // between fields without an error.
        sFeatureName = is.readString(0, false);
        sFeatureSub = is.readString(1, false);
        sFeatureUrl = is.readString(2, false);
        sTag = is.readString(3, false);
        // Int reads pass the current value as the fallback, while readString takes none.
        iInterceptor = is.read(iInterceptor, 4, false);
        sBuryPoint = is.readString(5, false);
        iStatus = is.read(iStatus, 6, false);
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
