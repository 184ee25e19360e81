/*
 * Shows a horizontally scrolling row of text tabs bound to a ViewPager, with an underline
 * indicator that slides between tabs as pages are swiped. setupWithViewPager must be called first,
 * with an adapter already set: it registers a page-change listener and calls populateTabs, which
 * builds one TextView per page title inside a LinearLayout hosted by a HorizontalScrollView
 * subclass. The page listener shares currentPosition and positionOffset with the scroller's
 * onDraw, which uses them to place the indicator. Selection changes restyle every tab and scroll
 * the row. Optional edge mask views are shown or hidden as the row scrolls, and the current
 * position survives instance-state save and restore.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.CommonStyleables;
import com.velrodor.resource.ids.Dimens;
import com.velrodor.res.ResourceIds;
import com.velrodor.taf.util.TafLog;

import static com.velrodor.common.CommonStyleables.*;

/**
 * 显示标签的控件
 *
 */
public class UPTabLayout extends FrameLayout {
    /**
     * TAB点击监听器
     */
    public interface OnTabClickListener {
        /**
         * TAB点击监听器
         *
         * @param position 所点击Tab的位置
         * @return true，允许继续执行，设置ViewPager到所点击Tab的位置；false，点击事件被拦截
         */
        boolean onTabClick(int position);
    }

    /**
     * Horizontal scroller that hosts the tab row and draws the indicator in its own onDraw.
     */
    private TabScrollView scrollView;
    /**
     * Child index equals page position, so every method that looks up a tab uses
     * getChildAt(position).
     */
    private LinearLayout tabsContainer;
    private ViewPager viewPager;

    /**
     * Set from the adapter count in populateTabs and zero until then, which turns updateTabStates,
     * scrollToTab, setMaskViewVisible and onDraw into no-ops.
     */
    private int tabCount;

    private int indicatorRadius;
    private int indicatorHeight;
    /**
     * Zero makes the indicator span the tab's content between its paddings; any other value gives
     * a fixed-width indicator centred in the tab.
     */
    private int indicatorWidth;

    private int textSize;
    private int selectedTextSize;
    private int selectedTextStyle;
    /**
     * Ratio of unselected to selected text size; tabs are laid out at the selected size and the
     * unselected ones are scaled down by this factor, e.g. 14px over 18px gives about 0.78.
     */
    private float textScale;

    private int itemPadding;
    /**
     * Falls back to itemPadding when the attribute is absent.
     */
    private int firstItemLeftPadding;

    private int textColor;
    private int selectedTextColor;

    private int indicatorColor;

    // 1: 可滚动模式
    private int mode;

    /**
     * Only used in mode 1 when positive: it caps how many tabs share the visible width at once; 0
     * turns the cap off.
     */
    private int maxShowNum;

    /**
     * Created only when the matching drawable attribute is given, and otherwise left null, which
     * is why setMaskViewVisible checks each one.
     */
    private View headerMaskView;
    private View footerMaskView;

    private Drawable tabSelectDrawable;

    /**
     * Applied as the tab background only in TEXT_BG_MODE_1.
     */
    private int tabBackgroundResId;

    /**
     * Can veto the page switch on a tab click by returning false.
     */
    public OnTabClickListener onTabClickListener;
    // 是否是文字背景模式
    public TextType textBgModel = TextType.TEXT_BG_MODE_NULL;

    /**
     * Page whose tab the indicator starts from; written by onPageScrolled, the one-shot layout
     * listener and state restore.
     */
    private int currentPosition = 0;
    /**
     * Last offset reported by onPageScrolled, from 0 up to but not including 1; onDraw uses it to
     * interpolate toward the next tab.
     */
    private float positionOffset = 0;

    private Paint paint;
    private RectF indicatorRect;

    /**
     * One instance shared by every tab, so changing its width in the layout listener resizes all
     * tabs together.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    /**
     * Null keeps the default font family; only the style changes between selected and unselected
     * tabs.
     */
    private Typeface typeface = null;

    /**
     * TEXT_BG_MODE_1 gives each tab wrap-content width, a 10dp leading margin, the background
     * selector and full scale.
     */
    public enum TextType {
        TEXT_BG_MODE_NULL,
        TEXT_BG_MODE_1
    }

    public UPTabLayout(Context context) {
        this(context, null);
    }

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Enables the draw pass for this FrameLayout, which by default skips drawing itself.
        setWillNotDraw(false);

        // The scroller receives the same attrs and style as this layout. fillViewport stretches
        // the row to at least the visible width, which weighted tabs need to spread out.
        scrollView = new TabScrollView(context, attrs, defStyleAttr);
        scrollView.setId(ResourceIds.up_base_ui_tab_scroll_view_id);
        scrollView.setFillViewport(true);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scrollView, scrollParams);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(containerParams);
        scrollView.addView(tabsContainer);

        Resources res = getResources();

        // Attributes checked with hasValue fall back to shared dimension resources; the rest fall
        // back to inline defaults such as white or 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, CommonStyleables.UPTabLayout);
        int scrollOffset;
        if (ta.hasValue(UPTabLayout_UPTabLayout_scrollOffset)) {
            scrollOffset = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_scrollOffset, 0);
        } else {
            scrollOffset = res.getDimensionPixelSize(Dimens.up_base_ui_tab_scroll_offset);
        }
        if (ta.hasValue(UPTabLayout_UPTabLayout_textSize)) {
            textSize = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_textSize, 0);
        } else {
            textSize = res.getDimensionPixelSize(Dimens.up_base_ui_tab_text_unselected_size);
        }
        if (ta.hasValue(UPTabLayout_UPTabLayout_indicatorHeight)) {
            indicatorHeight = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_indicatorHeight, 0);
        } else {
            indicatorHeight = res.getDimensionPixelSize(Dimens.up_base_ui_tab_indicator_height);
        }
        if (ta.hasValue(UPTabLayout_UPTabLayout_indicatorRadius)) {
            indicatorRadius = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_indicatorRadius, 0);
        } else {
            indicatorRadius = res.getDimensionPixelSize(Dimens.up_base_ui_tab_indicator_radius);
        }
        indicatorWidth = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_indicatorWidth, 0);
        if (ta.hasValue(UPTabLayout_UPTabLayout_itemPadding)) {
            itemPadding = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_itemPadding, 0);
        } else {
            itemPadding = res.getDimensionPixelSize(Dimens.up_base_ui_tab_item_padding);
        }
        if (ta.hasValue(UPTabLayout_UPTabLayout_textSelectedSize)) {
            selectedTextSize = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_textSelectedSize,
                    textSize);
            // A distinct selected size sets the scale factor, e.g. text 12px and selected 16px
            // gives 0.75.
            textScale = (float) textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            textScale = 1f;
        }
        firstItemLeftPadding = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_firstItemLeftPadding, itemPadding);

        textColor = ta.getColor(UPTabLayout_UPTabLayout_textColor, Color.WHITE);
        selectedTextColor = ta.getColor(UPTabLayout_UPTabLayout_selectedTextColor, Color.WHITE);

        indicatorColor = ta.getColor(UPTabLayout_UPTabLayout_indicatorColor, Color.WHITE);

        mode = ta.getInteger(UPTabLayout_UPTabLayout_mode, 0);
        selectedTextStyle = ta.getInteger(UPTabLayout_UPTabLayout_selectedTextStyle, 0);

        maxShowNum = ta.getInt(UPTabLayout_UPTabLayout_maxShowNum, 0);

        int headerMaskWidth;
        int footerMaskWidth;
        if (ta.hasValue(UPTabLayout_UPTabLayout_headerMaskWidth)) {
            headerMaskWidth = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_headerMaskWidth, 0);
        } else {
            headerMaskWidth = res.getDimensionPixelSize(Dimens.up_base_ui_tab_mask_width);
        }
        if (ta.hasValue(UPTabLayout_UPTabLayout_footerMaskWidth)) {
            footerMaskWidth = ta.getDimensionPixelSize(UPTabLayout_UPTabLayout_footerMaskWidth, 0);
        } else {
            footerMaskWidth = res.getDimensionPixelSize(Dimens.up_base_ui_tab_mask_width);
        }

        // The mask is added after the scroller, so it draws over the tabs at the left edge.
        if (ta.hasValue(UPTabLayout_UPTabLayout_headerMaskDrawable)) {
            headerMaskView = new View(context);
            headerMaskView.setBackgroundDrawable(ta.getDrawable(UPTabLayout_UPTabLayout_headerMaskDrawable));
            FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(headerMaskWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT);
            addView(headerMaskView, headerParams);
        }

        if (ta.hasValue(UPTabLayout_UPTabLayout_footerMaskDrawable)) {
            footerMaskView = new View(context);
            footerMaskView.setBackgroundDrawable(ta.getDrawable(UPTabLayout_UPTabLayout_footerMaskDrawable));
            FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(footerMaskWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            addView(footerMaskView, footerParams);
        }

        tabSelectDrawable = ta.getDrawable(UPTabLayout_UPTabLayout_tabSelectDrawable);
        // When no background attribute is set, the common blue tab selector is used.
        tabBackgroundResId = ta.getResourceId(UPTabLayout_UPTabLayout_tabBackgroundResource, CommonDrawableIds.up_common_tab_selector_blue);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();

        // Initial value only; populateTabs replaces it based on mode and maxShowNum.
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The footer mask hides once the scroll reaches the last tab's right edge minus the view
     * width, e.g. last tab right 1200 and width 720 means scrollX ≥ 480. The header mask shows
     * once the scroller has moved past the first tab's left padding.
     */
    private void setMaskViewVisible(int currentScrollX) {
        if (tabCount == 0) {
            return;
        }

        View firstTab = tabsContainer.getChildAt(0);
        View lastTab = tabsContainer.getChildAt(tabCount - 1);
        boolean scrollToEdge = (currentScrollX >= lastTab.getRight() - getWidth());

        if (footerMaskView != null) {
            footerMaskView.setVisibility(scrollToEdge ? GONE : VISIBLE);
        }

        if (headerMaskView != null) {
            headerMaskView.setVisibility(scrollView.getScrollX() > firstTab.getPaddingLeft() ? VISIBLE : GONE);
        }
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Each style setter restyles all existing tabs right away for currentPosition.
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStates(currentPosition);
    }

    /**
     * Neither branch changes the mode field, and populateTabs rebuilds these params from mode, so
     * this setting lasts only until the next populateTabs call.
     */
    public void setTabMode(int mode) {
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
    }

    public void setTabSelectedDrawable(Drawable tabSelectDrawable) {
        this.tabSelectDrawable = tabSelectDrawable;
        updateTabStates(currentPosition);
    }

    /**
     * Takes effect for tabs added and restyled afterwards; existing tab layout is not rebuilt.
     */
    public void setTextBgModel(TextType mode) {
        this.textBgModel = mode;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStates(currentPosition);
    }

    /**
     * When the selected size was tracking the normal size, it follows the new value: both 14 with
     * a new value of 16 gives both 16 and scale 1. With selected 18 and a new value of 16, the
     * scale becomes about 0.89.
     */
    public void setTextSize(int textSize) {
        if (selectedTextSize == this.textSize) {
            selectedTextSize = textSize;
        }
        this.textSize = textSize;
        textScale = (float) textSize / selectedTextSize;
        updateTabStates(currentPosition);
    }

    /**
     * Throws if the pager has no adapter. Each call registers the listener again on the given
     * pager.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        populateTabs();
    }

    /**
     * The click handler captures this tab's position and jumps to that page without a
     * smooth-scroll animation.
     */
    private void addTabView(final int position, final View view) {
        view.setFocusable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean setCurrentItem = onTabClickListener == null || onTabClickListener.onTabClick(position);
                if (setCurrentItem) {
                    viewPager.setCurrentItem(position, false);
                }
            }
        });

        if (textBgModel == TextType.TEXT_BG_MODE_1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Every tab except the first gets a 10dp left margin.
            layoutParams.setMargins(position > 0 ? DisplayUtils.dp2px(10.0F) : 0, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            tabsContainer.addView(view, position, layoutParams);
        } else {
            tabsContainer.addView(view, position, tabLayoutParams);
        }
    }

    /**
     * Rebuilds every tab from the adapter, so viewPager must already be set.
     */
    public void populateTabs() {
        tabsContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();
        // Width 1080 with maxShowNum 4 and 6 tabs gives 270px per tab; with 3 tabs they share the
        // width by weight. getWidth can be 0 before the first layout, so the listener below sets
        // the width again.
        if (mode == 1 && maxShowNum > 0) {
            if (tabCount <= maxShowNum) {
                tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                tabLayoutParams = new LinearLayout.LayoutParams(getWidth() / maxShowNum, LayoutParams.MATCH_PARENT);
            }
        } else {
            tabLayoutParams = mode == 1
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }

        for (int i = 0; i < tabCount; i++) {
            // Each page title must be non-null, since toString is called on it.
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }

        updateTabStates(currentPosition);

        // One-shot listener that removes itself, then finishes setup once the view has real
        // dimensions.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Below API 16 only the older, differently named removal method exists.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Fixed-share tabs get their width once the view width is known.
                if (mode == 1 && maxShowNum > 0 && tabCount > maxShowNum) {
                    tabLayoutParams.width = getWidth() / maxShowNum;
                    tabsContainer.requestLayout();
                }

                // Syncs with the pager's page after layout, so the indicator, scroll and masks
                // match the restored or preset page.
                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition);
                setMaskViewVisible(scrollView.getScrollX());
            }
        });
    }

    /**
     * All tabs get the selected text size in pixels. The selected tab is scaled to 1 and the
     * others to textScale, so switching selection does not change each tab's laid-out width.
     */
    private void updateTabStates(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                boolean isTabSelected = i == position;
                TextView tabTextView = (TextView) tab;
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tabTextView.setTypeface(typeface, isTabSelected ? selectedTextStyle : 0);
                tabTextView.setTextColor(isTabSelected ? selectedTextColor : textColor);
                applyScale(tabTextView, isTabSelected ? 1f : 0f);

                // The selection drawable is placed below the text of the selected tab only.
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, isTabSelected ? tabSelectDrawable : null);
                if (textBgModel == TextType.TEXT_BG_MODE_1) {
                    // In background mode the scale is forced to 1, so the background selector's
                    // selected state alone marks the chosen tab.
                    applyScale(tabTextView, 1f);
                    tabTextView.setBackgroundResource(tabBackgroundResId);
                    tabTextView.setSelected(isTabSelected);
                }
            }
        }
    }

    /**
     * The first tab uses firstItemLeftPadding on its left; every other tab uses itemPadding on
     * both sides.
     */
    private void addTab(final int position, final String title) {
        TextView tab = new TextView(getContext());
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setSingleLine();
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(textColor);

        if (position == 0) {
            tab.setPadding(firstItemLeftPadding, 0, itemPadding, 0);
        } else {
            tab.setPadding(itemPadding, 0, itemPadding, 0);
        }

        addTabView(position, tab);
    }

    /**
     * Tab the row was last scrolled to; it starts at 0 and is tracked separately from
     * currentPosition.
     */
    private int selectedPosition;

    /**
     * Scrolls relative to the current scroll by multiples of the previously selected tab's width.
     * From 1 to 6 the step count is |5|-2 = 3; from 2 to 3 it is max(-1,1) = 1. Forward moves
     * happen only when the target is above 1, and backward moves only when it is below tabCount-2.
     */
    private void scrollToTab(int tabPosition) {
        if (tabCount == 0) {
            return;
        }

        if (selectedPosition == tabPosition) {
            return;
        }

        // Null when the old index no longer exists, e.g. after repopulating with fewer tabs; the
        // target is then just recorded.
        View selectedTab = tabsContainer.getChildAt(selectedPosition);
        if (selectedTab == null) {
            selectedPosition = tabPosition;
            return;
        }

        int dMove = Math.max(Math.abs(tabPosition - selectedPosition) - 2, 1);
        if (selectedPosition < tabPosition) {
            if (tabPosition > 1) {
                scrollView.smoothScrollTo(scrollView.getScrollX() + dMove * selectedTab.getWidth(), 0);
            }
        } else {
            if (tabPosition < (tabCount - 2)) {
                scrollView.smoothScrollTo(scrollView.getScrollX() - dMove * selectedTab.getWidth(), 0);
            }
        }
        selectedPosition = tabPosition;
    }

    /**
     * Interpolates linearly from textScale at ratio 0 to 1 at ratio 1, e.g. textScale 0.75 with
     * ratio 0.5 gives 0.875.
     */
    private void applyScale(TextView view, float ratio) {
        if (view != null) {
            float scaleRatio = textScale + (1 - textScale) * ratio;
            view.setScaleX(scaleRatio);
            view.setScaleY(scaleRatio);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // The row scrolls only once the swipe settles, so it does not jump during a drag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair being swiped between; onDraw reads it as the
            // indicator's starting tab.
            currentPosition = position;
            if (UPTabLayout.this.positionOffset < positionOffset) {
                TextView leftTextView = (TextView) tabsContainer.getChildAt(position);
                TextView rightTextView = (TextView) tabsContainer.getChildAt(position + 1);

            } else if (UPTabLayout.this.positionOffset > positionOffset && positionOffset > 0) {
                TextView leftTextView = (TextView) tabsContainer.getChildAt(position + 1);
                TextView rightTextView = (TextView) tabsContainer.getChildAt(position);

            } else {
                // Reached when the offset neither grew nor shrank while above zero, such as
                // settling at 0, so tab styles are refreshed for that page.
                updateTabStates(position);
            }
            UPTabLayout.this.positionOffset = positionOffset;

            // Redraws the scroller so onDraw moves the indicator to the new offset.
            scrollView.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStates(position);
            scrollToTab(position);
        }
    };

    /**
     * The indicator is drawn in the tabs' own coordinates within the scroller's content, so it
     * moves with the scrolled row.
     */
    private class TabScrollView extends HorizontalScrollView {
        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Follows only the first-child chain down from the given view and returns the first view
         * whose id matches this scroller's; used only for the restore error log.
         */
        private View findConflictingView(View v) {
            if (v != null) {
                if (v.getId() == this.getId()) {
                    return v;
                }

                if (v instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) v;
                    if (viewGroup.getChildCount() > 0) {
                        return findConflictingView(viewGroup.getChildAt(0));
                    }
                }
            }

            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isInEditMode() || tabCount == 0) {
                return;
            }

            // The indicator is aligned to the bottom edge and is indicatorHeight tall.
            final int height = getHeight();

            paint.setColor(indicatorColor);

            // default: line below current tab
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineLeft;
            float lineRight;

            if (indicatorWidth == 0) {
                lineLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                lineRight = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                // A 200px tab with a 40px indicator gives an offset of 80, so the line runs from
                // 80 to 120 within the tab; a tab narrower than the indicator gets offset 0 and
                // full width.
                int offsetWidth = (currentTab.getWidth() - indicatorWidth) / 2;
                if (offsetWidth < 0) {
                    offsetWidth = 0;
                }

                lineLeft = currentTab.getLeft() + offsetWidth;
                lineRight = currentTab.getRight() - offsetWidth;
            }

            // if there is an offset, start interpolating left and right coordinates between current and next tab
            if (positionOffset > 0f && currentPosition < tabCount - 1) {

                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft, nextTabRight;

                if (indicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int offsetWidth = (nextTab.getWidth() - indicatorWidth) / 2;
                    if (offsetWidth < 0) {
                        offsetWidth = 0;
                    }

                    nextTabLeft = nextTab.getLeft() + offsetWidth;
                    nextTabRight = nextTab.getRight() - offsetWidth;
                }

                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }

            indicatorRect.set(lineLeft, height - indicatorHeight, lineRight, height);
            // indicatorRadius is used for both corner radii.
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, paint);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // Only its own SavedState is accepted. Any other state is logged along with any view
            // sharing this scroller's id, to help trace where the foreign state came from.
            if (state instanceof SavedState) {
                SavedState savedState = (SavedState) state;
                super.onRestoreInstanceState(savedState.getSuperState());
                UPTabLayout.this.currentPosition = savedState.savedPosition;
                // Re-lays out so the layout listener and onDraw pick up the restored position.
                requestLayout();
            } else {
                StringBuilder sb = new StringBuilder(128);
                sb.append("[UPTabLayout] onRestoreInstanceState error: ");
                sb.append("state=");
                sb.append(state.getClass().getName());
                View conflictingView = findConflictingView(this.getRootView());
                if (conflictingView != null) {
                    sb.append(" ");
                    sb.append("conflict=");
                    sb.append("[");
                    sb.append(conflictingView.getId());
                    sb.append("]");
                    sb.append(conflictingView.getClass().getSimpleName());
                }
                TafLog.error(sb.toString());
            }
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.savedPosition = currentPosition;
            return savedState;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            // Mask visibility is recomputed on every scroll step.
            setMaskViewVisible(l);
        }
    }

    /**
     * The parcel constructor must read fields in the same order writeToParcel writes them: the
     * parent state first, then savedPosition.
     */
    private static class SavedState extends BaseSavedState {
        int savedPosition;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }

        /**
         * Required by Parcelable so the framework can rebuild SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
    }
}
