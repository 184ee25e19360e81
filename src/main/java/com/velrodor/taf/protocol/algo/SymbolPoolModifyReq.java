/*
 * Packs the fields of a modify request as a JCE record on tags 1 to 6: a nested ClientInfo, an int
 * mode, a db name, a name, an array of SymbolPoolItem entries and a display name. Two static
 * templates, a ClientInfo and a one-item SymbolPoolItem array, give readFrom the types for tags 1
 * and 5. writeTo emits the same tags and leaves out any null reference.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SymbolPoolModifyReq extends JceStruct {
   /**
    * Template for tag 1, built in its initializer; cache_valueList gets its element in the static
    * block instead.
    */
   static ClientInfo cache_clientInfo = new ClientInfo();
   static SymbolPoolItem[] cache_valueList = new SymbolPoolItem[1];
   public ClientInfo clientInfo = null;
   public int mode = 0;
   public String dbname = "";
   public String name = "";
   public SymbolPoolItem[] valueList = null;
   public String displayName = "";

   static {
      cache_valueList[0] = new SymbolPoolItem();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SymbolPoolModifyReq() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.clientInfo = (ClientInfo)in.read(cache_clientInfo, 1, false);
      // mode keeps its current value when tag 2 is absent, which is 0 on a fresh instance.
      this.mode = in.read(this.mode, 2, false);
      this.dbname = in.readString(3, false);
      this.name = in.readString(4, false);
      this.valueList = in.read(cache_valueList, 5, false);
      this.displayName = in.readString(6, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.clientInfo != null) {
         out.write(this.clientInfo, 1);
      }

      // mode is an int and is always written, between the optional ClientInfo and the optional
      // strings.
      out.write(this.mode, 2);
      if(this.dbname != null) {
         out.write(this.dbname, 3);
      }

      if(this.name != null) {
         out.write(this.name, 4);
      }

      if(this.valueList != null) {
         out.write(this.valueList, 5);
      }

      if(this.displayName != null) {
         out.write(this.displayName, 6);
      }

      out.endWrite();
   }

   public SymbolPoolModifyReq(ClientInfo clientInfo, int mode, String dbname, String name, SymbolPoolItem[] valueList, String displayName) {
      this.clientInfo = clientInfo;
      this.mode = mode;
      this.dbname = dbname;
      this.name = name;
      this.valueList = valueList;
      this.displayName = displayName;
   }
}
