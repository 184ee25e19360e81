/*
 * Returns an array of SymbolPoolItem entries on tag 1 and a display name on tag 2 as a JCE
 * response record. readFrom decodes the array through the static one-item template, and writeTo
 * writes each tag only when its field is non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SymbolPoolGetRsp extends JceStruct {
   /**
    * Filled with one SymbolPoolItem in the static block so that the decoder knows the element type
    * of tag 1.
    */
   static SymbolPoolItem[] cache_valueList = new SymbolPoolItem[1];
   public SymbolPoolItem[] valueList = null;
   public String displayName = "";

   static {
      cache_valueList[0] = new SymbolPoolItem();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SymbolPoolGetRsp() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.valueList = in.read(cache_valueList, 1, false);
      this.displayName = in.readString(2, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.valueList != null) {
         out.write(this.valueList, 1);
      }

      if(this.displayName != null) {
         out.write(this.displayName, 2);
      }

      out.endWrite();
   }

   /**
    * Stores the caller's array as is, without copying it.
    */
   public SymbolPoolGetRsp(SymbolPoolItem[] valueList, String displayName) {
      this.valueList = valueList;
      this.displayName = displayName;
   }
}
