/*
 * Reply listing dates as plain ints in one array at tag 0; readFrom decodes it as optional and
 * writeTo encodes it only when the array is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetChanceStkDateListRsp extends JceStruct {
   //处理结果
   public int[] vList = null;//炒股日日期的列表
   /**
    * Static one-element int array set to 0, passed to read for tag 0 as the template instead of a
    * new array on every decode.
    */
   static int[] cache_vList = new int[1];

   static {
      cache_vList[0] = 0;
   }

   public GetChanceStkDateListRsp() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.vList = jceInputStream.read(cache_vList, 0, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.vList != null) {
         jceOutputStream.write(this.vList, 0);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


public GetChanceStkDateListRsp(int[] vList) {
	    this.vList = vList;
	}
}
