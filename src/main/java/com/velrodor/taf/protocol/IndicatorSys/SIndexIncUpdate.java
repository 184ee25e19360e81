/*
 * Encodes an incremental index update as five maps at tags 1 through 5: update, delete, insert,
 * new-stock and delete-stock. The first four map String keys to SStockIndexInc values, and the
 * last maps String keys to Integer. Each map is written only when non-null and read as optional,
 * and each tag has its own static prototype.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexIncUpdate extends JceStruct {
   public Map<String, SStockIndexInc> mapDataUpdate = null;
   public Map<String, SStockIndexInc> mapDataDelete = null;
   public Map<String, SStockIndexInc> mapDataInsert = null;
   public Map<String, SStockIndexInc> mapDataNewStk = null;
   /**
    * mapDataDelStk is the one map in this struct whose values are Integer rather than
    * SStockIndexInc. Its tag 5 prototype differs accordingly.
    */
   public Map<String, Integer> mapDataDelStk = null;
   static Map<String, SStockIndexInc> cache_mapDataUpdate;
   static Map<String, SStockIndexInc> cache_mapDataDelete;
   static Map<String, SStockIndexInc> cache_mapDataInsert;
   static Map<String, SStockIndexInc> cache_mapDataNewStk;
   static Map<String, Integer> cache_mapDataDelStk;

   public SIndexIncUpdate() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      // The precision from the last readFrom is reapplied before any map is written.
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.mapDataUpdate != null) {
         jceoutputstream.write(this.mapDataUpdate, 1);
      }

      if(this.mapDataDelete != null) {
         jceoutputstream.write(this.mapDataDelete, 2);
      }

      if(this.mapDataInsert != null) {
         jceoutputstream.write(this.mapDataInsert, 3);
      }

      if(this.mapDataNewStk != null) {
         jceoutputstream.write(this.mapDataNewStk, 4);
      }

      if(this.mapDataDelStk != null) {
         jceoutputstream.write(this.mapDataDelStk, 5);
      }

      jceoutputstream.endWrite();
   }

   public SIndexIncUpdate(Map<String, SStockIndexInc> mapDataUpdate, Map<String, SStockIndexInc> mapDataDelete, Map<String, SStockIndexInc> mapDataInsert, Map<String, SStockIndexInc> mapDataNewStk, Map<String, Integer> mapDataDelStk) {
      this.mapDataUpdate = mapDataUpdate;
      this.mapDataDelete = mapDataDelete;
      this.mapDataInsert = mapDataInsert;
      this.mapDataNewStk = mapDataNewStk;
      this.mapDataDelStk = mapDataDelStk;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      // Each map is decoded against its own prototype and replaces the field, so nothing decoded
      // earlier is merged in.
      this.mapDataUpdate = (Map)jceinputstream.read((Object)cache_mapDataUpdate, 1, false);
      this.mapDataDelete = (Map)jceinputstream.read((Object)cache_mapDataDelete, 2, false);
      this.mapDataInsert = (Map)jceinputstream.read((Object)cache_mapDataInsert, 3, false);
      this.mapDataNewStk = (Map)jceinputstream.read((Object)cache_mapDataNewStk, 4, false);
      this.mapDataDelStk = (Map)jceinputstream.read((Object)cache_mapDataDelStk, 5, false);
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      // Each of the four SStockIndexInc prototypes gets its own instance rather than one shared
      // object. The delete-stock prototype takes an Integer value instead.
      cache_mapDataUpdate = new HashMap();
      SStockIndexInc updateInc = new SStockIndexInc();
      cache_mapDataUpdate.put("", updateInc);
      cache_mapDataDelete = new HashMap();
      SStockIndexInc deleteInc = new SStockIndexInc();
      cache_mapDataDelete.put("", deleteInc);
      cache_mapDataInsert = new HashMap();
      SStockIndexInc insertInc = new SStockIndexInc();
      cache_mapDataInsert.put("", insertInc);
      cache_mapDataNewStk = new HashMap();
      SStockIndexInc newStockInc = new SStockIndexInc();
      cache_mapDataNewStk.put("", newStockInc);
      cache_mapDataDelStk = new HashMap();
      Integer zero = Integer.valueOf(0);
      cache_mapDataDelStk.put("", zero);
   }
}
