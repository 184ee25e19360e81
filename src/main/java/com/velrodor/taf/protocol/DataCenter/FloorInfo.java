/*
 * Describes one floor entry: name at tag 0, code at tag 1, version string at tag 2, platform at
 * tag 3 and status at tag 4. Both readFrom and writeTo walk the tags in ascending order, and every
 * read is optional. The two strings are the only fields writeTo may skip, which it does when they
 * are null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 楼层信息
 */
public final class FloorInfo extends JceStruct {
   public String sFloorName = "";//楼层名
   public int iFloorCode = 0;//楼层代码
   public String sVersion = "";//配置版本
   public int iPlat = 0;//平台
   public int iStatus = 0;//状态

   public FloorInfo() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.sFloorName = jceInputStream.readString(0, false);
      this.iFloorCode = jceInputStream.read(this.iFloorCode, 1, false);
      this.sVersion = jceInputStream.readString(2, false);
      this.iPlat = jceInputStream.read(this.iPlat, 3, false);
      this.iStatus = jceInputStream.read(this.iStatus, 4, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      if(this.sFloorName != null) {
         jceOutputStream.write(this.sFloorName, 0);
      }

      jceOutputStream.write(this.iFloorCode, 1);
      if(this.sVersion != null) {
         jceOutputStream.write(this.sVersion, 2);
      }

      jceOutputStream.write(this.iPlat, 3);
      jceOutputStream.write(this.iStatus, 4);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

   /**
    * The no-arg constructor keeps empty strings and zero codes; this one stores the arguments
    * unchanged, so passing null for either string drops that tag from the output.
    */
   public FloorInfo(String sFloorName, int iFloorCode, String sVersion, int iPlat, int iStatus) {
	    this.sFloorName = sFloorName;
	    this.iFloorCode = iFloorCode;
	    this.sVersion = sVersion;
	    this.iPlat = iPlat;
	    this.iStatus = iStatus;
	}
}
