/*
 * JCE wrapper holding a list of UPConfigMessageCategoryInfo at tag 1. The list is written only
 * when it has entries and is read back through a one-element template list.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper holding the message categories under tag 1, sorted by category.
 */
final public class UPConfigMessageCategoryList extends JceStruct {

    public List<UPConfigMessageCategoryInfo> infos;

    public UPConfigMessageCategoryList() {
    }

    public UPConfigMessageCategoryList(List<UPConfigMessageCategoryInfo> infos) {
        this.infos = infos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // An empty list is skipped, so it round-trips as an absent tag rather than as an empty
        // list.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The template element sets the type decoded for each entry.
        List<UPConfigMessageCategoryInfo> listTmp = new ArrayList<UPConfigMessageCategoryInfo>(1);
        listTmp.add(new UPConfigMessageCategoryInfo());
        infos = (List<UPConfigMessageCategoryInfo>) _is.read((Object) listTmp, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
