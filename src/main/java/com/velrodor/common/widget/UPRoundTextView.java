/*
 * A text view whose background is a GradientDrawable built from layout attributes for corner
 * radius, fill color and border. It can also draw a small white highlight over its content and dim
 * itself to half opacity while pressed or disabled. The constructor creates mGradientDrawable only
 * when attributes are supplied, and setBorderColor and setColors rely on it. setGradientColor and
 * setBackgroundColor work on whatever GradientDrawable is currently the background.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.CommonStyleables;

/**
 * 该控件为通过代码实现控件的圆角、填充色、线宽、线色功能
 *
 */
public class UPRoundTextView extends AppCompatTextView {

    private boolean reflectLight = false;
    private int borderWidth = 0;
    private int borderColor = -1;
    private int radius = 0;
    private int bgColor = 0;
    /**
     * Background drawable shared by setBorderColor and setColors; it exists only when the view was
     * built with attributes.
     */
    GradientDrawable mGradientDrawable;
    private Paint mPaint;
    /**
     * Turns on the alpha feedback in drawableStateChanged; false by default.
     */
    private boolean needDrawableStateChanged;

    public UPRoundTextView(@NonNull Context context) {
        this(context, null);
    }

    public UPRoundTextView(@NonNull Context context, @Nullable  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPRoundTextView(@NonNull Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, CommonStyleables.UPRoundTextView);
            reflectLight = ta.getBoolean(CommonStyleables.UPRoundTextView_UPRoundTextView_reflectLight, reflectLight);
            borderWidth = ta.getDimensionPixelSize(CommonStyleables.UPRoundTextView_UPRoundTextView_borderWidth, borderWidth);
            borderColor = ta.getColor(CommonStyleables.UPRoundTextView_UPRoundTextView_borderColor, borderColor);
            radius = ta.getDimensionPixelSize(CommonStyleables.UPRoundTextView_UPRoundTextView_radius, radius);
            bgColor = ta.getColor(CommonStyleables.UPRoundTextView_UPRoundTextView_bgColor, bgColor);
            needDrawableStateChanged = ta.getBoolean(CommonStyleables.UPRoundTextView_UPRoundTextView_drawableStateChanged,false);
            ta.recycle();
            mGradientDrawable = new GradientDrawable();
            mGradientDrawable.setCornerRadius(radius);
            // Applies the border, fills with bgColor and installs the drawable as the background,
            // after the corner radius is set.
            setBorderColor(borderColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The highlight is drawn after super so it lies on top of the text and children.
        super.dispatchDraw(canvas);
        if (reflectLight) {
            // E.g. height 48 and width 100 give circleWidth 4 and lightWidth 20: a circle of
            // radius 4 at (8,8) and a rounded bar from x 16 to 36, y 4 to 12.
            int circleWidth = getMeasuredHeight() / 12;
            int lightWidth = getMeasuredWidth() / 5;
            // Views shorter than 12px or narrower than 5px get no highlight.
            if(circleWidth > 0 && lightWidth >0){
                mPaint = getPaint();
                mPaint.setColor(Color.WHITE);
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleWidth*2, circleWidth*2, circleWidth, mPaint);
                canvas.drawRoundRect(new RectF(circleWidth*4, circleWidth, circleWidth*4+lightWidth, circleWidth*3), circleWidth, circleWidth, mPaint);
            }
        }
    }



    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if(!needDrawableStateChanged){
            return;
        }
        // Full opacity only when enabled and not pressed; any other state is shown at half
        // opacity.
        if (!isPressed() && isEnabled()) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    @Override
    public void setBackgroundColor(@ColorInt final int color) {
        // Expects the background to be a GradientDrawable, as installed by the constructor or the
        // color setters; the bgColor field is left unchanged.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
    }

    public void setBgColor(int color) {
        // Only stores the color; it takes effect at the next setBorderColor call.
        bgColor = color;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // With a zero border width no stroke is applied, so only the fill changes.
        if (borderWidth > 0) {
            mGradientDrawable.setStroke(borderWidth, borderColor);
        }
        mGradientDrawable.setColor(bgColor);
        setBackground(mGradientDrawable);
    }

    public void setColors(int ... colors){
        // A null array keeps the previous colors but still switches the drawable to a
        // left-to-right linear gradient.
        if(null != colors){
            mGradientDrawable.setColors(colors);
        }
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        setBackground(mGradientDrawable);
    }

    public void setGradientColor(@ColorInt int ... colors){
        if(null != colors && colors.length > 0){
            // Builds a new drawable with the stored radius but no border, so a later
            // setBorderColor installs mGradientDrawable again.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setCornerRadius(radius);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            setBackground(drawable);
        }
    }
}
