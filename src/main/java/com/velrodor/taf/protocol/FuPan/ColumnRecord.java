/*
 * Stores one column of values as a type code plus four optional vectors of doubles, longs, strings
 * and arrays of longs, written under JCE tags 0 to 4. readFrom decodes each vector using a static
 * one-element sample array of the matching type. writeTo emits only the vectors that are non-null,
 * so an unset vector adds nothing to the output.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnRecord extends JceStruct {
   public int eColType = 0;
   public double[] vDoubleData = null;
   public long[] vLongData = null;
   public String[] vStringData = null;
   public long[][] vLongArrayData = null;
   static int cache_eColType;
   /**
    * Each static sample array here holds a single default element and serves to tell the reader
    * the element type of its tag; all instances share them.
    */
   static double[] cache_vDoubleData = new double[1];
   static long[] cache_vLongData;
   static String[] cache_vStringData;
   static long[][] cache_vLongArrayData;

   static {
      cache_vDoubleData[0] = 0.0D;
      cache_vLongData = new long[1];
      cache_vLongData[0] = 0L;
      cache_vStringData = new String[1];
      cache_vStringData[0] = "";
      // Row 0 is set to a one-element array, giving the reader a long[] sample for each element of
      // tag 4.
      cache_vLongArrayData = new long[1][1];
      long[] defaultRow = new long[]{0L};
      cache_vLongArrayData[0] = defaultRow;
   }

   public ColumnRecord() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.eColType = is.read(this.eColType, 0, false);
      this.vDoubleData = is.read(cache_vDoubleData, 1, false);
      this.vLongData = is.read(cache_vLongData, 2, false);
      this.vStringData = is.read(cache_vStringData, 3, false);
      // The Object overload returns an untyped result, hence the cast back to long[][].
      this.vLongArrayData = (long[][])is.read((Object)cache_vLongArrayData, 4, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.eColType, 0);
      if(this.vDoubleData != null) {
         os.write(this.vDoubleData, 1);
      }

      if(this.vLongData != null) {
         os.write(this.vLongData, 2);
      }

      if(this.vStringData != null) {
         os.write(this.vStringData, 3);
      }

      if(this.vLongArrayData != null) {
         os.write(this.vLongArrayData, 4);
      }

      os.endWrite();
   }

   public ColumnRecord(int eColType, double[] vDoubleData, long[] vLongData, String[] vStringData, long[][] vLongArrayData) {
      this.eColType = eColType;
      this.vDoubleData = vDoubleData;
      this.vLongData = vLongData;
      this.vStringData = vStringData;
      this.vLongArrayData = vLongArrayData;
   }
}
