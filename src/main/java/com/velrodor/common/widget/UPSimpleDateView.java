package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.dialog.UPCalenderPickDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date field without arrows: shows the date as yyyy-MM-dd; a tap hands a calendar dialog to the
 * listener to show, and a pick in it is reported as a yyyyMMdd int.
 */
public class UPSimpleDateView extends AppCompatTextView implements View.OnClickListener, UPCalenderPickDialog.OnCalendarSelectListener {

    /**
     * Same callbacks as {@link UPDateView.OnCalenderChangeListener}.
     */
    public interface CalenderListener extends UPDateView.OnCalenderChangeListener {
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final Calendar mCalendar = Calendar.getInstance();
    private UPDateView.OnCalenderChangeListener mListener;
    private boolean mForceDark;

    public UPSimpleDateView(Context context) {
        this(context, null);
    }

    public UPSimpleDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(mFormat.format(mCalendar.getTime()));
        setOnClickListener(this);
    }

    public void setOnCalenderListener(UPDateView.OnCalenderChangeListener listener) {
        mListener = listener;
    }

    /**
     * Opens the calendar in its dark style whatever the app theme.
     */
    public void setForceDark(boolean forceDark) {
        mForceDark = forceDark;
    }

    /**
     * @param date year*10000 + month*100 + day, month from 1; 0 or less is ignored
     */
    public void setDate(int date) {
        if (date > 0) {
            mCalendar.set(date / 10000, date % 10000 / 100 - 1, date % 100);
            setText(mFormat.format(mCalendar.getTime()));
        }
    }

    public int getDate() {
        return mCalendar.get(Calendar.YEAR) * 10000 + (mCalendar.get(Calendar.MONTH) + 1) * 100 + mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        UPCalenderPickDialog.isForceDark = mForceDark;
        UPCalenderPickDialog dialog = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setOnCalendarSelectListener(this);
        mListener.onCalenderDialogShow(dialog);
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        setText(mFormat.format(mCalendar.getTime()));
        if (mListener != null) {
            mListener.onCalenderChanged(getDate());
        }
    }
}
