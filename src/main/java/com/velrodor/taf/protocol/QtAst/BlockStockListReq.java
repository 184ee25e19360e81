/*
 * Describes a request for the stock list of one block as a JCE struct: client info at tag 1, then
 * market, block code, requested fields, sort field and direction, paging start and count, and a
 * flag, at tags 2 to 9. readFrom and writeTo walk the tags in the same ascending order and must
 * stay in step with each other. Primitive fields are always written, while null object fields are
 * omitted.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块股票列表请求
 *
 */
public final class BlockStockListReq extends JceStruct {

    public QClientInfo stClient = null;

    public short market = 0;

    public String blockCode = "";

    public String fields = "";

    public String sortField = "";

    public boolean sortDesc = true;

    public int startIndex = 0;

    /**
     * Worked case: new BlockStockListReq() with only blockCode set writes startIndex 0, num 50 and
     * sortDesc true, and writes nothing for tag 1 because stClient is null.
     */
    public int num = 50;

    public boolean isBlockDragon = false;

    /**
     * Shared prototype passed to read so the nested struct at tag 1 is decoded as a QClientInfo;
     * the result is cast back to that type.
     */
    static QClientInfo defaultStClient;

    static {
        defaultStClient = new QClientInfo();
    }

    public BlockStockListReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        stClient = (QClientInfo) _is.read(defaultStClient, 1, false);

        market = _is.read(market, 2, false);

        blockCode = _is.readString(3, false);

        fields = _is.readString(4, false);

        sortField = _is.readString(5, false);

        sortDesc = _is.read(sortDesc, 6, false);

        startIndex = _is.read(startIndex, 7, false);

        num = _is.read(num, 8, false);

        isBlockDragon = _is.read(isBlockDragon, 9, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != stClient) {
            _os.write(stClient, 1);
        }

        _os.write(market, 2);

        if (null != blockCode) {
            _os.write(blockCode, 3);
        }

        if (null != fields) {
            _os.write(fields, 4);
        }

        if (null != sortField) {
            _os.write(sortField, 5);
        }

        _os.write(sortDesc, 6);

        _os.write(startIndex, 7);

        _os.write(num, 8);

        _os.write(isBlockDragon, 9);

        _os.endWrite();
    }

    public BlockStockListReq(QClientInfo stClient, short market, String blockCode, String fields, String sortField, boolean sortDesc, int startIndex, int num, boolean isBlockDragon) {

        this.stClient = stClient;

        this.market = market;

        this.blockCode = blockCode;

        this.fields = fields;

        this.sortField = sortField;

        this.sortDesc = sortDesc;

        this.startIndex = startIndex;

        this.num = num;

        this.isBlockDragon = isBlockDragon;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
