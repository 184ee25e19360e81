/*
 * Holds one point of a series as a JCE record on tags 0 to 3: an int date, an int report, a double
 * value and a string value. readFrom and writeTo walk the tags in that order. Only stringValue can
 * be omitted, and only when it is null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesFieldValue extends JceStruct {
   public int date = 0;
   public int report = 0;
   public double value = 0.0D;
   public String stringValue = "";

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SeriesFieldValue() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.date = in.read(this.date, 0, false);
      this.report = in.read(this.report, 1, false);
      // The double is read here, and endRead's result is then kept in _jce_double_precision_,
      // which writeTo passes back to setDoublePrecision before writing.
      this.value = in.read(this.value, 2, false);
      this.stringValue = in.readString(3, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      out.write(this.date, 0);
      out.write(this.report, 1);
      out.write(this.value, 2);
      if(this.stringValue != null) {
         out.write(this.stringValue, 3);
      }

      out.endWrite();
   }

   public SeriesFieldValue(int date, int report, double value, String stringValue) {
      this.date = date;
      this.report = report;
      this.value = value;
      this.stringValue = stringValue;
   }
}
