/*
 * Describes one node of a tree whose children are nested FactorTreeInfo objects, and supports two
 * separate serializations. The first is JCE tags through readFrom and writeTo. The second is
 * Android Parcel through the Parcel constructor, writeToParcel and CREATOR. The JCE path covers
 * every field, including the fieldInfo and props arrays from the algo package, and reads children
 * using a static one-element template array. The Parcel path writes eleven scalars plus the
 * children array but not fieldInfo or props, so those two come back null after a Parcel round
 * trip. In both paths, the read order must mirror the write order.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorTreeInfo extends JceStruct implements Parcelable {
	static int cache_ndtype;
	static int cache_ntype;
	static com.velrodor.taf.protocol.algo.FieldInfo[] cache_fieldInfo;
	static com.velrodor.taf.protocol.algo.FactorNodeProp[] cache_props;
	static FactorTreeInfo[] cache_children;
	/**
	 * Rebuilds nodes from a Parcel. It is also passed to createTypedArray, so each child is
	 * rebuilt the same way, one level at a time.
	 */
	public static final Creator<FactorTreeInfo> CREATOR = new Creator<FactorTreeInfo>() {
		@Override
		public FactorTreeInfo createFromParcel(Parcel parcel) {
			return new FactorTreeInfo(parcel);
		}

		@Override
		public FactorTreeInfo[] newArray(int size) {
			return new FactorTreeInfo[size];
		}
	};
	public int id;
	public int pid;
	public int ttype;
	public int ntype;
	public String name;
	public String dirName;
	public String alias;
	public int sortId;
	public int level;
	public com.velrodor.taf.protocol.algo.FieldInfo[] fieldInfo;
	public int ndtype;
	public com.velrodor.taf.protocol.algo.FactorNodeProp[] props;
	public int styleId;
	public FactorTreeInfo[] children;

	public FactorTreeInfo() {
		this.id = 0;
		this.pid = 0;
		this.ttype = 0;
		this.ntype = 0;
		this.name = "";
		this.dirName = "";
		this.alias = "";
		this.sortId = 0;
		this.level = 0;
		this.fieldInfo = null;
		this.ndtype = 0;
		this.props = null;
		this.styleId = 0;
		this.children = null;
	}

	/**
	 * Resets all fourteen fields to the no-arg defaults and then overwrites every one with the
	 * arguments, so the defaults never survive.
	 */
	public FactorTreeInfo(int id, int pid, int ttype, int ntype, String name, String dirName, String alias, int sortId, int level, com.velrodor.taf.protocol.algo.FieldInfo[] fieldInfo, int ndtype, com.velrodor.taf.protocol.algo.FactorNodeProp[] props, int styleId, FactorTreeInfo[] children) {
		this.id = 0;
		this.pid = 0;
		this.ttype = 0;
		this.ntype = 0;
		this.name = "";
		this.dirName = "";
		this.alias = "";
		this.sortId = 0;
		this.level = 0;
		this.fieldInfo = null;
		this.ndtype = 0;
		this.props = null;
		this.styleId = 0;
		this.children = null;
		this.id = id;
		this.pid = pid;
		this.ttype = ttype;
		this.ntype = ntype;
		this.name = name;
		this.dirName = dirName;
		this.alias = alias;
		this.sortId = sortId;
		this.level = level;
		this.fieldInfo = fieldInfo;
		this.ndtype = ndtype;
		this.props = props;
		this.styleId = styleId;
		this.children = children;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: four ints, three strings, sortId, level,
	 * ndtype and styleId, then the typed children array. fieldInfo and props keep their null
	 * defaults.
	 */
	protected FactorTreeInfo(Parcel parcel) {
		this.id = 0;
		this.pid = 0;
		this.ttype = 0;
		this.ntype = 0;
		this.name = "";
		this.dirName = "";
		this.alias = "";
		this.sortId = 0;
		this.level = 0;
		this.fieldInfo = null;
		this.ndtype = 0;
		this.props = null;
		this.styleId = 0;
		this.children = null;
		this.id = parcel.readInt();
		this.pid = parcel.readInt();
		this.ttype = parcel.readInt();
		this.ntype = parcel.readInt();
		this.name = parcel.readString();
		this.dirName = parcel.readString();
		this.alias = parcel.readString();
		this.sortId = parcel.readInt();
		this.level = parcel.readInt();
		this.ndtype = parcel.readInt();
		this.styleId = parcel.readInt();
		// createTypedArray calls CREATOR for each child, so a deep tree is rebuilt by recursion
		// through this constructor.
		this.children = parcel.createTypedArray(CREATOR);
	}



	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.id);
		parcel.writeInt(this.pid);
		parcel.writeInt(this.ttype);
		parcel.writeInt(this.ntype);
		parcel.writeString(this.name);
		parcel.writeString(this.dirName);
		parcel.writeString(this.alias);
		parcel.writeInt(this.sortId);
		parcel.writeInt(this.level);
		parcel.writeInt(this.ndtype);
		parcel.writeInt(this.styleId);
		// writeTypedArray writes each child through its own writeToParcel, which recurses down the
		// tree. Any new Parcel field must be added here and in the Parcel constructor at the same
		// position.
		parcel.writeTypedArray(this.children, flags);
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream) {
		inputStream.beginRead();
		this.id = inputStream.readInt(this.id, 0, false);
		this.pid = inputStream.readInt(this.pid, 1, false);
		this.ttype = inputStream.readInt(this.ttype, 2, false);
		this.ntype = inputStream.readInt(this.ntype, 3, false);
		this.name = inputStream.readString(4, false);
		this.dirName = inputStream.readString(5, false);
		this.alias = inputStream.readString(6, false);
		this.sortId = inputStream.readInt(this.sortId, 7, false);
		this.level = inputStream.readInt(this.level, 8, false);
		// fieldInfo, props and children are read with the shared static template arrays. Tags 11,
		// 14 and 15 are not used.
		this.fieldInfo = inputStream.readArray(cache_fieldInfo, 9, false);
		this.ndtype = inputStream.readInt(this.ndtype, 10, false);
		this.props = inputStream.readArray(cache_props, 12, false);
		this.styleId = inputStream.readInt(this.styleId, 13, false);
		this.children = inputStream.readArray(cache_children, 16, false);
		this._jce_double_precision_ = inputStream.endRead();
	}



	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.setDoublePrecision(this._jce_double_precision_);
		outputStream.writeInt(this.id, 0);
		outputStream.writeInt(this.pid, 1);
		outputStream.writeInt(this.ttype, 2);
		outputStream.writeInt(this.ntype, 3);
		if (this.name != null) {
			outputStream.writeString(this.name, 4);
		}

		if (this.dirName != null) {
			outputStream.writeString(this.dirName, 5);
		}

		if (this.alias != null) {
			outputStream.writeString(this.alias, 6);
		}

		outputStream.writeInt(this.sortId, 7);
		outputStream.writeInt(this.level, 8);
		// Null arrays and strings are skipped. For example, a leaf whose children is null writes
		// no tag 16 at all.
		if (this.fieldInfo != null) {
			outputStream.writeArray(this.fieldInfo, 9);
		}

		outputStream.writeInt(this.ndtype, 10);
		if (this.props != null) {
			outputStream.writeArray(this.props, 12);
		}

		outputStream.writeInt(this.styleId, 13);
		if (this.children != null) {
			outputStream.writeArray(this.children, 16);
		}

		outputStream.endWrite();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		// Each template array gets one element. The children template holds a FactorTreeInfo
		// constructed here, during the class's own static initialization.
		cache_fieldInfo = new com.velrodor.taf.protocol.algo.FieldInfo[1];
		cache_props = new com.velrodor.taf.protocol.algo.FactorNodeProp[1];
		cache_children = new FactorTreeInfo[1];
		cache_fieldInfo[0] = new com.velrodor.taf.protocol.algo.FieldInfo();
		cache_props[0] = new com.velrodor.taf.protocol.algo.FactorNodeProp();
		cache_children[0] = new FactorTreeInfo();
	}
}
