/*
 * Describes a my-stock update request: an access token and an inc boolean as tags 0 and 1, a
 * version string, arrays of MyStockGroup and MyStock, two strings and a ClientToken. readFrom
 * decodes tags 0 and 1 as required and the rest as optional, using the static prototypes to build
 * array elements and the token. writeTo encodes the same tags, skipping any null field after tag
 * 1.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPSReq extends JceStruct
{
    public UPSReq()
    {
        accessToken = "";
        inc = true;
        version = "";
        // Only groupItems, items and clientToken start as null, so a new UPSReq() writes tags 0,
        // 1, 2, 5 and 6 and skips tags 3, 4 and 7.
        groupItems = null;
        items = null;
        sXua = "";
        sGuid = "";
        clientToken = null;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.beginRead();
        accessToken = jceinputstream.readString(0, true);
        inc = jceinputstream.read(inc, 1, true);
        version = jceinputstream.readString(2, false);
        groupItems = jceinputstream.read(cache_groupItems, 3, false);
        items = jceinputstream.read(cache_items, 4, false);
        sXua = jceinputstream.readString(5, false);
        sGuid = jceinputstream.readString(6, false);
        // The cast narrows the value returned by the struct overload of read to ClientToken.
        clientToken = (ClientToken)jceinputstream.read(cache_clientToken, 7, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        jceoutputstream.write(accessToken, 0);
        // accessToken and inc are written without null checks, matching their required reads; inc
        // is a primitive, so it can never be null.
        jceoutputstream.write(inc, 1);
        if(version != null)
            jceoutputstream.write(version, 2);
        if(groupItems != null)
            jceoutputstream.write(groupItems, 3);
        if(items != null)
            jceoutputstream.write(items, 4);
        if(sXua != null)
            jceoutputstream.write(sXua, 5);
        if(sGuid != null)
            jceoutputstream.write(sGuid, 6);
        if(clientToken != null)
            jceoutputstream.write(clientToken, 7);
        jceoutputstream.endWrite();
    }

    public UPSReq(String accessToken, boolean inc, String version, MyStockGroup groupItems[], MyStock items[], String sXua, String sGuid, ClientToken clientToken)
    {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
        this.groupItems = groupItems;
        this.items = items;
        this.sXua = sXua;
        this.sGuid = sGuid;
        this.clientToken = clientToken;
    }

    public String accessToken;
    public ClientToken clientToken;
    public MyStockGroup groupItems[];
    public boolean inc;
    public MyStock items[];
    public String sGuid;
    public String sXua;
    public String version;

    // Prototype instances that tell the decoder which element and struct types to create.
    static 
    {
        cache_groupItems = (new MyStockGroup[] {
            new MyStockGroup()
        });
        cache_items = (new MyStock[] {
            new MyStock()
        });
        cache_clientToken = new ClientToken();
    }

    static MyStockGroup cache_groupItems[];
    static MyStock cache_items[];
    static ClientToken cache_clientToken;

}
