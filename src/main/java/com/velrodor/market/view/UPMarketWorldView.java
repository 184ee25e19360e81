/*
 * Lays out quote tiles at absolute positions scaled from design coordinates: 12 tiles over a
 * background image in landscape, 9 in portrait. setup must run first. It rebuilds the children and
 * four per-tile TextView lists. The framework's onMeasure then sizes the view, and onLayout places
 * each child from the position tables. updateQuotes fills the tiles by index from a quote list. A
 * tap reports the tile's index together with the list copied on the first update.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.Logger;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class UPMarketWorldView extends ViewGroup implements View.OnClickListener {

    /**
     * Returns 0 if the window service or display lookup throws, which would make every scaled size
     * and position 0.
     */
    public static int getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static int getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the system display density, not the view's context, and rounds to the nearest pixel:
     * 60dp at density 3 gives 180.5, which becomes 180.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * These four lists are parallel and indexed by tile number, because addItemView appends to
     * each of them in the same order as the tiles.
     */
    private List<TextView> nameViews;
    private List<TextView> priceViews;
    private List<TextView> statusViews;
    private List<TextView> changeViews;
    private Context context;
    private ArrayList<StockQuote> marketItems;
    private OnItemClickListener itemClickListener;
    private int screenWidth;
    private int screenHeight;
    private boolean landscape;
    public UPMarketWorldView(Context context) {
        super(context);
        init(context);
    }

    public UPMarketWorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UPMarketWorldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = UPMarketWorldView.getScreenHeight(context);
        Logger.warning("TAG", String.format("getScreenWidth===>%s getScreenHeight===>%s", screenWidth, screenHeight));
        nameViews = new ArrayList<>();
        priceViews = new ArrayList<>();
        statusViews = new ArrayList<>();
        changeViews = new ArrayList<>();
    }

    /**
     * Safe to call again: it empties the TextView lists and removes all children before
     * rebuilding, so tile indices always restart at 0.
     */
    public void setup(boolean landscape, OnItemClickListener listener) {
        this.landscape = landscape;
        itemClickListener = listener;
        nameViews.clear();
        priceViews.clear();
        statusViews.clear();
        changeViews.clear();
        removeAllViews();
        if (landscape) {
            // The background is inset by these offsets on each side; at density 3 the X offset is
            // 180 and the Y offset is (int)(0.5639… × 180) = 101.
            landscapeOffsetX = dp2px(60);
            landscapeOffsetY = (int) (0.5639097744360902 * landscapeOffsetX);
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(screenWidth - landscapeOffsetX * 2, screenHeight - landscapeOffsetY * 2);
            ImageView bg = new ImageView(context);
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            bg.setImageResource(MarketDrawableIds.up_market_world_land_bg);
            bg.setLayoutParams(clp);
            // The background must be child 0, because onLayout treats child 0 as the background in
            // landscape and maps child i to tile i − 1.
            addView(bg);
            for (int i = 0; i < landscapePositions.length; i++) {
                View view = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_world_land_item, this, false);
                // Sizes scale from the 1330×750 design: with a 2660-pixel screen width, 162 / 1330
                // × 2660 gives a width of 324.
                int width = (int) ((landscapeSize[0] / 1330 ) * screenWidth);
                int height = (int) ((landscapeSize[1] / 750 ) * screenHeight);
                // Per-tile width trims for tiles 2, 5, 6 and 9–11; tiles 9–11, for example, lose
                // 10dp.
                if (i == 2 ) {
                    width -= dp2px(8);
                }
                if (i == 5 || i == 6) {
                    width -= dp2px(5);
                }
                if (i == 9 || i == 10 || i == 11) {
                    width -= dp2px(10);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                view.setLayoutParams(lp);
                addItemView(i, view);
            }


        } else {
            // Portrait overwrites the screenHeight field with the width times 368/750 (1500 wide
            // gives 736). The field keeps this value for later measure, layout and setup calls.
            screenHeight = (int) (getScreenWidth(context) * (368d / 750d));
            for (int i = 0; i < portraitPositions.length; i++) {
                View view = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_world_item, this, false);
                // Scaled from the 750×368 design; with the height above, the tile height becomes
                // width × 108 / 750.
                int width = (int) ((portraitSize[0] / 750 ) * screenWidth);
                int height = (int) ((portraitSize[1] / 368 ) * screenHeight);
                if (i == 3 || i == 7) {
                    width -= dp2px(8);
                } else if (i == 4 || i == 8) {
                    width -= dp2px(6);
                }
                if (i == 0) {
                    width += dp2px(10);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                view.setLayoutParams(lp);
                addItemView(i, view);
            }
        }
    }

    /**
     * Children added by setup carry LinearLayout.LayoutParams, which extend MarginLayoutParams, so
     * they satisfy this container's parameter type.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * The tag is the tile index set in addItemView. Taps are ignored until updateQuotes has stored
     * a list and a listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null && marketItems != null) {
            int n = (Integer) v.getTag();
            itemClickListener.onItemClick(marketItems, n);
        }
    }

    /**
     * The l, t, r and b bounds are ignored. Each child sits at its design position scaled to
     * screenWidth and screenHeight, at its measured size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int startI = 0;
        if (landscape) {
            View view = getChildAt(0);
            if (view instanceof ImageView) {
                int left = landscapeOffsetX;
                int top = landscapeOffsetY;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            }
            startI = 1;
        }
        for (int i = startI; i < getChildCount(); i++) {
            int n;
            if (landscape) {
                // In landscape, child 0 is the background, so child i shows tile i − 1.
                n = i - 1;
            } else {
                n = i;
            }
            View view = getChildAt(i);
            int left;
            int top;
            if (landscape) {
                 // Tile positions scale to the full screen, not the inset background: tile 9 at x
                 // = 1106 on a 2660-pixel width lands at 2212.
                 left = (int) ((landscapePositions[n][0]/1330) * screenWidth);
                 top = (int) ((landscapePositions[n][1]/750) * screenHeight);
            } else {
                 // Portrait tile 2 at x = 325 on a 1500-pixel width lands at 650.
                 left = (int) ((portraitPositions[n][0]/750) * screenWidth);
                 top = (int) ((portraitPositions[n][1]/368) * screenHeight);
            }
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children have fixed pixel sizes from setup, so measuring them with the parent's specs
        // yields those sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Unless both dimensions are exact, the view claims screenWidth by screenHeight, which
            // in portrait is the 368/750 height computed in setup.
            setMeasuredDimension(screenWidth, screenHeight);
        }
    }

    /**
     * The four text views must exist in both item layouts, because their lists are read by index
     * in updateQuotes.
     */
    private void addItemView(int i, View view) {
        TextView tv1 = view.findViewById(MarketIds.up_market_tv1);
        TextView tv2 = view.findViewById(MarketIds.up_market_tv2);
        TextView tv3 = view.findViewById(MarketIds.up_market_tv3);
        TextView tv4 = view.findViewById(MarketIds.up_market_tv4);
        nameViews.add(tv1);
        priceViews.add(tv2);
        statusViews.add(tv3);
        changeViews.add(tv4);
        addView(view);
        // In portrait, the container's background is set again for every tile added.
        if (!landscape) {
            setBackground(ContextCompat.getDrawable(context, MarketDrawableIds.up_market_world_bg));
        }
        view.setOnClickListener(UPMarketWorldView.this);
        view.setTag(i);
        requestLayout();
    }

    /**
     * localQuotes supplies the live data; quotes gives each tile's code by index, and its extra
     * entries beyond the tile count are skipped.
     */
    public void updateQuotes(List<StockQuote> localQuotes, List<StockQuote> quotes) {
        // Only the first call with a list sets the list passed to the click listener. It is copied
        // before the loop below replaces entries.
        if (marketItems == null && quotes != null) {
            marketItems = new ArrayList<>(quotes);
        }
        if (quotes != null && quotes.size() > 0) {
            for (int i = 0; i < quotes.size(); i++) {
                if (CommonUtil.isValidIndex(nameViews, i)) {
                    // If no local stock matches the code, that tile keeps its previous text.
                    StockBase stock = MarketDataUtils.findStockByCode(localQuotes, quotes.get(i).code);
                    if (stock != null) {
                        ((List) quotes).set(i, stock);
                        if(TextUtils.isEmpty(stock.name)) {
                            nameViews.get(i).setText("--");
                        } else {
                            nameViews.get(i).setText(stock.name);
                        }
                        // tradeStatus 1 counts as stopped, but category 15 is still shown with its
                        // change values.
                        boolean inStopMarket = (stock.tradeStatus == 1);
                        // A price of 0 or less shows "--"; otherwise it is formatted to the
                        // stock's precision.
                        if (stock.nowPrice > 0) {
                            priceViews.get(i).setText(NumberFormatUtil.format(stock.nowPrice, stock.precise));
                        } else {
                            priceViews.get(i).setText("--");
                        }
                        priceViews.get(i).setTextColor(StockColor.getColorForValue(getContext(), stock.changeValue));
                        if (inStopMarket && stock.category != 15) {
                            statusViews.get(i).setText("已收盘");
                            statusViews.get(i).setTextColor(getResources().getColor(ColorRes2.up_common_control_normal_color));
                        } else {
                            statusViews.get(i).setText(StockUtils.formatChangeOrDash(stock.changeValue, stock.precise, stock.nowPrice));
                            statusViews.get(i).setTextColor(StockColor.getColorForValue(getContext(), stock.changeValue));
                        }
                        // The status text is filled in but the view is always hidden, so only the
                        // change view shows on screen.
                        statusViews.get(i).setVisibility(View.GONE);
                        if (inStopMarket && stock.category != 15) {
                            changeViews.get(i).setText("已收盘");
                            changeViews.get(i).setTextColor(getResources().getColor(ColorRes2.up_common_control_normal_color));
                        } else {
                            changeViews.get(i).setText(StockUtils.formatChangeOrDash(stock.changeRatio, stock.changeValue, stock.nowPrice));
                            changeViews.get(i).setTextColor(StockColor.getColorForValue(getContext(), stock.changeValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * 12 entries, so landscape shows 12 tiles. Each entry is the left and top of a tile in design
     * pixels.
     */
    private final double[][] landscapePositions = { // 设计图根据1330*750绘制
            {76, 78},
            {266, 35},
            {274, 231},
            {274, 412},
            {480, 35},
            {416, 188},
            {568, 188},
            {482, 345},
            {722, 200},
            {1106, 93},
            {1112, 235},
            {1110, 377}
    };
    private final double[] landscapeSize = {162, 130};

    /**
     * 9 entries, so portrait shows 9 tiles.
     */
    private final double[][] portraitPositions = { // 设计图根据750*368绘制
            {51, 7},
            {51, 144},
            {325, 7},
            {360, 140},
            {222, 203},
            {363, 260},
            {595, 28},
            {478, 156},
            {606, 169}
    };
    private final double[] portraitSize = {140, 108};

    /**
     * Set only by a landscape setup and used by onLayout for the background inset.
     */
    private int landscapeOffsetX = 0;
    private int landscapeOffsetY = 0;

    private boolean attached = true;

    /**
     * position is the tile index, which is also the index into marketItems.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<StockQuote> marketItems, int position) ;
    }
}
