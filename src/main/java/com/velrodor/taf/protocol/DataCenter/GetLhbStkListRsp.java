/*
 * Reply pairing one date at tag 0 with an array of LhbStkInfo entries at tag 1. Both reads are
 * optional; writeTo always writes the date and writes the array only when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 龙虎榜股票列表
 */
public final class GetLhbStkListRsp extends JceStruct {
   public int iDate = 0;//日期
   public LhbStkInfo[] vList = null;//龙虎榜股票列表
   /**
    * Static template holding one default LhbStkInfo, set up once and passed to read for tag 1 on
    * every decode.
    */
   static LhbStkInfo[] cache_vList = new LhbStkInfo[1];

   static {
      LhbStkInfo lhbstkinfo = new LhbStkInfo();
      cache_vList[0] = lhbstkinfo;
   }

   public GetLhbStkListRsp() {
   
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


public GetLhbStkListRsp(int iDate, LhbStkInfo[] vList) {
	    this.iDate = iDate;
	    this.vList = vList;
	}
}
