/*
 * Picker entry that PickerView displays through getText, which returns the name. It also carries
 * an id, a code and a chosen flag, and it offers a shared preset list plus a helper that builds
 * items from a string array.
 */
package com.velrodor.common.entity;

import com.velrodor.common.widget.datepicker.PickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UPPickerItem implements PickerView.PickerItem, Serializable {

    private int id;
    private String name;
    /**
     * This list is static, public and mutable, and it is filled once when the class loads. Every
     * caller shares the same item objects. The five preset entries have a name only, so their id
     * is 0 and their code is null.
     */
    public static List<UPPickerItem> suggestItems = new ArrayList<>();

    static {
        suggestItems.add(new UPPickerItem("产品建议"));
        suggestItems.add(new UPPickerItem("服务建议"));
        suggestItems.add(new UPPickerItem("使用问题"));
        suggestItems.add(new UPPickerItem("功能问题"));
        suggestItems.add(new UPPickerItem("其它"));
    }

    /**
     * 标识
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses each array index as the id, the same way UPBottomItem.toList does; a null array gives
     * an empty list.
     */
    public static List<UPPickerItem> toList(String[] names) {
        List<UPPickerItem> list = new ArrayList<>();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                list.add(new UPPickerItem(names[i], i));
            }
        }
        return list;
    }

    public UPPickerItem() {
    }

    public UPPickerItem(String name) {
        this.name = name;
    }

    public UPPickerItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public UPPickerItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * PickerView reads the displayed label here, so a null name gives a null label.
     */
    @Override
    public String getText() {
        return name;
    }
}
