/*
 * Requests leading stocks between a start date string and an end date string, optionally narrowed
 * by a list of plate codes. Tags start at 1, not 0: start date at 1, end date at 2 and the code
 * list at 3, and readFrom and writeTo must keep that numbering in step. All reads are optional,
 * and writeTo leaves out any field that is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLeadingStockReq extends JceStruct {
   public String sStartDate = "";//起始日期
   public String sEndDate = "";//结束日期
   public String[] vPlateCodeList = null;//板块码列表，为空时为所有板块
   /**
    * One-element string array filled in the static block and passed to read for tag 3 as the
    * template.
    */
   static String[] cache_vPlateCodeList;

   static {
      cache_vPlateCodeList = new String[1];
      cache_vPlateCodeList[0] = "";
   }

   public GetLeadingStockReq() {
   
   }
   
   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sStartDate = jceInputStream.readString(1, false);
      this.sEndDate = jceInputStream.readString(2, false);
      this.vPlateCodeList = jceInputStream.read(cache_vPlateCodeList, 3, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sStartDate != null) {
         jceOutputStream.write(this.sStartDate, 1);
      }

      if(this.sEndDate != null) {
         jceOutputStream.write(this.sEndDate, 2);
      }

      if(this.vPlateCodeList != null) {
         jceOutputStream.write(this.vPlateCodeList, 3);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


public GetLeadingStockReq(String sStartDate, String sEndDate, String[] vPlateCodeList) {
	    this.sStartDate = sStartDate;
	    this.sEndDate = sEndDate;
	    this.vPlateCodeList = vPlateCodeList;
	}
}
