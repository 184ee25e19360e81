/*
 * Turns two-finger touch events into rotation steps for an OnRotateListener. Pointer down and up
 * events record the slope of the line through the first two pointers as a baseline. Each move
 * compares the new slope's angle with that baseline, reports the difference and the fingers'
 * midpoint, then makes the new slope the baseline. Every event of a gesture must be fed in order.
 */
package com.velrodor.common.widget.photoview;

import android.view.MotionEvent;

/**
 * 旋转手势检测
 */
public class RotationGestureDetector {
    private float firstX; //第一个x坐标值
    private float firstY; //第一个y坐标值
    private float secondX; //第二个x坐标值
    private float secondY; //第二个y坐标值
    /**
     * Holds a slope, not an angle; atan turns it into degrees only when a move is measured.
     */
    private float previousAngle; //上一次两指连线的斜率
    private float currentAngle;//当前两指连线的斜率
    private OnRotateListener listener; //监听器

    /**
     * RotationGestureDetector构造函数
     * @param listener  监听器
     */
    public RotationGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * 计算两根手指连线的斜率
     * @param event  MotionEvent 事件
     * @return  两根手指连线的斜率
     */
    private float calculateAngle(MotionEvent event) { //事件，两根手指坐标，查看两根手指x值，y值
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        // A vertical finger line divides by zero and gives an infinite slope, which atan maps to
        // ±90°; two coinciding fingers give NaN.
        return (secondY - firstY) / (secondX - firstX);
    }

    /**
     * 触屏事件
     * @param event  MotionEvent 事件
     */
    public void onTouchEvent(MotionEvent event) { //事件
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: { // 有两根手指时，手指落下或抬起都重新记录两根手指连线的斜率
                if (event.getPointerCount() == 2) {
                    previousAngle = calculateAngle(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() < 2) {
                    // 抬起的是前两根手指之一，按抬起后剩下的前两根手指重新记录斜率
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    // After this up event, the pointer now at index 2 takes the lifted finger's
                    // place among the first two, so the baseline is measured against it.
                    previousAngle = (event.getY(2) - event.getY(remaining)) / (event.getX(2) - event.getX(remaining));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: { // 2根手指移动，计算移动之前和移动之后的夹角
                if (event.getPointerCount() > 1) {
                    //记录当前角度
                    currentAngle = calculateAngle(event);
                    double currAtan = Math.atan(currentAngle);
                    double currDegrees = Math.toDegrees(currAtan);
                    double preAtan = Math.atan(previousAngle);
                    double preDegrees = Math.toDegrees(preAtan);
                    // Example: a baseline slope of 1 is 45° and a new slope of 1.732 is about 60°,
                    // so rotation is 15°.
                    double rotation = currDegrees - preDegrees;

                     // 刷新图片，更新至新的角度
                    float centerX = (this.secondX + this.firstX) / 2;
                    float centerY = (this.secondY + this.firstY) / 2;
                    // 单次旋转超过120度时不回调
                    if(Math.abs(rotation) <= 120){
                    // Because atan only covers -90° to 90°, a line passing vertical, such as 89°
                    // to -89°, yields -178° and is not reported; NaN also fails the 120 test.
                    listener.onRotate((float) rotation, centerX, centerY);
                    }
                    // The baseline advances even when the callback was skipped.
                    previousAngle = currentAngle;
                }
                break;
            }
        }
    }
}
