/*
 * Holds an integer date and an optional array of HBlockSimpleData entries under JCE tags 0 and 1.
 * iDate is always written, while the array is written only when non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkBasicDataV1Rsp extends JceStruct {
   public int iDate = 0;
   public HBlockSimpleData[] vecData = null;
   /**
    * One-element sample array whose default HBlockSimpleData tells the reader which struct to
    * build for each element of tag 1.
    */
   static HBlockSimpleData[] cache_vecData = new HBlockSimpleData[1];

   static {
      cache_vecData[0] = new HBlockSimpleData();
   }

   public FBlkBasicDataV1Rsp() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.iDate = is.read(this.iDate, 0, false);
      this.vecData = is.read(cache_vecData, 1, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.iDate, 0);
      if(this.vecData != null) {
         os.write(this.vecData, 1);
      }

      os.endWrite();
   }

   public FBlkBasicDataV1Rsp(int iDate, HBlockSimpleData[] vecData) {
      this.iDate = iDate;
      this.vecData = vecData;
   }
}
