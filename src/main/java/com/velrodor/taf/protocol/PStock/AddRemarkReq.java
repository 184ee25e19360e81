/*
 * Request to add a remark for a stock code, sent as a JCE struct with seven tagged fields.
 * readFrom and writeTo use the same tag numbers, from 0 for accessToken through 6 for remarkInfo.
 * Tags 1 and 2 (xua, guid) are optional, and the other five are read as required. Only xua and
 * guid are null-checked before writing.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//增加备忘录
public final class AddRemarkReq extends JceStruct
{

	public String accessToken = "";
    public String xua = "";
    public String guid = "";
    public String username = "";
    public int marketid = 0;
    public String scode = "";
    public String remarkInfo = "";

    public AddRemarkReq() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.xua = _is.readString(1, false);
        this.guid = _is.readString(2, false);
        // username follows the two optional tags but is read as required, so tag order on the wire
        // does not group fields by required-ness.
        this.username = _is.readString(3, true);
        this.marketid = _is.read(marketid, 4, true);
        this.scode = _is.readString(5, true);
        this.remarkInfo = _is.readString(6, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(accessToken, 0);
        // A null xua or guid is left out of the stream instead of written, which matches their
        // optional reads at tags 1 and 2.
        if (null != xua) {
            _os.write(xua, 1);
        }

        if (null != guid) {
            _os.write(guid, 2);
        }
        _os.write(username, 3);
        _os.write(marketid, 4);
        _os.write(scode, 5);
        _os.write(remarkInfo, 6);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * The parameters come in tag order, 0 through 6.
     */
    public AddRemarkReq(String accessToken,String xua, String guid, String username, int marketid,
    										String scode,String remarkInfo)
    {
    	this.accessToken = accessToken;
        this.xua = xua;
        this.guid = guid;
        this.username = username;
        this.marketid = marketid;
        this.scode = scode;
		this.remarkInfo = remarkInfo;
    }
}
