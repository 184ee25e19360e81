/*
 * Describes one drawn element: a function code, four optional DrawlineField parts, and color,
 * width and type ints, at tags 1 through 8. writeTo emits the four ints every time and each
 * DrawlineField only when non-null. readFrom reads the same tags in the same ascending order and
 * uses the static cache_ fields as prototypes for the struct tags.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DrawlineItem extends JceStruct {
    public int func = 1;
    public DrawlineField condition = null;
    public DrawlineField value = null;
    public DrawlineField start = null;
    public DrawlineField end = null;
    public int color = 0;
    /**
     * Width starts at 1, and readFrom passes the current value as the default, so an item missing
     * tag 7 keeps the width it had.
     */
    public int width = 1;
    public int type = 0;
    static int cache_func;
    static DrawlineField cache_condition = new DrawlineField();
    static DrawlineField cache_value = new DrawlineField();
    static DrawlineField cache_start = new DrawlineField();
    static DrawlineField cache_end = new DrawlineField();

    public DrawlineItem() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // func keeps its prior value if tag 1 is missing, which on a fresh instance is 1, the
        // lowest code in DRAWLINE_FUNCTION.
        this.func = input.read(this.func, 1, false);
        this.condition = (DrawlineField) input.read(cache_condition, 2, false);
        this.value = (DrawlineField) input.read(cache_value, 3, false);
        this.start = (DrawlineField) input.read(cache_start, 4, false);
        this.end = (DrawlineField) input.read(cache_end, 5, false);
        this.color = input.read(this.color, 6, false);
        this.width = input.read(this.width, 7, false);
        this.type = input.read(this.type, 8, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        // This ascending tag order mirrors readFrom; reordering or renumbering these tags breaks
        // exchange with peers that use them.
        output.write(this.func, 1);
        if (this.condition != null) {
            output.write(this.condition, 2);
        }

        if (this.value != null) {
            output.write(this.value, 3);
        }

        if (this.start != null) {
            output.write(this.start, 4);
        }

        if (this.end != null) {
            output.write(this.end, 5);
        }

        output.write(this.color, 6);
        output.write(this.width, 7);
        output.write(this.type, 8);
        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DrawlineItem(int func, DrawlineField condition, DrawlineField value, DrawlineField start, DrawlineField end, int color, int width, int type) {
        this.func = func;
        this.condition = condition;
        this.value = value;
        this.start = start;
        this.end = end;
        this.color = color;
        this.width = width;
        this.type = type;
    }
}
