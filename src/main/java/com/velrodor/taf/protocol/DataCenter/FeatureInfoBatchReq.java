/*
 * Carries a request for feature entries in one batch: three caller identity strings at tags 0, 1
 * and 2, plus a list of feature codes at tag 3. writeTo encodes the fields in tag order and
 * readFrom decodes them with the same tags, so a tag changed in one method must change in the
 * other. Only the code list is read with the required flag set.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求结构
 */
public final class FeatureInfoBatchReq extends JceStruct {
   /**
    * One-element array handed to read at tag 3 instead of building a new one on each decode; the
    * static block below fills it with an empty string.
    */
   static String[] cache_sFeatureCodeList;//特色编码列表
   //包头
   public String sGuid = "";//用户唯一标识
   public String sXua = "";//设备标识
   public String sUid = "";//用户id(手机号码/邮箱/或者微信登录标识等)
   public String[] sFeatureCodeList = null;//特色编码列表

   static {
      cache_sFeatureCodeList = new String[1];
      cache_sFeatureCodeList[0] = "";
   }

   public FeatureInfoBatchReq() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sGuid = jceInputStream.readString(0, false);
      this.sXua = jceInputStream.readString(1, false);
      this.sUid = jceInputStream.readString(2, false);
      this.sFeatureCodeList = jceInputStream.read(cache_sFeatureCodeList, 3, true);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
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

      jceOutputStream.write(this.sFeatureCodeList, 3);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

   public FeatureInfoBatchReq(String sGuid, String sXua, String sUid, String[] sFeatureCodeList) {
	    this.sGuid = sGuid;
	    this.sXua = sXua;
	    this.sUid = sUid;
	    this.sFeatureCodeList = sFeatureCodeList;
	}

}
