/*
 * Describes one feature entry as seven fields. readFrom decodes tags 0 to 6 and writeTo writes
 * them under the same tags, so adding or moving a field means changing both methods together.
 * HotFeatureInfoRsp uses a default HotFeature as the element prototype when it decodes its list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeature extends JceStruct {
    public String sFeatureName = "";
    public String sFeatureSub = "";
    public String sFeatureUrl = "";
    public String sTag = "";
    /**
     * This field is held as an int and sent at tag 4 through the int overloads, so it is always
     * written, unlike the string fields around it.
     */
    public int sInterceptor = 0;
    public String sBuryPoint = "";
    public int iStatus = 0;

    public HotFeature() {
    }

    public HotFeature(String sFeatureName, String sFeatureSub, String sFeatureUrl, String sTag, int sInterceptor, String sBuryPoint, int iStatus) {
        this.sFeatureName = sFeatureName;
        this.sFeatureSub = sFeatureSub;
        this.sFeatureUrl = sFeatureUrl;
        this.sTag = sTag;
        this.sInterceptor = sInterceptor;
        this.sBuryPoint = sBuryPoint;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }


    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        // The fields are read in tag order from 0 to 6, all as optional. The two int reads pass
        // their current values as the fallback for a missing tag.
        this.sFeatureName = paramJceInputStream.readString(0, false);
        this.sFeatureSub = paramJceInputStream.readString(1, false);
        this.sFeatureUrl = paramJceInputStream.readString(2, false);
        this.sTag = paramJceInputStream.readString(3, false);
        this.sInterceptor = paramJceInputStream.read(this.sInterceptor, 4, false);
        this.sBuryPoint = paramJceInputStream.readString(5, false);
        this.iStatus = paramJceInputStream.read(this.iStatus, 6, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when it is non-null, while the ints at tags 4 and 6 are
        // always written.
        if (this.sFeatureName != null) {
            paramJceOutputStream.write(this.sFeatureName, 0);
        }

        if (this.sFeatureSub != null) {
            paramJceOutputStream.write(this.sFeatureSub, 1);
        }
        if (this.sFeatureUrl != null) {
            paramJceOutputStream.write(this.sFeatureUrl, 2);
        }
        if (this.sTag != null) {
            paramJceOutputStream.write(this.sTag, 3);
        }

        paramJceOutputStream.write(this.sInterceptor, 4);
        if (this.sBuryPoint != null) {
            paramJceOutputStream.write(this.sBuryPoint, 5);
        }

        paramJceOutputStream.write(this.iStatus, 6);
        paramJceOutputStream.endWrite();
    }
}
