/*
 * Wraps a list of risk-tip groups as one Jce list under tag 1. Each group is a
 * UPConfigRiskTipList, which in turn holds UPConfigRiskTipInfo entries.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigRiskTipAllList extends JceStruct {

    public List<UPConfigRiskTipList> infos;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Nothing is written for a null or empty list.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos,1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The template list with one blank group tells read which element type to build for tag 1.
        List<UPConfigRiskTipList> listTmp = new ArrayList<UPConfigRiskTipList>(1);
        listTmp.add(new UPConfigRiskTipList());
        infos = (List<UPConfigRiskTipList>) _is.read((Object) listTmp, 1, false);
    }

    public UPConfigRiskTipAllList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigRiskTipAllList(List<UPConfigRiskTipList> infos) {
        this.infos = infos;
    }
}
