/*
 * An image view that clips its drawing to a rounded rectangle with separate radii for each corner.
 * init reads the radii from layout attributes: a uniform radius overrides the per-corner values,
 * and a default of 5dp applies when nothing is set. onLayout caches the view size that onDraw uses
 * to build the clip path, and setRoundRadius replaces all four corners at runtime and redraws.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.velrodor.baseui.res.ImageViewStyleables;
import com.velrodor.base.util.DisplayUtils;

/**
 * 自定义圆角的图片
 *
 */

public class UPRoundImageViews extends AppCompatImageView {

        /**
         * 5dp converted to pixels, used only when no radius attribute is given.
         */
        private int defaultRadius;
        /**
         * Filled in by onLayout; they stay 0 until the first layout, so no clipping happens before
         * then.
         */
        float width, height;
        private int mRoundRadius;
        private int leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius;


        public UPRoundImageViews(Context context) {
            this(context, null);
        }

        public UPRoundImageViews(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public UPRoundImageViews(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the
            // view draws in a software layer.
            if (Build.VERSION.SDK_INT < 18) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            init(context, attrs, defStyleAttr);

        }

        private void init(Context context, AttributeSet attrs, int defStyleAttr) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ImageViewStyleables.UPBaseUIRoundImageView, defStyleAttr, 0);
            defaultRadius = DisplayUtils.dp2px(5.0F);
            // 获取自定义属性，如果没有设置则给个默认值
            mRoundRadius = typedArray.getDimensionPixelSize(ImageViewStyleables.UPBaseUIRoundImageView_upBaseUIRoundImageView_roundRadius, 0);
            leftTopRadius = typedArray.getDimensionPixelSize(ImageViewStyleables.UPBaseUIRoundImageView_upBaseUIRoundImageView_leftTopRadius, 0);
            leftBottomRadius = typedArray.getDimensionPixelSize(ImageViewStyleables.UPBaseUIRoundImageView_upBaseUIRoundImageView_leftBottomRadius, 0);
            rightTopRadius = typedArray.getDimensionPixelSize(ImageViewStyleables.UPBaseUIRoundImageView_upBaseUIRoundImageView_rightTopRadius, 0);
            rightBottomRadius = typedArray.getDimensionPixelSize(ImageViewStyleables.UPBaseUIRoundImageView_upBaseUIRoundImageView_rightBottomRadius, 0);
            // E.g. roundRadius 8px with leftTopRadius 3px gives 8px on all four corners.
            if (mRoundRadius > 0) {
                // 统一圆角覆盖各角设置
                leftTopRadius = mRoundRadius;
                rightTopRadius = mRoundRadius;
                leftBottomRadius = mRoundRadius;
                rightBottomRadius = mRoundRadius;
            } else {
                // The default applies only when every corner is 0; if any single corner is set,
                // the unset ones stay square.
                if (leftTopRadius == 0 && rightTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0) {//未自定义，给默认圆角
                    leftTopRadius = defaultRadius;
                    rightTopRadius = defaultRadius;
                    leftBottomRadius = defaultRadius;
                    rightBottomRadius = defaultRadius;
                }
            }
            // The TypedArray must be recycled after all reads are done.
            typedArray.recycle();
        }

        /**
         * Gives all four corners this radius, in pixels.
         */
        public void setRoundRadius(int radius) {
            // Unlike the attribute path, 0 here gives square corners with no fallback to the
            // default radius.
            mRoundRadius = radius;
            leftTopRadius = radius;
            rightTopRadius = radius;
            leftBottomRadius = radius;
            rightBottomRadius = radius;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A view 12px or smaller in either dimension is drawn without clipping.
            if (width > 12 && height > 12) {
                Path path = new Path();
                // 顺序：左上、右上、右下、左下
                float[] floats = {
                        leftTopRadius, leftTopRadius,
                        rightTopRadius, rightTopRadius,
                        rightBottomRadius, rightBottomRadius,
                        leftBottomRadius, leftBottomRadius};
                // The array holds an x/y radius pair for each corner, starting top-left and going
                // clockwise, which is the order addRoundRect expects.
                path.addRoundRect(new RectF(0, 0, width, height), floats, Path.Direction.CW);
                canvas.clipPath(path);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Cached so onDraw does not query the size on every frame.
            width = getWidth();
            height = getHeight();
        }

}
