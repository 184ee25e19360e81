/*
 * Requests a list of dates, carrying only a strategy identifier string at tag 0. readFrom reads it
 * as optional and writeTo omits it when null, so a null identifier yields a message with no
 * fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取炒股日日期列表
 */
public final class GetChanceStkDateListReq extends JceStruct {
   public String sBusId = "";//选股策略标识

   public GetChanceStkDateListReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sBusId = jceInputStream.readString(0, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sBusId != null) {
         jceOutputStream.write(this.sBusId, 0);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


/**
 * Stores the identifier as given; null is allowed and is simply not encoded.
 */
public GetChanceStkDateListReq(String sBusId) {
	    this.sBusId = sBusId;
	}
}
