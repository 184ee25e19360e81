/*
 * Holds a start and an end long value under JCE tags 0 and 1, both optional. readFrom uses the
 * current field as the fallback and writeTo always writes both tags, so a missing tag reads as 0
 * on a fresh instance.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Timestamp extends JceStruct {
   public long startStamp = 0L;
   public long endStampl = 0L;

   public Timestamp() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.startStamp = is.read(this.startStamp, 0, false);
      this.endStampl = is.read(this.endStampl, 1, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.startStamp, 0);
      os.write(this.endStampl, 1);
      os.endWrite();
   }

   public Timestamp(long startStamp, long endStampl) {
      this.startStamp = startStamp;
      this.endStampl = endStampl;
   }
}
