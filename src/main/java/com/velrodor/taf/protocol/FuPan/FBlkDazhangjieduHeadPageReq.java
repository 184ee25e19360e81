/*
 * Carries an optional header under JCE tag 0 and an end date under tag 1. iEndDate sits at tag 1
 * here but at tag 2 in FBlkDazhangjieduDataReq, so the two structures cannot be read as each
 * other.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkDazhangjieduHeadPageReq extends JceStruct {
   public HeaderInfo stHeader = null;
   public int iEndDate = 0;
   static HeaderInfo cache_stHeader = new HeaderInfo();

   public FBlkDazhangjieduHeadPageReq() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.stHeader = (HeaderInfo)is.read(cache_stHeader, 0, false);
      // A missing tag 1 leaves iEndDate at its current value, which is 0 on a fresh instance.
      this.iEndDate = is.read(this.iEndDate, 1, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         os.write(this.stHeader, 0);
      }

      os.write(this.iEndDate, 1);
      os.endWrite();
   }

   public FBlkDazhangjieduHeadPageReq(HeaderInfo stHeader, int iEndDate) {
      this.stHeader = stHeader;
      this.iEndDate = iEndDate;
   }
}
