/*
 * Wraps one map from String keys to SStockIndexInc values as a JCE struct at tag 1. writeTo omits
 * the tag when the map is null. readFrom reads it as optional, using a shared prototype map built
 * once in the static block.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexInc extends JceStruct {
   public Map<String, SStockIndexInc> mapStockIndexData = null;
   static Map<String, SStockIndexInc> cache_mapStockIndexData;

   public SIndexInc() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.mapStockIndexData != null) {
         jceoutputstream.write(this.mapStockIndexData, 1);
      }

      jceoutputstream.endWrite();
   }

   public SIndexInc(Map<String, SStockIndexInc> mapStockIndexData) {
      this.mapStockIndexData = mapStockIndexData;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      // The raw Map cast relies on the prototype's String key and SStockIndexInc value.
      this.mapStockIndexData = (Map)jceinputstream.read((Object)cache_mapStockIndexData, 1, false);
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      // The prototype holds a single String-to-SStockIndexInc entry, which gives the stream the
      // key and value types for tag 1.
      cache_mapStockIndexData = new HashMap();
      SStockIndexInc inc = new SStockIndexInc();
      cache_mapStockIndexData.put("", inc);
   }
}
