/*
 * A title bar that inflates its own children once XML inflation finishes, then listens for clicks
 * on itself, the more icon and the ad text. Clicking the bar toggles a bound content view between
 * visible and gone and swaps the expand icon. Clicks on the other two views only pass the bound
 * tag and the view id to the listener. Setters that touch children need onFinishInflate to have
 * run first.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {

    private TextView adView;
    private TextView titleView;
    private View moreIcon;
    private View expandIcon;

    private View expandContent;
    /**
     * When false, the expand icon is hidden and clicks on the bar do not toggle the content.
     */
    private boolean expanded = true;
    private Object tag;
    private ExpandListener listener;

    public MarketExpandableTitleView(Context context) {
        this(context, null);
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindExpandContent(View expandContent, Object tag, ExpandListener listener) {
        bindExpandContent(expandContent, tag, true, listener);
    }

    /**
     * Stores the content, tag and listener; the icon visibility is applied now if the children
     * exist, otherwise onFinishInflate applies it.
     */
    public void bindExpandContent(View expandContent, Object tag, boolean expanded, ExpandListener listener) {
        this.expandContent = expandContent;
        this.tag = tag;
        this.listener = listener;
        this.expanded = expanded;
        if (expandIcon != null) {
            expandIcon.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public boolean isContentVisible() {
        return expandContent != null && expandContent.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            if (expandContent != null && expanded) {
                // The new state is the opposite of the content's current visibility, so INVISIBLE
                // counts as collapsed and becomes VISIBLE.
                boolean expand = expandContent.getVisibility() != VISIBLE;
                expandContent.setVisibility(expand ? VISIBLE : GONE);
                expandIcon.setBackgroundResource(expand ? MarketDrawableIds.up_market_icon_expand : MarketDrawableIds.up_market_icon_collapse);
                if (listener != null) {
                    listener.onExpand(tag, expand);
                }
            }
        } else {
            // Any other clicked view, the more icon or the ad text, reports its id together with
            // the tag.
            if (listener != null) {
                listener.onClick(tag, v.getId());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are attached to this layout here, so expandIcon and the other child fields stay
        // null until this runs.
        LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_expand_title_view, this, true);

        expandIcon = findViewById(MarketIds.up_market_expand_icon);
        titleView = (TextView) findViewById(MarketIds.up_market_expand_title);
        moreIcon = findViewById(MarketIds.up_market_more_icon);
        adView = (TextView) findViewById(MarketIds.up_market_ad_view);

        setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        adView.setOnClickListener(this);

        expandIcon.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setAdText(String text) {
        adView.setText(text);
        // Null or empty text hides the ad view.
        adView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public interface ExpandListener {
        void onExpand(Object tag, boolean visible);

        void onClick(Object tag, int id);
    }
}
