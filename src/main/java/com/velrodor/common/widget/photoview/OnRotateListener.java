/*
 * Receives one rotation step in degrees with the pivot point between the fingers.
 */
package com.velrodor.common.widget.photoview;

interface OnRotateListener {
    void onRotate(float angle, float px, float py);
}
