/*
 * Groups risk-tip entries under a type value, with tag 1 for the type and tag 2 for the list of
 * UPConfigRiskTipInfo. UPConfigRiskTipAllList holds several of these groups.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigRiskTipList extends JceStruct {

    public int type;


    public List<UPConfigRiskTipInfo> infos;

    @Override
    public void writeTo(JceOutputStream _os) {

        // type is always written, while infos is left out when it is null or empty.
        _os.write(type, 1);
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        type = _is.read(type, 1, false);
        // A blank UPConfigRiskTipInfo in a one-element list is the decoding template for tag 2.
        List<UPConfigRiskTipInfo> listTmp = new ArrayList<UPConfigRiskTipInfo>(1);
        listTmp.add(new UPConfigRiskTipInfo());
        infos = (List<UPConfigRiskTipInfo>) _is.read((Object) listTmp, 2, false);
    }

    public UPConfigRiskTipList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigRiskTipList(int type, List<UPConfigRiskTipInfo> infos) {
        this.type = type;
        this.infos = infos;
    }
}
