package com.velrodor.common.entity;

/**
 * One entry of a popup or choice list: icon, name, id and whether it is chosen.
 */
public class UPItemBean {

    private int icon;
    private String name;
    private int id;
    private boolean choose;
    /**
     * Whether the entry is shown; lists that hide entries set it directly.
     */
    public boolean isShow = true;

    public UPItemBean() {
    }

    public UPItemBean(int icon, String name, int id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }

    public UPItemBean(String name, boolean choose) {
        this.name = name;
        this.choose = choose;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
