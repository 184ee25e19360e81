/*
 * Holds one stock's quote and classification fields and converts them to and from the tagged JCE
 * wire format. readFrom pulls each field by its numeric tag between beginRead and endRead. writeTo
 * emits the same tags 0 through 9 in the same order, so any tag change must be made in both
 * methods to stay compatible with the other side.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
   public String stock_code = "";
   public String stock_name = "";
   public double accer = 0.0;
   public double cur_price = 0.0;
   public int market = 0;
   public String secUniCode = "";
   public String industryCode = "";
   public int stockType = 0;
   public float dist_score = 0.0F;
   public boolean bDelist = false;

   public StockInfo() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      // Tags 0 and 1 are read with the required flag set, so a stream lacking the code or the name
      // fails the read instead of yielding a partial record.
      this.stock_code = is.readString(0, true);
      this.stock_name = is.readString(1, true);
      // For optional numeric tags the current field value is passed as the fallback, so a missing
      // tag leaves it unchanged; on a fresh instance accer stays 0.0.
      this.accer = is.read(this.accer, 2, false);
      this.cur_price = is.read(this.cur_price, 3, false);
      this.market = is.read(this.market, 4, false);
      this.secUniCode = is.readString(5, false);
      this.industryCode = is.readString(6, false);
      this.stockType = is.read(this.stockType, 7, false);
      this.dist_score = is.read(this.dist_score, 8, false);
      this.bDelist = is.read(this.bDelist, 9, false);
      // endRead's value is stored so writeTo hands the same setting to setDoublePrecision,
      // keeping a read-then-write round trip consistent.
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.stock_code, 0);
      os.write(this.stock_name, 1);
      os.write(this.accer, 2);
      os.write(this.cur_price, 3);
      os.write(this.market, 4);
      // A null secUniCode or industryCode is left out of the output, so the reader sees tag 5 or 6
      // as absent.
      if(this.secUniCode != null) {
         os.write(this.secUniCode, 5);
      }

      if(this.industryCode != null) {
         os.write(this.industryCode, 6);
      }

      os.write(this.stockType, 7);
      os.write(this.dist_score, 8);
      os.write(this.bDelist, 9);
      os.endWrite();
   }

   public StockInfo(String stock_code, String stock_name, double accer, double cur_price, int market, String secUniCode, String industryCode, int stockType, float dist_score, boolean bDelist) {
      this.stock_code = stock_code;
      this.stock_name = stock_name;
      this.accer = accer;
      this.cur_price = cur_price;
      this.market = market;
      this.secUniCode = secUniCode;
      this.industryCode = industryCode;
      this.stockType = stockType;
      this.dist_score = dist_score;
      this.bDelist = bDelist;
   }
}
