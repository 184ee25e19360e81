/*
 * Pairs a raw GUID byte array with an XUA channel string and encodes them as optional JCE tags 0
 * and 1. Either may be null, in which case writeTo leaves that tag out.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
   /**
    * 上传至服务的GUID
    */
   public byte[] vGuid = null;
   /**
    * XUA渠道信息
    */
   public String sXua = "";
   /**
    * One-byte sample array passed to the reader to select byte-array decoding for tag 0; it is
    * shared by all instances.
    */
   static byte[] cache_vGuid;

   static {
      cache_vGuid = new byte[1];
      cache_vGuid[0] = 0;
   }

   public ClientInfo() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.vGuid = is.read(cache_vGuid, 0, false);
      this.sXua = is.readString(1, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      if(this.vGuid != null) {
         os.write(this.vGuid, 0);
      }

      if(this.sXua != null) {
         os.write(this.sXua, 1);
      }

      os.endWrite();
   }

   public ClientInfo(byte[] vGuid, String sXua) {
      this.vGuid = vGuid;
      this.sXua = sXua;
   }
}
