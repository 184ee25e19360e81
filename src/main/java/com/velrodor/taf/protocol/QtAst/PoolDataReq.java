/*
 * Encodes a query against a named stock pool for one trade date, as tags 1 to 8. Besides the date,
 * it carries field selection, paging by offset and limit, and a sort field and direction. Only
 * poolName at tag 2 is read with true as the third argument. writeTo skips the client block and
 * the two string fields at tags 4 and 7 when null, but always writes poolName and the numeric and
 * boolean tags.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股池查询请求
 */
public final class PoolDataReq extends JceStruct {

    // 公共参数
    public QClientInfo stClient = null;
    // 股池名称
    public String poolName = "";
    // 查询时间
    public int tradeDate = 0;
    // 查询字段
    public String fields = "";
    // 返回数据偏移
    public int offset = 0;
    // 返回数据条数
    public int limit = -1;
    // 排序字段
    public String sortField = "";
    // 是否降序
    public boolean sortDesc = true;

	public PoolDataReq() {
	}

	public PoolDataReq(QClientInfo stClient, String poolName, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc) {
		this.stClient = stClient;
		this.poolName = poolName;
		this.tradeDate = tradeDate;
		this.fields = fields;
		this.offset = offset;
		this.limit = limit;
		this.sortField = sortField;
		this.sortDesc = sortDesc;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.stClient = (QClientInfo) _is.read(cache_stClient, 1, false);
		this.poolName = _is.readString(2, true);
		this.tradeDate = _is.read(tradeDate, 3, false);
		this.fields = _is.readString(4, false);
		this.offset = _is.read(offset, 5, false);
		// limit starts at -1 on a fresh instance. That value is both what readFrom passes to read
		// and what writeTo emits when the field is left unset. sortDesc likewise starts as true.
		this.limit = _is.read(limit, 6, false);
		this.sortField = _is.readString(7, false);
		this.sortDesc = _is.read(sortDesc, 8, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != stClient) _os.write(stClient, 1);
        _os.write(poolName, 2);
        _os.write(tradeDate, 3);
        if (null != fields) _os.write(fields, 4);
        _os.write(offset, 5);
        _os.write(limit, 6);
        if (null != sortField) _os.write(sortField, 7);
        _os.write(sortDesc, 8);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * This client template is shared by all instances and given to read for tag 1.
     */
    static QClientInfo cache_stClient = new QClientInfo();

}
