/*
 * Draws a bubble chart: a dashed grid, three filled concentric circles, then up to 15 bubbles
 * placed at fixed slots chosen by list position, sized by the absolute ratio and colored by its
 * sign. setData turns ThemeHotPoint entries into HotPoint items and either animates the bubbles
 * growing from zero or draws them at full size. Each draw rebuilds the hit regions in item order.
 * onTouchEvent maps a touch to a region index: ACTION_DOWN marks that bubble selected and redraws,
 * and ACTION_UP on a region hands the matching item to the click listener. Labels need
 * animationDone, and only the end of the grow animation sets it.
 */
package com.velrodor.market.stock.tstc.render;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotPoint;
import com.velrodor.market.MarketColors;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketHotPointView extends View {
    BubbleClickListener itemClickListener;
    protected Paint textPaint;
    private int fallColor;
    private int riseColor;
    private int riseAlphaColor;
    private int fallAlphaColor;
    private int circleColor1;
    private int circleColor2;
    private int circleColor3;
    private Paint circlePaint;

    //绘制划分区域的分割线的颜色
    private int dividerColor;
    private Paint dividerPaint;


    /**
     * Index into regions, and so into items, of the touched bubble, or -1 for none. drawHotPoints
     * compares it with each item's index, which matches because setData numbers items by list
     * position.
     */
    private int selectedIndex;
    private Paint fillPaint;
    private Paint strokePaint;
    private RectF bounds = new RectF();
    /**
     * Multiplies both bubble radii in drawHotPoint, so 0 hides the bubbles and 1 draws them at
     * full size. It starts at 0, so nothing shows until setData or the animation raises it.
     */
    float animProgress;//动画进度
    /**
     * Dash pattern of 20 px on and 10 px off, used for the inner grid lines but not for the outer
     * border.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{20, 10}, 0);

    private List<HotPoint> items = new ArrayList<>();
    /**
     * One square hit box per drawn bubble, cleared and refilled on every draw. A touch before the
     * first draw finds no region.
     */
    private List<Region> regions = new ArrayList<>();
    private boolean animationDone; //动画已完成
    private ValueAnimator animator;

    public MarketHotPointView(Context context) {
        this(context, null);
    }

    public MarketHotPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketHotPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);

    }

    /**
     * Rounds to the nearest pixel: 11 sp at a scaledDensity of 3 gives 33 + 0.5, which truncates
     * to 33.
     */
    private int spToPx(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    //初始化一些颜色
    private void initColors(Context context) {
        riseColor = ContextCompat.getColor(context, MarketColors.up_common_rise_color);//正面颜色
        fallColor = ContextCompat.getColor(context, MarketColors.up_common_fall_color);//负面颜色
        riseAlphaColor = ContextCompat.getColor(context, MarketColors.up_common_rise_color_70);//正面颜色透明度70%
        fallAlphaColor = ContextCompat.getColor(context, MarketColors.up_common_fall_color_70);//负面颜色透明度70%
        circleColor1 = ContextCompat.getColor(context, MarketColors.up_market_jqrd_circle1);//圆圈颜色1
        circleColor2 = ContextCompat.getColor(context, MarketColors.up_market_jqrd_circle2);//圆圈颜色2
        circleColor3 = ContextCompat.getColor(context, MarketColors.up_market_jqrd_circle3);//圆圈颜色3
        dividerColor = ContextCompat.getColor(context, MarketColors.up_common_divider_color);//绘制划分区域的分割线的颜色

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(1.5f);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.STROKE);
        // Nothing is selected until a touch lands on a bubble.
        selectedIndex = -1;
        circlePaint = new Paint();
        circlePaint.setDither(true);
        circlePaint.setAntiAlias(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);//stroke(描边)
        // The ring is drawn at radius plus half this width, so its inner edge meets the edge of
        // the fill.
        strokePaint.setStrokeWidth(dpToPx(4));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(spToPx(11));
        textPaint.setColor(ContextCompat.getColor(context, MarketColors.up_common_text_primary_color));
    }

    /**
     * Example: 250 dp at a density of 2.75 gives 687.5 + 0.5 = 688 px.
     */
    protected int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * UNSPECIFIED and AT_MOST both return the default whatever size is offered; only EXACTLY uses
     * the parent's size. The final return covers no mode, since MeasureSpec defines only these
     * three.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                return defaultSize;
            case MeasureSpec.EXACTLY:
                return size;
        }
        return 0;
    }

    //绘制页面同心圆
    private void drawCircles(Canvas canvas, Paint pt, int width, int height) {
        // The circles are centered on the view and drawn after the grid, so they cover the grid
        // lines inside them, and the bubbles drawn afterwards sit on top. After reset() the paint
        // uses the default fill style.
        float cy = height / (float) 2;
        float middelWidth = width / (float) 2;
        pt.reset();
        pt.setAlpha(255);
        //绘制内圈
        pt.setColor(circleColor1);
        // For a width of 600 the radii are 120, 216 and 288.
        float mRadius = (width / (float) 5);
        canvas.drawCircle(middelWidth, cy, mRadius, pt);
        //绘制中圈
        pt.setColor(circleColor2);
        canvas.drawCircle(middelWidth, cy, mRadius * (float) 1.8, pt);
        //绘制外圈
        pt.setColor(circleColor3);
        canvas.drawCircle(middelWidth, cy, mRadius * (float) 2.4, pt);
    }

    /**
     * One tenth of a column width, used as a small nudge in slot positions; a width of 600 gives a
     * column of 100 and a unit of 10.
     */
    private float getUnitWidth() {
        return (getWidth() / 6f) / 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The grid is drawn only when there are items, while the circles and bubbles pass always
        // run.
        if (CommonUtil.isNotEmptyCollection(items)) {
            drawGrid(canvas, width, height);
        }

        drawCircles(canvas, circlePaint, width, height);

        drawHotPoints(canvas, width, height);//绘制热点圆圈


    }

    private void drawHotPoints(Canvas canvas, int width, int height) {
        regions.clear();
        for (int i = 0; i < items.size(); i++) {
            // Only items 0 to 14 are drawn and given hit regions.
            if (i >= 15) {
                break;
            }
            HotPoint item = items.get(i);
            // The selected flag is recomputed on every frame from selectedIndex.
            item.selected = item.index == selectedIndex;
            drawHotPoint(canvas, width, height, item);
        }
    }


    //绘制划分区域和十字分割线
    private void drawGrid(Canvas canvas, int width, int height) {
        // The path effect is cleared because the previous draw left the dash on this paint, and
        // the border must be solid.
        dividerPaint.setPathEffect(null);
        bounds.set(0, 0, (float) width, (float) height);
        canvas.drawRect(bounds, dividerPaint);

        // The horizontal lines sit at one, two and three quarters of the height; a height of 400
        // puts them at 100, 200 and 300.
        float y = (float) height / 4.0F;//4等份
        this.dividerPaint.setPathEffect(dashEffect);
        Path linePath = new Path();

        int i;
        for (i = 1; i < 4; ++i) {
            linePath.moveTo(0.0F, y);
            linePath.lineTo(width, y);
            y += (float) height / 4.0F;//4等份
        }

        canvas.drawPath(linePath, this.dividerPaint);
        // The five vertical lines sit at width/6 steps; a width of 600 puts them at 100 through
        // 500.
        float x = (float) width / 6.0F;//6等份
        linePath.reset();

        // x advances in the update clause and i in the body, which gives five lines.
        for (i = 1; i < 6; x += (float) width / 6.0F)//6份
        {
            linePath.moveTo(x, 0.0F);
            linePath.lineTo(x, (float) height);
            ++i;
        }

        canvas.drawPath(linePath, this.dividerPaint);


    }

    //绘制热点标识方法
    private void drawHotPoint(Canvas canvas, int width, int height, HotPoint hp) {

        //计算行与列的比例关系
        float x = width / (float) 6, x1;
        // x and y first hold the column width and row height that the slot formulas below
        // multiply.
        float y = height / (float) 4, y1;
        float cy = height / (float) 2;
        float cx = width / (float) 2;

        fillPaint.reset();
        fillPaint.setAlpha(255);
        // A selected bubble is filled with the 70% color. A ratio of exactly 0 counts as a rise.
        if (hp.selected) {
            fillPaint.setColor(hp.ratio >= 0 ? riseAlphaColor : fallAlphaColor);
        } else {
            fillPaint.setColor(hp.ratio >= 0 ? riseColor : fallColor);
        }
        float radius, stroeWith;
        // Only an unselected slot-0 bubble gets a full-color ring; every other ring uses the 70%
        // color.
        if (hp.index == 0 && !hp.selected) {
            strokePaint.setColor(hp.ratio >= 0 ? riseColor : fallColor);
        } else {
            strokePaint.setColor(hp.ratio >= 0 ? riseAlphaColor : fallAlphaColor);
        }
        y1 = getUnitWidth();
        x1 = getUnitWidth();

        double abs = Math.abs(hp.ratio);
        // Radius tiers: an absolute ratio below 0.01 gives DisplayUtils.dp2px(5), 0.01 to 0.04
        // inclusive gives dp2px(10), and anything above gives dp2px(15). For example, a ratio of
        // -0.025 falls in the middle tier.
        if (abs < 0.01) {
            radius = DisplayUtils.dp2px(5f);
        } else if (abs >= 0.01 && abs <= 0.04) {
            radius = DisplayUtils.dp2px(10f);
        } else {
            radius = DisplayUtils.dp2px(15f);
        }
        // The radius is stored at full size, not scaled by animProgress.
        hp.radius = radius;
        // Each slot is a fixed point built from multiples of column and row size plus unit nudges.
        // Slot 0 is the view center, shared with the concentric circles. Example at 600x400: slot
        // 1 gives x1 = 3*10 + 2*100 = 230 and y1 = 3*100 = 300.
        switch (hp.index) {
            case 0: // 中心
                x1 = cx;
                y1 = cy;
                break;
            case 1:
                x1 = (getUnitWidth() * 3) + 2 * x;
                y1 = 3 * y;
                break;
            case 2:
                x1 = -(getUnitWidth() * 3) + 2.5f * x;
                y1 = -getUnitWidth() + y;
                break;
            case 3:
                x1 = (getUnitWidth() * 2) + 4 * x;
                y1 = 3 * y;
                break;
            case 4:
                x1 = -getUnitWidth() + 4 * x;
                y1 = -getUnitWidth() + y;
                break;
            case 5:
                x1 = getUnitWidth() + x;
                y1 = -(getUnitWidth() * 5) + y;
                break;
            case 6:
                x1 = -(getUnitWidth() * 2) + 2 * x;
                y1 = -(getUnitWidth() * 3) + 2 * y;
                break;
            case 7:
                x1 = -(getUnitWidth() * 4) + x;
                y1 = (getUnitWidth() * 4) + 3 * y;
                break;
            case 8:
                x1 = -(getUnitWidth() * 6) + x;
                y1 = (getUnitWidth() * 3) + 2 * y;
                break;
            case 9:
                x1 = -(getUnitWidth() * 4) + x;
                y1 = (getUnitWidth() * 4) + y;
                break;
            case 10:
                x1 = (getUnitWidth()) + x;
                y1 = -(getUnitWidth() * 3) + 3 * y;
                break;
            case 11:
                x1 = 5 * x;
                y1 = -(getUnitWidth() * 3) + y;
                break;
            case 12:
                x1 = (getUnitWidth() * 5) + 5 * x;
                y1 = (getUnitWidth() * 5) + y;
                break;
            case 13:
                x1 = (getUnitWidth() * 3) + 5 * x;
                y1 = (getUnitWidth() * 2) + 3 * y;
                break;
            case 14:
                x1 = -(getUnitWidth() * 4) + 5 * x;
                y1 = (getUnitWidth() * 2) + 2 * y;
                break;
            default:
                // 最多绘制15个热点，其余位置按中心处理
                if (hp.index >= 15) {
                    return;
                }
                x1 = cx;
                y1 = cy;
                break;
        }
        x = x1;
        y = y1;
        cx = x;
        cy = y;

        String label = hp.conceptName;

        stroeWith = strokePaint.getStrokeWidth();
        // Example: a radius of 30 px and a stroke of 11 px give a ring radius of 35.5.
        stroeWith = radius + (stroeWith / 2);

        // The hit box is a square of side 2*radius around the center, truncated to ints. It
        // excludes the ring and ignores animProgress, so during the grow animation taps hit the
        // full-size area.
        Rect area = new Rect((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        // Regions are added in the same order as items, starting at 0, so a region's index is also
        // the item's index.
        regions.add(new Region(area));

        //绘制填充圆圈
        canvas.drawCircle(cx, cy, radius * animProgress, fillPaint);

        //画圈
        canvas.drawCircle(cx, cy, stroeWith * animProgress, strokePaint);

        // Slots 0 to 4 always get a label, and other bubbles only while selected, but none of them
        // before the grow animation has ended.
        if ((hp.index < 5 || hp.selected) && animationDone) {

            // The text is centered horizontally by the paint's CENTER alignment. The baseline is
            // moved down by half the glyph-bounds height so the label sits near the middle of the
            // bubble.
            canvas.drawText(label, cx, cy + measureTextHeight(textPaint, label) / 2, textPaint);
        }
    }

    /**
     * Every event is consumed, so this view receives the whole gesture. The first region
     * containing the point wins when boxes overlap. A press that misses leaves the selection as it
     * was, and a selection is cleared only by startAnimation.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int act = event.getAction();
        if (act == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < regions.size(); i++) {
                Region region = regions.get(i);
                if (region.contains((int) x, (int) y)) {
                    selectedIndex = i;
                    invalidate();
                    return true;
                }
            }
        } else if (act == MotionEvent.ACTION_UP) {
            for (int i = 0; i < regions.size(); i++) {
                Region region = regions.get(i);
                if (region.contains((int) x, (int) y)) {
                    if (null != itemClickListener) {
                        itemClickListener.onBubbleClickListener(items.get(i));
                    }
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Used whenever the parent does not set an exact size.
        int defaultWidth = dpToPx(250f);
        int defaultHeight = dpToPx(250f);
        setMeasuredDimension(measureDimension(widthMeasureSpec, defaultWidth),
                measureDimension(heightMeasureSpec, defaultHeight));
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * conceptName, themeCode, ratio and conceptLevel are copied into each item, and the list
     * position becomes its slot index. When the collection check fails, the previous items stay,
     * yet the animation or redraw below still runs.
     */
    public void setData(List<ThemeHotPoint> data, boolean playAnim) {
        if (CommonUtil.isNotEmptyCollection(data)) {
            items.clear();

            for (int index = 0; index < data.size(); index++) {
                ThemeHotPoint bubble = data.get(index);
                HotPoint e = new HotPoint(index, bubble.conceptName, bubble.themeCode, bubble.ratio, bubble.conceptHeat, bubble.conceptLevel);//index 根据index划分区域
                items.add(e);
            }
        }
        if (playAnim) {
            startAnimation();
        } else {
            // This path does not touch animationDone or selectedIndex, so labels depend on whether
            // an earlier animation finished.
            animProgress = 1;
            invalidate();
        }
    }

    public void setItemClickListener(BubbleClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * Calling cancel() on a running ValueAnimator also calls its end listener, which sets
     * animationDone true. Resetting the flags after cancel() keeps that value from sticking.
     */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        selectedIndex = -1;
        animProgress = 0;
        animationDone = false;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        animator = va;
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation lasts 800 ms.
        va.setDuration(800);
        va.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            // The final frame's redraw comes from the end listener, which also sets animationDone
            // so the labels appear on that frame.
            if (animProgress < 1.0) {
                invalidate();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationDone = true;
                invalidate();
            }
        });
        va.start();
    }


    //获取文本高度
    private float measureTextHeight(Paint paint, String text) {
        // Returns the height of the glyph bounds of this particular text, so labels with
        // descenders measure taller.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }


    public interface BubbleClickListener {
        void onBubbleClickListener(MarketHotPointView.HotPoint item);
    }


    /**
     * 热点实体类
     */
    public static class HotPoint extends UPBaseBean {

        public String conceptName; //概念名称
        public String themeCode;//主题代码
        public double ratio;
        public int level;//概念等级
        public int index;
        public float radius;
        public boolean selected;

        public HotPoint(int index, String conceptName, String themeCode, double ratio, double conceptHeat, int conceptLevel) {
            this.index = index;
            this.conceptName = conceptName;
            this.themeCode = themeCode;
            this.ratio = ratio;
            this.level = conceptLevel;
        }

    }
}
