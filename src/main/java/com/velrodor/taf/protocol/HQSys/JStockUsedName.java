/*
 * One former name of an instrument together with its pinyin list, used as the element type of
 * JStockUpdate's tag-9 array. It uses tag 1 for the name and tag 2 for the pinyin array on both
 * read and write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 曾用名数据
 */
public final class JStockUsedName extends JceStruct {
    /**
     * 名称
     */
    public String sName = "";

    /**
     * 拼音列表
     */
    public String[] vPinyin = null;

    public JStockUsedName() {
    }

    public JStockUsedName(
            String sName,
            String[] vPinyin
    ) {
        this.sName = sName;
        this.vPinyin = vPinyin;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // Both reads pass false as the required flag, so either tag may be absent.
        sName = _is.readString(1, false);

        vPinyin = _is.read(cache_vPinyin, 2, false);

        _jce_double_precision_ = _is.endRead();
    }

    /**
     * Shared one-element sample for decoding the pinyin array, created once at class load rather
     * than per instance.
     */
    static String[] cache_vPinyin;

    static {
        cache_vPinyin = new String[1];
        cache_vPinyin[0] = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (sName != null) {

            _os.write(sName, 1);

        }

        // A null pinyin list, the default, is left out of the output rather than written as an
        // empty array.
        if (vPinyin != null) {

            _os.write(vPinyin, 2);

        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
