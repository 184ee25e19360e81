/*
 * Pairs an integer nDate with a map from string keys to FLYBInfo records, encoded under optional
 * JCE tags 0 and 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FAllMarketLYB extends JceStruct {
   public int nDate = 0;
   public Map<String, FLYBInfo> mapStkLYB = null;
   /**
    * Sample map with one empty key mapped to a default FLYBInfo, passed when tag 1 is decoded so
    * the stream knows the key and value types; a null mapStkLYB is simply not written.
    */
   static Map<String, FLYBInfo> cache_mapStkLYB = new HashMap();

   static {
      cache_mapStkLYB.put("", new FLYBInfo());
   }

   public FAllMarketLYB() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.nDate = is.read(this.nDate, 0, false);
      this.mapStkLYB = (Map)is.read((Object)cache_mapStkLYB, 1, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.nDate, 0);
      if(this.mapStkLYB != null) {
         os.write(this.mapStkLYB, 1);
      }

      os.endWrite();
   }

   public FAllMarketLYB(int nDate, Map<String, FLYBInfo> mapStkLYB) {
      this.nDate = nDate;
      this.mapStkLYB = mapStkLYB;
   }
}
