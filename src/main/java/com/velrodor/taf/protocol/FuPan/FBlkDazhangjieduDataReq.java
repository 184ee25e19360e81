/*
 * Carries a header, an optional array of FTicaiSimpleInfo entries and an end date, encoded under
 * JCE tags 0 to 2, with all tags optional on read. readFrom uses static samples to decode the
 * header and the array. writeTo skips either reference field when it is null but always writes
 * iEndDate.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkDazhangjieduDataReq extends JceStruct {
   public HeaderInfo stHeader = null;
   public FTicaiSimpleInfo[] vecTicai = null;
   public int iEndDate = 0;
   static HeaderInfo cache_stHeader = new HeaderInfo();
   /**
    * Shared one-element sample; its default FTicaiSimpleInfo signals the element type to the
    * reader for tag 1.
    */
   static FTicaiSimpleInfo[] cache_vecTicai = new FTicaiSimpleInfo[1];

   static {
      cache_vecTicai[0] = new FTicaiSimpleInfo();
   }

   public FBlkDazhangjieduDataReq() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.stHeader = (HeaderInfo)is.read(cache_stHeader, 0, false);
      this.vecTicai = is.read(cache_vecTicai, 1, false);
      this.iEndDate = is.read(this.iEndDate, 2, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         os.write(this.stHeader, 0);
      }

      if(this.vecTicai != null) {
         os.write(this.vecTicai, 1);
      }

      os.write(this.iEndDate, 2);
      os.endWrite();
   }

   public FBlkDazhangjieduDataReq(HeaderInfo stHeader, FTicaiSimpleInfo[] vecTicai, int iEndDate) {
      this.stHeader = stHeader;
      this.vecTicai = vecTicai;
      this.iEndDate = iEndDate;
   }
}
