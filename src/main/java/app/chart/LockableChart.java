/*
 * Adds lock drawing to an indicator: the image size comes from dimension resources read in the
 * constructor, and the image is drawn at the right edge of the content area.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.R;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;

public abstract class LockableChart<T> extends AbstractIndicator<T> {
    private final int lockWidth;
    private final int lockHeight;
    private Bitmap lockBitmap;

    public LockableChart(Context context, BaseChartRenderer.Callback callback, int indicatorType) {
        super(context, callback, indicatorType);
        this.lockWidth = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_width);
        this.lockHeight = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_height);
    }

    @Override
    public void drawTrendLock(Canvas canvas, Paint paint) {
        // Decoded and scaled on first use, then cached for later draws.
        if (this.lockBitmap == null) {
            this.lockBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.dg_market_index_lock), this.lockWidth, this.lockHeight, true);
        }

        // rectLock spans lockWidth in from the content's right edge, from 2 px above its top down
        // to lockHeight below it; the image's y is taken relative to the content top, which gives
        // -2.
        this.rectLock.set(this.rectContent.right - this.lockWidth, this.rectContent.top - 2, this.rectContent.right, this.rectContent.top + this.lockHeight);
        canvas.drawBitmap(this.lockBitmap, (float) this.rectLock.left, (float) (this.rectLock.top - this.rectContent.top), paint);
    }
}
