/*
 * Asks for the data snapshot of one page or floor, sending three identity strings at tags 0 to 2
 * and the int code at tag 3. readFrom marks only iPageCode as required. writeTo writes iPageCode
 * unconditionally while skipping any null identity string.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求楼层对应数据快照信息
 */
public final class FloorInfoReq extends JceStruct {
   //包头
   public String sGuid = "";//用户唯一标识
   public String sXua = "";//设备标识
   public String sUid = "";//用户id

   public int iPageCode = 0;//楼层代码

   public FloorInfoReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sGuid = jceInputStream.readString(0, false);
      this.sXua = jceInputStream.readString(1, false);
      this.sUid = jceInputStream.readString(2, false);
      this.iPageCode = jceInputStream.read(this.iPageCode, 3, true);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // Uses the precision value captured by endRead during the last decode, so a decoded request
      // re-encodes with the same setting.
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sGuid != null) {
         jceOutputStream.write(this.sGuid, 0);
      }

      if(this.sXua != null) {
         jceOutputStream.write(this.sXua, 1);
      }

      if(this.sUid != null) {
         jceOutputStream.write(this.sUid, 2);
      }

      jceOutputStream.write(this.iPageCode, 3);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

   public FloorInfoReq(String sGuid, String sXua, String sUid, int iPageCode) {
	    this.sGuid = sGuid;
	    this.sXua = sXua;
	    this.sUid = sUid;
	    this.iPageCode = iPageCode;
	}

}
