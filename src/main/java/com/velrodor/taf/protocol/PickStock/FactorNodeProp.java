/*
 * Describes one factor node as a JCE struct with an integer type at tag 1 and four strings at tags
 * 2 to 5. readFrom and writeTo walk the tags in the same ascending order, and ConditionItem embeds
 * one of these under its own tag 1.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 节点属性
 */
public final class FactorNodeProp extends JceStruct {
    static int cache_type;
    /**
     *  节点类型
     */
    public int type = 0;
    /**
     *  条件参数中文名称
     */
    public String dispName = "";
    /**
     *  条件
     */
    public String cond = "";
    /**
     *  参数
     */
    public String factorName = "";
    /**
     *  指标Code
     */
    public String code = "";

    public FactorNodeProp() {
    }

    public FactorNodeProp(int type, String dispName, String cond, String factorName, String code) {
        this.type = type;
        this.dispName = dispName;
        this.cond = cond;
        this.factorName = factorName;
        this.code = code;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Each tag is read with the required flag set to false, marking every field as optional;
        // the int read receives the current value as its fallback.
        this.type = jceInputStream.read(this.type, 1, false);
        this.dispName = jceInputStream.readString(2, false);
        this.cond = jceInputStream.readString(3, false);
        this.factorName = jceInputStream.readString(4, false);
        this.code = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // The type is always written; each string is written only when non-null, so a null field
        // is absent from the stream rather than sent as an empty string.
        jceOutputStream.write(this.type, 1);
        if (this.dispName != null) {
            jceOutputStream.write(this.dispName, 2);
        }
        if (this.cond != null) {
            jceOutputStream.write(this.cond, 3);
        }
        if (this.factorName != null) {
            jceOutputStream.write(this.factorName, 4);
        }
        if (this.code != null) {
            jceOutputStream.write(this.code, 5);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
