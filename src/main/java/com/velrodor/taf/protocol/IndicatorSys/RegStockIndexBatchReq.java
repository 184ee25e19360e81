/*
 * Builds a batch indicator request for several stocks as a JCE struct. writeTo and readFrom walk
 * one shared tag layout: header at tag 0, business type at 1 and type at 2, the stock array at 3,
 * the start and end dates at 4 and 5, then mode, push flag, period type and wanted count at 6
 * through 9. writeTo leaves out tags 0 and 3 when their fields are null, and readFrom reads every
 * tag as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexBatchReq extends JceStruct {
   public IndexHeaderInfo stHeader = null;
   public int eBusType = 0;
   public int iType = 0;
   public IndexStockInfo[] vStock = null;
   public int iStartDate = 0;
   public int iEndDate = 0;
   /**
    * mode starts at 1, ePeriodType at 7 and iWantNum at -1. readFrom passes each field's current
    * value as the read fallback, so a new instance keeps these starting values for any tag that is
    * absent.
    */
   public int mode = 1;
   public int ePushFlag = 0;
   public int ePeriodType = 7;
   public int iWantNum = -1;
   static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
   static int cache_eBusType = 0;
   /**
    * This one-element array gets its single IndexStockInfo in the static block. It is shared by
    * all instances and is handed to the stream as the prototype when tag 3 is decoded.
    */
   static IndexStockInfo[] cache_vStock = new IndexStockInfo[1];
   static int cache_mode;
   static int cache_ePushFlag;
   static int cache_ePeriodType;

   public RegStockIndexBatchReq() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      // The precision stored by the last readFrom is applied again here, so a decoded request is
      // re-encoded with the same double precision.
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         jceoutputstream.write((JceStruct)this.stHeader, 0);
      }

      jceoutputstream.write(this.eBusType, 1);
      jceoutputstream.write(this.iType, 2);
      if(this.vStock != null) {
         jceoutputstream.write((Object[])this.vStock, 3);
      }

      jceoutputstream.write(this.iStartDate, 4);
      jceoutputstream.write(this.iEndDate, 5);
      jceoutputstream.write(this.mode, 6);
      jceoutputstream.write(this.ePushFlag, 7);
      jceoutputstream.write(this.ePeriodType, 8);
      jceoutputstream.write(this.iWantNum, 9);
      jceoutputstream.endWrite();
   }

   public RegStockIndexBatchReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo[] vStock, int iStartDate, int iEndDate, int mode, int ePushFlag, int ePeriodType, int iWantNum) {
      this.stHeader = stHeader;
      this.eBusType = eBusType;
      this.iType = iType;
      this.vStock = vStock;
      this.iStartDate = iStartDate;
      this.iEndDate = iEndDate;
      this.mode = mode;
      this.ePushFlag = ePushFlag;
      this.ePeriodType = ePeriodType;
      this.iWantNum = iWantNum;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      this.stHeader = (IndexHeaderInfo)jceinputstream.read((JceStruct)cache_stHeader, 0, false);
      this.eBusType = jceinputstream.read(this.eBusType, 1, false);
      this.iType = jceinputstream.read(this.iType, 2, false);
      this.vStock = (IndexStockInfo[])jceinputstream.read((Object[])cache_vStock, 3, false);
      this.iStartDate = jceinputstream.read(this.iStartDate, 4, false);
      this.iEndDate = jceinputstream.read(this.iEndDate, 5, false);
      this.mode = jceinputstream.read(this.mode, 6, false);
      this.ePushFlag = jceinputstream.read(this.ePushFlag, 7, false);
      this.ePeriodType = jceinputstream.read(this.ePeriodType, 8, false);
      this.iWantNum = jceinputstream.read(this.iWantNum, 9, false);
      // endRead closes the beginRead above and returns the precision that writeTo reuses, so it
      // must stay the last stream call.
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      cache_vStock[0] = new IndexStockInfo();
      cache_mode = 0;
      cache_ePushFlag = 0;
      cache_ePeriodType = 0;
   }
}
