/*
 * Draws a bubble chart of storm entries, with main-money ratio on the horizontal axis and change
 * ratio on the vertical axis, and marks one selected bubble with a name callout. setData copies
 * the list and computes padded axis bounds and six tick values per axis. onDraw then draws the
 * axes, the bubbles, an empty-state picture when not loading, and the callout last so it sits on
 * top. drawBubbles records one hit square per bubble in mRegions, in list order, and onTouchEvent
 * uses those squares to set mCurrentIndex and report the tapped entry. setCurrentDialogIndex moves
 * the highlight from outside code by entry reference.
 */
package com.velrodor.webapp.ui.lttc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.res.ColorIds;
import com.velrodor.res.DrawableIds;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UPTuyereBubbleView extends View {
    private Paint mPaint;
    private Paint mBubblePaint;
    private TextPaint mTextPaint;
    /**
     * Rounds to two decimals with a fixed locale, so Double.parseDouble always sees a dot
     * separator. Values such as 0.004 become 0.00 and are colored as zero.
     */
    private DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private Context mContext;
    /**
     * Inset in pixels between the view edge and the axes on every side. All chart coordinates are
     * offset by it.
     */
    int mPadding = 50;
    /**
     * Scratch value shared by both drawing passes, overwritten for each bubble in drawBubbles and
     * again in drawSelectedBubble.
     */
    int mBubbleRadius = 80;
    /**
     * Six tick values per axis, filled by setData, running from one step above the padded minimum
     * up to the padded maximum.
     */
    private double[] mChgRatioScale = new double[6];
    private double[] mMoneyRatioScale = new double[6];
    /**
     * Hit squares in the same order as mStormList, rebuilt on every drawBubbles pass, so an index
     * found here is also an index into mStormList.
     */
    private List<Region> mRegions = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    List<FBlockStormList202209> mStormList = new ArrayList<>();
    /**
     * Axis bounds set by setData. Money bounds are in percent (ratio times 100), while change
     * bounds use dChgRatio as is. Both always include zero, because the scan starts from zero.
     */
    private double mMaxMoneyRatio = 0;
    private double mMinMoneyRatio = 0;
    private double mMaxChgRatio = 0;
    private double mMinChgRatio = 0;
    /**
     * Index of the highlighted bubble, or -1 for none. setData resets it.
     */
    int mCurrentIndex = -1;

    TYPE mType;

    public enum TYPE {
        CORE,
        COMM,
    }

    /**
     * While true, the empty-state picture is suppressed, so an empty list during loading does not
     * show the no-data message.
     */
    boolean mLoading = false;

    public UPTuyereBubbleView(Context context) {
        super(context);
        init(context);
    }

    public UPTuyereBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UPTuyereBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mTextPaint = new TextPaint();

        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);

        mBubblePaint = new Paint();
    }

    /**
     * When the parent does not fix the width, this asks for the horizontal padding plus 100
     * pixels, capped by the spec size under AT_MOST.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specModel != MeasureSpec.EXACTLY) {
            int width = getPaddingLeft() + 100 + getPaddingRight();
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(width, specSize);
            } else {
                result = width;
            }
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * Same rule as measureWidth, with a content height of 10 pixels.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specModel != MeasureSpec.EXACTLY) {
            int height = getPaddingTop() + 10 + getPaddingBottom();
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(height, specSize);
            } else {
                result = height;
            }
        } else {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Order matters: the callout is drawn after the bubbles so it covers them. It also relies on
     * the text size that drawBubbles leaves in mTextPaint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(mPaint, canvas);
        drawBubbles(mPaint, canvas);
        if (!mLoading) {
            drawEmpty(mPaint, canvas);
        }
        drawSelectedBubble(mPaint, canvas);
    }

    private void drawSelectedBubble(Paint paint, Canvas canvas) {
        if (mStormList == null || mStormList.size() == 0) return;
        if (mCurrentIndex == -1) return;

        // Uses the same mapping as drawBubbles so the callout lines up with its bubble. For a
        // width of 1000 (900 drawable) and bounds -1.4 to 3.4, a ratio of 0.01 gives 1, which is
        // 2.4/4.8 of 900 plus 50, so x = 500.
        double maxXRange = mMaxMoneyRatio - mMinMoneyRatio;
        double maxYRange = mMaxChgRatio - mMinChgRatio;
        FBlockStormList202209 item = mStormList.get(mCurrentIndex);
        int drawableWidth = getWidth() - mPadding * 2;
        int drawableHeight = getHeight() - mPadding * 2;
        // 2. 添加数据显示气泡
        float bubbleX = (float) ((item.dDayMainMoneyRatio * 100 - mMinMoneyRatio) / maxXRange * drawableWidth) + mPadding;
        float bubbleY = (float) ((1 - (item.dChgRatio - mMinChgRatio) / maxYRange) * drawableHeight) + mPadding;

        // The radius here comes from iNatureDayZTNum tiers (100 and up, 80 to 99, 60 to 79, else).
        // It only sets how far above the bubble center the callout floats.
        if (item.iNatureDayZTNum >= 100) {
            mBubbleRadius = 120;
        } else if (80 <= item.iNatureDayZTNum && item.iNatureDayZTNum < 100) {
            mBubbleRadius = 90;
        } else if (60 <= item.iNatureDayZTNum && item.iNatureDayZTNum < 80) {
            mBubbleRadius = 75;
        } else {
            mBubbleRadius = 55;
        }

        // Applies the same left-edge push as drawBubbles, so the pointer sits over the shifted
        // bubble.
        double mLedtLen = (bubbleX - mBubbleRadius - mPadding);
        if (mLedtLen < 0) {
            bubbleX -= mLedtLen;
        }

        // Measured with mTextPaint at the size drawBubbles last set, which is also the size used
        // to draw the name below.
        float w = mTextPaint.measureText(item.blk.sName);

        //画矩形
        RectF rect = new RectF();
        // The box is the name width plus 30 px on each side and 110 px tall. For bubbleY 400 and
        // radius 75, top is 195 and bottom is 305, so the pointer tip at 320 sits 5 px above the
        // bubble top at 325.
        rect.left = bubbleX - w / 2 - 30;
        rect.right = bubbleX + w / 2 + 30;
        rect.top = bubbleY - 50 - mBubbleRadius - 50 - 30;
        rect.bottom = bubbleY - 50 - mBubbleRadius + 30;

        // If the box would start above the view, it is moved down by that amount and keeps its
        // height.
        if (rect.top < 0) {
            rect.bottom -= rect.top;
            rect.top = 0;
        }

        // This local paint shadows the field, so the fill and stroke settings here leave the paint
        // used for axes and the empty picture unchanged.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        if (mType == TYPE.CORE) {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, 10, 10, mPaint);

        //画三角形
        Path path = new Path();
        // A pointer 20 px wide and 15 px tall hangs from the box bottom, centered on bubbleX.
        path.moveTo(bubbleX, rect.bottom);// 此点为多边形的起点
        path.lineTo(bubbleX + 10, rect.bottom);
        path.lineTo(bubbleX, rect.bottom + 15);
        path.lineTo(bubbleX - 10, rect.bottom);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);


        //画线框
        RectF strokeRect = new RectF();
        // Repeats the fill geometry so the border traces the white box exactly. It is drawn after
        // the fill so it stays visible.
        strokeRect.left = bubbleX - w / 2 - 30;
        strokeRect.right = bubbleX + w / 2 + 30;
        strokeRect.top = bubbleY - 50 - mBubbleRadius - 50 - 30;
        strokeRect.bottom = bubbleY - 50 - mBubbleRadius + 30;

        if (strokeRect.top < 0) {
            strokeRect.bottom -= strokeRect.top;
            strokeRect.top = 0;
        }

        if (mType == TYPE.CORE) {
            mPaint.setColor(Color.parseColor("#E1A4FF"));
        } else {
            mPaint.setColor(Color.parseColor("#DEAD79"));
        }
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(strokeRect, 10, 10, mPaint);


        //画三角形
        Path strokePath = new Path();
        strokePath.moveTo(bubbleX, strokeRect.bottom);// 此点为多边形的起点
        strokePath.lineTo(bubbleX + 10, strokeRect.bottom);
        strokePath.lineTo(bubbleX, strokeRect.bottom + 15);
        strokePath.lineTo(bubbleX - 10, strokeRect.bottom);
        strokePath.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(strokePath, mPaint);

        // The baseline is the box center plus the name's bounds height, measured with a default
        // Paint rather than mTextPaint.
        mTextPaint.setColor(Color.parseColor("#606060"));
        Rect rect1 = new Rect();
        Paint wedd = new Paint();
        wedd.getTextBounds(item.blk.sName, 0, item.blk.sName.length(), rect1);
        float textY = (strokeRect.bottom - strokeRect.top) / 2.0f + strokeRect.top + rect1.height();

        float textWedd = mTextPaint.measureText(item.blk.sName);
        canvas.drawText(item.blk.sName, bubbleX - (textWedd / 2), textY, mTextPaint);
    }

    private void drawAxes(Paint paint, Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Path path = new Path();
        //画x轴
        paint.setColor(mContext.getResources().getColor(ColorIds.up_common_text_secondary_color));
        // The x axis runs along the bottom inset, with an arrowhead at the right end.
        canvas.drawLine(mPadding, height - mPadding, width - mPadding, height - mPadding, paint);
        path.moveTo(width - mPadding, height - mPadding);
        path.lineTo(width - mPadding - 15, height - mPadding - 8);
        path.lineTo(width - mPadding - 15, height - mPadding + 8);
        canvas.drawPath(path, paint);

        mTextPaint.setTextSize(30);
        String xTitle = "主力占比";
        float xTitleWedd = mTextPaint.measureText(xTitle);
        mTextPaint.setColor(mContext.getResources().getColor(ColorIds.up_common_text_secondary_color));
        canvas.drawText(xTitle, width - mPadding - xTitleWedd, height - mPadding - 30, mTextPaint);

        if (mMoneyRatioScale != null && mMoneyRatioScale.length > 0) {
            // Each tick gets an equal share of the axis width. The loop walks backwards, but x and
            // value use the same reversed index, so tick k is placed at xLen*k + mPadding, labeled
            // with mMoneyRatioScale[k], and shifted right by another mPadding when drawn.
            int xLen = (width - mPadding * 2) / mMoneyRatioScale.length;
            for (int i = 0; i < mMoneyRatioScale.length; i++) {
                int x = xLen * (mMoneyRatioScale.length - 1 - i) + mPadding;
                double itemY = mMoneyRatioScale[mMoneyRatioScale.length - 1 - i];
                // The color follows the sign of the raw value: one color for positive, one for
                // negative and a neutral one for zero.
                if (itemY > 0) {
                    mTextPaint.setColor(Color.parseColor("#F54949"));
                } else if (itemY < 0) {
                    mTextPaint.setColor(Color.parseColor("#1BA180"));
                } else {
                    mTextPaint.setColor(Color.parseColor("#657180"));
                }
                String title = StockUtils.formatPercent(itemY);
                canvas.drawText(title, x + mPadding, height - mPadding + 35, mTextPaint);
            }
        }

        //画y轴
        canvas.drawLine(mPadding, height - mPadding, mPadding, mPadding, paint);
        path.moveTo(mPadding, mPadding);
        path.lineTo(mPadding - 8, mPadding + 15);
        path.lineTo(mPadding + 8, mPadding + 15);
        canvas.drawPath(path, paint);

        String yTitle = "涨跌幅";
        mTextPaint.setTextSize(30);
        mTextPaint.setColor(mContext.getResources().getColor(ColorIds.up_common_text_secondary_color));
        canvas.drawText(yTitle, 30, 30, mTextPaint);

        if (mChgRatioScale != null && mChgRatioScale.length > 0) {
            // Labels start at 2*mPadding and step down by yLen. Index i reads the scale from its
            // end, so the largest value is at the top, matching the flipped y mapping of the
            // bubbles.
            int yLen = (height - mPadding * 2) / mChgRatioScale.length;
            for (int i = 0; i < mChgRatioScale.length; i++) {
                int y = yLen * i + mPadding * 2;
                double itemY = mChgRatioScale[mChgRatioScale.length - i - 1];
                // The sign is tested after rounding to two decimals, so tiny values near zero get
                // the neutral color.
                if (Double.parseDouble(df.format(itemY)) > 0) {
                    mTextPaint.setColor(Color.parseColor("#F54949"));
                } else if (Double.parseDouble(df.format(itemY)) < 0) {
                    mTextPaint.setColor(Color.parseColor("#1BA180"));
                } else {
                    mTextPaint.setColor(Color.parseColor("#657180"));
                }
                String title1 = StockUtils.formatPercent(itemY);
                canvas.drawText(title1, mPadding - 10 + 28, y, mTextPaint);
            }
        }
    }

    private void drawEmpty(Paint paint, Canvas canvas) {
        // Draws only for an empty list. The icon is scaled to 60% and centered horizontally just
        // above the middle, with the message below it.
        if (mStormList == null || mStormList.size() == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableIds.up_common_icon_empty_no_data);
            //操作bitmap
            Matrix matrix = new Matrix();
            matrix.postScale(0.6f, 0.6f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, getHeight() / 2 - bitmap.getHeight(), paint);

            mTextPaint.setColor(StockColor.getEqualColor(mContext));
            mTextPaint.setTextSize(45);

            String info = "暂无入选风口";
            float w = mTextPaint.measureText(info);
            canvas.drawText(info, (getWidth() - w) / 2, getHeight() / 2 + bitmap.getHeight(), mTextPaint);
        }
    }

    private void drawBubbles(Paint paint, Canvas canvas) {
        // Cleared before the empty check, so an empty list also leaves no stale hit squares.
        mRegions.clear();
        if (mStormList == null || mStormList.size() == 0) return;

        for (int i = 0; i < mStormList.size(); i++) {
            double maxXRange = mMaxMoneyRatio - mMinMoneyRatio;
            double maxYRange = mMaxChgRatio - mMinChgRatio;
            FBlockStormList202209 item = mStormList.get(i);
            int drawableWidth = getWidth() - mPadding * 2;
            int drawableHeight = getHeight() - mPadding * 2;
            // 2. 添加数据显示气泡

            float X = (float) ((item.dDayMainMoneyRatio * 100 - mMinMoneyRatio) / maxXRange * drawableWidth) + mPadding;
            float Y = (float) ((1 - (item.dChgRatio - mMinChgRatio) / maxYRange) * drawableHeight) + mPadding;

            // Radius by qipaoType: 4 gives 120, 3 gives 90, 2 gives 75, and anything else gives
            // 55.
            if (item.qipaoType == 4) {
                mBubbleRadius = 120;
            } else if (item.qipaoType == 3) {
                mBubbleRadius = 90;
            } else if (item.qipaoType == 2) {
                mBubbleRadius = 75;
            } else {
                mBubbleRadius = 55;
            }

            // Pushes the bubble right until its left edge clears the padding. For example, X=60
            // with radius 55 gives -45, so X becomes 105.
            double mLedtLen = (X - mBubbleRadius - mPadding);
            if (mLedtLen < 0) {
                X -= mLedtLen;
            }
            // Unselected bubbles use colors whose leading 80 is the alpha byte, about half
            // opacity. The selected index gets the opaque shade for its type.
            if (mType == TYPE.CORE) {
                mBubblePaint.setColor(Color.parseColor("#80AD1FF5"));
            } else {
                mBubblePaint.setColor(Color.parseColor("#80D16F07"));
            }
            if (mType == TYPE.CORE && i == mCurrentIndex) {
                mBubblePaint.setColor(Color.parseColor("#AD1FF5"));
            } else if (mType == TYPE.COMM && i == mCurrentIndex) {
                mBubblePaint.setColor(Color.parseColor("#C06300"));
            }

            canvas.drawCircle(X, Y, mBubbleRadius, mBubblePaint);
            // The hit square is a fixed 100 px around the center, whatever the radius. Large
            // bubbles respond only near their middle, while the square's corners reach outside the
            // smallest circles.
            mRegions.add(new Region((int) (X - 50), (int) (Y - 50), (int) (X + 50), (int) (Y + 50)));

            String content;
            mTextPaint.setColor(Color.parseColor("#FFFFFF"));
            mTextPaint.setTextSize(DisplayUtils.spToPx(15));
            // More than 80 shows the full name, 60 to 79 shows the first two characters, and
            // anything else shows one. A value of exactly 80 matches neither of the first two
            // tests and gets one character.
            if (item.iNatureDayZTNum > 80) {
                content = item.blk.sName;
            } else if (60 <= item.iNatureDayZTNum && item.iNatureDayZTNum < 80) {
                content = item.blk.sName.substring(0, 2);
            } else {
                content = item.blk.sName.substring(0, 1);
            }
            float w = mTextPaint.measureText(content);
            canvas.drawText(content, X - (w / 2), Y + 10, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a press, the first square containing the point wins. That is the earliest-drawn
        // bubble, so the lowest of any overlapping ones. The event still goes on to View's
        // handling.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < mRegions.size(); i++) {
                    if (mRegions.get(i).contains((int) x, (int) y)) {
                        mCurrentIndex = i;
                        invalidate();
                        mItemClickListener.onItemClick(mStormList.get(i));
                        break;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCurrentDialogIndex(FBlockStormList202209 item) {
        // Null clears the highlight. An entry not found by reference leaves the current index
        // unchanged.
        if (item == null) {
            mCurrentIndex = -1;
            invalidate();
            return;
        }
        for (int i = 0; i < mStormList.size(); i++) {
            if (mStormList.get(i) == item) {
                mCurrentIndex = i;
                invalidate();
                break;
            }
        }
    }

    /**
     * Redraws at once so the empty-state picture appears or disappears.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData(List<FBlockStormList202209> list, TYPE type) {
        // Copies the entries into the view's own list, so later changes to the caller's list do
        // not move the bubbles.
        mStormList.clear();
        mCurrentIndex = -1;
        mMaxMoneyRatio = 0;
        mMinMoneyRatio = 0;
        mMaxChgRatio = 0;
        mMinChgRatio = 0;
        if (list != null) {
            mStormList.addAll(list);
        }
        // Example: ratios 0.03 and -0.01 become 3 and -1. Because the scan starts from zero, the
        // bounds become max 3 and min -1.
        for (int i = 0; i < mStormList.size(); i++) {
            FBlockStormList202209 item = mStormList.get(i);
            mMaxMoneyRatio = Math.max(mMaxMoneyRatio, item.dDayMainMoneyRatio * 100);
            mMinMoneyRatio = Math.min(mMinMoneyRatio, item.dDayMainMoneyRatio * 100);
            mMaxChgRatio = Math.max(mMaxChgRatio, item.dChgRatio);
            mMinChgRatio = Math.min(mMinChgRatio, item.dChgRatio);
        }

        // When every value is zero, or the list is empty, the bounds default to -2 to 2 so the
        // range below is never zero.
        if (mMaxMoneyRatio == 0 && mMinMoneyRatio == 0) {
            mMaxMoneyRatio = 2;
            mMinMoneyRatio = -2;
        }
        if (mMinChgRatio == 0 && mMaxChgRatio == 0) {
            mMaxChgRatio = 2;
            mMinChgRatio = -2;
        }
        // Adds a 10% margin on each side. For bounds -1 to 3, the range of 4 gives -1.4 to 3.4.
        double moneyRadius = (mMaxMoneyRatio - mMinMoneyRatio);
        double stockRadius = (mMaxChgRatio - mMinChgRatio);
        mMaxMoneyRatio += moneyRadius / 10;
        mMinMoneyRatio -= moneyRadius / 10;
        mMaxChgRatio += stockRadius / 10;
        mMinChgRatio -= stockRadius / 10;
        // Splits the padded range into six steps. For -1.4 to 3.4 the step is 0.8, giving ticks
        // -0.6, 0.2, 1.0, 1.8, 2.6 and 3.4.
        double xScale = (mMaxMoneyRatio - mMinMoneyRatio) / 6.00;
        double yScale = (mMaxChgRatio - mMinChgRatio) / 6.00;

        for (int i = 0; i < 6; i++) {
            mMoneyRatioScale[i] = mMinMoneyRatio + xScale * (i + 1);
            mChgRatioScale[i] = mMinChgRatio + yScale * (i + 1);
        }

        // No redraw is requested here. The type set here picks the bubble and callout colors on
        // the next draw.
        mType = type;
    }

    /**
     * Receives the entry whose bubble was pressed.
     */
    public interface ItemClickListener {
        void onItemClick(FBlockStormList202209 item);
    }
}
