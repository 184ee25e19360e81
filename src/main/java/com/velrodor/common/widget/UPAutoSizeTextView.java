/*
 * Shrinks the text one pixel at a time during layout while the text plus its horizontal padding is
 * wider than the measured width, stopping at a minimum size or once a check counter reaches
 * MAX_SET. A base size is captured at construction; each text change resets the size to that base,
 * or to base plus mDiff pixels when a shared-preferences flag asks for larger font. While
 * attached, a local broadcast switches between the same two sizes. The counter is cleared only on
 * text change, so that is what lets a later layout shrink again.
 */
package com.velrodor.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.CommonStyleables;

public class UPAutoSizeTextView extends AppCompatTextView {

	public static final String ACTION_CHANGE_FONT_SIZE = "ACTION_CHANGE_FONT_SIZE";
	public static final String IS_LARGER_FONT = "isLargerFont";
	public static final String SP_NAME = "AUTO_SIZE_NAME";

	/**
	 * Cap on width checks per text change; the counter keeps its value across layout passes, so
	 * once 15 checks are spent no layout shrinks the text again until onTextChanged clears it.
	 */
	public static int MAX_SET = 15;
	/**
	 * Pixels added to the base size when the larger-font flag is on.
	 */
	public static int mDiff = 4;

	private float mOriginTextSize;
	/**
	 * Floor for shrinking in pixels, read from the view's attribute with a dimension resource as
	 * the default.
	 */
	private final int mMinTextSize;

	private int measureTextTime;
	private boolean mAttached;

	/**
	 * Handles local broadcasts only, since it is registered with LocalBroadcastManager in
	 * onAttachedToWindow.
	 */
	private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_CHANGE_FONT_SIZE.equals(intent.getAction())) {
				boolean largerFont = intent.getBooleanExtra(IS_LARGER_FONT, false);
				setTextSize(TypedValue.COMPLEX_UNIT_PX, largerFont ? mOriginTextSize + mDiff : mOriginTextSize);
			}
		}
	};

	public UPAutoSizeTextView(Context context) {
		this(context, null);
	}

	public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs, CommonStyleables.UPAutoSizeTextView);
		mMinTextSize = array.getDimensionPixelSize(CommonStyleables.UPAutoSizeTextView_UPAutoSizeTextView_minTextSize,
				getResources().getDimensionPixelSize(CommonDimenIds.up_base_auto_size_default_text_size));
		array.recycle();
		init();
	}

	/**
	 * 是否文本超过可显示范围
	 *
	 * @param text 显示的文本
	 * @return 是否文本超过可显示范围
	 */
	private boolean checkTextBeyond(String text) {
		// Counts every call, including the final one that finds the text fits. It uses the
		// measured width, which is why it is only called from onLayout.
		measureTextTime++;
		float textWidth = getPaint().measureText(text);
		float fullWidth = getPaddingLeft() + getPaddingRight() + textWidth;
		return fullWidth > getMeasuredWidth();
	}

	private void init() {
		setTypeface(Typeface.DEFAULT);
		mOriginTextSize = getTextSize();
		// The fallback only runs when no size resolved; a positive minimum then replaces the
		// fallback as the base size.
		if (mOriginTextSize == 0f) {
			mOriginTextSize = getResources().getDimensionPixelSize(CommonDimenIds.up_common_auto_size_default_text_size);
			if (mMinTextSize > 0) mOriginTextSize = mMinTextSize;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The flag pairs each register with exactly one unregister, so a second attach does not
		// register the receiver twice.
		if (!mAttached) {
			mAttached = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_CHANGE_FONT_SIZE);
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mIntentReceiver, filter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mAttached) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mIntentReceiver);
			mAttached = false;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		CharSequence textContext = this.getText();
		if (!TextUtils.isEmpty(textContext)) {
			while (checkTextBeyond(textContext.toString())) {
				if (measureTextTime >= MAX_SET) {
					break;
				}
				float textSize = getTextSize();
				textSize -= 1;
				// The size never reaches the minimum: with 14px and a 12px minimum, 13 is applied,
				// then 12 fails this test and the loop stops at 13.
				if (textSize <= mMinTextSize) {
					break;
				}
				setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Read on every text change, so a flag stored while this view was detached still takes
		// effect on the next setText.
		boolean largerFont = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(IS_LARGER_FONT, false);
		if (mOriginTextSize != 0f && !TextUtils.isEmpty(text)) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, largerFont ? mOriginTextSize + mDiff : mOriginTextSize);
		}
		// Cleared even for empty text, so the next non-empty text gets the full set of checks.
		measureTextTime = 0;
		this.requestLayout();
	}

}
