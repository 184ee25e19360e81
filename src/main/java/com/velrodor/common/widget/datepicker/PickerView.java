/*
 * A custom view that draws a vertical wheel of text items. The position is mSelectedIndex plus a
 * pixel offset mOffset, kept within half an item height. Drags go through scrollBy, which steps
 * the index each time the offset passes half an item. Release or cancel calls settle, which zeroes
 * the offset and reports the selection. setData resets to the first item, while setSelectedIndex
 * moves without notifying.
 */
package com.velrodor.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel list: the items scroll vertically under a fixed band in the middle, and the item that
 * stops in the band is the selected one. Dragging moves the wheel; on release it settles on the
 * nearest item.
 */
public class PickerView extends View {

    /**
     * An entry of the wheel.
     */
    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item, int index);
    }

    /**
     * The measured height is five item rows plus padding.
     */
    static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener<PickerItem> mListener;
    private int mSelectedIndex;
    /**
     * Pixel shift of the wheel from the resting position, between -mItemHeight/2 and
     * +mItemHeight/2.
     */
    private float mOffset;
    private float mLastY;
    private int mTextColor = Color.parseColor("#999999");
    private int mSelectedTextColor = Color.parseColor("#222222");
    private Drawable mSelectedDrawable;
    private final int mItemHeight;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = DisplayUtils.dpToPx(context, 40);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DisplayUtils.spToPx(context, 16));
    }

    /**
     * Shows these items with the first one selected.
     */
    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setData(List<T> items, OnItemSelectedListener<T> listener) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // The double cast lets one field hold a listener typed for any PickerItem subtype.
        mListener = (OnItemSelectedListener<PickerItem>) (OnItemSelectedListener<?>) listener;
        mSelectedIndex = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Selects without notifying the listener.
     */
    public void setSelectedIndex(int index) {
        if (!mItems.isEmpty()) {
            // Out-of-range values are clamped. With 10 items, 15 becomes 9 and -2 becomes 0.
            mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, index));
            mOffset = 0;
            invalidate();
        }
    }

    /**
     * The selected item, or null when the wheel is empty or the item is not of this type.
     */
    public <T extends PickerItem> T getSelectedItem(Class<T> type) {
        if (mItems.isEmpty()) {
            return null;
        }
        PickerItem item = mItems.get(mSelectedIndex);
        return type.isInstance(item) ? type.cast(item) : null;
    }

    /**
     * Background of the middle band.
     */
    public void setSelectedDrawable(int drawableRes) {
        mSelectedDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /**
     * @param selectedColor -1 keeps the current colour of the selected item
     */
    public void setTextColors(int color, int selectedColor) {
        mTextColor = color;
        if (selectedColor != -1) {
            mSelectedTextColor = selectedColor;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        if (mSelectedDrawable != null) {
            mSelectedDrawable.setBounds(0, (int) (centerY - mItemHeight / 2f), getWidth(), (int) (centerY + mItemHeight / 2f));
            mSelectedDrawable.draw(canvas);
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs on y. With ascent -15 and descent 4, the shift is 5.5px downward.
        float textShift = -(fm.ascent + fm.descent) / 2f;
        // half is 3, so one row beyond the five visible ones is drawn on each side to cover rows
        // sliding in during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = mSelectedIndex - half; i <= mSelectedIndex + half; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            // Rows are stacked from the centre. With 40px rows and offset 10, the next row is
            // drawn at centre + 50.
            float y = centerY + (i - mSelectedIndex) * mItemHeight + mOffset;
            // The selected colour shows only while the offset is under half an item.
            mPaint.setColor(i == mSelectedIndex && Math.abs(mOffset) < mItemHeight / 2f ? mSelectedTextColor : mTextColor);
            String text = mItems.get(i).getText();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y + textShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag gives a positive dy, which moves the selection toward earlier
                // items.
                scrollBy(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the wheel by dy pixels; the selection follows whole items.
     */
    void scrollBy(float dy) {
        mOffset += dy;
        // With 40px items, an offset of 25 steps back one item and leaves an offset of -15.
        while (mOffset > mItemHeight / 2f && mSelectedIndex > 0) {
            mSelectedIndex--;
            mOffset -= mItemHeight;
        }
        while (mOffset < -mItemHeight / 2f && mSelectedIndex < mItems.size() - 1) {
            mSelectedIndex++;
            mOffset += mItemHeight;
        }
        // At either end the index cannot step, so the drag stops at half an item. At index 0, for
        // example, the offset stays at +20 with 40px items.
        mOffset = Math.max(-mItemHeight / 2f, Math.min(mItemHeight / 2f, mOffset));
        invalidate();
    }

    private void settle() {
        mOffset = 0;
        invalidate();
        if (mListener != null) {
            // The listener is called on every release or cancel, even when the index did not
            // change.
            mListener.onItemSelected(mItems.get(mSelectedIndex), mSelectedIndex);
        }
    }
}
