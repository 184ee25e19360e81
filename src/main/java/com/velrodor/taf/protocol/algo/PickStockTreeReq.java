/*
 * Wraps one optional int array under tag 1 as a JCE request record, decoded by readFrom and
 * encoded by writeTo.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PickStockTreeReq extends JceStruct {
   /**
    * One-element template whose int element type tells the decoder how to read tag 1; the static
    * block sets its only slot to 0.
    */
   static int[] cache_types = new int[1];
   public int[] types = null;

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public PickStockTreeReq() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.types = in.read(cache_types, 1, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      // A null array is left out entirely, so the receiver sees tag 1 as missing rather than
      // empty.
      if(this.types != null) {
         out.write(this.types, 1);
      }

      out.endWrite();
   }

   public PickStockTreeReq(int[] types) {
      this.types = types;
   }

   static {
      cache_types[0] = 0;
   }
}
