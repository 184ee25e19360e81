/*
 * Carries a single error-message string on tag 1 as a JCE response record. writeTo omits the tag
 * when errMsg is null, and readFrom reads it as an optional string.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SAVEResponse extends JceStruct {
   public String errMsg = "";

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SAVEResponse() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.errMsg = in.readString(1, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.errMsg != null) {
         out.write(this.errMsg, 1);
      }

      out.endWrite();
   }

   /**
    * Null is accepted here and makes writeTo send no tag 1.
    */
   public SAVEResponse(String errMsg) {
      this.errMsg = errMsg;
   }
}
