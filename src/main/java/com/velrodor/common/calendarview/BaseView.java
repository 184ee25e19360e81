package com.velrodor.common.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * Base of a calendar page: holds the day items, the selected index, the cell size and the paints
 * the drawing methods use, and records where a touch went down.
 */
public abstract class BaseView extends View {

    CalendarViewDelegate delegate;

    protected List<Calendar> items;
    protected int selectedIndex = -1;
    protected int itemWidth;
    protected int itemHeight;
    protected float textBaseline;
    protected float touchX;
    protected float touchY;

    protected final Paint currentMonthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint otherMonthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint currentDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(Context context) {
        super(context);
        float textSize = DisplayUtils.spToPx(context, 14);
        // the month's days in the text colour of the ground they stand on: light on the picker's dark sheet
        setupTextPaint(currentMonthPaint, UPCalenderPickDialog.isForceDark ? Color.parseColor("#DDDDDD")
                : ContextCompat.getColor(context, R.color.plain_text_color), textSize);
        setupTextPaint(otherMonthPaint, Color.parseColor("#C0C4CC"), textSize);
        setupTextPaint(currentDayPaint, Color.parseColor("#FF7F00"), textSize);
        setupTextPaint(selectedTextPaint, Color.WHITE, textSize);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setColor(Color.parseColor("#FF7F00"));
        strokePaint.setColor(Color.parseColor("#FF7F00"));
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 1));
        itemHeight = DisplayUtils.dpToPx(context, 44);
    }

    private static void setupTextPaint(Paint paint, int color, float textSize) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setup(CalendarViewDelegate delegate) {
        this.delegate = delegate;
        if (delegate.getItemHeight() > 0) {
            itemHeight = delegate.getItemHeight();
        }
        updateRowHeight();
    }

    /**
     * Recomputes the text baseline for the row height.
     */
    void updateRowHeight() {
        Paint.FontMetrics metrics = currentMonthPaint.getFontMetrics();
        textBaseline = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /**
     * Called once the cell size is known, before drawing.
     */
    protected void initPaint() {
        selectedTextPaint.setTextSize(currentMonthPaint.getTextSize());
    }

    /**
     * Called before each draw.
     */
    protected abstract void onPrepareDraw();

    /**
     * Called when the page's items were rebuilt.
     */
    protected void onItemsUpdated() {
        requestLayout();
    }

    /**
     * The view got a new size; itemWidth is already updated.
     */
    protected void onSizeChanged(int w, int h) {
        initPaint();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = delegate != null ? delegate.getCalendarPaddingLeft() : 0;
        int right = delegate != null ? delegate.getCalendarPaddingRight() : 0;
        itemWidth = Math.max(1, (w - left - right) / 7);
        onSizeChanged(w, h);
    }

    /**
     * Whether the day can be chosen (inside the calendar's range).
     */
    protected final boolean isInRange(Calendar calendar) {
        return delegate != null && delegate.isInRange(calendar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
