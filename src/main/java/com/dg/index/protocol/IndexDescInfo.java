/*
 * Describes one index formula for the wire under tags 1 through 14: its numeric id, its texts,
 * graph and period codes, four string lists, parameter definitions and a content string. readFrom
 * reads the tags in ascending order, and writeTo emits them in the same order. Primitives are
 * always written; references are written only when non-null. The one-element arrays built in the
 * static block act as type samples for the array reads.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDescInfo extends JceStruct {
	/**
	 * Type samples for the array tags 5 to 8 and 12, filled once in the static block below and
	 * shared by all instances.
	 */
	static int cache_vPeriod[];
	static String cache_adaptCategories[];
	static String cache_adaptSecurites[];
	static String cache_vPermissions[];
	static IndexParam cache_vParam[];

	public int formulaID = 0;
	public String name = "";
	public String desc = "";
	public int graphType = 0;
	public int vPeriod[] = null;
	public String adaptCategories[] = null;
	public String adaptSecurites[] = null;
	public String vPermissions[] = null;
	public String url = "";
	public int specialType = 0;
	public boolean isHardcoding = false;
	public IndexParam vParam[] = null;
	public boolean isRealCalc = true;
	public String content = "";

	public IndexDescInfo() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		// Each primitive read passes the field's current value. On a fresh object that value is
		// the initializer default: 0, false, or true for isRealCalc.
		this.formulaID = in
				.read(this.formulaID, 1, false);
		this.name = in.readString(2, false);
		this.desc = in.readString(3, false);
		this.graphType = in
				.read(this.graphType, 4, false);
		this.vPeriod = in.read(
				cache_vPeriod, 5, false);
		this.adaptCategories = in
				.read(cache_adaptCategories, 6, false);
		this.adaptSecurites = in
				.read(cache_adaptSecurites, 7, false);
		this.vPermissions = in
				.read(cache_vPermissions, 8, false);
		this.url = in.readString(9, false);
		this.specialType = in.read(
				this.specialType, 10, false);
		this.isHardcoding = in.read(
				this.isHardcoding, 11, false);
		// The cast is needed because the struct-array read hands back a general type; the element
		// in cache_vParam is what marks the items as IndexParam.
		this.vParam = ((IndexParam[]) in.read(
				cache_vParam, 12, false));
		this.isRealCalc = in.read(
				this.isRealCalc, 13, false);
		this.content = in.readString(14, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		// Feeds back the precision value captured by the last endRead, so an object that was read
		// and then written carries the same setting.
		out.setDoublePrecision(this._jce_double_precision_);
		// Primitives have no null case, so tags 1, 4, 10, 11 and 13 appear in every encoding even
		// when they hold defaults.
		out.write(this.formulaID, 1);
		if (this.name != null) {
			out.write(this.name, 2);
		}
		if (this.desc != null) {
			out.write(this.desc, 3);
		}
		out.write(this.graphType, 4);
		if (this.vPeriod != null) {
			out.write(this.vPeriod, 5);
		}
		if (this.adaptCategories != null) {
			out.write(this.adaptCategories, 6);
		}
		if (this.adaptSecurites != null) {
			out.write(this.adaptSecurites, 7);
		}
		if (this.vPermissions != null) {
			out.write(this.vPermissions, 8);
		}
		if (this.url != null) {
			out.write(this.url, 9);
		}
		out.write(this.specialType, 10);
		out.write(this.isHardcoding, 11);
		if (this.vParam != null) {
			out.write(this.vParam, 12);
		}
		out.write(this.isRealCalc, 13);
		if (this.content != null) {
			out.write(this.content, 14);
		}
		out.endWrite();
	}

	static {
		// Each sample array has exactly one element, which is enough to mark its element type.
		cache_vPeriod = new int[1];
		cache_vPeriod[0] = 0;
		cache_adaptCategories = new String[1];
		cache_adaptCategories[0] = "";
		cache_adaptSecurites = new String[1];
		cache_adaptSecurites[0] = "";
		cache_vPermissions = new String[1];
		cache_vPermissions[0] = "";
		cache_vParam = new IndexParam[1];
		IndexParam itemTmp = new IndexParam();
		cache_vParam[0] = itemTmp;
	}

	/**
	 * Stores every argument as given, arrays by reference and without null checks; a null
	 * reference passed here drops that tag on writeTo.
	 */
	public IndexDescInfo(int formulaID, String name, String desc,
			int graphType, int[] vPeriod, String[] adaptCategories,
			String[] adaptSecurites, String[] vPermissions,
			String url, int specialType, boolean isHardcoding,
			IndexParam[] vParam, boolean isRealCalc,
			String content) {
		this.formulaID = formulaID;
		this.name = name;
		this.desc = desc;
		this.graphType = graphType;
		this.vPeriod = vPeriod;
		this.adaptCategories = adaptCategories;
		this.adaptSecurites = adaptSecurites;
		this.vPermissions = vPermissions;
		this.url = url;
		this.specialType = specialType;
		this.isHardcoding = isHardcoding;
		this.vParam = vParam;
		this.isRealCalc = isRealCalc;
		this.content = content;
	}
}
