/*
 * Builds a JCE request for index data over a date range. Client info sits at tag 0, type codes at
 * 1, start and end dates as longs at 2 and 3, and a String-to-String query condition map at 4.
 * Count, period, sort field and sort type, query count, formula ids, data type, market, code and
 * trade-date count fill tags 5 through 14. readFrom reads tags 1 to 3 as required and all others
 * as optional. writeTo skips null objects, strings, the map and the formula array, but writes
 * eType without a check.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexByDateReq extends JceStruct {
   public ClientInfo stClientInfo = null;
   /**
    * eType is read with the required flag set, like the two dates. Decoding always expects tags 1,
    * 2 and 3.
    */
   public int[] eType = null;
   public long uiStartDate = 0L;
   public long uiEndDate = 0L;
   public Map<String, String> mQueryCondition = null;
   /**
    * iNum and iQueryNum start at -1. readFrom passes the current values as fallbacks, so -1 stays
    * when tag 5 or 9 is absent.
    */
   public int iNum = -1;
   public int ePeriod = 0;
   /**
    * sSortField and sCode start as empty strings and are written only when non-null. readFrom
    * reads them through readString, which is given no fallback value.
    */
   public String sSortField = "";
   public int iSortType = 0;
   public int iQueryNum = -1;
   public int[] vFormulaId = null;
   public int iDataType = 0;
   public short shtMarket = 0;
   public String sCode = "";
   public int iTradeDateNum = 0;
   static ClientInfo cache_stClientInfo = new ClientInfo();
   static int[] cache_eType = new int[1];
   static Map<String, String> cache_mQueryCondition;
   static int[] cache_vFormulaId;

   public SGetIndexByDateReq() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.stClientInfo != null) {
         jceoutputstream.write((JceStruct)this.stClientInfo, 0);
      }

      // The array at tag 1 is written on every call, even when the other object fields are being
      // skipped.
      jceoutputstream.write(this.eType, 1);
      jceoutputstream.write(this.uiStartDate, 2);
      jceoutputstream.write(this.uiEndDate, 3);
      if(this.mQueryCondition != null) {
         jceoutputstream.write(this.mQueryCondition, 4);
      }

      jceoutputstream.write(this.iNum, 5);
      jceoutputstream.write(this.ePeriod, 6);
      if(this.sSortField != null) {
         jceoutputstream.write(this.sSortField, 7);
      }

      jceoutputstream.write(this.iSortType, 8);
      jceoutputstream.write(this.iQueryNum, 9);
      if(this.vFormulaId != null) {
         jceoutputstream.write(this.vFormulaId, 10);
      }

      jceoutputstream.write(this.iDataType, 11);
      jceoutputstream.write(this.shtMarket, 12);
      if(this.sCode != null) {
         jceoutputstream.write(this.sCode, 13);
      }

      jceoutputstream.write(this.iTradeDateNum, 14);
      jceoutputstream.endWrite();
   }

   public SGetIndexByDateReq(ClientInfo stClientInfo, int[] eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition, int iNum, int ePeriod, String sSortField, int iSortType, int iQueryNum, int[] vFormulaId, int iDataType, short shtMarket, String sCode, int iTradeDateNum) {
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.uiStartDate = uiStartDate;
      this.uiEndDate = uiEndDate;
      this.mQueryCondition = mQueryCondition;
      this.iNum = iNum;
      this.ePeriod = ePeriod;
      this.sSortField = sSortField;
      this.iSortType = iSortType;
      this.iQueryNum = iQueryNum;
      this.vFormulaId = vFormulaId;
      this.iDataType = iDataType;
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.iTradeDateNum = iTradeDateNum;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      this.stClientInfo = (ClientInfo)jceinputstream.read((JceStruct)cache_stClientInfo, 0, false);
      // cache_eType, not the current field, is passed here as the prototype array for the required
      // tag 1.
      this.eType = jceinputstream.read(cache_eType, 1, true);
      this.uiStartDate = jceinputstream.read(this.uiStartDate, 2, true);
      this.uiEndDate = jceinputstream.read(this.uiEndDate, 3, true);
      this.mQueryCondition = (Map)jceinputstream.read((Object)cache_mQueryCondition, 4, false);
      this.iNum = jceinputstream.read(this.iNum, 5, false);
      this.ePeriod = jceinputstream.read(this.ePeriod, 6, false);
      this.sSortField = jceinputstream.readString(7, false);
      this.iSortType = jceinputstream.read(this.iSortType, 8, false);
      this.iQueryNum = jceinputstream.read(this.iQueryNum, 9, false);
      // The one-element int array built in the static block serves as the prototype for the
      // optional formula id list at tag 10.
      this.vFormulaId = jceinputstream.read(cache_vFormulaId, 10, false);
      this.iDataType = jceinputstream.read(this.iDataType, 11, false);
      this.shtMarket = jceinputstream.read(this.shtMarket, 12, false);
      this.sCode = jceinputstream.readString(13, false);
      this.iTradeDateNum = jceinputstream.read(this.iTradeDateNum, 14, false);
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      cache_eType[0] = 0;
      // The query condition prototype gets one String-to-String entry so the map read at tag 4 has
      // sample key and value types.
      cache_mQueryCondition = new HashMap();
      cache_mQueryCondition.put("", "");
      cache_vFormulaId = new int[1];
      cache_vFormulaId[0] = 0;
   }
}
