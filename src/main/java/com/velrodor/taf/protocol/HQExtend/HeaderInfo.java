/*
 * Request header holding a market code, nested client info, a compression setting and a cancel
 * flag as tags 0 to 3. readFrom and writeTo walk the tags in the same order. The precision value
 * returned by endRead is fed back to setDoublePrecision, so a read-then-write round trip keeps it.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQExtend.ClientInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HeaderInfo extends JceStruct
{
	static ClientInfo cache_stClientInfo;
	static int cache_eCompress;
	public short shtMarket = -1;
	public ClientInfo stClientInfo = null;
	public int eCompress = 0;
	public boolean bCancelWithReqId = false;
	
	public HeaderInfo()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.shtMarket = _is.read(this.shtMarket, 0, false);
		// The static ClientInfo instance is passed as the template telling the stream which struct
		// type to build for tag 1.
		this.stClientInfo = ((ClientInfo)_is.read(cache_stClientInfo, 1, false));
		this.eCompress = _is.read(this.eCompress, 2, false);
		this.bCancelWithReqId = _is.read(this.bCancelWithReqId, 3, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.shtMarket, 0);

		// A null client info is left out of the output, and its tag is read as optional.
		if (null != this.stClientInfo) {
			_os.write(this.stClientInfo, 1);
		}
		_os.write(this.eCompress, 2);
		_os.write(this.bCancelWithReqId, 3);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId)
	{
		this.shtMarket = shtMarket;
		this.stClientInfo = stClientInfo;
		this.eCompress = eCompress;
		this.bCancelWithReqId = bCancelWithReqId;
	}

	static
	{
		cache_stClientInfo = new ClientInfo();
		cache_eCompress = 0;
	}
}
