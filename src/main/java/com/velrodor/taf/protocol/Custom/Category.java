/*
 * Holds one named category of widgets and converts it to and from the tagged JCE wire form.
 * readFrom fills the four fields from tags 0 to 3, and writeTo emits the same tags, so a value
 * written and then read comes back field for field. Both methods bracket their work with
 * beginRead/endRead or endWrite. The double-precision setting captured by endRead is reapplied by
 * the next writeTo. The static block builds the template array used when reading the widget list.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Category extends JceStruct {
    /**
     * One-element array holding a default Widget, passed to readArray as the element template for
     * tag 3 and shared by all instances.
     */
    static Widget[] cache_vWidgetList;
    public String sName = "";
    public String sCategoryCode = "";
    public String sDescription = "";
    public Widget[] vWidgetList = null;

    public Category() {
    }

    public Category(String sName, String sCategoryCode, String sDescription, Widget[] vWidgetList) {
        this.sName = sName;
        this.sCategoryCode = sCategoryCode;
        this.sDescription = sDescription;
        this.vWidgetList = vWidgetList;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sName = jceInputStream.readString(0, false);
        this.sCategoryCode = jceInputStream.readString(1, false);
        this.sDescription = jceInputStream.readString(2, false);
        this.vWidgetList = jceInputStream.readArray(cache_vWidgetList, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        String sName = this.sName;
        // A null field is skipped rather than written, so a null here produces no tag 0 on the
        // wire. Fields start as empty strings, so this only happens if a caller sets null.
        if (sName != null) {
            jceOutputStream.writeString(sName, 0);
        }
        String sCategoryCode = this.sCategoryCode;
        if (sCategoryCode != null) {
            jceOutputStream.writeString(sCategoryCode, 1);
        }
        String sDescription = this.sDescription;
        if (sDescription != null) {
            jceOutputStream.writeString(sDescription, 2);
        }
        Widget[] vWidgetList = this.vWidgetList;
        if (vWidgetList != null) {
            jceOutputStream.writeArray(vWidgetList, 3);
        }
        jceOutputStream.endWrite();
    }

    static {
        Widget[] widgetArr = new Widget[1];
        cache_vWidgetList = widgetArr;
        widgetArr[0] = new Widget();
    }
}
