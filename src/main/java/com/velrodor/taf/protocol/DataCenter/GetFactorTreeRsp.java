/*
 * Carries a factor tree reply: status int at tag 0, message at tag 1, a single FactorTreeInfo root
 * at tag 2 and an array of FactorTreeInfo entries at tag 3. Unlike FeatureInfoBatchRsp and
 * FloorInfoRsp, iRet is read as optional here, so every field in this struct is read as optional.
 * writeTo always writes iRet and skips any null message, tree or list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorTreeRsp extends JceStruct {
   public int iRet = 0;
   public String msg = "";//消息
   public FactorTreeInfo factorTree = null;//因子树结构
   /**
    * Default instance given to read for tag 2; readFrom casts the returned value to
    * FactorTreeInfo, so this template must stay of that type.
    */
   static FactorTreeInfo cache_factorTree = new FactorTreeInfo();
   public FactorTreeInfo[] factorList = null;//可查询因子id及描述列表
   static FactorTreeInfo[] cache_factorList = new FactorTreeInfo[1];

   static {
      FactorTreeInfo factortreeinfo = new FactorTreeInfo();
      cache_factorList[0] = factortreeinfo;
   }

   public GetFactorTreeRsp() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.iRet = jceInputStream.read(this.iRet, 0, false);
      this.msg = jceInputStream.readString(1, false);
      this.factorTree = (FactorTreeInfo)jceInputStream.read(cache_factorTree, 2, false);
      this.factorList = jceInputStream.read(cache_factorList, 3, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      jceOutputStream.write(this.iRet, 0);
      if(this.msg != null) {
         jceOutputStream.write(this.msg, 1);
      }

      if(this.factorTree != null) {
         jceOutputStream.write(this.factorTree, 2);
      }

      if(this.factorList != null) {
         jceOutputStream.write(this.factorList, 3);
      }

      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

public GetFactorTreeRsp(int iRet, String msg, FactorTreeInfo factorTree, FactorTreeInfo[] factorList) {
	    this.iRet = iRet;
	    this.msg = msg;
	    this.factorTree = factorTree;
	    this.factorList = factorList;
	}
}
