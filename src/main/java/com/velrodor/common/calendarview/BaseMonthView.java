/*
 * Lays out one month of a calendar as a grid of seven columns, maps touches to grid cells, and
 * tracks which cell is selected and which is today. setYearMonth or refreshLayout rebuild the day
 * list and selection from the delegate, then size the view; refreshRows only recomputes the row
 * count and height. The items list, itemWidth, itemHeight and the touch coordinates are shared
 * with BaseView, so setYearMonth must run before touches or current-day updates are handled.
 */
package com.velrodor.common.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

/**
 * 月视图基础View
 */
public abstract class BaseMonthView extends BaseView {

    protected int year;
    protected int month;

    /**
     * 月份行数
     */
    protected int weekRows;

    /**
     * 月份高度
     */
    protected int monthRowsHeight;

    /**
     * 开始点偏移
     */
    protected int startOffset;

    MonthViewPager viewPager;

    public BaseMonthView(Context context) {
        super(context);
    }

    /**
     * 更新布局参数
     */
    @SuppressLint("WrongConstant")
    private void updateLayoutParams() {
        // Builds the month's cell list and resets the selection: today wins over the delegate's
        // selected calendar, and -1 means nothing in this month is selected.
        startOffset = CalendarUtil.getStartOffset(year, month, delegate.getWeekStart());
        int lastLine = CalendarUtil.getEndOffset(year, month, delegate.getWeekStart());
        int n = CalendarUtil.getDaysInMonth(year, month);
        items = CalendarUtil.buildMonthItems(year, month, delegate.getCurrentDay(), delegate.getWeekStart());
        // 选中日期的index
        if (items.contains(delegate.getCurrentDay())) {
            selectedIndex = items.indexOf(delegate.getCurrentDay());
        } else {
            selectedIndex = items.indexOf(delegate.selectedCalendar);
        }
        // An intercept listener that rejects the selected calendar clears the selection here, even
        // when the selected index came from today's cell.
        if (selectedIndex >= 0 && delegate.calendarInterceptListener != null && delegate.calendarInterceptListener.onCalendarIntercept(delegate.selectedCalendar)) {
            // 被拦截的不能选中
            selectedIndex = -1;
        }

        if (delegate.getMonthViewShowMode() == 0) {
            weekRows = 5;
        } else {
            // Row count is total cells over seven, e.g. start offset 3, 31 days and end offset 1
            // give 35 / 7 = 5 rows; mode 0 instead fixes the count at 5.
            weekRows = (lastLine + n + startOffset) / 7;
        }
        onItemsUpdated();
        invalidate();
    }

    /**
     * 初始化属性
     */
    @Override
    protected void onPrepareDraw(){}

    /**
     * 更新数据
     */
    protected void onUpdateData(){}

    /**
     * 布局发生改变了
     * @param viewWidth   控件宽度
     * @param viewHeight  控件高度
     */
    protected void onLayoutChanged(int viewWidth, int viewHeight){}

    /**
     * 分发点击事件
     */
    private void dispatchDayClick() {
        if (null == delegate.calendarClickListener) {
            return;
        }
        // The cast applies before the integer division, so the column is truncated; e.g. padding
        // 20, itemWidth 100 and touchX 250 give 230 / 100 = column 2.
        int x = (int) (touchX - delegate.getCalendarPaddingLeft()) / itemWidth;
        if (x >= 7) {
            x = 6;
        }
        // Row times seven plus column gives the list index; with itemHeight 80 and touchY 170 the
        // row is 2, so column 2 maps to index 16, and indexes outside the list yield no click.
        int day = (int) touchY / itemHeight * 7 + x;
        Calendar calendar = day >= 0 && day < items.size() ? items.get(day) : null;
        if (null == calendar) {
            return;
        }

        Object info = getSelectionInfo(touchX, touchY, calendar);
        delegate.calendarClickListener.onCalendarClick(this.touchX, this.touchY, true, calendar, info);
    }

    protected Object getSelectionInfo(float mX, float mY, Calendar calendar) {
        return null;
    }

    final void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
        updateLayoutParams();
        // Height is computed after updateLayoutParams and depends on itemHeight already being set,
        // so calling this before the row height is known gives a height of zero rows.
        monthRowsHeight = CalendarUtil.getMonthViewHeight(year,month,itemHeight,delegate.getWeekStart(),delegate.getMonthViewShowMode());
    }

    /**
     * 获取某一日期的位置
     */
    protected final int indexOfCalendar(Calendar calendar) {
        return items.indexOf(calendar);
    }

    @Override
    void updateRowHeight() {
        super.updateRowHeight();
        monthRowsHeight = CalendarUtil.getMonthViewHeight(year,month , itemHeight, delegate.getWeekStart(), delegate.getMonthViewShowMode());
    }

    /**
     * 获取当前点的日期
     */
    protected Calendar getIndex() {
        if (itemWidth == 0 || itemHeight == 0) {
            return null;
        }

        // Touches in the left or right padding are handed to the click listener instead of
        // returning a date, so a touch counts as a date pick only between the paddings.
        if (this.touchX <= delegate.getCalendarPaddingLeft() || this.touchX >= getWidth() - delegate.getCalendarPaddingRight()) {
            dispatchDayClick();
            return null;
        }

        int x = (int) (this.touchX - delegate.getCalendarPaddingLeft()) / itemWidth;
        if (x >= 7) {
            x = 6;
        }
        int day = (int) this.touchY / itemHeight * 7 + x;
        if (day >= 0 && day < items.size()) {
            return items.get(day);
        }
        return null;
    }

    void updateCurrentDay() {
        if (items == null) {
            return;
        }
        // Flags are cleared on every cell before marking today, so only one cell carries the flag;
        // months that don't contain today are left unchanged.
        if (items.contains(delegate.getCurrentDay())) {
            for (Calendar d : items) {
                d.setCurrentDay(false);
            }

            int index = items.indexOf(delegate.getCurrentDay());
            Calendar d = items.get(index);
            d.setCurrentDay(true);
        }
        invalidate();
    }

    /**
     * 刷新周数
     */
    final void refreshRows() {
        // Unlike updateLayoutParams, the row count here comes from CalendarUtil, and the day list
        // and selection are not rebuilt.
        weekRows = CalendarUtil.getMonthRowCount(year,month,delegate.getWeekStart(),delegate.getMonthViewShowMode());
        monthRowsHeight = CalendarUtil.getMonthViewHeight(year,month,itemHeight,delegate.getWeekStart(),delegate.getMonthViewShowMode());
        invalidate();
    }

    /**
     * 刷新布局。
     */
    final void refreshLayout() {
        updateLayoutParams();
        monthRowsHeight = CalendarUtil.getMonthViewHeight(year,month,itemHeight,delegate.getWeekStart(),delegate.getMonthViewShowMode());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until weekRows is set the parent's spec is used; afterwards the height is forced to
        // exactly monthRowsHeight.
        int h = weekRows != 0 ? View.MeasureSpec.makeMeasureSpec(monthRowsHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, h);
    }

    /**
     * 设置选中日期
     */
    final void setSelectedCalendar(Calendar calendar) {
        // A calendar not in this month's list gives -1, which leaves no cell selected.
        selectedIndex = items.indexOf(calendar);
    }

}
