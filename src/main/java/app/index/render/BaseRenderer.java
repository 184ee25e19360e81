/*
 * Turns one configured drawing item into a per-bar chart renderer and supplies the shared
 * machinery its subclasses use. The constructor parses the item's comma-separated color string
 * into colors. createRenderers walks a config's item list, and createRenderer picks a subclass by
 * each item's func code. Subclasses implement draw and may override clampPoint, reset and
 * getLabel, and callers draw through render, which wraps draw with paint cleanup. Values come from
 * resolveField and isConditionMet, which read a bar's otherData map, parse constants, or evaluate
 * a small text expression whose operands may be candle prices fetched through DataSource2.getBar.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRenderer {
    protected Context context;
    protected IndexDrawlineItem item;
    protected DataSource2 dataSource;
    /**
     * Parsed colors in list order; null when the item has no color string or none of its entries
     * parse, which makes isGradient false and getPrimaryColor 0.
     */
    protected int[] colors;
    /**
     * Left for subclasses to build and cache; render removes it from the paint after each draw,
     * but this field keeps its value until a subclass drops it.
     */
    protected Shader shader;

    /**
     * Zero means not yet computed; getWidth fills it on first use.
     */
    private int cachedWidth;

    public BaseRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        this.context = context;
        this.item = item;
        this.dataSource = dataSource;
        if (!TextUtils.isEmpty(item.color)) {
            String[] colorStrs = item.color.split(",");
            List<Integer> colorList = new ArrayList<>();
            for(String str : colorStrs) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // Entries that Color.parseColor rejects are dropped, so
                        // "#FF0000,bad,#00FF00" yields two colors and therefore a gradient.
                        int color = Color.parseColor(str);
                        colorList.add(color);
                    } catch (Exception e) {
                        // 忽略
                    }
                }
            }
            // Only a non-empty result replaces the null array, so colors is never a zero-length
            // array.
            if (!colorList.isEmpty()) {
                this.colors = new int[colorList.size()];
                for (int i = 0; i < colorList.size(); i++) {
                    this.colors[i] = colorList.get(i);
                }
            }
        }
    }

    /**
     * In the shown subclasses this returns the same func code that createRenderer used to choose
     * them.
     */
    public abstract int getType();

    /**
     * Called between drawing passes so renderers that carry state from one bar to the next can
     * start over; the base keeps no such state.
     */
    public void reset() {
        // 虚方法
    }

    /**
     * Converts item.width from dp when it is positive, otherwise uses 24 as-is, and caches the
     * result for later calls.
     */
    public int getWidth() {
        if (cachedWidth == 0) {
            int width = 24;
            if (item.width > 0) {
                width = DisplayUtils.dpToPx(item.width);
            }
            cachedWidth = width;
        }
        return cachedWidth;
    }

    /**
     * True only with at least two parsed colors; subclasses then rely on colors[1] existing.
     */
    public boolean isGradient() {
        return colors != null && colors.length > 1;
    }

    /**
     * Falls back to 0, a fully transparent color int, when no color parsed.
     */
    public int getPrimaryColor() {
        return colors != null ? colors[0] : 0;
    }

    /**
     * Decides whether this item draws on a bar, by the condition's type: 0 passes when the named
     * otherData field is present and nonzero, 1 passes when the constant parses and is positive, 2
     * passes when the expression evaluates above zero. An unknown type, an unparseable constant,
     * or null data with type 0 all give false.
     */
    public boolean isConditionMet(UPMarketIndexData data) {
        // 没有条件字段时不满足
        if (item.condition != null) {
            if (item.condition.type == 0) {
                // 字段
                Double value = null;
                if (data != null && data.otherData != null) {
                    value = data.otherData.get(item.condition.data);
                }
                // A missing key and a zero value both fail, while negative values pass.
                return value != null && value != 0.0;
            } else if (item.condition.type == 1) {
                // 常量
                try {
                    double d = Double.parseDouble(item.condition.data);
                    if (d > 0) {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            } else if (item.condition.type == 2) {
                // 表达式
                Double value = evaluate(item.condition.data, data);
                if (value != null && value > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Evaluates a flat expression with no parentheses or precedence: it checks for operators in a
     * fixed order (AND, OR, *, +, -, /, >=, >, <=, <, !=, =) and splits on the first one found.
     * Logic and comparison results are 1.0 or 0.0, and null means the shape did not fit or an
     * operand was unresolved. Example: "C>O" with close 10.5 and open 10.2 reaches the > branch
     * and returns 1.0.
     */
    private Double evaluate(String expression, UPMarketIndexData data) {
        // AND and OR are matched with surrounding spaces, so a field name that merely contains
        // those letters is not split.
        if (expression.contains(" AND ")) {
            // 解析并处理 AND 逻辑
            String[] parts = expression.split(" AND ");
            boolean result = true;
            for (String part : parts) {
                Double value = evaluate(part, data); // 递归解析每一部分
                // A null or non-positive part makes the whole AND 0.0 and stops the loop early.
                if (value == null || value <= 0) {
                    result = false;
                    break;
                }
            }
            return result ? 1.0 : 0.0;
        } else if (expression.contains(" OR ")) {
            // 解析并处理 OR 逻辑
            String[] parts = expression.split(" OR ");
            boolean result = false;
            for (String part : parts) {
                Double value = evaluate(part, data); // 递归解析每一部分
                // The first positive part makes the OR 1.0; null parts count as false.
                if (value != null && value > 0) {
                    result = true;
                    break;
                }
            }
            return result ? 1.0 : 0.0;
        } else if (expression.contains("*")) {
            // 乘积
            String[] parts = expression.split("\\*");
            // Arithmetic branches take exactly two operands; "a*b*c" splits into three parts and
            // falls through to null.
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a * b;
                }
            }
        } else if (expression.contains("+")) {
            // 加法
            String[] parts = expression.split("\\+");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a + b;
                }
            }
        } else if (expression.contains("-")) {
            // 减法
            String[] parts = expression.split("-");
            if (parts != null ) {
                // One part arises from a trailing minus such as "C-", because split drops trailing
                // empty strings; that part is negated.
                if (parts.length == 1) {
                    // 取反
                    Double a = resolveOperand(parts[0], data);
                    return a != null ? -a : null;
                } else if (parts.length == 2){
                    // A leading minus such as "-C" gives an empty first part, so a stays 0.0 and
                    // the result is 0 minus C.
                    Double a = 0.0;
                    if (!TextUtils.isEmpty(parts[0])) {
                        a = resolveOperand(parts[0], data);
                    }
                    Double b = resolveOperand(parts[1], data);
                    if (a != null && b != null) {
                        return a - b;
                    }
                }
            }
        } else if (expression.contains("/")) {
            // 除法
            String[] parts = expression.split("/");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a / b;
                }
            }
        } else if (expression.contains(">=")) {
            // >= is tested before > and <= before < so a two-character operator is not split into
            // "a" and "=b".
            String[] parts = expression.split(">=");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a >= b ? 1.0 : 0.0;
                }
            }
        } else if (expression.contains(">")) {
            String[] parts = expression.split(">");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a > b ? 1.0 : 0.0;
                }
            }
        } else if (expression.contains("<=")) {
            String[] parts = expression.split("<=");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a <= b ? 1.0 : 0.0;
                }
            }
        } else if (expression.contains("<")) {
            String[] parts = expression.split("<");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a < b ? 1.0 : 0.0;
                }
            }
        } else if (expression.contains("!=")) {
            // != is tested before = for the same reason; both use Double.equals, so 0.0 and -0.0
            // differ and NaN equals NaN.
            String[] parts = expression.split("!=");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return !a.equals(b) ? 1.0 : 0.0;
                }
            }
        } else if (expression.contains("=")) {
            String[] parts = expression.split("=");
            if (parts != null && parts.length == 2) {
                Double a = resolveOperand(parts[0], data);
                Double b = resolveOperand(parts[1], data);
                if (a != null && b != null) {
                    return a.equals(b) ? 1.0 : 0.0;
                }
            }
        } else {
            // 单个操作数
            return resolveOperand(expression, data);
        }
        // Reached when an operator was found but the split or its operands did not fit that
        // branch.
        return null;
    }

    /**
     * Resolves a field by its type: 0 reads otherData by key, 1 parses a constant, 2 evaluates an
     * expression. Any other type returns null, and so does any exception, such as null data or an
     * unparseable constant.
     */
    public Double resolveField(IndexField field, UPMarketIndexData data) {
        try {
            if (field != null) {
                if (field.type == 0) {
                    // 数值字段
                    return data.otherData.get(field.data);
                } else if (field.type == 1) {
                    // 常量
                    return Double.parseDouble(field.data);
                } else if (field.type == 2) {
                    // 表达式
                    return evaluate(field.data, data);
                }
            }
        } catch (Exception e) {
            // 忽略
        }
        return null;
    }

    /**
     * Resolves one trimmed token: H/HIGH, L/LOW, O/OPEN, C/CLOSE and V/VOL in any case read the
     * bar fetched by the data's date and minutes; otherwise an otherData key; otherwise a number.
     * A token that is none of these gives 0.0 rather than null, while a null or empty token gives
     * null.
     */
    private Double resolveOperand(String operand, UPMarketIndexData data) {
        if (operand != null && !operand.isEmpty()) {
            operand = operand.trim();
            if (operand.equalsIgnoreCase("H") || operand.equalsIgnoreCase("HIGH")) {
                // 最高价
                Candle candle = null;
                if (data != null) {
                    candle = dataSource.getBar(data.date, data.minutes);
                }
                return candle != null ? candle.high : null;
            }
            if (operand.equalsIgnoreCase("L") || operand.equalsIgnoreCase("LOW")) {
                // 最低价
                Candle candle = null;
                if (data != null) {
                    candle = dataSource.getBar(data.date, data.minutes);
                }
                return candle != null ? candle.low : null;
            }
            if (operand.equalsIgnoreCase("O") || operand.equalsIgnoreCase("OPEN")) {
                // 开盘价
                Candle candle = null;
                if (data != null) {
                    candle = dataSource.getBar(data.date, data.minutes);
                }
                return candle != null ? candle.open : null;
            }
            if (operand.equalsIgnoreCase("C") || operand.equalsIgnoreCase("CLOSE")) {
                // 收盘价
                Candle candle = null;
                if (data != null) {
                    candle = dataSource.getBar(data.date, data.minutes);
                }
                return candle != null ? candle.close : null;
            }
            if (operand.equalsIgnoreCase("V") || operand.equalsIgnoreCase("VOL")) {
                // 成交量
                Candle candle = null;
                if (data != null) {
                    candle = dataSource.getBar(data.date, data.minutes);
                }
                return candle != null ? Double.valueOf(candle.volume) : null;
            }
            // 其它字段
            if (data != null && data.otherData != null && data.otherData.containsKey(operand)) {
                return data.otherData.get(operand);
            }
            // 单个数字
            try {
                return Double.parseDouble(operand);
            } catch (Exception e) {
                return 0.0;
            }
        }
        return null;
    }

    /**
     * The base returns null, meaning no label for this bar.
     */
    public LabelInfo getLabel(UPMarketIndexData data, int index, boolean isMouseDown) {
        // 虚方法
        return null;
    }

    /**
     * Overrides widen point's min and max with the values they will draw on this bar so the
     * chart's range fits them; the base adds nothing.
     */
    public void clampPoint(IndicatorRenderer.ValueRange point, UPMarketIndexData data) {
        // 虚方法
    }

    public abstract void draw(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data);

    /**
     * Sets opaque alpha before and after draw and clears the shader, so a subclass's alpha or
     * shader changes do not carry into whatever next draws with this Paint.
     */
    public void render(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        paint.setAlpha(255);
        draw(g, paint, index, layout, data);
        paint.setAlpha(255);
        paint.setShader(null);
    }

    /**
     * Treats a missing value as 0.0.
     */
    public double toDouble(Double value) {
        return value != null ? value : 0.0;
    }

    /**
     * Returns null when the config or its item list is missing; otherwise items with unknown func
     * codes are skipped, so the list can be shorter than the input or empty.
     */
    public static List<BaseRenderer> createRenderers(Context context, IndexConfigInfo configInfo, DataSource2 dataSource) {
        if (configInfo != null && configInfo.vDrawItem != null) {
            List<BaseRenderer> result = new ArrayList<>();
            for (IndexDrawlineItem item : configInfo.vDrawItem) {
                BaseRenderer renderer = createRenderer(context, item, dataSource);
                if (renderer != null) {
                    result.add(renderer);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Maps func to a subclass: 1 line, 2 text, 3 histogram, 4 bar, 5 label, 6 stick, 7 bitmap
     * marker, 9 marker, 10 fill area, 11 candle, 12 dot; any other code, 8 included, returns null.
     */
    public static BaseRenderer createRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        if (item.func == 1) {
            return new LineRenderer(context, item, dataSource);
        }
        if (item.func == 9) {
            return new MarkerRenderer(context, item, dataSource);
        }
        if (item.func == 7) {
            return new BitmapMarkerRenderer(context, item, dataSource);
        }
        if (item.func == 2) {
            return new TextRenderer(context, item, dataSource);
        }
        if (item.func == 6) {
            return new StickRenderer(context, item, dataSource);
        }
        if (item.func == 4) {
            return new BarRenderer(context, item, dataSource);
        }
        if (item.func == 3) {
            return new HistogramRenderer(context, item, dataSource);
        }
        if (item.func == 10) {
            return new FillAreaRenderer(context, item, dataSource);
        }
        if (item.func == 5) {
            return new LabelRenderer(context, item, dataSource);
        }
        if (item.func == 11) {
            return new CandleRenderer(context, item, dataSource);
        }
        if (item.func == 12) {
            return new DotRenderer(context, item, dataSource);
        }
        return null;
    }

    /**
     * Per-pass geometry read by every renderer; the shown subclasses map a value to y as
     * (getPriceScale() minus value) times scale and a slot to x as index times itemWidth.
     */
    public static class RenderLayout {
        /**
         * Right edge in pixels; CandleRenderer clamps bodies to it.
         */
        public int maxX;
        public boolean centered;
        public float itemWidth;
        public int offset;
        public double scale;
        public double valueMin;
        public double valueMax;
        public boolean inverted;

        /**
         * Per-slot y of the last icon stacked above or below the value, keyed by slot index;
         * BitmapMarkerRenderer reads and updates them so several icons on one bar do not overlap.
         */
        public SparseArray<Float> aboveOffsets = new SparseArray<>();
        public SparseArray<Float> belowOffsets = new SparseArray<>();

        /**
         * True when DoubleUtils.isEqual reports both bounds equal to zero.
         */
        public boolean hasNoRange() {
            return DoubleUtils.isEqual(valueMin, 0) && DoubleUtils.isEqual(valueMax, 0);
        }
    }

    public static class LabelInfo {
        public int colorIndex;
        public String text;
    }

    public static class Candle {
        public double open;
        public double close;
        public double high;
        public double low;
        /**
         * Integral volume; resolveOperand boxes it into a Double for expressions.
         */
        public long volume;
    }

    /**
     * Adds to the chart metrics the left padding used for x positions and the bar lookup used for
     * price operands.
     */
    public interface DataSource2 extends IndicatorRenderer.ChartMetrics {
        int getLeftPadding();

        /**
         * Called with the data's date and minutes; a null result makes price operands null and
         * makes CandleRenderer skip the bar.
         */
        Candle getBar(int date, int time);
    }
}
