/*
 * Describes one editable indicator parameter: label, key, current and default value, min and max
 * bounds, and unit. The constructor sets all seven fields and does not check that value lies
 * between minValue and maxValue.
 */
package com.velrodor.training.bean;

public class IndexParams {

    public String displayName = "";
    public String keyName = "";
    public double value = 0;
    public double defaultValue = 0;
    public double minValue = 0;
    public double maxValue = 0;
    public String unit = "";

    public IndexParams(String displayName, String keyName, double value, double defaultValue, double minValue, double maxValue, String unit) {
        this.displayName = displayName;
        this.keyName = keyName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
    }
}
