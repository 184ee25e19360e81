/*
 * Captures an image view's geometry, scale and scale type; each rectangle and the pivot are copied
 * with set, so later changes to the caller's objects leave the snapshot unchanged.
 */
package com.velrodor.common.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ViewStateSnapshot {
    float scale;//缩放
    RectF baseRect = new RectF();//基础矩形
    RectF displayRect = new RectF();//展示矩形
    RectF supportRect = new RectF();//支撑矩形
    ImageView.ScaleType scaleType;//缩放类型
    RectF viewRect = new RectF();//视图矩形
    PointF pivot = new PointF();//中心点

    /**
     * Every rectangle and point argument must be non-null, since set reads from each.
     */
    public ViewStateSnapshot(RectF baseRect, RectF displayRect, RectF supportRect, RectF viewRect, PointF pivot, float baseScale, float scale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.displayRect.set(displayRect);
        this.supportRect.set(supportRect);
        this.scaleType = scaleType;

        this.scale = scale;
        this.viewRect.set(viewRect);
        this.pivot.set(pivot);
    }
}
