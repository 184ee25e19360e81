/*
 * Bottom-sheet dialog with a year/month/day picker bounded by a fixed start date and a settable
 * end date, which hands the picked Calendar to a DateChangedListener when confirm is pressed.
 * Callers set the selected date, end date, dark mode and listener before showing; initView then
 * applies them to the picker. The picker callback keeps the latest pick in mCalendar, and confirm
 * acts only when both a listener and a pick exist, so confirming without touching the picker does
 * nothing. Dragging the sheet is allowed only for a gesture that began on the title bar: the
 * title's touch listener sets canHideDialog and the sheet callback snaps any other drag back to
 * expanded.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.datepicker.UPDateTimePickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期选择
 * */
public class UPCommonDatePickerFragment extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {
    private View dialogLayout;
    private ViewGroup mTitleLayout;
    private UPDateTimePickerView mUPDateTimePickerView;
    private View mBack;
    private UPStateTextView mSure;
    private UPDateTimePickerView.DateChangedListener mDateChangedListener;
    private boolean isForceDark;
    private Calendar mCalendar;

    /**
     * Both default to the current time, so without setters the picker opens on now and cannot go
     * past now.
     */
    Calendar mSelectedDate = Calendar.getInstance();
    Calendar mEndDate = Calendar.getInstance();

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, UPCommonDatePickerFragment.class.getSimpleName());
    }

    /**
     * A time of zero or less keeps whatever selection was set before.
     */
    public void show(FragmentManager manager, long time) {
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            setSelectedDate(calendar);
        }
        show(manager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.up_common_date_picker_fragment;
    }

    /**
     * Shared by the title touch listener, the picker callback and the sheet callback; true only
     * between a press on the title and its release or a settled sheet state.
     */
    private boolean canHideDialog;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        dialogLayout = findViewById(ViewIds.dialogLayout);
        mTitleLayout = findViewById(ViewIds.mTitleLayout);
        mUPDateTimePickerView = findViewById(ViewIds.mUPDateTimePickerView);
        mBack = findViewById(ViewIds.up_market_back);
        mSure = findViewById(ViewIds.up_market_sure);
        mBack.setOnClickListener(this);
        mSure.setOnClickListener(this);
        // The start bound is fixed here; only the selected and end dates come from callers.
        mUPDateTimePickerView.setStartDate(new GregorianCalendar(2000, 1, 1, 12, 30));
        mUPDateTimePickerView.setSelectedDate(mSelectedDate);
        mUPDateTimePickerView.setEndDate(mEndDate);
        CommonUtil.logInfo(getDateString(mUPDateTimePickerView.getSelectedDate()));

        // Clearing the flag after a pick keeps a drag that follows picker scrolling from
        // dismissing the sheet.
        mUPDateTimePickerView.setOnSelectedDateChangedListener(calendar -> {
            mCalendar = calendar;
            canHideDialog=false;
        });

        // The dark flag is read only here, so setForceDark must be called before the view is
        // created.
        if (isForceDark) {
            dialogLayout.setBackgroundResource(CommonDrawableIds.up_common_header_round_bgs);
            ((TextView) findViewById(ViewIds.mDialogTitleTv)).setTextColor(Color.WHITE);
            mSure.setTextColor(Color.parseColor("#FF7F00"));
            mUPDateTimePickerView.setBackgroundColor(Color.parseColor("#171717"));
            mUPDateTimePickerView.getYearPickerView().setTextColors(Color.WHITE, -1);
            mUPDateTimePickerView.getMonthPickerView().setTextColors(Color.WHITE, -1);
            mUPDateTimePickerView.getDayPickerView().setTextColors(Color.WHITE, -1);
            mUPDateTimePickerView.getYearPickerView().setTextColors(Color.WHITE, -1);
            mUPDateTimePickerView.getMonthPickerView().setTextColors(Color.WHITE, -1);
            mUPDateTimePickerView.getDayPickerView().setTextColors(Color.WHITE, -1);
        }
        mUPDateTimePickerView.getYearPickerView().setSelectedDrawable(isForceDark ? CommonDrawableIds.up_common_pickerview_selected_item_left_black : CommonDrawableIds.up_common_pickerview_selected_item_left);
        mUPDateTimePickerView.getMonthPickerView().setSelectedDrawable(isForceDark ? CommonDrawableIds.up_common_pickerview_selected_item_middle_black : CommonDrawableIds.up_common_pickerview_selected_item_middle);
        mUPDateTimePickerView.getDayPickerView().setSelectedDrawable(isForceDark ? CommonDrawableIds.up_common_pickerview_selected_item_right_black : CommonDrawableIds.up_common_pickerview_selected_item_right);

        // 按下标题栏时允许拖拽隐藏弹窗，抬起后不再允许
        mTitleLayout.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.e("TAG", "ACTION_DOWN——>");
                            canHideDialog=true;
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.e("TAG", "ACTION_UP——>");
                            canHideDialog=false;
                            break;
                    }
                    // Consuming every event keeps the whole gesture on the title, so its ACTION_UP
                    // reaches this listener and clears the flag.
                    return true;
                }
        );
    }

    /**
     * MONTH is zero-based in Calendar, hence the plus one: a MONTH of 0 and day 5 print as 01 and
     * 05.
     */
    private String getDateString(Calendar mCalendar) {
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d年%02d月%02d日", year, month + 1, day);
    }

    /**
     * Before initView only the field is set and initView applies it later. Either way mCalendar
     * stays unset, so confirm still needs a user pick.
     */
    public void setSelectedDate(Calendar calendar) {
        this.mSelectedDate = calendar;
        if (mUPDateTimePickerView != null) {
            mUPDateTimePickerView.setSelectedDate(mSelectedDate);
        }
    }

    /**
     * Only applied in initView; a call after the view exists does not change the picker.
     */
    public void setEndDate(Calendar calendar) {
        this.mEndDate = calendar;
    }

    public void setDateChangedListener(UPDateTimePickerView.DateChangedListener dateChangedListener) {
        this.mDateChangedListener = dateChangedListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_market_back) {
            dismiss();
        } else if (v.getId() == ViewIds.up_market_sure) { //确定
            // Without a pick or a listener the dialog stays open.
            if (null != mDateChangedListener && null != mCalendar) {
                CommonUtil.logInfo("dateString: " + getDateString(mCalendar));
                mDateChangedListener.onDateChanged(mCalendar);
                dismiss();
            }
        }
    }

    public void setForceDark(boolean isForceDark) {
        this.isForceDark = isForceDark;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setBehavior() {
        super.setBehavior();

        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // A drag that did not start on the title is cancelled by forcing the sheet
                    // back to expanded.
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        if(!canHideDialog){
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;
                    }
                    // Once the sheet settles, the flag is reset so every new drag needs a fresh
                    // press on the title.
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        canHideDialog=false;
                        break;
                }
                Log.e("TAG", canHideDialog + "--onStateChanged——>" + newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("TAG", "onSlide——>" + slideOffset);
            }

        });
    }

}
