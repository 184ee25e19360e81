/*
 * Wraps one optional array of FBlkStkAllCaUnuAct entries under JCE tag 0. readFrom decodes it
 * using a one-element sample array whose default entry tells the stream which struct to build for
 * each element. writeTo omits the tag when the array is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FAllCallAuctionDataRsp extends JceStruct {
   public FBlkStkAllCaUnuAct[] vecAllCaUnuAct = null;
   static FBlkStkAllCaUnuAct[] cache_vecAllCaUnuAct = new FBlkStkAllCaUnuAct[1];

   static {
      cache_vecAllCaUnuAct[0] = new FBlkStkAllCaUnuAct();
   }

   public FAllCallAuctionDataRsp() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.vecAllCaUnuAct = is.read(cache_vecAllCaUnuAct, 0, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      if(this.vecAllCaUnuAct != null) {
         os.write(this.vecAllCaUnuAct, 0);
      }

      os.endWrite();
   }

   public FAllCallAuctionDataRsp(FBlkStkAllCaUnuAct[] vecAllCaUnuAct) {
      this.vecAllCaUnuAct = vecAllCaUnuAct;
   }
}
