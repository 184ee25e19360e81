/*
 * Holds one bar's numeric value and label, plus an optional Region and RectF that callers attach
 * later through setters; every constructor leaves those two null.
 */
package com.velrodor.common.entity;

import android.graphics.RectF;
import android.graphics.Region;

public class BarBean {
    private double num;
    private String name;
    private Region region;
    private RectF arcRect;
    private boolean isEmpty;

    public BarBean() {
    }

    public BarBean(double num) {
        this.num = num;
    }

    public BarBean(double num, String name) {
        this.num = num;
        this.name = name;
    }

    /**
     * Callers mark a placeholder bar with the isEmpty flag; the other constructors leave it false.
     */
    public BarBean(double num, String name, boolean isEmpty) {
        this.num = num;
        this.name = name;
        this.isEmpty = isEmpty;
    }

    public RectF getArcRect() {
        return arcRect;
    }

    public void setArcRect(RectF arcRect) {
        this.arcRect = arcRect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * The text includes only num and name; region, arcRect and the isEmpty flag are left out.
     */
    @Override
    public String toString() {
        return "BarBean{" +
                "num=" + num +
                ", name='" + name + '\'' +
                '}';
    }
}
