/*
 * Holds one filter setup: a list of periods, each with its own option groups, plus the chosen
 * period index, the trade date and the stock count. copy makes an independent deep copy by
 * serializing to bytes and reading it back, so later edits to either object do not affect the
 * other.
 */
package com.velrodor.stockpool.dialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class SelectBean implements Serializable {
    public int selectedIndex;
    public List<Periodic> mPeriodicList;
    public int mTradeDate;
    public int mSelectNum;

    /**
     * Java serialization needs every object reachable from the bean to be Serializable; on
     * IOException or ClassNotFoundException the stack trace is printed and null is returned.
     */
    public static SelectBean copy(SelectBean Selectable) {
        SelectBean newObj = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(Selectable);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            newObj = (SelectBean) oi.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        return newObj;
    }

    public static class Periodic implements Serializable {
        public int id;
        public String displayName;
        public List<SelectChildBean> selectChildBeans;

        public Periodic(String str, List<SelectChildBean> beans) {
            this.displayName = str;
            this.selectChildBeans = beans;
        }
    }
}
