/*
 * Carries one record of strings, ints, doubles and three arrays, and maps them to JCE tags 0 to 13
 * in readFrom and writeTo. The static block at the bottom builds one-element arrays that are
 * passed to the array reads as templates, and every instance shares them. On write, the int and
 * double fields are always emitted, while any null string or array is left out of the stream. The
 * double precision captured by endRead is reapplied before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BranchInfo extends JceStruct
{
	static int cache_iXwType;
	/**
	 * Shared by all instances and passed only as the first argument of readIntArray for tag 11.
	 * Its single element is set in the static block.
	 */
	static int[] cache_iOrgGroupCodeList;
	/**
	 * Template for the tag 12 string array read. The next field plays the same role for tag 13.
	 */
	static String[] cache_sOrgGroupNameList;
	static String[] cache_sOrgGroupNameTipsList;
	public String sOrgUniCode = "";

	public String sOrgChiName = "";

	public String sTags = "";

	public int iXwType = 0;

	public double dWinRateOne = 0.0D;

	public double dBuyAmount = 0.0D;

	public double dSellAmount = 0.0D;

	public double dNetAmount = 0.0D;

	public int iInfoTypeCode = 0;

	public int iOrgGroupCode = 0;

	public String sOrgGroupName = "";

	public int[] iOrgGroupCodeList = null;

	public String[] sOrgGroupNameList = null;

	public String[] sOrgGroupNameTipsList = null;

	public BranchInfo()
	{
	}

	/**
	 * Stores the arguments as given, including array references and nulls. writeTo later leaves
	 * out any string or array that is null.
	 */
	public BranchInfo(String sOrgUniCode, String sOrgChiName, String sTags, int iXwType, double dWinRateOne, double dBuyAmount, double dSellAmount, double dNetAmount, int iInfoTypeCode, int iOrgGroupCode, String sOrgGroupName, int[] iOrgGroupCodeList, String[] sOrgGroupNameList, String[] sOrgGroupNameTipsList)
	{
		this.sOrgUniCode = sOrgUniCode;
		this.sOrgChiName = sOrgChiName;
		this.sTags = sTags;
		this.iXwType = iXwType;
		this.dWinRateOne = dWinRateOne;
		this.dBuyAmount = dBuyAmount;
		this.dSellAmount = dSellAmount;
		this.dNetAmount = dNetAmount;
		this.iInfoTypeCode = iInfoTypeCode;
		this.iOrgGroupCode = iOrgGroupCode;
		this.sOrgGroupName = sOrgGroupName;
		this.iOrgGroupCodeList = iOrgGroupCodeList;
		this.sOrgGroupNameList = sOrgGroupNameList;
		this.sOrgGroupNameTipsList = sOrgGroupNameTipsList;
	}



	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream)
	{
		inputStream.beginRead();

		// Strings are read by tag alone, unlike the int and double reads, which also pass the
		// field's current value.
		this.sOrgUniCode = inputStream.readString(0, false);
		this.sOrgChiName = inputStream.readString(1, false);
		this.sTags = inputStream.readString(2, false);
		this.iXwType = inputStream.readInt(this.iXwType, 3, false);
		this.dWinRateOne = inputStream.readDouble(this.dWinRateOne, 4, false);
		this.dBuyAmount = inputStream.readDouble(this.dBuyAmount, 5, false);
		this.dSellAmount = inputStream.readDouble(this.dSellAmount, 6, false);
		this.dNetAmount = inputStream.readDouble(this.dNetAmount, 7, false);
		this.iInfoTypeCode = inputStream.readInt(this.iInfoTypeCode, 8, false);
		this.iOrgGroupCode = inputStream.readInt(this.iOrgGroupCode, 9, false);
		this.sOrgGroupName = inputStream.readString(10, false);
		// Tags 11 to 13 are read with the shared static template arrays, not with this object's
		// own arrays.
		this.iOrgGroupCodeList = inputStream.readIntArray(cache_iOrgGroupCodeList, 11, false);
		this.sOrgGroupNameList = inputStream.readStringArray(cache_sOrgGroupNameList, 12, false);
		this.sOrgGroupNameTipsList = inputStream.readStringArray(cache_sOrgGroupNameTipsList, 13, false);
		this._jce_double_precision_ = inputStream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.setDoublePrecision(this._jce_double_precision_);
		// Null strings and arrays are skipped rather than written. The ints and doubles in tags 3
		// to 9 are written every time, zeros included.
		if (this.sOrgUniCode != null) {
			outputStream.writeString(this.sOrgUniCode, 0);
		}
		if (this.sOrgChiName != null) {
			outputStream.writeString(this.sOrgChiName, 1);
		}
		if (this.sTags != null) {
			outputStream.writeString(this.sTags, 2);
		}
		outputStream.writeInt(this.iXwType, 3);
		outputStream.writeDouble(this.dWinRateOne, 4);
		outputStream.writeDouble(this.dBuyAmount, 5);
		outputStream.writeDouble(this.dSellAmount, 6);
		outputStream.writeDouble(this.dNetAmount, 7);
		outputStream.writeInt(this.iInfoTypeCode, 8);
		outputStream.writeInt(this.iOrgGroupCode, 9);
		if (this.sOrgGroupName != null) {
			outputStream.writeString(this.sOrgGroupName, 10);
		}
		if (this.iOrgGroupCodeList != null) {
			outputStream.writeIntArray(this.iOrgGroupCodeList, 11);
		}
		if (this.sOrgGroupNameList != null) {
			outputStream.writeStringArray(this.sOrgGroupNameList, 12);
		}
		if (this.sOrgGroupNameTipsList != null) {
			outputStream.writeStringArray(this.sOrgGroupNameTipsList, 13);
		}
		outputStream.endWrite();
	}

	@Override
	public void display(StringBuilder builder, int i)
	{
	}

	/**
	 * Runs once when the class loads and gives each template array one element: 0 for the int
	 * array and an empty string for each of the two string arrays.
	 */
	static
	{
		cache_iOrgGroupCodeList = new int[1];
		cache_sOrgGroupNameList = new String[1];
		cache_sOrgGroupNameTipsList = new String[1];


		cache_iOrgGroupCodeList[0] =0;


		cache_sOrgGroupNameList[0] = "";

		cache_sOrgGroupNameTipsList[0] = "";
	}
}
