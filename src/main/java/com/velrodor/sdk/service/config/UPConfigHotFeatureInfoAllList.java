/*
 * Bundles a list of hot-feature entries as one Jce list under tag 1, so they are encoded and
 * decoded as a unit.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigHotFeatureInfoAllList extends JceStruct {

    public List<UPConfigHotFeature> infos;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null and empty lists both produce no output.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // A list holding one default entry is handed to read as a template so the stream knows to
        // decode UPConfigHotFeature elements; the result is cast back unchecked.
        List<UPConfigHotFeature> listTmp = new ArrayList<>(1);
        listTmp.add(new UPConfigHotFeature());
        infos = (List<UPConfigHotFeature>) _is.read((Object) listTmp, 1, false);
    }

    public UPConfigHotFeatureInfoAllList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigHotFeatureInfoAllList(List<UPConfigHotFeature> infos) {
        this.infos = infos;
    }
}
