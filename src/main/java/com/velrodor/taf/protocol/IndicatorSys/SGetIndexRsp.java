/*
 * Carries the index data reply as two maps from Integer to SIndexNew, mData at tag 1 and mDataNew
 * at tag 2. writeTo skips a null map, and readFrom reads both tags as optional, each with its own
 * static prototype map.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
   public Map<Integer, SIndexNew> mData = null;
   public Map<Integer, SIndexNew> mDataNew = null;
   static Map<Integer, SIndexNew> cache_mData;
   static Map<Integer, SIndexNew> cache_mDataNew;

   public SGetIndexRsp() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      if(this.mData != null) {
         jceoutputstream.write(this.mData, 1);
      }

      if(this.mDataNew != null) {
         jceoutputstream.write(this.mDataNew, 2);
      }

      jceoutputstream.endWrite();
   }

   public SGetIndexRsp(Map<Integer, SIndexNew> mData, Map<Integer, SIndexNew> mDataNew) {
      this.mData = mData;
      this.mDataNew = mDataNew;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      // The raw Map cast relies on the prototype's Integer key and SIndexNew value types set up in
      // the static block.
      this.mData = (Map)jceinputstream.read((Object)cache_mData, 1, false);
      this.mDataNew = (Map)jceinputstream.read((Object)cache_mDataNew, 2, false);
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      // Both prototypes use the same Integer key but hold separate SIndexNew instances, so the two
      // maps share no value object.
      cache_mData = new HashMap();
      Integer key = Integer.valueOf(0);
      SIndexNew index = new SIndexNew();
      cache_mData.put(key, index);
      cache_mDataNew = new HashMap();
      SIndexNew indexNew = new SIndexNew();
      cache_mDataNew.put(key, indexNew);
   }
}
