/*
 * Describes one stock-pool entry: its type, formula id, name, text, a link, a PC link and an int
 * list of rights, read and written as tags 0 to 6. Unlike most structs beside it, its tags start
 * at 0. The strings and the rights array are written only when non-null. The ints type and
 * iformulaId are always written, even when 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PoolInfo extends JceStruct {
    static int cache_type;
    static int[] cache_vecRight;

    /**
     * 选股类型
     */
    public int type = 0;
    /**
     * 公式id
     */
    public int iformulaId = 0;
    /**
     * 选股名称
     */
    public String sPoolName = "";
    /**
     * 跳转链接
     */
    public String sUrl = "";
    /**
     * 描述
     */
    public String sText = "";
    /**
     * 权限列表
     */
    public int[] vecRight = null;
    /**
     * 跳转链接(pc)
     */
    public String sUrlForPC = "";

    static {
        // One-element int template passed to read for tag 5. The array read returns replaces
        // vecRight.
        cache_vecRight = new int[1];
        cache_vecRight[0] = 0;
    }

    public PoolInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Fields are read in the same ascending tag order writeTo uses, starting at tag 0 for
        // type.
        this.type = jceInputStream.read(this.type, 0, false);
        this.iformulaId = jceInputStream.read(this.iformulaId, 1, false);
        this.sPoolName = jceInputStream.readString(2, false);
        this.sUrl = jceInputStream.readString(3, false);
        this.sText = jceInputStream.readString(4, false);
        this.vecRight = jceInputStream.read(cache_vecRight, 5, false);
        this.sUrlForPC = jceInputStream.readString(6, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.iformulaId, 1);
        String sPoolName = this.sPoolName;
        if (sPoolName != null) {
            jceOutputStream.write(sPoolName, 2);
        }
        String sUrl = this.sUrl;
        if (sUrl != null) {
            jceOutputStream.write(sUrl, 3);
        }
        String sText = this.sText;
        if (sText != null) {
            jceOutputStream.write(sText, 4);
        }
        // A null vecRight omits tag 5 while tag 6 is still written when sUrlForPC is set, so the
        // tags in a stream need not be contiguous.
        int[] vecRight = this.vecRight;
        if (vecRight != null) {
            jceOutputStream.write(vecRight, 5);
        }
        String sUrlForPC = this.sUrlForPC;
        if (sUrlForPC != null) {
            jceOutputStream.write(sUrlForPC, 6);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Assigns all seven fields directly from the arguments, with no checks or copies.
     */
    public PoolInfo(int type, int iformulaId, String sPoolName, String sUrl, String sText, int[] vecRight, String sUrlForPC) {
        this.type = type;
        this.iformulaId = iformulaId;
        this.sPoolName = sPoolName;
        this.sUrl = sUrl;
        this.sText = sText;
        this.vecRight = vecRight;
        this.sUrlForPC = sUrlForPC;
    }
}
