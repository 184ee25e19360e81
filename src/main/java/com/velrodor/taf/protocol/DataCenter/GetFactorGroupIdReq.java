/*
 * Requests factor data for one group, sending the group id at tag 0 and a mode int at tag 1. Both
 * are read as optional, and writeTo skips only a null group id.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorGroupIdReq extends JceStruct {
   public String groupId = "";//组ID
   /**
    * mode is written as-is with no range check, so values outside 0 to 2 still reach the stream.
    */
   public int mode = 0;//返回数据处理模式 0:自身数据，1:子树聚合成单个节点组 2:子树不聚合展示树

   public GetFactorGroupIdReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.groupId = jceInputStream.readString(0, false);
      this.mode = jceInputStream.read(this.mode, 1, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.groupId != null) {
         jceOutputStream.write(this.groupId, 0);
      }

      jceOutputStream.write(this.mode, 1);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

  
public GetFactorGroupIdReq(String groupId, int mode) {
     this.groupId = groupId;
     this.mode = mode;
  }
}
