/*
 * Wraps the answer to a floor snapshot request: status code at tag 0, message at tag 1 and an
 * array of FloorInfo entries at tag 2. Only iRet is read as required. writeTo emits iRet every
 * time and leaves out the message or the list when either is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回楼层对应数据快照信息
 */
public final class FloorInfoRsp extends JceStruct {
   //应答
   public int iRet = 0;//业务状态码（0：成功；其他：失败）
   public String sMsg = "";//状态描述
   public FloorInfo[] vFloorList = null;//楼层数据快照列表
   /**
    * One-element array holding a default FloorInfo, created once in the static block and passed to
    * read for tag 2 so that no template is allocated per decode.
    */
   static FloorInfo[] cache_vFloorList = new FloorInfo[1];

   static {
      FloorInfo floorinfo = new FloorInfo();
      cache_vFloorList[0] = floorinfo;
   }

   public FloorInfoRsp() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.iRet = jceInputStream.read(this.iRet, 0, true);
      this.sMsg = jceInputStream.readString(1, false);
      this.vFloorList = jceInputStream.read(cache_vFloorList, 2, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      jceOutputStream.write(this.iRet, 0);
      if(this.sMsg != null) {
         jceOutputStream.write(this.sMsg, 1);
      }

      if(this.vFloorList != null) {
         jceOutputStream.write(this.vFloorList, 2);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

   public FloorInfoRsp(int iRet, String sMsg, FloorInfo[] vFloorList) {
	    this.iRet = iRet;
	    this.sMsg = sMsg;
	    this.vFloorList = vFloorList;
	}

}
