/*
 * Describes one field of a record: its position, type code, name, alias, handler string, size and
 * enum type, at tags 0 through 6 in that order. Every tag is read with the required flag false.
 * writeTo always emits the four int fields and omits any of the three strings that is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 字段信息
 */
public final class FieldInfo extends JceStruct {
   static int cache_type;
   public int index = 0;//字段索引(为 0 - n 字段依次排序)
   public int type = 0;//字段类型(1:整型; 2:无符号整型；3:字符类型)
   public String name = "";//字段名（美观其自定义字段名称）
   public String alias = "";//字段别名(为数值模板字段)
   public String handler = "";
   public int size = 0;//字段大小(如类型是字符串字段,大小固定)
   public int enumType = 0;//该字段枚举类型

   public FieldInfo() {
   
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      jceInputStream.beginRead();
      this.index = jceInputStream.read(this.index, 0, false);
      this.type = jceInputStream.read(this.type, 1, false);
      this.name = jceInputStream.readString(2, false);
      this.alias = jceInputStream.readString(3, false);
      this.handler = jceInputStream.readString(4, false);
      this.size = jceInputStream.read(this.size, 5, false);
      this.enumType = jceInputStream.read(this.enumType, 6, false);
      _jce_double_precision_ = jceInputStream.endRead();
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // Reuses the precision value saved from endRead in the last readFrom, so an object that is
      // decoded and then re-encoded keeps the same setting.
      jceOutputStream.setDoublePrecision(_jce_double_precision_);
      jceOutputStream.write(this.index, 0);
      jceOutputStream.write(this.type, 1);
      if(this.name != null) {
         jceOutputStream.write(this.name, 2);
      }

      if(this.alias != null) {
         jceOutputStream.write(this.alias, 3);
      }

      if(this.handler != null) {
         jceOutputStream.write(this.handler, 4);
      }

      jceOutputStream.write(this.size, 5);
      jceOutputStream.write(this.enumType, 6);
      jceOutputStream.endWrite();
   }

   @Override
   public void display(StringBuilder stringBuilder, int i) {
   }

   /**
    * Assigns every argument as given, with no null check; a null name, alias or handler is later
    * left out of the encoded form rather than written as an empty string.
    */
   public FieldInfo(int index, int type, String name, String alias, String handler, int size, int enumType) {
	    this.index = index;
	    this.type = type;
	    this.name = name;
	    this.alias = alias;
	    this.handler = handler;
	    this.size = size;
	    this.enumType = enumType;
	}

}
