/*
 * JCE struct for one message category, with the category at tag 1 and its messages at tag 2,
 * written and read on the same tags.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one message-centre category.
 */
final public class UPConfigMessageCategoryInfo extends JceStruct {

    public int category;

    public List<UPConfigMessageInfo> infos;

    public UPConfigMessageCategoryInfo() {
    }

    public UPConfigMessageCategoryInfo(int category, List<UPConfigMessageInfo> infos) {
        this.category = category;
        this.infos = infos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(category, 1);
        // A null or empty list is not written, so tag 2 is absent.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // If tag 1 is absent, the current category is kept.
        category = _is.read(category, 1, false);
        // Template list whose single element tells the reader to decode UPConfigMessageInfo
        // entries.
        List<UPConfigMessageInfo> listTmp = new ArrayList<UPConfigMessageInfo>(1);
        listTmp.add(new UPConfigMessageInfo());
        infos = (List<UPConfigMessageInfo>) _is.read((Object) listTmp, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
