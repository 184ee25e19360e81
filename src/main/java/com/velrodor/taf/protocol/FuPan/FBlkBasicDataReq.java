/*
 * Bundles a header, an array of blocks and five integer parameters, encoded under JCE tags 0 to 6,
 * with every tag optional on read. The vecBlk elements are the StockInfo type from the
 * IndicatorSys package, not the FCS StockInfo, so that import decides how each element is encoded.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkBasicDataReq extends JceStruct {
   public HeaderInfo stHeader = null;
   public StockInfo[] vecBlk = null;
   /**
    * eBasicDataType starts at 4 and iPreDayNum at 1. Because readFrom passes the current values as
    * fallbacks, a fresh instance decoding a stream without tags 2 and 4 keeps 4 and 1, and writeTo
    * sends them as they are.
    */
   public int eBasicDataType = 4;
   public int iEndDate = 0;
   public int iPreDayNum = 1;
   public int iCmd = 0;
   public int iTsBlkLevel = 0;
   static HeaderInfo cache_stHeader = new HeaderInfo();
   static StockInfo[] cache_vecBlk = new StockInfo[1];
   static int cache_eBasicDataType;

   static {
      cache_vecBlk[0] = new StockInfo();
      cache_eBasicDataType = 0;
   }

   public FBlkBasicDataReq() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      // The header is decoded with cache_stHeader as the sample, and the result is cast back to
      // HeaderInfo.
      this.stHeader = (HeaderInfo)is.read(cache_stHeader, 0, false);
      this.vecBlk = is.read(cache_vecBlk, 1, false);
      this.eBasicDataType = is.read(this.eBasicDataType, 2, false);
      this.iEndDate = is.read(this.iEndDate, 3, false);
      this.iPreDayNum = is.read(this.iPreDayNum, 4, false);
      this.iCmd = is.read(this.iCmd, 5, false);
      this.iTsBlkLevel = is.read(this.iTsBlkLevel, 6, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         os.write(this.stHeader, 0);
      }

      if(this.vecBlk != null) {
         os.write(this.vecBlk, 1);
      }

      os.write(this.eBasicDataType, 2);
      os.write(this.iEndDate, 3);
      os.write(this.iPreDayNum, 4);
      os.write(this.iCmd, 5);
      os.write(this.iTsBlkLevel, 6);
      os.endWrite();
   }

   public FBlkBasicDataReq(HeaderInfo stHeader, StockInfo[] vecBlk, int eBasicDataType, int iEndDate, int iPreDayNum, int iCmd, int iTsBlkLevel) {
      this.stHeader = stHeader;
      this.vecBlk = vecBlk;
      this.eBasicDataType = eBasicDataType;
      this.iEndDate = iEndDate;
      this.iPreDayNum = iPreDayNum;
      this.iCmd = iCmd;
      this.iTsBlkLevel = iTsBlkLevel;
   }
}
