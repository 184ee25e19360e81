/*
 * One row of the indicator settings list: public fields only, no logic or checks.
 */
package app.chart;

/**
 * 指标设置列表中的一项
 */
public class IndexGroupItem {
    public int formulaId;
    public String name;
    public String desc;
    public String code;
    public boolean isMainGraph;
    public boolean isEditable;
    public boolean fixed;
    public boolean hidden;
}
