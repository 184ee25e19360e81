/*
 * Draws an on/off switch as a rounded track with a round thumb and keeps its checked state. The
 * constructor installs a click handler that toggles. setChecked is the only place that changes the
 * state, redraws and notifies the listener, and it acts only when the value actually changes.
 * While the enable effect is on, refreshAlpha makes the alpha follow the enabled state; turning
 * the effect off restores full opacity. The default size is 44 by 24 dp unless the parent fixes
 * it.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.velrodor.base.util.DisplayUtils;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it. The listener hears
 * every change of the checked state, whether from a tap or from {@link #setChecked(boolean)}.
 * With the enable effect on (the default), a disabled switch is drawn half transparent.
 */
public class UPSwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(UPSwitchButton view, boolean isChecked);
    }

    /**
     * Same callback as {@link OnCheckedChangeListener}, under the name some screens implement.
     */
    public interface SwitchCheckedListener extends OnCheckedChangeListener {
    }

    /**
     * The same two colours UPCirclePageIndicator uses for the current and the other dots.
     */
    private static final int COLOR_ON = Color.parseColor("#FF7F00");
    private static final int COLOR_OFF = Color.parseColor("#D5D8DE");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private boolean mEnableEffect = true;
    /**
     * A single listener; setting a new one replaces the old. A SwitchCheckedListener fits here
     * because it extends this type.
     */
    private OnCheckedChangeListener mListener;

    public UPSwitchButton(Context context) {
        this(context, null);
    }

    public UPSwitchButton(Context context, AttributeSet attrs) {
        // Both shorter constructors pass through here, so the click handler is always installed.
        this(context, attrs, 0);
    }

    public UPSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Calling setOnClickListener later replaces this handler, and tapping then no longer
        // toggles.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again is ignored, and no callback fires.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
            if (mListener != null) {
                // Runs after the new state is stored and the redraw is requested, so isChecked
                // inside the callback already returns the new value.
                mListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Whether a disabled switch is drawn half transparent.
     */
    public void setEnableEffect(boolean enableEffect) {
        // The alpha goes back to 1 only when the effect is switched off while disabled;
        // refreshAlpha then leaves it, because the effect is off.
        if (mEnableEffect && !enableEffect && !isEnabled()) {
            setAlpha(1f);
        }
        mEnableEffect = enableEffect;
        refreshAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshAlpha();
    }

    private void refreshAlpha() {
        if (mEnableEffect) {
            setAlpha(isEnabled() ? 1f : UPStateTextView.ALPHA_DISABLED);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 44dp and 24dp unless the spec is exact or an AT_MOST limit is smaller.
        int width = resolveSize(DisplayUtils.dpToPx(getContext(), 44), widthMeasureSpec);
        int height = resolveSize(DisplayUtils.dpToPx(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height, which makes both ends of the track semicircles.
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb is inset by a tenth of the height: an inner height of 24px gives a track
        // radius of 12 and a thumb radius of 10.8.
        float inset = h / 10f;
        // The thumb's centre sits at the right end when checked, at the left end otherwise.
        float cx = mChecked ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
