/*
 * Holds one instrument's reference record (code, unit, name, precision, type, flag, version,
 * pinyin lists, former names, extended name and subtype) and moves it to and from a JCE tagged
 * stream. readFrom and writeTo walk the same tags, 1 to 12, in the same order, so a field that is
 * added or renumbered in one must be matched in the other. Former names are nested JStockUsedName
 * records, each encoded by its own readFrom and writeTo. The static cache arrays are shared
 * samples passed to the stream when decoding arrays.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个品种的资料内容
 */
public final class JStockUpdate extends JceStruct {
    /**
     * 品种Code
     */
    public String sCode = "";

    /**
     * 单位
     */
    public short shtUnit = 0;

    /**
     * 品种名称
     */
    public String sName = "";

    /**
     * 精度
     */
    public byte cPrecise = 0;

    /**
     * 品种类型
     */
    public short shtType = 0;

    /**
     * 标志值
     */
    public short bFlag = 0;

    /**
     * 资料的版本号
     */
    public long lVersion = 0;

    /**
     * 拼音列表
     */
    public String[] vPinyin = null;

    /**
     * 曾用名列表
     */
    public JStockUsedName[] vUsedName = null;

    /**
     * 扩展名称
     */
    public String sNameEx = "";

    /**
     * 扩展拼音列表
     */
    public String[] vPinyinEx = null;

    /**
     * 子类型
     */
    public short shtSubType = 0;

    public JStockUpdate() {
    }

    /**
     * Stores every argument as given. Arrays are kept by reference, not copied, so later changes
     * by the caller show through. Null strings or arrays are accepted and are later left out by
     * writeTo.
     */
    public JStockUpdate(
            String sCode,
            short shtUnit,
            String sName,
            byte cPrecise,
            short shtType,
            short bFlag,
            long lVersion,
            String[] vPinyin,
            JStockUsedName[] vUsedName,
            String sNameEx,
            String[] vPinyinEx,
            short shtSubType
    ) {
        this.sCode = sCode;
        this.shtUnit = shtUnit;
        this.sName = sName;
        this.cPrecise = cPrecise;
        this.shtType = shtType;
        this.bFlag = bFlag;
        this.lVersion = lVersion;
        this.vPinyin = vPinyin;
        this.vUsedName = vUsedName;
        this.sNameEx = sNameEx;
        this.vPinyinEx = vPinyinEx;
        this.shtSubType = shtSubType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read with the required flag set to false, so every tag is optional. For
        // primitive reads, the field's current value is passed as the first argument.
        _is.beginRead();

        sCode = _is.readString(1, false);

        shtUnit = _is.read(shtUnit, 2, false);

        sName = _is.readString(3, false);

        cPrecise = _is.read(cPrecise, 4, false);

        shtType = _is.read(shtType, 5, false);

        bFlag = _is.read(bFlag, 6, false);

        lVersion = _is.read(lVersion, 7, false);

        vPinyin = _is.read(cache_vPinyin, 8, false);

        vUsedName = _is.read(cache_vUsedName, 9, false);

        sNameEx = _is.readString(10, false);

        vPinyinEx = _is.read(cache_vPinyinEx, 11, false);

        shtSubType = _is.read(shtSubType, 12, false);

        // Saves the precision setting returned by endRead so that writeTo can apply the same
        // setting when this record is encoded again.
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * One-element sample arrays shared by all instances and built once when the class loads. Every
     * decode passes the same objects, so they are not per-instance state.
     */
    static String[] cache_vPinyin;

    static {
        cache_vPinyin = new String[1];
        cache_vPinyin[0] = "";
    }

    static JStockUsedName[] cache_vUsedName;

    static {
        cache_vUsedName = new JStockUsedName[1];
        cache_vUsedName[0] = new JStockUsedName();
    }

    static String[] cache_vPinyinEx;

    static {
        cache_vPinyinEx = new String[1];
        cache_vPinyinEx[0] = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        // Reference fields are written only when non-null; when null, their tag is missing from
        // the output. Primitive fields at tags 2, 4 to 7 and 12 are always written, even when
        // zero.
        if (sCode != null) {

            _os.write(sCode, 1);

        }

        _os.write(shtUnit, 2);

        if (sName != null) {

            _os.write(sName, 3);

        }

        _os.write(cPrecise, 4);

        _os.write(shtType, 5);

        _os.write(bFlag, 6);

        _os.write(lVersion, 7);

        if (vPinyin != null) {

            _os.write(vPinyin, 8);

        }

        if (vUsedName != null) {

            _os.write(vUsedName, 9);

        }

        if (sNameEx != null) {

            _os.write(sNameEx, 10);

        }

        if (vPinyinEx != null) {

            _os.write(vPinyinEx, 11);

        }

        _os.write(shtSubType, 12);

        _os.endWrite();
    }

    /**
     * Left empty, so this struct adds nothing to the text dump builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
