/*
 * Each call to show builds a fresh PopupWindow holding one TextView row per stored item plus a
 * final cancel row, anchored to the bottom of the anchor's window. Every way of closing goes
 * through the popup's dismiss listener. The mPicked flag is reset by show and set by pick before
 * it dismisses, so that listener reports a cancel only when no row was picked.
 */
package com.velrodor.base2.ui.pickview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one row per item and a cancel row. Picking a row reports its index; the cancel
 * row, a touch outside or the back key report a cancel. Either way the sheet closes.
 */
public class ChoosePopView {

    private final Context mContext;
    /**
     * setItems copies into this list, and rows are built only in show, so new items appear at the
     * next show.
     */
    private final List<String> mItems = new ArrayList<>();
    private OnPickSelectListener mSelectListener;
    private OnPickCancelListener mCancelListener;
    private PopupWindow mPopup;
    private boolean mPicked;

    public ChoosePopView(Context context) {
        mContext = context;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setOnSelectListener(OnPickSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCancelListener(OnPickCancelListener listener) {
        mCancelListener = listener;
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void show(View anchor) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mItems.size(); i++) {
            // Each row's listener needs its own final copy of the loop index.
            final int index = i;
            content.addView(row(mItems.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(index);
                }
            }));
        }
        // This row only closes the sheet; the cancel is reported by the dismiss listener, since
        // mPicked is still false.
        content.addView(row("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        mPicked = false;
        // A focusable popup takes the back key, so the back key closes it and the dismiss listener
        // runs.
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // For example, pick(2) sets mPicked, calls onSelect(2), then dismisses, so
                // onCancel is skipped.
                if (!mPicked && mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            }
        });
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reports the pick and closes the sheet.
     */
    void pick(int index) {
        mPicked = true;
        if (mSelectListener != null) {
            mSelectListener.onSelect(index);
        }
        dismiss();
    }

    public void dismiss() {
        // Does nothing before the first show or once closed, so no extra cancel is reported.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#222222"));
        view.setMinHeight(DisplayUtils.dpToPx(mContext, 48));
        view.setOnClickListener(listener);
        return view;
    }
}
