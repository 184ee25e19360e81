/*
 * Request bundling a ClientInfo, an int mode, an array of Factor and an array of FactorDirTree,
 * encoded under tags 0 to 3. writeTo always writes mode and skips any of the other three that is
 * null, and readFrom reads the four tags in order. The static templates are a default ClientInfo
 * and one-element arrays holding a default Factor and a default FactorDirTree. They are created at
 * class load and shared by every instance.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MetaInfoModifyReq extends JceStruct {
    public ClientInfo clientInfo = null;
    public int mode = 0;


    public Factor[] factorList = null;
    public FactorDirTree[] factorTree = null;


    public MetaInfoModifyReq() {

    }

    public MetaInfoModifyReq(ClientInfo clientInfo, int mode, Factor[] factorList, FactorDirTree[] factorTree) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.factorList = factorList;
        this.factorTree = factorTree;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        // A default-constructed request writes only mode, since the other three fields start null.
        _os_.setDoublePrecision(_jce_double_precision_);
        if (clientInfo != null) {
            _os_.write(clientInfo, 0);
        }
        _os_.write(mode, 1);
        if (factorList != null) {
            _os_.write(factorList, 2);
        }
        if (factorTree != null) {
            _os_.write(factorTree, 3);
        }
        _os_.endWrite();
    }

    static ClientInfo cache_clientInfo;

    static {
        cache_clientInfo = new ClientInfo();
    }

    static int cache_mode;

    static {
        cache_mode = 0;
    }

    static Factor[] cache_factorList;

    static {
        cache_factorList = new Factor[1];
        Factor factor = new Factor();
        cache_factorList[0] = factor;
    }

    static FactorDirTree[] cache_factorTree;

    static {
        cache_factorTree = new FactorDirTree[1];
        FactorDirTree tree = new FactorDirTree();
        cache_factorTree[0] = tree;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        // clientInfo is cast from read's result at tag 0, with cache_clientInfo as the template.
        clientInfo = (ClientInfo) _is_.read(cache_clientInfo, 0, false);
        mode = _is_.read(mode, 1, false);
        // Both arrays take read's return for tags 2 and 3, each built from its shared one-element
        // template.
        factorList = _is_.read(cache_factorList, 2, false);
        factorTree = _is_.read(cache_factorTree, 3, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
