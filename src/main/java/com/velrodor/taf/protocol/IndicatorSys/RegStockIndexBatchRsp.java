/*
 * Holds the reply to a batch indicator request: an array of StockIndexData at tag 1 and a
 * StockPoolPreviewRsp at tag 2. writeTo skips either tag when its field is null, and readFrom
 * reads both tags as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexBatchRsp extends JceStruct {
   public StockIndexData[] vData = null;
   public StockPoolPreviewRsp lastSignalRsp = null;
   /**
    * The static block fills this array and the struct below once. readFrom passes them to the
    * stream as prototypes for tags 1 and 2 and assigns the decoded result, not the prototype
    * itself.
    */
   static StockIndexData[] cache_vData = new StockIndexData[1];
   static StockPoolPreviewRsp cache_lastSignalRsp;

   public RegStockIndexBatchRsp() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.vData != null) {
         jceoutputstream.write((Object[])this.vData, 1);
      }

      if(this.lastSignalRsp != null) {
         jceoutputstream.write((JceStruct)this.lastSignalRsp, 2);
      }

      jceoutputstream.endWrite();
   }

   public RegStockIndexBatchRsp(StockIndexData[] vData, StockPoolPreviewRsp lastSignalRsp) {
      this.vData = vData;
      this.lastSignalRsp = lastSignalRsp;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      this.vData = (StockIndexData[])jceinputstream.read((Object[])cache_vData, 1, false);
      this.lastSignalRsp = (StockPoolPreviewRsp)jceinputstream.read((JceStruct)cache_lastSignalRsp, 2, false);
      // endRead returns the precision that writeTo later applies through setDoublePrecision.
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      cache_vData[0] = new StockIndexData();
      cache_lastSignalRsp = new StockPoolPreviewRsp();
   }
}
