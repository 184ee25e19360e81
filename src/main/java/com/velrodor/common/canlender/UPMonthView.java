/*
 * Draws each cell of the calendar's month grid as a full-cell rectangle with its day number
 * centred. Cells get a filled background when they are not trading days, as reported by
 * MarketFacade.isTradeDay. Weekend cells in the shown month get the same fill with grey text, and
 * a selected day uses the selected colour. The colours are resolved once in the constructor, where
 * the static UPCalenderPickDialog.isForceDark flag is also read, so that flag must be set before
 * the view is built. initPaint sizes the outline circle that drawScheme later draws.
 */
package com.velrodor.common.canlender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.calendarview.Calendar;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.calendarview.MonthView;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.sdk.market.MarketFacade;

public class UPMonthView extends MonthView {
    private int selectedColor ;
    /**
     * Fill for non-trading days and weekend cells; replaced by a fixed colour when force-dark mode
     * is on at construction time.
     */
    private int cellBgColor ;
    private int disabledTextColor ;
    /**
     * Two-fifths of the shorter cell side, using integer division: a shorter side of 52 gives
     * 52/5=10, then 10*2=20, not 20.8.
     */
    private int circleRadius;

    public UPMonthView(Context context) {
        super(context);
        selectedColor = ContextCompat.getColor(context, ColorIds.up_common_control_selected_color);
        cellBgColor = ContextCompat.getColor(context, ColorIds.up_common_security_keyboard_bg_color);
        disabledTextColor = ContextCompat.getColor(context, ColorIds.up_common_calendar_disable_text_color);
        // isForceDark is static and is cleared when the dialog is dismissed, so only its value at
        // the moment this view is created matters.
        if (UPCalenderPickDialog.isForceDark){
            cellBgColor = Color.parseColor("#3A3A3A");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h) {
    }

    @Override
    protected boolean drawSelectedBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // The rectangle is rebuilt from the centre with integer halves, so an odd itemWidth of 101
        // gives cx=x+50 and spans x to x+100, one pixel short of the full cell.
        canvas.drawRect(cx - itemWidth / 2, cy - itemHeight / 2, cx + itemWidth / 2, cy + itemHeight / 2, schemePaint);
        return false;
    }

    @Override
    protected void initPaint() {
        circleRadius = Math.min(itemWidth, itemHeight) / 5 * 2;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + itemWidth / 2, cy = y + itemHeight / 2;
        // strokePaint was switched to STROKE in initPaint, so this draws only a ring of
        // circleRadius around the cell centre.
        canvas.drawCircle(cx, cy, circleRadius, strokePaint);
    }

    @Override
    protected void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cy = y + itemHeight / 2;
        int cx = x + itemWidth / 2;

        boolean isInRange = isInRange(calendar);
        // Packs the date into one decimal number of the form yyyymmdd: month 3 and day 7 add
        // 300+7=307 to year*10000, which is the key isTradeDay expects here.
        int yearMonthDay = calendar.getYear() * 10000+calendar.getMonth()*100+calendar.getDay();

        // textBaseline is an offset inside a row, so it is added to the row top y to get the
        // absolute baseline.
        float baselineY = textBaseline + y;
        if (isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    selectedTextPaint);
        }else if (isInRange){
            //根据YearMonthDay  判断是不是有交易数据 （判断规则） 若无数据则背景置灰
            if (!MarketFacade.isTradeDay(yearMonthDay, 0)){
                // The grey fill is painted before the day number so the text drawn afterwards
                // stays on top of it.
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(cellBgColor);
                canvas.drawRect(cx - itemWidth / 2, cy - itemHeight / 2, cx + itemWidth / 2, cy + itemHeight / 2, paint);
            }

            // The paint is chosen by priority: today first, then any day of the shown month, then
            // days spilling in from neighbouring months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay()?currentDayPaint :
                            calendar.isCurrentMonth()? currentMonthPaint : otherMonthPaint);

        }
        else {
            // Days outside the allowed range get the same non-trading-day fill, but their number
            // always uses disabledTextColor at 14dp, independent of the base class paints.
            if (!MarketFacade.isTradeDay(yearMonthDay, 0)){
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.cellBgColor);
                canvas.drawRect(cx - itemWidth / 2, cy - itemHeight / 2, cx + itemWidth / 2, cy + itemHeight / 2, paint);
            }
            Paint paint = new Paint();
            paint.setColor(disabledTextColor);
            paint.setTextSize(DisplayUtils.dpToPx(getContext(),14));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,paint);

        }
        /**如果是周末*/
        if (calendar.isWeekend() && !calendar.isCurrentDay() && calendar.isCurrentMonth()) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.cellBgColor);
            canvas.drawRect(cx - itemWidth / 2, cy - itemHeight / 2, cx + itemWidth / 2, cy + itemHeight / 2, paint);
            /**周末字体置为灰色*/
            Paint paintText = new Paint();
            paintText.setColor(disabledTextColor);
            paintText.setTextSize(DisplayUtils.dpToPx(getContext(),14));
            paintText.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,paintText);

        }
        /**周末选中日期*/
        if (calendar.isWeekend() && isSelected) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.selectedColor);
                canvas.drawRect(cx - itemWidth / 2, cy - itemHeight / 2, cx + itemWidth / 2, cy + itemHeight / 2, paint);
                Paint paintText = new Paint();
                paintText.setColor(Color.parseColor("#ffffff"));
                paintText.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
                paintText.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paintText);
        }
    }

}
