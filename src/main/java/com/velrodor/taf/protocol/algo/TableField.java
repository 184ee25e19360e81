/*
 * Packs an update timestamp on tag 0, an array of FieldInfo on tag 1 and an array of FieldFrame on
 * tag 2 as a JCE record. Static one-element templates tell readFrom the element type of each
 * array. writeTo writes the same tags, always including the timestamp and skipping null arrays.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TableField extends JceStruct {
   public long updateTime = 0L;
   static FieldInfo[] cache_fieldInfo = new FieldInfo[1];
   public FieldInfo[] fieldInfo = null;
   /**
    * Declared without an initializer; the static block creates it with one FieldFrame when the
    * class is initialized, before any readFrom call.
    */
   static FieldFrame[] cache_valueList;
   public FieldFrame[] valueList = null;

   static {
      cache_fieldInfo[0] = new FieldInfo();
      cache_valueList = new FieldFrame[1];
      cache_valueList[0] = new FieldFrame();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public TableField() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.updateTime = in.read(this.updateTime, 0, false);
      this.fieldInfo = in.read(cache_fieldInfo, 1, false);
      // Tags are read in the ascending order 0, 1, 2, matching the order in which writeTo emits
      // them.
      this.valueList = in.read(cache_valueList, 2, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      out.write(this.updateTime, 0);
      if(this.fieldInfo != null) {
         out.write(this.fieldInfo, 1);
      }

      if(this.valueList != null) {
         out.write(this.valueList, 2);
      }

      out.endWrite();
   }

   public TableField(long updateTime, FieldInfo[] fieldInfo, FieldFrame[] valueList) {
      this.updateTime = updateTime;
      this.fieldInfo = fieldInfo;
      this.valueList = valueList;
   }
}
