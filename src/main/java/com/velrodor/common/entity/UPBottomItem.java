/*
 * Serializable item for the bottom menu, holding a name, drawable id, numeric id, code, long
 * value, chosen flag and an attached Function. The overloaded constructors each fill a different
 * subset of these fields, and toList builds one item per name with the array index as its id.
 */
package com.velrodor.common.entity;

import com.velrodor.lh.sdk.entity.home.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单
 */
public class UPBottomItem implements Serializable {
    /**
     * 名字
     */
    private String name;

    /**
     * 图标
     */
    private int drawableId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;
    private boolean isChoose;
    /**
     * Public and also exposed through getFunction and setFunction, so code may read or write it
     * either way.
     */
    public Function function;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    private long value;

    /**
     * Gives each name its array index as its id, so names {"A","B"} produce A with id 0 and B with
     * id 1; a null array produces an empty list, not null.
     */
    public static List<UPBottomItem> toList(String[] names) {
        List<UPBottomItem> list = new ArrayList<>();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                list.add(new UPBottomItem(names[i], i));
            }
        }
        return list;
    }

    public UPBottomItem() {
    }

    public UPBottomItem(String name) {
        this.name = name;
    }

    public UPBottomItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Argument order selects the field: (String, int) sets id, while (int, String) further down
     * sets drawableId.
     */
    public UPBottomItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public UPBottomItem(int id, String name, long value) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    public UPBottomItem(int id, String name, boolean isChoose) {
        this.id = id;
        this.name = name;
        this.isChoose = isChoose;
    }

    public UPBottomItem(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    /**
     * With the int first, the number is stored as drawableId and id stays 0, unlike the (String,
     * int) constructor.
     */
    public UPBottomItem(int drawableId, String name) {
        this.name = name;
        this.drawableId = drawableId;
    }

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

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }
}
