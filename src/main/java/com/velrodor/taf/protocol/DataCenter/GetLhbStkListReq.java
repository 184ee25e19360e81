/*
 * Requests a stock list for one date under a strategy identifier: identifier at tag 0, date at tag
 * 1 and two boolean switches at tags 2 and 3. readFrom reads each tag as optional. writeTo writes
 * the date and both switches every time but drops a null identifier.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取龙虎榜股票列表
 */
public final class GetLhbStkListReq extends JceStruct {
   public String sBusId = "";//选股策略标识
   public int iDate = 0;//起始日期
   /**
    * Defaults differ: a no-arg instance asks for the buy and sell seat lists but not for short
    * names, while the full constructor sets both from its arguments.
    */
   public boolean bNeedBuySellList = true;//是否需要买卖席位列表
   public boolean bNeedStkShortName = false;//是否返回股票简称

   public GetLhbStkListReq() {
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sBusId = jceInputStream.readString(0, false);
      this.iDate = jceInputStream.read(this.iDate, 1, false);
      this.bNeedBuySellList = jceInputStream.read(this.bNeedBuySellList, 2, false);
      this. bNeedStkShortName= jceInputStream.read(this.bNeedStkShortName, 3, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sBusId != null) {
         jceOutputStream.write(this.sBusId, 0);
      }

      jceOutputStream.write(this.iDate, 1);
      jceOutputStream.write(this.bNeedBuySellList, 2);
      jceOutputStream.write(this.bNeedStkShortName, 3);
      jceOutputStream.endWrite();
   }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

public GetLhbStkListReq(String sBusId, int iDate, boolean bNeedBuySellList, boolean bNeedStkShortName) {
	    this.sBusId = sBusId;
	    this.iDate = iDate;
	    this.bNeedBuySellList = bNeedBuySellList;
	    this.bNeedStkShortName = bNeedStkShortName;
	}
}
