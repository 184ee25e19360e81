/*
 * Describes one scroll message as fourteen tagged fields, tags 0 to 13, which ScrollMessageRsp
 * carries as an array. readFrom and writeTo both go through the tags in ascending order. Null
 * strings are skipped on write, while the int and long fields are always written. The constructor
 * parameters follow the same tag order, so a new field needs the next free tag in readFrom,
 * writeTo and the constructor alike.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ScrollMessageData extends JceStruct {
    public String sTitle = "";

    public String sSummary = "";

    public String sContent = "";

    public String sContentUrl = "";

    public int iBusinessType = 0;
    
    public long lBeginTime = 0;

    public long lEndTime = 0;

    public String sSeqid = "";

    public int iReceiveType = 0;

    public String sUids = "";

    public String sGuids = "";

    public String sColumnType = ""; 
    /*股票名称*/
    public String sStockName = "";
    /*信息类型*/
    public int iMessageType = 0;

    public ScrollMessageData()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sTitle = _is.readString( 0, false);
        this.sSummary = _is.readString( 1, false);
        this.sContent = _is.readString( 2, false);
        this.sContentUrl = _is.readString( 3, false);
        // For numeric fields the current value is passed as the fallback, and it is 0 on a freshly
        // constructed instance.
        this.iBusinessType = _is.read( this.iBusinessType, 4, false);
        // Tags 5 and 6 use the long overload of read, because these two fields are long.
        this.lBeginTime = _is.read( this.lBeginTime, 5, false);
        this.lEndTime = _is.read( this.lEndTime, 6, false);
        this.sSeqid = _is.readString( 7, false);
        this.iReceiveType = _is.read( this.iReceiveType, 8, false);
        this.sUids = _is.readString( 9, false);
        this.sGuids = _is.readString( 10, false);
        this.sColumnType = _is.readString( 11, false);
        // Tags 12 and 13 come after sColumnType at tag 11, and this order has to stay in step with
        // writeTo.
        this.sStockName = _is.readString( 12, false);
        this.iMessageType = _is.read( this.iMessageType, 13, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Copies the precision setting saved by readFrom onto the stream before any field is
        // written.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sTitle != null)
        {
            _os.write( this.sTitle, 0);
        }
        if (this.sSummary != null)
        {
            _os.write( this.sSummary, 1);
        }
        if (this.sContent != null)
        {
            _os.write( this.sContent, 2);
        }
        if (this.sContentUrl != null)
        {
            _os.write( this.sContentUrl, 3);
        }
        // Numbers are written even when they are 0, so every encoded message carries tags 4, 5, 6,
        // 8 and 13.
        _os.write(this.iBusinessType, 4);
        _os.write(this.lBeginTime, 5);
        _os.write(this.lEndTime, 6);
        if (this.sSeqid != null)
        {
            _os.write( this.sSeqid, 7);
        }
        _os.write(this.iReceiveType, 8);
        if (this.sUids != null)
        {
            _os.write( this.sUids, 9);
        }
        if (this.sGuids != null)
        {
            _os.write( this.sGuids, 10);
        }
        if (this.sColumnType != null)
        {
            _os.write( this.sColumnType, 11);
        }
        if (this.sStockName != null)
        {
            _os.write( this.sStockName, 12);
        }
        _os.write(this.iMessageType, 13);
        _os.endWrite();
    }

    /**
     * Arguments are assigned in tag order 0 through 13. Null strings are kept here and later left
     * out by writeTo.
     */
    public ScrollMessageData(String sTitle, String sSummary, String sContent, String sContentUrl, int iBusinessType, long lBeginTime, long lEndTime, String sSeqid, int iReceiveType, String sUids, String sGuids, String sColumnType, String sStockName, int iMessageType)
    {
        this.sTitle = sTitle;
        this.sSummary = sSummary;
        this.sContent = sContent;
        this.sContentUrl = sContentUrl;
        this.iBusinessType = iBusinessType;
        this.lBeginTime = lBeginTime;
        this.lEndTime = lEndTime;
        this.sSeqid = sSeqid;
        this.iReceiveType = iReceiveType;
        this.sUids = sUids;
        this.sGuids = sGuids;
        this.sColumnType = sColumnType;
        this.sStockName = sStockName;
        this.iMessageType = iMessageType;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
