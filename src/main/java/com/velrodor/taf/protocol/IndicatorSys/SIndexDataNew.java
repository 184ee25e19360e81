/*
 * Encodes one stock's index record as a JCE struct. The record holds market, code, date, a
 * String-to-Double field map, time, name, a String-to-String tag map and a map from String to
 * double arrays, at tags 1 through 8; tag 0 is not used. Strings and maps are skipped on write
 * when null, and readFrom reads every tag as optional, each map through its own static prototype.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
   public short shtMarket = 0;
   public String sCode = "";
   public int iDate = 0;
   public Map<String, Double> mField = null;
   public int iTime = 0;
   public String sName = "";
   public Map<String, String> mTagField = null;
   /**
    * Each value in mExtData is a whole double array, not a single number as in mField.
    */
   public Map<String, double[]> mExtData = null;
   static Map<String, Double> cache_mField;
   static Map<String, String> cache_mTagField;
   static Map<String, double[]> cache_mExtData;

   public SIndexDataNew() {
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.setDoublePrecision(this._jce_double_precision_);
      // shtMarket, iDate and iTime are primitives, so tags 1, 3 and 5 are always written.
      jceoutputstream.write(this.shtMarket, 1);
      if(this.sCode != null) {
         jceoutputstream.write(this.sCode, 2);
      }

      jceoutputstream.write(this.iDate, 3);
      if(this.mField != null) {
         jceoutputstream.write(this.mField, 4);
      }

      jceoutputstream.write(this.iTime, 5);
      if(this.sName != null) {
         jceoutputstream.write(this.sName, 6);
      }

      if(this.mTagField != null) {
         jceoutputstream.write(this.mTagField, 7);
      }

      if(this.mExtData != null) {
         jceoutputstream.write(this.mExtData, 8);
      }

      jceoutputstream.endWrite();
   }

   public SIndexDataNew(short shtMarket, String sCode, int iDate, Map<String, Double> mField, int iTime, String sName, Map<String, String> mTagField, Map<String, double[]> mExtData) {
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.iDate = iDate;
      this.mField = mField;
      this.iTime = iTime;
      this.sName = sName;
      this.mTagField = mTagField;
      this.mExtData = mExtData;
   }

   @Override
   public void display(StringBuilder stringbuilder, int i) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.beginRead();
      this.shtMarket = jceinputstream.read(this.shtMarket, 1, false);
      // sCode and sName come from readString with no fallback, unlike the numeric reads, which
      // pass the current field value.
      this.sCode = jceinputstream.readString(2, false);
      this.iDate = jceinputstream.read(this.iDate, 3, false);
      this.mField = (Map)jceinputstream.read((Object)cache_mField, 4, false);
      this.iTime = jceinputstream.read(this.iTime, 5, false);
      this.sName = jceinputstream.readString(6, false);
      this.mTagField = (Map)jceinputstream.read((Object)cache_mTagField, 7, false);
      this.mExtData = (Map)jceinputstream.read((Object)cache_mExtData, 8, false);
      this._jce_double_precision_ = jceinputstream.endRead();
   }

   static {
      // The three prototype maps each get one entry with the value type their tag decodes: a
      // Double, a String, and a one-element double array.
      cache_mField = new HashMap();
      Double zero = Double.valueOf(0.0D);
      cache_mField.put("", zero);
      cache_mTagField = new HashMap();
      cache_mTagField.put("", "");
      cache_mExtData = new HashMap();
      double[] values = new double[]{0.0D};
      cache_mExtData.put("", values);
   }
}
