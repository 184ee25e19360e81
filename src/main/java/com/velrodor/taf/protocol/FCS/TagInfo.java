/*
 * Carries a tag entry of type, value, title text and a string-to-string style map, and serializes
 * it with JCE tags 0 to 3. Only the type at tag 0 is required on read.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TagInfo extends JceStruct {
   public int type = 0;
   public int value = 0;
   public String tittle = "";
   public Map<String, String> style = null;
   /**
    * Sample map with a single empty key and value, passed to the reader so it decodes tag 3 as a
    * map of strings; it is static and shared by all instances.
    */
   static Map<String, String> cache_style;

   static {
      cache_style = new HashMap();
      cache_style.put("", "");
   }

   public TagInfo() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.type = is.read(this.type, 0, true);
      this.value = is.read(this.value, 1, false);
      this.tittle = is.readString(2, false);
      this.style = (Map)is.read((Object)cache_style, 3, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.type, 0);
      os.write(this.value, 1);
      if(this.tittle != null) {
         os.write(this.tittle, 2);
      }

      // A null title or style map is left out of the output, so the reader gets no tag 2 or 3 and
      // keeps its own fallback.
      if(this.style != null) {
         os.write(this.style, 3);
      }

      os.endWrite();
   }

   public TagInfo(int type, int value, String tittle, Map<String, String> style) {
      this.type = type;
      this.value = value;
      this.tittle = tittle;
      this.style = style;
   }
}
