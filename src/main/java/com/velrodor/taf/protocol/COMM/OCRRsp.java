/*
 * Response to the OCR call, whose payload at tag 3 is a nested struct carried as raw bytes.
 * readFrom reads iCode, sMsg and eType from tags 0 to 2. It then decodes the bytes as a
 * StockOCRRsp when eType is 1 or as a CommOCRRsp when eType is 0, and any other eType leaves both
 * null. writeTo reverses this by turning whichever payload is set into bytes, and the byte-array
 * constructor applies the same eType dispatch.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OCRRsp extends JceStruct {
    public int iCode = 0;

    public String sMsg = "";

    public StockOCRRsp stockOCRRsp = null;
    
    public CommOCRRsp commOCRRsp = null;
    
    public int eType = 0;

    static int cache_eType;

    static byte[] cache_vtRsp = new byte[1];
    
    // 构造函数
    public OCRRsp()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.iCode = _is.read( this.iCode, 0, false);
        this.sMsg = _is.readString( 1, false);
        // eType has to be read before tag 3, because it decides how those bytes are decoded.
        this.eType = _is.read( this.eType, 2, false);
        byte[] readBytes = _is.read( cache_vtRsp, 3, false);
        if(null != readBytes)
        {
        	// eType 1: stock OCR payload, 0: common OCR payload
        	if(this.eType == 1)
        	{
        		this.stockOCRRsp = new StockOCRRsp();
        		this.stockOCRRsp.readFromBytes(readBytes);
        	}
        	else if(this.eType == 0)
        	{
        		this.commOCRRsp = new CommOCRRsp();
        		this.commOCRRsp.readFromBytes(readBytes);
        	} 
        }
        
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write( this.iCode, 0);
        if (null != this.sMsg)
        {
            _os.write( this.sMsg, 1);
        }
        _os.write( this.eType, 2);
        byte tmpBytes[] = null;
        // When both payloads are set, only stockOCRRsp is written. eType is written on its own, so
        // it has to agree with the payload for readFrom to choose the right type: for example,
        // eType 1 with a stock payload is decoded back into stockOCRRsp.
        if(null != this.stockOCRRsp)
        {
        	tmpBytes = this.stockOCRRsp.toByteArray();
        }
        else if(null != this.commOCRRsp)
        {
        	tmpBytes = this.commOCRRsp.toByteArray();
        }
        
        if(null != tmpBytes)
        {
        	_os.write( tmpBytes, 3);	
        }
        
        _os.endWrite();
    }

    public OCRRsp(int iCode, String sMsg, int eType, byte[] ocrRsp)
    {
        this.iCode = iCode;
        this.sMsg = sMsg;
        this.eType = eType;
        if(null != ocrRsp)
        {
        	if(this.eType == 1)
        	{
        		this.stockOCRRsp = new StockOCRRsp();
        		this.stockOCRRsp.readFromBytes(ocrRsp);
        	}
        	else if(this.eType == 0)
        	{
        		this.commOCRRsp = new CommOCRRsp();
        		this.commOCRRsp.readFromBytes(ocrRsp);
        	} 
        }
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
