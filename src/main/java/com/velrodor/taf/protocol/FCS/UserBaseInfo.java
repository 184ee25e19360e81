/*
 * Describes the client user and serializes it with JCE tags 0 to 6. guid and xua are read as
 * required, so decoding fails without them, while imei, mac, upId, exData and bussId are optional.
 * writeTo mirrors readFrom tag for tag and skips each optional reference field that is null.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端用户信息结构
 */
public final class UserBaseInfo extends JceStruct {
   /**
    * GUID, 必须字段
    */
   public String guid = "";
   /**
    * XUA, 必须字段
    */
   public String xua = "";
   /**
    * IMEI
    */
   public String imei = "";
   /**
    * MAC地址
    */
   public String mac = "";
   public String upId = "";
   /**
    * 附加字段信息
    */
   public Map<String, String> exData = null;
   public int bussId = 0;
   /**
    * Sample map holding one empty string pair; readFrom passes it so the stream decodes tag 5 as a
    * string-to-string map. It is created once in the static initializer below and shared by all
    * instances.
    */
   static Map<String, String> cache_exData;

   static {
      cache_exData = new HashMap();
      cache_exData.put("", "");
   }

   public UserBaseInfo() {}

   public void display(StringBuilder sb, int level) {
   }

   public void readFrom(JceInputStream is) {
      is.beginRead();
      this.guid = is.readString(0, true);
      this.xua = is.readString(1, true);
      this.imei = is.readString(2, false);
      this.mac = is.readString(3, false);
      this.upId = is.readString(4, false);
      this.exData = (Map)is.read((Object)cache_exData, 5, false);
      // bussId falls back to its current value when tag 6 is absent, so a fresh instance reads 0.
      this.bussId = is.read(this.bussId, 6, false);
      this._jce_double_precision_ = is.endRead();
   }

   public void writeTo(JceOutputStream os) {
      os.setDoublePrecision(this._jce_double_precision_);
      os.write(this.guid, 0);
      os.write(this.xua, 1);
      if(this.imei != null) {
         os.write(this.imei, 2);
      }

      if(this.mac != null) {
         os.write(this.mac, 3);
      }

      if(this.upId != null) {
         os.write(this.upId, 4);
      }

      if(this.exData != null) {
         os.write(this.exData, 5);
      }

      os.write(this.bussId, 6);
      os.endWrite();
   }

   /**
    * The map reference is kept rather than copied, so changes the caller later makes to exData
    * show up in the next writeTo.
    */
   public UserBaseInfo(String guid, String xua, String imei, String mac, String upId, Map<String, String> exData, int bussId) {
      this.guid = guid;
      this.xua = xua;
      this.imei = imei;
      this.mac = mac;
      this.upId = upId;
      this.exData = exData;
      this.bussId = bussId;
   }
}
