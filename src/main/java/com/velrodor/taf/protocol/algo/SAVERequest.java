/*
 * Describes a save request as a JCE record on tags 1 to 6: two identifying strings, an autoCreate
 * flag, a nested DataRecord value, an int mode and a raw byte payload. readFrom decodes them using
 * the static cache objects as type templates. writeTo encodes the same tags and skips null
 * references.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SAVERequest extends JceStruct {
   /**
    * Template instance handed to the decoder for tag 4 and shared by all SAVERequest instances; it
    * is not the instance's own value, which starts as null.
    */
   static DataRecord cache_value = new DataRecord();
   static int cache_mode = 0;
   /**
    * One-byte template, set up in the static block, that marks tag 6 as a byte array for the
    * decoder.
    */
   static byte[] cache_data;
   public String indins = "";
   public String indicator = "";
   /**
    * Defaults to true, and that default survives decoding when tag 3 is absent, because the
    * current value is passed as the fallback.
    */
   public boolean autoCreate = true;
   public DataRecord value = null;
   public int mode = 0;
   public byte[] data = null;

   static {
      cache_data = new byte[1];
      cache_data[0] = 0;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SAVERequest() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.indins = in.readString(1, false);
      this.indicator = in.readString(2, false);
      this.autoCreate = in.read(this.autoCreate, 3, false);
      // The nested read returns a JceStruct, hence the cast back to DataRecord.
      this.value = (DataRecord)in.read(cache_value, 4, false);
      this.mode = in.read(this.mode, 5, false);
      this.data = in.read(cache_data, 6, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.indins != null) {
         out.write(this.indins, 1);
      }

      if(this.indicator != null) {
         out.write(this.indicator, 2);
      }

      out.write(this.autoCreate, 3);
      if(this.value != null) {
         out.write(this.value, 4);
      }

      // mode is written even when it is 0, so the reader always gets tag 5.
      out.write(this.mode, 5);
      if(this.data != null) {
         out.write(this.data, 6);
      }

      out.endWrite();
   }

   public SAVERequest(String indins, String indicator, boolean autoCreate, DataRecord value, int mode, byte[] data) {
      this.indins = indins;
      this.indicator = indicator;
      this.autoCreate = autoCreate;
      this.value = value;
      this.mode = mode;
      this.data = data;
   }
}
