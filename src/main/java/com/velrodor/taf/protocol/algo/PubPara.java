/*
 * Holds one parameter definition as a JCE record with six scalar fields on tags 1 to 6: two int
 * codes, three strings and an int type. readFrom and writeTo list the fields in the same tag
 * order. The class needs no static templates because it has no arrays or nested records.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PubPara extends JceStruct {
   public int para_sys_code = 0;
   public int para_code = 0;
   public String para_sys_name = "";
   public String para_name = "";
   public String para_disc = "";
   public int para_type = 0;

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public PubPara() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      // Each int read passes the current value as the fallback, so a missing tag leaves the
      // default 0 in place on a fresh instance.
      this.para_sys_code = in.read(this.para_sys_code, 1, false);
      this.para_code = in.read(this.para_code, 2, false);
      this.para_sys_name = in.readString(3, false);
      this.para_name = in.readString(4, false);
      this.para_disc = in.readString(5, false);
      this.para_type = in.read(this.para_type, 6, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      // Ints go out unconditionally, so tags 1, 2 and 6 are always present in the output; the
      // three strings are skipped when null.
      out.write(this.para_sys_code, 1);
      out.write(this.para_code, 2);
      if(this.para_sys_name != null) {
         out.write(this.para_sys_name, 3);
      }

      if(this.para_name != null) {
         out.write(this.para_name, 4);
      }

      if(this.para_disc != null) {
         out.write(this.para_disc, 5);
      }

      out.write(this.para_type, 6);
      out.endWrite();
   }

   /**
    * Sets every field directly; null strings are accepted and are simply omitted by writeTo.
    */
   public PubPara(int para_sys_code, int para_code, String para_sys_name, String para_name, String para_disc, int para_type) {
      this.para_sys_code = para_sys_code;
      this.para_code = para_code;
      this.para_sys_name = para_sys_name;
      this.para_name = para_name;
      this.para_disc = para_disc;
      this.para_type = para_type;
   }
}
