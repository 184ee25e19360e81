/*
 * Holds one message record and converts it to and from a tagged Jce stream. readFrom and writeTo
 * give each field the same fixed tag, from 0 to 11, so a record written by writeTo reads back into
 * the same fields. endRead returns a double-precision value that is kept on the struct, and
 * writeTo hands it to the output stream before anything is written. All fields start at 0 or the
 * empty string, so a default-built instance writes every tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 看盘消息
public final class Message extends JceStruct {
    static int cache_eMessageRole;

    // 系统类型
    public int iAppName = 0;
    // 消息分类
    public int iCategory = 0;
    // 消息主题
    public String sTitle = "";
    // 消息主题下细化类型
    public String sSubType = "";
    // app版本号
    public String sVersion = "";
    // 图标URL
    public String sIcon = "";
    // 跳转URL
    public String sLink = "";
    // 消息类型
    public int iType = 0;
    // 分类名称
    public String sCategoryName = "";
    // 分类排序
    public int iCategorySort = 0;
    // 消息角色
    public int eMessageRole = 0;
    // 消息序列号
    public int iSerialNum = 0;

    /**
     * Reads tags 0 to 11 in ascending order between beginRead and endRead. Each int read is given
     * the field's current value and false, and each string comes from readString, so the tag
     * number alone decides which field a value lands in.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        iAppName = jceInputStream.read(iAppName, 0, false);
        iCategory = jceInputStream.read(iCategory, 1, false);
        sTitle = jceInputStream.readString(2, false);
        sSubType = jceInputStream.readString(3, false);
        sVersion = jceInputStream.readString(4, false);
        sIcon = jceInputStream.readString(5, false);
        sLink = jceInputStream.readString(6, false);
        iType = jceInputStream.read(iType, 7, false);
        sCategoryName = jceInputStream.readString(8, false);
        iCategorySort = jceInputStream.read(iCategorySort, 9, false);
        // eMessageRole is read as a plain int at tag 10, and no range check is applied to the role
        // value.
        eMessageRole = jceInputStream.read(eMessageRole, 10, false);
        iSerialNum = jceInputStream.read(iSerialNum, 11, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    /**
     * The ints at tags 0, 1, 7, 9, 10 and 11 are always written, even when zero. A string field
     * set to null, for example through the full constructor, has its tag left out of the output
     * rather than written as an empty string.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // This comes before the first write so the precision value captured by readFrom applies to
        // the whole output.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(iAppName, 0);
        jceOutputStream.write(iCategory, 1);
        if (null != sTitle) {
            jceOutputStream.write(sTitle, 2);
        }
        if (null != sSubType) {
            jceOutputStream.write(sSubType, 3);
        }
        if (null != sVersion) {
            jceOutputStream.write(sVersion, 4);
        }
        if (null != sIcon) {
            jceOutputStream.write(sIcon, 5);
        }
        if (null != sLink) {
            jceOutputStream.write(sLink, 6);
        }
        jceOutputStream.write(iType, 7);
        if (null != sCategoryName) {
            jceOutputStream.write(sCategoryName, 8);
        }
        jceOutputStream.write(iCategorySort, 9);
        jceOutputStream.write(eMessageRole, 10);
        jceOutputStream.write(iSerialNum, 11);
        jceOutputStream.endWrite();
    }

    public Message() {
    }

	/**
	 * Stores every argument as given, with no null checks; null strings are accepted here and
	 * skipped later by writeTo.
	 */
	public Message(int iAppName, int iCategory, String sTitle, String sSubType, String sVersion, String sIcon, String sLink, int iType, String sCategoryName, int iCategorySort, int eMessageRole, int iSerialNum) {
        this.iAppName = iAppName;
        this.iCategory = iCategory;
        this.sTitle = sTitle;
        this.sSubType = sSubType;
        this.sVersion = sVersion;
        this.sIcon = sIcon;
        this.sLink = sLink;
        this.iType = iType;
        this.sCategoryName = sCategoryName;
        this.iCategorySort = iCategorySort;
        this.eMessageRole = eMessageRole;
        this.iSerialNum = iSerialNum;
	}

    @Override
    public void display(StringBuilder builder, int i) {
    }

}
