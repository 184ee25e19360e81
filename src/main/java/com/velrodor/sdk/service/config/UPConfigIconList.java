/*
 * Groups icon entries under a type string, together with two list-level string arrays, encoded as
 * Jce tags 1 to 4: type, icons, featureChannelsRange and featureAuthList.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

final public class UPConfigIconList extends JceStruct {

    public String[] featureChannelsRange = null;

    public String type;


    public List<UPConfigIconInfo> icons;

    public String[] featureAuthList = null;

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.write(type, 1);

        // icons is left out when it is null or empty, while the two arrays are left out only when
        // they are null.
        if (icons != null && !icons.isEmpty()) {
            _os.write(icons, 2);
        }

        if (featureChannelsRange != null) {
            _os.write(featureChannelsRange, 3);
        }

        if (featureAuthList != null) {
            _os.write(featureAuthList, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        type = _is.read(type, 1, false);
        // A single blank UPConfigIconInfo serves as the element template for decoding tag 2.
        List<UPConfigIconInfo> listTmp = new ArrayList<>(1);
        listTmp.add(new UPConfigIconInfo());
        icons = (List<UPConfigIconInfo>) _is.read((Object) listTmp, 2, false);
        this.featureChannelsRange =  _is.read(featureChannelsRange, 3, false);
        this.featureAuthList = _is.read(featureAuthList, 4, false);
    }

    public UPConfigIconList() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * All four arguments are stored by reference, not copied.
     */
    public UPConfigIconList(String type, List<UPConfigIconInfo> icons,String[] featureChannelsRange,String[] featureAuthList) {
        this.type = type;
        this.icons = icons;
        this.featureChannelsRange = featureChannelsRange;
        this.featureAuthList = featureAuthList;
    }
}
