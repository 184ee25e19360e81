/*
 * Wraps a list of floor entries as a single Jce list under tag 1, so a whole set of floors is
 * encoded and decoded in one call.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigFloorInfoAllList extends JceStruct {

    public List<UPConfigFloorInfo> infos;

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null or empty list writes nothing at all.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos,1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The one-element list holding a blank entry is the template that tells the stream which
        // element type to decode.
        List<UPConfigFloorInfo> listTmp = new ArrayList<UPConfigFloorInfo>(1);
        listTmp.add(new UPConfigFloorInfo());
        infos = (List<UPConfigFloorInfo>) _is.read((Object) listTmp, 1, false);
    }

    public UPConfigFloorInfoAllList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigFloorInfoAllList(List<UPConfigFloorInfo> infos) {
        this.infos = infos;
    }
}
