/*
 * Requests the stock list for a strategy over a date span: strategy identifier at tag 0, strategy
 * code at tag 1, start date at tag 2 and end date at tag 3. Every read is optional. writeTo always
 * emits the three ints but skips a null identifier.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取炒股日股票列表
 */
public final class GetChanceStkListReq extends JceStruct {
   static int cache_iStraCode;
   public String sBusId = "";//选股策略标识
   public int iStraCode = 0;//策略代码
   public int iDate = 0;//起始日期
   public int iEndDate = 0;//结束日期

   public GetChanceStkListReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sBusId = jceInputStream.readString(0, false);
      this.iStraCode = jceInputStream.read(this.iStraCode, 1, false);
      this.iDate = jceInputStream.read(this.iDate, 2, false);
      this.iEndDate = jceInputStream.read(this.iEndDate, 3, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sBusId != null) {
         jceOutputStream.write(this.sBusId, 0);
      }

      jceOutputStream.write(this.iStraCode, 1);
      jceOutputStream.write(this.iDate, 2);
      jceOutputStream.write(this.iEndDate, 3);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


/**
 * Arguments are stored unchecked, so nothing here requires iDate to be on or before iEndDate; a
 * caller wanting a range must order them itself.
 */
public GetChanceStkListReq(String sBusId, int iStraCode, int iDate, int iEndDate) {
	    this.sBusId = sBusId;
	    this.iStraCode = iStraCode;
	    this.iDate = iDate;
	    this.iEndDate = iEndDate;
	}
}
