/*
 * Carries one parameter's settings as a tagged JCE record: an id, a name, four arrays, two flags
 * and a description text, on tags 1 to 9. readFrom decodes the tags in order and writeTo encodes
 * the same tags. The two must keep matching tag numbers for a record to survive a round trip. The
 * static cache arrays are shared by all instances and only serve the decoder as element-type
 * templates.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ParamInfo extends JceStruct {
   /**
    * Single-element arrays filled in the static block and handed to the decoder as templates for
    * the element type of tags 3 to 6.
    */
   static String[] cache_ParamValues;
   static String[] cache_RealValues;
   static int[] cache_ParamType;
   static int[] cache_ControlType;
   public int id = 0;
   public String name = "";
   public String[] ParamValues = null;
   public String[] RealValues = null;
   public int[] ParamType = null;
   public int[] ControlType = null;
   /**
    * Both flags default to true, and because readFrom passes the current value as the fallback, a
    * record decoded without tag 7 or 8 keeps true.
    */
   public boolean OutType = true;
   public boolean PlaceHolder = true;
   public String paramdesc = "";

   static {
      cache_ParamValues = new String[1];
      cache_ParamValues[0] = "";
      cache_RealValues = new String[1];
      cache_RealValues[0] = "";
      cache_ParamType = new int[1];
      cache_ParamType[0] = 0;
      cache_ControlType = new int[1];
      cache_ControlType[0] = 0;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public ParamInfo() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      // Every read has the required flag false, so a missing tag does not fail the read; scalar
      // reads pass the field's current value as the fallback.
      this.id = in.read(this.id, 1, false);
      this.name = in.readString(2, false);
      this.ParamValues = in.read(cache_ParamValues, 3, false);
      this.RealValues = in.read(cache_RealValues, 4, false);
      this.ParamType = in.read(cache_ParamType, 5, false);
      this.ControlType = in.read(cache_ControlType, 6, false);
      this.OutType = in.read(this.OutType, 7, false);
      this.PlaceHolder = in.read(this.PlaceHolder, 8, false);
      this.paramdesc = in.readString(9, false);
      // The result of endRead is kept so writeTo can pass the same setting back to
      // setDoublePrecision when this record is re-encoded.
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      // Primitive fields are always written; reference fields are skipped when null, so the reader
      // sees that tag as absent.
      out.write(this.id, 1);
      if(this.name != null) {
         out.write(this.name, 2);
      }

      if(this.ParamValues != null) {
         out.write(this.ParamValues, 3);
      }

      if(this.RealValues != null) {
         out.write(this.RealValues, 4);
      }

      if(this.ParamType != null) {
         out.write(this.ParamType, 5);
      }

      if(this.ControlType != null) {
         out.write(this.ControlType, 6);
      }

      out.write(this.OutType, 7);
      out.write(this.PlaceHolder, 8);
      if(this.paramdesc != null) {
         out.write(this.paramdesc, 9);
      }

      out.endWrite();
   }

   /**
    * Stores the given references as they are, so the arrays are shared with the caller rather than
    * copied.
    */
   public ParamInfo(int id, String name, String[] ParamValues, String[] RealValues, int[] ParamType, int[] ControlType, boolean OutType, boolean PlaceHolder, String paramdesc) {
      this.id = id;
      this.name = name;
      this.ParamValues = ParamValues;
      this.RealValues = RealValues;
      this.ParamType = ParamType;
      this.ControlType = ControlType;
      this.OutType = OutType;
      this.PlaceHolder = PlaceHolder;
      this.paramdesc = paramdesc;
   }
}
