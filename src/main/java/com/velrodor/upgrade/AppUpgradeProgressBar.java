/*
 * A text button that, while progress arrives, shows a percentage and shades its left part in
 * proportion, then puts its first text back when the download ends.
 */
package com.velrodor.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 升级弹窗的确认按钮:下载中在按钮底色上画出进度并显示百分比,
 * 下载结束(0 成功,1 失败)后恢复按钮原来的文字。
 */
public class AppUpgradeProgressBar extends AppCompatTextView {

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 and 0 draw no shade; 1 to 100 fill that share of the width, so 40 on a 300-pixel button
     * shades 120 pixels.
     */
    private int mProgress = -1;
    private CharSequence mOriginText;

    public AppUpgradeProgressBar(Context context) {
        this(context, null);
    }

    public AppUpgradeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressPaint.setColor(0x33000000);
    }

    /**
     * 更新下载进度
     *
     * @param progress 0..100
     */
    public void updateProgress(int progress) {
        // Saved only on the first update, so later calls don't capture a percentage as the
        // original text.
        if (mOriginText == null) {
            mOriginText = getText();
        }
        // Clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        setText(mProgress + "%");
        invalidate();
    }

    /**
     * 下载结束
     *
     * @param status 0 下载成功,1 下载失败
     */
    public void setDowloadStatus(int status) {
        // Success leaves a full shade under the restored text; any status other than 0 removes it.
        mProgress = status == 0 ? 100 : -1;
        if (mOriginText != null) {
            setText(mOriginText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress > 0) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
        }
        super.onDraw(canvas);
    }
}
