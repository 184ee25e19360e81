/*
 * Returns one date at tag 0 with the ChanceStkInfo entries at tag 1 for that date. readFrom reads
 * both as optional. writeTo always writes the date but writes the list only when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 炒股日股票列表
 */
public final class GetChanceStkListRsp extends JceStruct {
   public int iDate = 0;//日期
   public ChanceStkInfo[] vList = null;//炒股日股票列表
   /**
    * Holds a single default ChanceStkInfo, created in the static block; readFrom passes this array
    * to read for tag 1 rather than building one per call.
    */
   static ChanceStkInfo[] cache_vList = new ChanceStkInfo[1];

   static {
      ChanceStkInfo chancestkinfo = new ChanceStkInfo();
      cache_vList[0] = chancestkinfo;
   }

   public GetChanceStkListRsp() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.iDate = jceInputStream.read(this.iDate, 0, false);
      this.vList = jceInputStream.read(cache_vList, 1, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      jceOutputStream.write(this.iDate, 0);
      if(this.vList != null) {
         jceOutputStream.write(this.vList, 1);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


public GetChanceStkListRsp(int iDate, ChanceStkInfo[] vList) {
	    this.iDate = iDate;
	    this.vList = vList;
	}
}
