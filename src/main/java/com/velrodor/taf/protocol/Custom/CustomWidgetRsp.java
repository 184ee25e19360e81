/*
 * Response holding a result code, a message and a widget array, encoded as JCE tags 0, 1 and 2.
 * writeTo always emits tag 0, while the message and the array are omitted when null.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CustomWidgetRsp extends JceStruct {
    static Widget[] cache_vWidget;
    public int iRet = 0;
    public String sMsg = "";
    public Widget[] vWidget = null;

    public CustomWidgetRsp() {
    }

    public CustomWidgetRsp(int iRet, String sMsg, Widget[] vWidget) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vWidget = vWidget;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag 0 is the only field here read with the required flag set. The current iRet, 0 by
        // default, is passed in as the fallback value.
        this.iRet = jceInputStream.readInt(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, false);
        this.vWidget = jceInputStream.readArray(cache_vWidget, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceOutputStream.writeString(sMsg, 1);
        }
        Widget[] vWidget = this.vWidget;
        if (vWidget != null) {
            jceOutputStream.writeArray(vWidget, 2);
        }
        jceOutputStream.endWrite();
    }

    static {
        // Template array of one default Widget that tells readArray which element type to decode
        // for tag 2.
        Widget[] widgetArr = new Widget[1];
        cache_vWidget = widgetArr;
        widgetArr[0] = new Widget();
    }
}
