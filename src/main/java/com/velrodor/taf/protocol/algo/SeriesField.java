/*
 * Bundles an update timestamp on tag 0 with an array of SeriesFieldValue entries on tag 1 as a JCE
 * record. Unlike most records here, its numbering starts at tag 0. readFrom and writeTo must keep
 * that numbering to decode each other's output.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesField extends JceStruct {
   public long updateTime = 0L;
   /**
    * One-element template filled in the static block; it gives the decoder the element type for
    * tag 1.
    */
   static SeriesFieldValue[] cache_valueList = new SeriesFieldValue[1];
   public SeriesFieldValue[] valueList = null;

   static {
      cache_valueList[0] = new SeriesFieldValue();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SeriesField() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.updateTime = in.read(this.updateTime, 0, false);
      this.valueList = in.read(cache_valueList, 1, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      // The long timestamp is always written, even when it is 0; only a null valueList is left
      // out.
      out.write(this.updateTime, 0);
      if(this.valueList != null) {
         out.write(this.valueList, 1);
      }

      out.endWrite();
   }

   public SeriesField(long updateTime, SeriesFieldValue[] valueList) {
      this.updateTime = updateTime;
      this.valueList = valueList;
   }
}
