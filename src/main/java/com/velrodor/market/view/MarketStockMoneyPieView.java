/*
 * Draws a donut chart that splits a MoneyFlowData into four shares in a fixed order: retail
 * outflow, main outflow, main inflow, retail inflow, where main is super-large plus large orders
 * and retail is medium plus small. setData turns the sums into ratios and cumulative slice
 * midpoints, and onMeasure fixes a square bounding box and its center. onDraw sweeps slices
 * clockwise from twelve o'clock and gives each non-empty slice a two-segment leader line with its
 * name and percentage. It then fills the middle with the background color and writes the main net
 * inflow there. computeLabelAngle chooses each leader's direction and spreads neighbouring tiny
 * slices apart.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.FontUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 个股资金饼状图
 */
public class MarketStockMoneyPieView extends View {

    /**
     * Slice colors, indexed the same way as amounts and labels.
     */
    private int[] colors;
    private String[] labels;
    private int textColor;
    private int textSize;
    /**
     * Length of the angled leader segment that leaves the slice edge.
     */
    private int polylineLength;
    /**
     * Gap between the circle's bounding box and the outer end of each horizontal leader segment.
     */
    private int lineOvalMargin;
    /**
     * Gap between the end of the horizontal leader segment and its text.
     */
    private int lineTextMargin;

    private String centerText;
    private int primaryColor;
    private int centerTextSize;
    private int innerRadius;
    private int outerRadius;
    private int bgColor;

    /**
     * Square bounding box of the outer circle and its center, both set in onMeasure.
     */
    private final RectF rect = new RectF();
    private final PointF center = new PointF();
    private Paint paint;

    // 金额
    private float[] amounts = new float[4];
    // 比例值
    private float[] ratios = new float[4];
    // 占比中间值
    private float[] midRatios = new float[4];
    // 总数
    private float total;

    public MarketStockMoneyPieView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{
                getResources().getColor(ColorRes2.up_market_stock_money_pie_retail_out_color), getResources().getColor(ColorRes2.up_market_stock_money_pie_main_out_color),
                getResources().getColor(ColorRes2.up_market_stock_money_pie_main_in_color), getResources().getColor(ColorRes2.up_market_stock_money_pie_retail_in_color),
        };
        labels = getResources().getStringArray(MarketResourceIds.up_market_stock_money_pie_type_titles);
        textColor = getResources().getColor(ColorRes2.up_common_text_secondary_color);
        textSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_text_size);
        polylineLength = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_polyline_length);
        lineOvalMargin = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_line_oval_margin);
        lineTextMargin = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_line_text_margin);
        centerText = getResources().getString(MarketStringRes.up_market_stock_money_pie_center_text);
        primaryColor = getResources().getColor(ColorRes2.up_common_text_primary_color);
        centerTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_center_text_size);
        innerRadius = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_inner_radius);
        outerRadius = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_pie_outer_radius);
        bgColor = getResources().getColor(ColorRes2.up_common_content_bg_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero total means no data or all-zero flows; the ratios are not recomputed in that
        // case, so nothing is drawn.
        if (total == 0) {
            return;
        }
        // Angles run clockwise from twelve o'clock; the -90 below converts them to Canvas angles,
        // whose zero points to three o'clock.
        float startAngle = 0;
        for (int i = 0; i < ratios.length; i++) {
            // An empty slice gets no arc, leader or label.
            if (ratios[i] != 0) {
                float ratioAngle = ratios[i] * 360;
                paint.setColor(colors[i]);
                canvas.drawArc(rect, startAngle - 90, ratioAngle, true, paint);

                float middleRatioAngle = midRatios[i] * 360;
                int lineAngle = computeLabelAngle(i);
                // Point on the outer circle at the slice's angular middle, with sin for x and -cos
                // for y because the angle runs clockwise from the top. Example: midRatio 0.25 is
                // 90 degrees, a point outerRadius to the right of center.
                float startLineX = center.x + outerRadius * (float) Math.sin(middleRatioAngle * Math.PI / 180);
                float startLineY = center.y - outerRadius * (float) Math.cos(middleRatioAngle * Math.PI / 180);
                // The leader leaves in the direction from computeLabelAngle: 60 points up-right,
                // 120 down-right, 240 down-left and 300 up-left.
                float stopLineX = startLineX + polylineLength * (float) Math.sin(lineAngle * Math.PI / 180);
                float stopLineY = startLineY - polylineLength * (float) Math.cos(lineAngle * Math.PI / 180);
                // 画折线
                canvas.drawLine(startLineX, startLineY, stopLineX, stopLineY, paint);

                // Angles below 180 point right, so the label goes on the right; 240 and 300 put it
                // on the left.
                boolean isRight = lineAngle < 180;
                // The horizontal segment always ends a fixed margin outside the box, so all labels
                // on one side start at the same x.
                float startBarX = isRight ? rect.right + lineOvalMargin : rect.left - lineOvalMargin;
                // 画横线
                canvas.drawLine(stopLineX, stopLineY, startBarX, stopLineY, paint);
                // 画文字
                paint.setTextSize(textSize);
                // The leader lines above use the slice color; the text switches to the shared text
                // color.
                paint.setColor(textColor);
                paint.getTextBounds(labels[i], 0, labels[i].length(), DrawHelper.cachedRect);
                if (isRight) {
                    // The name sits just above the horizontal line; on the left side it is
                    // right-aligned by subtracting its measured width.
                    canvas.drawText(labels[i], startBarX + lineTextMargin, stopLineY - 6, paint);
                } else {
                    canvas.drawText(labels[i], startBarX - lineTextMargin - DrawHelper.cachedRect.width(), stopLineY - 6, paint);
                }

                // 百分比
                String percentText = NumberFormatUtil.formatPercent(ratios[i]);
                // The percentage row is offset by the name's height, which must be read before
                // cachedRect is reused to measure the percentage text.
                float percentY = stopLineY + DrawHelper.cachedRect.height();
                paint.getTextBounds(percentText, 0, percentText.length(), DrawHelper.cachedRect);
                if (isRight) {
                    canvas.drawText(percentText, startBarX + lineTextMargin, percentY + 6, paint);
                } else {
                    canvas.drawText(percentText, startBarX - lineTextMargin - DrawHelper.cachedRect.width(), percentY + 6, paint);
                }

                // The next slice starts where this one ended.
                startAngle += ratioAngle;
            }
        }
        paint.setColor(bgColor);
        // Filling the inner circle with the background color turns the pie into a ring.
        canvas.drawCircle(center.x, center.y, innerRadius, paint);

        paint.setTextSize(centerTextSize);
        paint.setColor(primaryColor);
        paint.getTextBounds(centerText, 0, centerText.length(), DrawHelper.cachedRect);
        // Two text rows plus a 20 px gap, centered vertically in the box; the height of centerText
        // is used for both rows.
        float totalHeight = (DrawHelper.cachedRect.height() * 2 + 20);

        float startCenterY = rect.top + (rect.height() - totalHeight) / 2 + DrawHelper.cachedRect.height();
        // 主力净流入
        canvas.drawText(centerText, rect.left + (rect.width() - DrawHelper.cachedRect.width()) / 2, startCenterY, paint);
        // Main net inflow: super-large plus large inflow minus super-large plus large outflow.
        String moneyText = NumberFormatUtil.formatAmount(amounts[2] - amounts[1]);
        paint.getTextBounds(moneyText, 0, moneyText.length(), DrawHelper.cachedRect);
        canvas.drawText(moneyText, rect.left + (rect.width() - DrawHelper.cachedRect.width()) / 2, startCenterY + (DrawHelper.cachedRect.height() + 20), paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
        // The stroke width applies to the leader lines; the paint is created only here, so drawing
        // depends on inflation from a layout.
        paint.setStrokeWidth(2.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centers the circle horizontally in the padded width, using integer division of the int
        // difference. Example: width 600, no padding and outerRadius 100 give leftOffset 200, a
        // box from x 200 to 400 and center (300, 100).
        float leftOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - outerRadius;
        rect.set(getPaddingLeft() + leftOffset, getPaddingTop(), getPaddingLeft() + leftOffset + outerRadius * 2, getPaddingTop() + outerRadius * 2);
        center.set(getPaddingLeft() + leftOffset + outerRadius, getPaddingTop() + outerRadius);
    }

    /**
     * 设置资金流数据
     *
     * @param data 资金流数据
     */
    public void setData(MoneyFlowData data) {
        if (data == null) {
            return;
        }
        // Order matches colors and labels: retail out, main out, main in, retail in.
        amounts[0] = (float) (data.mediumOut + data.smallOut);
        amounts[1] = (float) (data.superLargeOut + data.largeOut);
        amounts[2] = (float) (data.superLargeIn + data.largeIn);
        amounts[3] = (float) (data.mediumIn + data.smallIn);
        total = amounts[0] + amounts[1] + amounts[2] + amounts[3];
        // With a zero total the ratios keep their previous values, and onDraw returns early on
        // that total.
        if (total != 0) {
            ratios[0] = amounts[0] / total;
            ratios[1] = amounts[1] / total;
            ratios[2] = amounts[2] / total;
            ratios[3] = amounts[3] / total;
            // Each midRatio is the cumulative share up to the middle of its slice. Example:
            // amounts 10, 30, 40, 20 give ratios 0.1, 0.3, 0.4, 0.2 and midRatios 0.05, 0.25, 0.6,
            // 0.9, that is 18, 90, 216 and 324 degrees, which the default rule turns into 60, 60,
            // 240 and 300.
            midRatios[0] = ratios[0] / 2;
            midRatios[1] = ratios[0] + ratios[1] / 2;
            midRatios[2] = ratios[0] + ratios[1] + ratios[2] / 2;
            midRatios[3] = ratios[0] + ratios[1] + ratios[2] + ratios[3] / 2;
        }
        invalidate();
    }

    /**
     * 计算折线段的角度
     *
     * @param index 位置
     * @return 折线段角度
     */
    private int computeLabelAngle(int index) {
        // 与后一项占比都很小时，错开折线方向
        if (index < ratios.length - 1 && ratios[index] <= 0.05f && ratios[index + 1] <= 0.05f) {
            // This slice and the next are both at most 5%, and the angle depends on which quarter
            // boundary the pair sits near. Example: ratios 0.02 and 0.03 give midRatios 0.01 and
            // 0.035, so slice 0 gets 300 (up-left).
            if (midRatios[index + 1] <= 0.1f) {
                return 300;
            }
            if (midRatios[index] >= 0.25f && midRatios[index + 1] <= 0.4f) {
                return 60;
            }
            if (midRatios[index] >= 0.5f && midRatios[index + 1] <= 0.65f) {
                return 120;
            }
            if (midRatios[index] >= 0.75f && midRatios[index + 1] <= 0.9f) {
                return 240;
            }
        }
        // 与前一项占比都很小时，错开折线方向
        if (index > 0 && ratios[index] <= 0.05f && ratios[index - 1] <= 0.05f) {
            // Here the small neighbour is the previous slice. Continuing the example, slice 1
            // fails every test here because midRatios[0] is 0.01, falls through to the default 60
            // (up-right), and so points away from slice 0.
            if (midRatios[index] < 0.25f && midRatios[index - 1] > 0.1f) {
                return 120;
            }
            if (midRatios[index] < 0.5f && midRatios[index - 1] > 0.4f) {
                return 240;
            }
            if (midRatios[index] < 0.75f && midRatios[index - 1] > 0.65f) {
                return 300;
            }
            if (midRatios[index - 1] > 0.9f) {
                return 60;
            }
        }

        // By default the leader points outward by quarter of the circle: 60 for the first quarter,
        // then 120, 240 and 300.
        if (midRatios[index] <= 0.25f) {
            return 60;
        } else if (midRatios[index] <= 0.5f) {
            return 120;
        } else if (midRatios[index] <= 0.75f) {
            return 240;
        } else {
            return 300;
        }
    }

}
