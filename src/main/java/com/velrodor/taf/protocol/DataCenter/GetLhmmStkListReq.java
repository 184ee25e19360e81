/*
 * Requests a paged, sorted stock list for a strategy: identifier at tag 0, date range code at tag
 * 1, a short-name switch at tag 2, offset and limit at tags 3 and 4, and sort field and direction
 * at tags 5 and 6. Every read is optional. writeTo writes all six non-string fields each time but
 * skips a null identifier.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取龙虎买卖股票信息列表
 */
public final class GetLhmmStkListReq extends JceStruct {
   static int cache_iDateRange;//时间范围
   public String sBusId = "";//选股策略标识
   public int iDateRange = 0;//时间范围（1:近1日;2:近三日;3:近一周;4:近一个月)
   public boolean bNeedStkShortName = false;//是否返回股票简称
   /**
    * Both iOffset and iLimit default to 0 in a no-arg instance and are written unchecked, so
    * negative values also reach the stream.
    */
   public int iOffset = 0;//偏移
   public int iLimit = 0;//数量限制
   public int iOrderField = 0;//排序字段(1:基于日期的龙虎买卖平均买入占比; 2:基于日期的龙虎买卖平均净流入数额; 3:基于日期的龙虎买卖出现次数)
   /**
    * With the default 0, a request sorts in descending order.
    */
   public int iOrder = 0;//排序顺序(0:降序;1:升序)

   public GetLhmmStkListReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sBusId = jceInputStream.readString(0, false);
      this.iDateRange = jceInputStream.read(this.iDateRange, 1, false);
      this.bNeedStkShortName = jceInputStream.read(this.bNeedStkShortName, 2, false);
      this.iOffset = jceInputStream.read(this.iOffset, 3, false);
      this.iLimit = jceInputStream.read(this.iLimit, 4, false);
      this.iOrderField = jceInputStream.read(this.iOrderField, 5, false);
      this.iOrder = jceInputStream.read(this.iOrder, 6, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sBusId != null) {
         jceOutputStream.write(this.sBusId, 0);
      }

      jceOutputStream.write(this.iDateRange, 1);
      jceOutputStream.write(this.bNeedStkShortName, 2);
      jceOutputStream.write(this.iOffset, 3);
      jceOutputStream.write(this.iLimit, 4);
      jceOutputStream.write(this.iOrderField, 5);
      jceOutputStream.write(this.iOrder, 6);
      jceOutputStream.endWrite();
   }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Takes all seven fields in tag order and stores them unchanged.
     */
    public GetLhmmStkListReq(String sBusId, int iDateRange, boolean bNeedStkShortName, int iOffset, int iLimit, int iOrderField, int iOrder) {
	    this.sBusId = sBusId;
	    this.iDateRange = iDateRange;
	    this.bNeedStkShortName = bNeedStkShortName;
	    this.iOffset = iOffset;
	    this.iLimit = iLimit;
	    this.iOrderField = iOrderField;
	    this.iOrder = iOrder;
	}
}
