/*
 * Holds the reply to a batch feature request: status code iRet at tag 0, message at tag 1 and an
 * array of Feature entries at tag 2. readFrom treats only the status code as required. writeTo
 * always writes iRet but skips the message and the list when they are null, so those tags are then
 * absent from the encoded bytes.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 应答
 */
public final class FeatureInfoBatchRsp extends JceStruct {
   //请求状态
   public int iRet = 0;//业务状态码（0：成功；其他：失败）
   public String sMsg = "";//状态描述
   public Feature[] featureList = null;//当前用户当天特色行情列表
   /**
    * Template array holding one default Feature, created in the static block and passed to read
    * for tag 2 rather than allocated on each decode.
    */
   static Feature[] cache_featureList = new Feature[1];

   static {
      Feature feature = new Feature();
      cache_featureList[0] = feature;
   }

   public FeatureInfoBatchRsp() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.iRet = jceInputStream.read(this.iRet, 0, true);
      this.sMsg = jceInputStream.readString(1, false);
      this.featureList = jceInputStream.read(cache_featureList, 2, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      jceOutputStream.write(this.iRet, 0);
      if(this.sMsg != null) {
         jceOutputStream.write(this.sMsg, 1);
      }

      if(this.featureList != null) {
         jceOutputStream.write(this.featureList, 2);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }


public FeatureInfoBatchRsp(int iRet, String sMsg, Feature[] featureList) {
	    this.iRet = iRet;
	    this.sMsg = sMsg;
	    this.featureList = featureList;
	}
}
