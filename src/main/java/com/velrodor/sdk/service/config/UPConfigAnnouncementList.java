/*
 * JCE struct that writes type at tag 1, publishType at tag 2 and the announcement list at tag 3,
 * and reads them back from the same tags.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The announcements of one requested type and publish type.
 */
final public class UPConfigAnnouncementList extends JceStruct {

    public int type;

    public int publishType;

    public List<UPConfigAnnouncementInfo> infos;

    public UPConfigAnnouncementList() {
    }

    public UPConfigAnnouncementList(int type, int publishType, List<UPConfigAnnouncementInfo> infos) {
        this.type = type;
        this.publishType = publishType;
        this.infos = infos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(type, 1);
        _os.write(publishType, 2);
        // A null or empty list is not written, so a reader finds no tag 3.
        if (infos != null && !infos.isEmpty()) {
            _os.write(infos, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // All tags are read as optional, with the current field value passed as the default.
        type = _is.read(type, 1, false);
        publishType = _is.read(publishType, 2, false);
        // The one-element list is a template that tells the JCE reader which element type to
        // decode for tag 3.
        List<UPConfigAnnouncementInfo> listTmp = new ArrayList<UPConfigAnnouncementInfo>(1);
        listTmp.add(new UPConfigAnnouncementInfo());
        infos = (List<UPConfigAnnouncementInfo>) _is.read((Object) listTmp, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
