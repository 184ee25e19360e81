/*
 * Base for bottom-sheet dialog fragments whose subclasses supply a layout and set it up once.
 * onCreateDialog inflates the layout on first use, calls initView once and resetView on every
 * dialog creation, installs the layout in the dialog, and configures the sheet behavior. onStart
 * sets the first state, and onDestroy detaches the kept root view. The hooks darkEnabled, expanded
 * and canceledOnTouchOutside let subclasses pick the style, the initial state and whether an
 * outside tap closes the sheet.
 */
package com.velrodor.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velrodor.common.DialogStyles;

public abstract class UPBottomSheetDialogFragmentWrapper extends BottomSheetDialogFragment {

    protected Context mContext;
    protected Dialog mDialog;
    protected View mRootView;
    protected BottomSheetBehavior mBehavior;

    private boolean hideAble = true;
    /**
     * Makes onStart apply the initial expanded or collapsed state only once for this fragment
     * instance.
     */
    private boolean first = true;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initView();

    public void resetView() {
    }

    public abstract void show(FragmentManager manager);

    /**
     * 关闭弹窗
     *
     * @param animated 是否动画效果
     */
    public void close(boolean animated) {
        if (animated) {
            if (mBehavior != null) {
                // setHideable(true) comes first because a sheet that is not hideable cannot move
                // to STATE_HIDDEN; with no behavior yet, an animated close does nothing.
                mBehavior.setHideable(true);
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, darkEnabled() ? DialogStyles.BottomDialog : DialogStyles.BottomDialogNoDark);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);

        // The root view is kept across dialog recreations, so initView runs once per instance
        // while resetView runs each time.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        resetView();

        mDialog.setContentView(mRootView);

        // The behavior is taken from the container that setContentView placed the root view in, so
        // this must come after setContentView.
        mBehavior = BottomSheetBehavior.from((View) mRootView.getParent());
        mBehavior.setHideable(hideAble);
        setBehavior();

        ((View) mRootView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        // Posted so it runs after layout, when getHeight returns the measured height; peeking at
        // full height makes even the collapsed state show the whole sheet.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (expanded()) {
                    mBehavior.setPeekHeight(mRootView.getHeight());
                }
            }
        });

        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        return mDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A view can have only one parent, so the kept root view is detached here, letting a later
        // onCreateDialog on this instance add it to a new dialog.
        ViewGroup vp = (ViewGroup) mRootView.getParent();
        if (vp != null) {
            vp.removeView(mRootView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBehavior != null && first) {
            mBehavior.setState(expanded() ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
            first = false;
        }
    }

    public void setBehavior() {
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("TAG", "--onStateChanged——>" + newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("TAG", "onSlide——>" + slideOffset);
            }
        });
    }

    public void setHideAble(boolean able) {
        this.hideAble = able;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    protected boolean darkEnabled() {
        return true;
    }

    protected boolean expanded() {
        return true;
    }
}
