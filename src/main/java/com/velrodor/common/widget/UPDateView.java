/*
 * Date bar that shows one Calendar as yyyy-MM-dd text, with optional previous and next arrows.
 * Arrow clicks and picker selections change that Calendar, update the text and picker, and report
 * the date to the listener as a yyyyMMdd integer. A click on the view hands the picker dialog to
 * the listener to show. The next arrow is disabled on the maximum date.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.image.ImageUtil;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.dialog.UPCalenderPickDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UPDateView extends RelativeLayout implements View.OnClickListener, UPCalenderPickDialog.OnCalendarSelectListener {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TextView dateText;
    private TextView nextDayView;
    private TextView lastDayView;
    private Calendar calendar;
    /**
     * Style 1 hides both arrows and skips the arrow icon updates; style 2 shows them.
     */
    private int style=1; //默认样式 1 为无箭头指示器 2 为存在箭头指示器
    public OnCalenderChangeListener listener;
    private UPCalenderPickDialog calendarDialog;
    private Calendar maxCalendar;

    public UPDateView(Context context) {
        super(context, null);
        init(context);
    }

    public UPDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public UPDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //布局
        LayoutInflater.from(context).inflate(LayoutIds.up_date_view, this, true);
        // 初始化日历显示
        calendar = Calendar.getInstance();

        dateText = (TextView) findViewById(ViewIds.up_market_date);

        //日历选择弹窗
        calendarDialog = new UPCalenderPickDialog();
        calendarDialog.setOnCalendarSelectListener(this);

        lastDayView = (TextView) findViewById(ViewIds.up_last_day);
        lastDayView.setOnClickListener(v -> {
            // Mutates the shared calendar in place, then syncs text, picker and listener; the
            // listener must be set before the arrows are clicked.
            calendar.add(Calendar.DATE, -1);
            updateDate(calendar);
            calendarDialog.scrollToCalendar(calendar);
            listener.onCalenderChanged(toDateInt(calendar));
        });

        nextDayView = (TextView) findViewById(ViewIds.up_next_day);
        nextDayView.setOnClickListener(v -> {
            calendar.add(Calendar.DATE, 1);
            updateDate(calendar);
            calendarDialog.scrollToCalendar(calendar);
            listener.onCalenderChanged(toDateInt(calendar));
        });
        // The default style is applied before updateDate, so in style 1 no arrow bitmap is
        // decoded.
        setStyle(style);
        updateDate(calendar);
        setOnClickListener(this);
    }

    public int getDate() {
        return toDateInt(calendar);
    }

    @Override
    public void onCalendarSelect(Calendar date) {
        // Selecting the instant already shown does nothing and notifies no one.
        if (calendar.getTimeInMillis() == date.getTimeInMillis()) {
            return;
        }
        // Keeps the dialog's Calendar object itself, so later arrow clicks mutate that instance.
        calendar = date;
        updateDate(calendar);
        listener.onCalenderChanged(toDateInt(calendar));
    }

    @Override
    public void onClick(View v) {
        // The view does not show the dialog; the listener decides how to display it.
        this.listener.onCalenderDialogShow(this.calendarDialog);
    }

    public void setDate(int date) {
        // Values of 0 or less are ignored, and unlike the arrows this path never calls the
        // listener.
        if(date > 0) {
            int year = date / 10000;
            // Calendar months are zero-based, so the middle two digits are reduced by one.
            int month = date % 10000 / 100 - 1;
            int day = date % 100;
            calendar.set(year,month,day);
            dateText.setText(dateFormat.format(calendar.getTimeInMillis()));
            updateArrowIcons();
            calendarDialog.scrollToCalendar(calendar);

        }
    }
    public void setMaxCalender(Calendar boundaryCalender) {
        maxCalendar = boundaryCalender;
        updateArrowIcons();
    }

    public void setOnCalenderListener(OnCalenderChangeListener listener) {
        this.listener = listener;
    }

    public void setStyle(int style){
        this.style=style;
        if (style == 1) {
            nextDayView.setVisibility(GONE);
            lastDayView.setVisibility(GONE);
        } else if (style == 2) {
            nextDayView.setVisibility(VISIBLE);
            lastDayView.setVisibility(VISIBLE);
        }
    }

    private int toDateInt(Calendar calendar) {
        // Inverse of setDate: year times 10000 plus the one-based month times 100 plus the day.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void updateDate(Calendar calendar) {
        dateText.setText(dateFormat.format(calendar.getTimeInMillis()));
        updateArrowIcons();
    }

    private void updateArrowIcons() {
        if(style==1){
            return;
        }
        // With no boundary set, the current time becomes the boundary and stays stored.
        if(maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
        }
        // Compares year, month and day only, so the time of day does not matter; the previous
        // arrow has no lower limit.
        boolean nextDate = calendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH);
        int imageWidth = getResources().getDimensionPixelSize(CommonDimenIds.up_common_date_view_arrow_width);
        int imageHeight = getResources().getDimensionPixelSize(CommonDimenIds.up_common_date_view_arrow_height);
        if(nextDate) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), ImageUtil.decodeBitmap(getContext(), CommonDrawableIds.up_strategy_next_day, imageWidth, imageHeight));
            nextDayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            nextDayView.setEnabled(false);
        }else{
            BitmapDrawable drawable = new BitmapDrawable(getResources(), ImageUtil.decodeBitmap(getContext(), CommonDrawableIds.up_market_month_next_day, imageWidth, imageHeight));
            nextDayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            nextDayView.setEnabled(true);
        }
    }

    public interface OnCalenderChangeListener {
        void onCalenderChanged(int date);
        void onCalenderDialogShow(UPCalenderPickDialog pickerDialog);
    }
}
