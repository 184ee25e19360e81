/*
 * Carries one news-flash item, made of text fields, a publish time, a level, several code arrays
 * and arrays of StockBasicApp and PlateAppInfo structs, and moves it through a tagged Jce stream.
 * readFrom fills fields from tags 0 to 13 and writeTo emits them under the same tags, so both
 * methods must change together when a tag is added or renumbered. Array tags are read through
 * one-element template arrays that the static block builds once. The array fields start as null,
 * unlike the strings, so an item that was never read or filled writes no array tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//快讯主结构
public final class NewsFlashMainApp extends JceStruct {
	/**
	 * These one-element template arrays, built in the static block, are passed to read for tags 5
	 * to 10. Read's return value, not the template, is what is stored in the field.
	 */
	static String[] cache_vSecUniCode;
	static String[] cache_vClsCode;
	static String[] cache_vLabCode;
	static String[] cache_vKeyWordUinCode;
	static StockBasicApp[] cache_vStockBasic;
	static PlateAppInfo[] cache_vPlateInfo;
	static int cache_iProfitable;

	// 快讯ID
	public String sFlashId = "";
	// 发布时间
	public int iPubTime = 0;
	// 快讯标题
	public String sTitle = "";
	// 快讯内容
	public String sFlashContent = "";
	// 推荐级别
	public int iRecLevel = 0;
	// 相关股票(uin)
	public String[] vSecUniCode = null;
	// 相关板块(uin)
	public String[] vClsCode = null;
	// 相关标签(uin)
	public String[] vLabCode = null;
	// 相关关键字（uin）
	public String[] vKeyWordUinCode = null;
	// 相关股票基础信息
	public StockBasicApp[] vStockBasic = null;
	// 板块信息
	public PlateAppInfo[] vPlateInfo = null;
	// 分享图片url
	public String sShareImageUrl = "";
	public int iProfitable = 0;
	public String sComment = "";

	/**
	 * Each array field is reassigned from read's result at tags 5 to 10, and its previous contents
	 * are never passed to read. Strings use readString, and ints receive their current value with
	 * false.
	 */
	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		sFlashId = jceInputStream.readString(0, false);
		iPubTime = jceInputStream.read(iPubTime, 1, false);
		sTitle = jceInputStream.readString(2, false);
		sFlashContent = jceInputStream.readString(3, false);
		iRecLevel = jceInputStream.read(iRecLevel, 4, false);
		vSecUniCode = jceInputStream.read(cache_vSecUniCode, 5, false);
		vClsCode = jceInputStream.read(cache_vClsCode, 6, false);
		vLabCode = jceInputStream.read(cache_vLabCode, 7, false);
		vKeyWordUinCode = jceInputStream.read(cache_vKeyWordUinCode, 8, false);
		vStockBasic = jceInputStream.read(cache_vStockBasic, 9, false);
		vPlateInfo = jceInputStream.read(cache_vPlateInfo, 10, false);
		sShareImageUrl = jceInputStream.readString(11, false);
		iProfitable = jceInputStream.read(iProfitable, 12, false);
		sComment = jceInputStream.readString(13, false);
		_jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * Only iPubTime, iRecLevel and iProfitable (tags 1, 4 and 12) are written unconditionally.
	 * Every string and array tag is skipped when its field is null, and null is the default for
	 * all six arrays.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(_jce_double_precision_);
		if (null != sFlashId) {
			jceOutputStream.write(sFlashId, 0);
		}
		jceOutputStream.write(iPubTime, 1);
		if (null != sTitle) {
			jceOutputStream.write(sTitle, 2);
		}
		if (null != sFlashContent) {
			jceOutputStream.write(sFlashContent, 3);
		}
		jceOutputStream.write(iRecLevel, 4);
		// An empty but non-null array passes this check, so it is still written under its tag.
		if (null != vSecUniCode) {
			jceOutputStream.write(vSecUniCode, 5);
		}
		if (null != vClsCode) {
			jceOutputStream.write(vClsCode, 6);
		}
		if (null != vLabCode) {
			jceOutputStream.write(vLabCode, 7);
		}
		if (null != vKeyWordUinCode) {
			jceOutputStream.write(vKeyWordUinCode, 8);
		}
		if (null != vStockBasic) {
			jceOutputStream.write(vStockBasic, 9);
		}
		if (null != vPlateInfo) {
			jceOutputStream.write(vPlateInfo, 10);
		}
		if (null != sShareImageUrl) {
			jceOutputStream.write(sShareImageUrl, 11);
		}
		jceOutputStream.write(iProfitable, 12);
		if (null != sComment) {
			jceOutputStream.write(sComment, 13);
		}
		jceOutputStream.endWrite();
	}

	public NewsFlashMainApp() {
	}

	/**
	 * Arrays and structs are stored by reference, so changes the caller later makes to those
	 * arrays show up in the next writeTo.
	 */
	public NewsFlashMainApp(String sFlashId, int iPubTime, String sTitle, String sFlashContent, int iRecLevel,
			String[] vSecUniCode, String[] vClsCode, String[] vLabCode, String[] vKeyWordUinCode,
			StockBasicApp[] vStockBasic, PlateAppInfo[] vPlateInfo, String sShareImageUrl, int iProfitable,
			String sComment) {
		this.sFlashId = sFlashId;
		this.iPubTime = iPubTime;
		this.sTitle = sTitle;
		this.sFlashContent = sFlashContent;
		this.iRecLevel = iRecLevel;
		this.vSecUniCode = vSecUniCode;
		this.vClsCode = vClsCode;
		this.vLabCode = vLabCode;
		this.vKeyWordUinCode = vKeyWordUinCode;
		this.vStockBasic = vStockBasic;
		this.vPlateInfo = vPlateInfo;
		this.sShareImageUrl = sShareImageUrl;
		this.iProfitable = iProfitable;
		this.sComment = sComment;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		// Each template holds one default element: an empty string for the four code arrays, and a
		// newly constructed StockBasicApp or PlateAppInfo for the two struct arrays, so read is
		// given an element of the right type.
		cache_vSecUniCode = new String[1];
		cache_vSecUniCode[0] = "";
		cache_vClsCode = new String[1];
		cache_vClsCode[0] = "";
		cache_vLabCode = new String[1];
		cache_vLabCode[0] = "";
		cache_vKeyWordUinCode = new String[1];
		cache_vKeyWordUinCode[0] = "";
		cache_vStockBasic = new StockBasicApp[1];
		StockBasicApp app = new StockBasicApp();
		cache_vStockBasic[0] = app;
		cache_vPlateInfo = new PlateAppInfo[1];
		PlateAppInfo info = new PlateAppInfo();
		cache_vPlateInfo[0] = info;
		cache_iProfitable = 0;
	}
}
