/*
 * Holds one dated entry on tags 1 to 3: an int date, a tag string and a value string.
 * SymbolPoolGetRsp and SymbolPoolModifyReq decode their arrays into this type. Its readFrom and
 * writeTo share the same tag order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SymbolPoolItem extends JceStruct {
   public int date = 0;
   public String tag = "";
   public String value = "";

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SymbolPoolItem() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.date = in.read(this.date, 1, false);
      this.tag = in.readString(2, false);
      this.value = in.readString(3, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      // The date is always written; the two strings are skipped when null.
      out.write(this.date, 1);
      if(this.tag != null) {
         out.write(this.tag, 2);
      }

      if(this.value != null) {
         out.write(this.value, 3);
      }

      out.endWrite();
   }

   public SymbolPoolItem(int date, String tag, String value) {
      this.date = date;
      this.tag = tag;
      this.value = value;
   }
}
