/*
 * Wraps a list of hot-stock entries as one Jce list under tag 1 so the set is encoded and decoded
 * together.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigHotStockInfoAllList extends JceStruct {

    public List<UPConfigHotStock> infos;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Nothing is written when the list is null or empty.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos,1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The one-element list holding a blank UPConfigHotStock is the template from which read
        // learns the element type; the result is cast back unchecked.
        List<UPConfigHotStock> listTmp = new ArrayList<UPConfigHotStock>(1);
        listTmp.add(new UPConfigHotStock());
        infos = (List<UPConfigHotStock>) _is.read((Object) listTmp, 1, false);
    }

    public UPConfigHotStockInfoAllList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigHotStockInfoAllList(List<UPConfigHotStock> infos) {
        this.infos = infos;
    }
}
