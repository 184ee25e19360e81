package com.velrodor.common.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A month page that draws each cell through the three drawing methods and selects a tapped day
 * of the shown month when it is inside the calendar's range.
 */
public abstract class MonthView extends BaseMonthView implements View.OnClickListener {

    public MonthView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Background of the selected day.
     *
     * @return whether drawScheme should still run for a day with a scheme
     */
    protected abstract boolean drawSelectedBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Marker of a day that has a scheme.
     */
    protected abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || delegate == null) {
            return;
        }
        onPrepareDraw();
        int count = Math.min(items.size(), weekRows * 7);
        for (int i = 0; i < count; i++) {
            Calendar calendar = items.get(i);
            int x = delegate.getCalendarPaddingLeft() + (i % 7) * itemWidth;
            int y = (i / 7) * itemHeight;
            boolean isSelected = i == selectedIndex;
            if (isSelected) {
                drawSelectedBackground(canvas, calendar, x, y, false);
            }
            drawDay(canvas, calendar, x, y, false, isSelected);
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar == null || !calendar.isCurrentMonth()) {
            return;
        }
        if (!isInRange(calendar)) {
            if (delegate.calendarSelectListener != null) {
                delegate.calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (delegate.calendarInterceptListener != null && delegate.calendarInterceptListener.onCalendarIntercept(calendar)) {
            return;
        }
        delegate.selectedCalendar = calendar;
        selectedIndex = indexOfCalendar(calendar);
        invalidate();
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }
}
