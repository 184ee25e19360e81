/*
 * Describes one factor group: a display name, its name/value options, and selectedIndex, which
 * defaults to 0, so the first option counts as chosen until changed.
 */
package com.velrodor.stockpool.dialog;

import com.velrodor.taf.protocol.DFD.FSearchFactor;

import java.io.Serializable;
import java.util.List;

public class SelectChildBean extends FSearchFactor {
    public String displayName;
    public int selectedIndex;
    public List<ChildBean> childBeans;

    public static class ChildBean implements Serializable {
        public String displayName;
        public String value;

        public ChildBean(String str, String value) {
            this.displayName = str;
            this.value = value;
        }
    }
}
