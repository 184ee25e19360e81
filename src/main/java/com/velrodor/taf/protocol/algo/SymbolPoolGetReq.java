/*
 * Groups the fields of a get request as a JCE record on tags 1 to 7: a nested ClientInfo, a db
 * name, a name, a date, a tag and a startDate/endDate pair. readFrom decodes the nested record
 * through the static cache_clientInfo template. writeTo encodes the same tags in the same order
 * and drops null references.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SymbolPoolGetReq extends JceStruct {
   /**
    * Shared template passed to the decoder for tag 1; it is not the instance's own clientInfo,
    * which starts as null.
    */
   static ClientInfo cache_clientInfo = new ClientInfo();
   public ClientInfo clientInfo = null;
   public String dbname = "";
   public String name = "";
   public int date = 0;
   public String tag = "";
   public int startDate = 0;
   public int endDate = 0;

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public SymbolPoolGetReq() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      // The nested read returns a JceStruct and is cast back to ClientInfo.
      this.clientInfo = (ClientInfo)in.read(cache_clientInfo, 1, false);
      this.dbname = in.readString(2, false);
      this.name = in.readString(3, false);
      this.date = in.read(this.date, 4, false);
      this.tag = in.readString(5, false);
      this.startDate = in.read(this.startDate, 6, false);
      this.endDate = in.read(this.endDate, 7, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.clientInfo != null) {
         out.write(this.clientInfo, 1);
      }

      if(this.dbname != null) {
         out.write(this.dbname, 2);
      }

      if(this.name != null) {
         out.write(this.name, 3);
      }

      // date, startDate and endDate are ints and are always written, so a 0 is sent as 0 rather
      // than left out.
      out.write(this.date, 4);
      if(this.tag != null) {
         out.write(this.tag, 5);
      }

      out.write(this.startDate, 6);
      out.write(this.endDate, 7);
      out.endWrite();
   }

   public SymbolPoolGetReq(ClientInfo clientInfo, String dbname, String name, int date, String tag, int startDate, int endDate) {
      this.clientInfo = clientInfo;
      this.dbname = dbname;
      this.name = name;
      this.date = date;
      this.tag = tag;
      this.startDate = startDate;
      this.endDate = endDate;
   }
}
