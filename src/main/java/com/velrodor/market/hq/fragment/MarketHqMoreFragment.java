/*
 * Builds a static menu of tappable entries in nine TableLayouts and opens a list screen for
 * whichever entry is tapped. onCreate loads nine title arrays from resources. initView pairs each
 * array with the TableLayout and the IndexCodeGroups array at the same position, adds a spacer
 * row, then fills rows of up to four inflated TextViews, each tagged with its title and int type.
 * onClick reads both tags back and calls MarketIntents.openRiseFall. Nothing is fetched, so
 * startRefreshData and stopRefreshData do nothing.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexCodeGroups;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.base.util.DisplayUtils;

/**
 * 股市行情－更多
 *
 */
public class MarketHqMoreFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Filled in onCreate, which runs before initView reads them.
     */
    private String[] hsItems;
    private String[] bjItems;
    private String[] cdrItems;
    private String[] fundItems;
    private String[] bondItems;
    private String[] hkItems;
    private String[] xsbItems;
    private String[] optionItems;
    private String[] globalItems;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_more_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_more_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        TableLayout hsLayout = rootView.findViewById(MarketIds.up_market_more_hs_content);
        TableLayout bjLayout = rootView.findViewById(MarketIds.up_market_more_bj_content);
        TableLayout cdrLayout = rootView.findViewById(MarketIds.up_market_more_cdr_content);
        TableLayout fundLayout = rootView.findViewById(MarketIds.up_market_more_fund_content);
        TableLayout bondLayout = rootView.findViewById(MarketIds.up_market_more_bond_content);
        TableLayout hkLayout = rootView.findViewById(MarketIds.up_market_more_ggt_content);
        TableLayout xsbLayout = rootView.findViewById(MarketIds.up_market_more_xsb_content);
        TableLayout optionLayout = rootView.findViewById(MarketIds.up_market_more_option_content);
        TableLayout globalLayout = rootView.findViewById(MarketIds.up_market_more_global_content);

        // The three arrays are parallel: position i in each belongs to one section, so reordering
        // one without the others pairs titles with the wrong types or layout.
        TableLayout[] layouts = {hsLayout, bjLayout, cdrLayout, fundLayout, bondLayout, hkLayout, xsbLayout, optionLayout, globalLayout};
        String[][] items = {hsItems, bjItems, cdrItems, fundItems, bondItems, hkItems, xsbItems, optionItems, globalItems};
        int[][] types = {IndexCodeGroups.klineMainCodes, IndexCodeGroups.lineIndexCodes, IndexCodeGroups.maCodes,
                IndexCodeGroups.lineViceCodes, IndexCodeGroups.klineViceCodes, IndexCodeGroups.klineCodes,
                IndexCodeGroups.specialCodes, IndexCodeGroups.dynamicCodes, IndexCodeGroups.volumeCodes};

        for (int i = 0; i < layouts.length; i++) {
            // Each table first gets the spacer row from insertSpaceRow, above its item rows.
            insertSpaceRow(layouts[i]);

            TableRow row = null;
            int j = 0;
            // Only as many entries as both arrays cover are shown: 10 titles and 8 types give 8
            // entries, in two rows of four.
            int count = Math.min(items[i].length, types[i].length);
            while (j < count) {
                // A new row starts at j = 0, 4, 8 and so on; because j starts at 0, row is always
                // set before its first use.
                if ((j % 4) == 0) {
                    row = new TableRow(getContext());
                    layouts[i].addView(row);
                }
                // Inflating with row as parent but not attached gives the view TableRow layout
                // params; it is added to the row explicitly below.
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_more_fragment_item_view, row, false);
                view.setText(items[i][j]);
                // Title and type are stored under separate tag ids so onClick can read both back
                // from the tapped view.
                view.setTag(MarketIds.up_market_tag_title, items[i][j]);
                view.setTag(MarketIds.up_market_tag_type, types[i][j]);
                view.setOnClickListener(this);
                row.addView(view);
                j++;
            }
        }
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void onClick(View view) {
        String title = (String) view.getTag(MarketIds.up_market_tag_title);
        Integer type = (Integer) view.getTag(MarketIds.up_market_tag_type);
        // Types 109 and 108 are opened with the fixed up_market_international_exchange_rate string
        // as title instead of the entry's own.
        if (type == 109 || type == 108) {
            title = getString(MarketStringRes.up_market_international_exchange_rate);
        }
        MarketIntents.openRiseFall(getContext(), true, type, title);
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hsItems = getResources().getStringArray(MarketResourceIds.up_market_more_hs_titles);
        bjItems = getResources().getStringArray(MarketResourceIds.up_market_more_bj_titles);
        cdrItems = getResources().getStringArray(MarketResourceIds.up_market_more_cdr_titles);
        fundItems = getResources().getStringArray(MarketResourceIds.up_market_more_fund_titles);
        bondItems = getResources().getStringArray(MarketResourceIds.up_market_more_bond_titles);
        hkItems = getResources().getStringArray(MarketResourceIds.up_market_more_ggt_titles);
        xsbItems = getResources().getStringArray(MarketResourceIds.up_market_more_xsb_titles);
        optionItems = getResources().getStringArray(MarketResourceIds.up_market_more_option_titles);
        globalItems = getResources().getStringArray(MarketResourceIds.up_market_more_global_titles);
    }

    /**
     * Four Space views share one params object of width 1 and height 0, with 3 dp side margins
     * converted to pixels by dp2px.
     */
    private void insertSpaceRow(ViewGroup parent) {
        TableRow row = new TableRow(getContext());
        TableRow.LayoutParams lp = new TableRow.LayoutParams(1, 0);
        lp.setMargins(DisplayUtils.dp2px(3.0F), 0, DisplayUtils.dp2px(3.0F), 0);

        row.addView(new Space(getContext()), lp);
        row.addView(new Space(getContext()), lp);
        row.addView(new Space(getContext()), lp);
        row.addView(new Space(getContext()), lp);
        parent.addView(row);
    }
}
