/*
 * Carries a single message string on tag 1 as a JCE response record. readFrom reads it as
 * optional, and writeTo writes it only when the message is non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SymbolPoolModifyRsp extends JceStruct {
   public String message = "";

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SymbolPoolModifyRsp() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.message = in.readString(1, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.message != null) {
         out.write(this.message, 1);
      }

      out.endWrite();
   }

   /**
    * Passing null makes writeTo send no tag 1 at all.
    */
   public SymbolPoolModifyRsp(String message) {
      this.message = message;
   }
}
