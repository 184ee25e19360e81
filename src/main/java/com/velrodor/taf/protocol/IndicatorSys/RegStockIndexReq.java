/*
 * Builds a single-stock indicator request as a JCE struct. Tags 0 through 9 match the batch
 * request in order and meaning, with one difference: tag 3 carries a single IndexStockInfo struct
 * rather than an array. Two more tags follow, a String-to-Double parameter map at tag 10 and a
 * boolean at tag 11. writeTo drops the header, the stock and the map when they are null, and
 * readFrom reads every tag as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RegStockIndexReq extends JceStruct {
   public IndexHeaderInfo stHeader = null;
   public int eBusType = 0;
   public int iType = 0;
   /**
    * Tag 3 is encoded as a plain struct here. A peer that expects the batch request's array at
    * this tag reads a different type.
    */
   public IndexStockInfo stock = null;
   public int iStartDate = 0;
   public int iEndDate = 0;
   public int mode = 1;
   public int ePushFlag = 0;
   public int ePeriodType = 7;
   /**
    * iWantNum starts at -1, mode at 1 and ePeriodType at 7. These are the fallbacks readFrom
    * passes, so they survive when their tags are missing.
    */
   public int iWantNum = -1;
   public Map<String, Double> mapParams = null;
   public boolean bRealTimeCalcAll = false;
   static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
   static int cache_eBusType = 0;
   static IndexStockInfo cache_stock = new IndexStockInfo();
   static int cache_mode;
   static int cache_ePushFlag;
   static int cache_ePeriodType;
   /**
    * The static block fills this map with one String-to-Double entry. It is the prototype for tag
    * 10 and is shared by every instance.
    */
   static Map<String, Double> cache_mapParams;

   public RegStockIndexReq() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         jceoutputstream.write((JceStruct)this.stHeader, 0);
      }

      jceoutputstream.write(this.eBusType, 1);
      jceoutputstream.write(this.iType, 2);
      if(this.stock != null) {
         jceoutputstream.write((JceStruct)this.stock, 3);
      }

      jceoutputstream.write(this.iStartDate, 4);
      jceoutputstream.write(this.iEndDate, 5);
      jceoutputstream.write(this.mode, 6);
      jceoutputstream.write(this.ePushFlag, 7);
      jceoutputstream.write(this.ePeriodType, 8);
      jceoutputstream.write(this.iWantNum, 9);
      if(this.mapParams != null) {
         jceoutputstream.write(this.mapParams, 10);
      }

      // The boolean has no null check, so every encoded request carries tag 11, false unless it
      // was set.
      jceoutputstream.write(this.bRealTimeCalcAll, 11);
      jceoutputstream.endWrite();
   }

   public RegStockIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo stock, int iStartDate, int iEndDate, int mode, int ePushFlag, int ePeriodType, int iWantNum, Map<String, Double> mapParams, boolean bRealTimeCalcAll) {
      this.stHeader = stHeader;
      this.eBusType = eBusType;
      this.iType = iType;
      this.stock = stock;
      this.iStartDate = iStartDate;
      this.iEndDate = iEndDate;
      this.mode = mode;
      this.ePushFlag = ePushFlag;
      this.ePeriodType = ePeriodType;
      this.iWantNum = iWantNum;
      this.mapParams = mapParams;
      this.bRealTimeCalcAll = bRealTimeCalcAll;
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
      this.stock = (IndexStockInfo)jceinputstream.read((JceStruct)cache_stock, 3, false);
      this.iStartDate = jceinputstream.read(this.iStartDate, 4, false);
      this.iEndDate = jceinputstream.read(this.iEndDate, 5, false);
      this.mode = jceinputstream.read(this.mode, 6, false);
      this.ePushFlag = jceinputstream.read(this.ePushFlag, 7, false);
      this.ePeriodType = jceinputstream.read(this.ePeriodType, 8, false);
      this.iWantNum = jceinputstream.read(this.iWantNum, 9, false);
      // The decoded map replaces mapParams outright. The raw Map cast relies on the prototype's
      // String key and Double value types.
      this.mapParams = (Map)jceinputstream.read((Object)cache_mapParams, 10, false);
      this.bRealTimeCalcAll = jceinputstream.read(this.bRealTimeCalcAll, 11, false);
      // endRead returns the precision that writeTo reapplies on the next encode.
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      cache_mode = 0;
      cache_ePushFlag = 0;
      cache_ePeriodType = 0;
      cache_mapParams = new HashMap();
      Double zero = Double.valueOf(0.0D);
      cache_mapParams.put("", zero);
   }
}
