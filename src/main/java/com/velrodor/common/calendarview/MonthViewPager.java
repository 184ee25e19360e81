/*
 * Pages through the months of a CalendarViewDelegate's range. For each page it creates a month
 * view by reflection from the delegate's monthViewClass, then gives it the delegate, its year and
 * month, and the current selection. Its height follows the month on the current page, computed
 * from the row count and the item height, unless the parent fixes it. setup must run before the
 * pager is measured or shown, because both the adapter and onMeasure read the delegate.
 */
package com.velrodor.common.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;

/**
 * One page per month of the calendar's range; each page is a new instance of the delegate's
 * month view class.
 */
public class MonthViewPager extends ViewPager {

    private CalendarViewDelegate mDelegate;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(CalendarViewDelegate delegate) {
        // Each call replaces the adapter, so the page count and the month mapping are recomputed
        // from the delegate's current range.
        mDelegate = delegate;
        setAdapter(new MonthAdapter());
    }

    /**
     * Rebuilds the pages after the range or the selection changed.
     */
    void refresh() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Because getItemPosition answers POSITION_NONE, this makes ViewPager drop and
            // re-create its pages.
            adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseMonthView) {
                BaseMonthView page = (BaseMonthView) child;
                page.refreshLayout();
                if (mDelegate.selectedCalendar != null) {
                    page.setSelectedCalendar(mDelegate.selectedCalendar);
                }
                page.updateCurrentDay();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a height that is not exact (such as the WRAP_CONTENT that CalendarView uses) is
        // replaced. With a Sunday week start, a 31-day month that starts on a Wednesday needs (3 +
        // 31 + 1) / 7 = 5 rows, so the height is 5 * itemHeight.
        if (mDelegate != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int page = getCurrentItem();
            int height = CalendarUtil.getMonthViewHeight(mDelegate.yearOfPage(page), mDelegate.monthOfPage(page),
                    mDelegate.getItemHeight(), mDelegate.getWeekStart(), mDelegate.getMonthViewShowMode());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private MonthView newMonthView() {
        try {
            // getConstructor finds only a public constructor, so the month view class must declare
            // a public (Context) one.
            Constructor<? extends MonthView> constructor = mDelegate.monthViewClass.getConstructor(Context.class);
            return constructor.newInstance(getContext());
        } catch (Exception e) {
            // Any reflection failure becomes an unchecked exception, so a bad month view class
            // fails when a page is created instead of leaving an empty page.
            throw new IllegalStateException("month view " + mDelegate.monthViewClass + " needs a (Context) constructor", e);
        }
    }

    private final class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDelegate.monthCount();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = newMonthView();
            // The page gets its pager, its delegate and its month before it is added to the
            // container, so its first layout already knows what to draw.
            view.viewPager = MonthViewPager.this;
            view.setup(mDelegate);
            view.setYearMonth(mDelegate.yearOfPage(position), mDelegate.monthOfPage(position));
            if (mDelegate.selectedCalendar != null) {
                view.setSelectedCalendar(mDelegate.selectedCalendar);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
