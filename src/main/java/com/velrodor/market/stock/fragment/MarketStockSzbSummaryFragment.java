/*
 * Shows a six-row profile for four digital currencies, chosen by the prefix of the quote code.
 * initView collects the title and value views into parallel arrays. initWithData fills the titles
 * from a string array, then builds the values from a per-coin string array, inserts link texts at
 * positions 3 and 4, and writes them row by row. Links use ClickableUrlSpan, which opens its URL
 * through UrlOpener and draws without an underline. The data is static, so the refresh hooks do
 * nothing.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.common.UrlOpener;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.StockQuote;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 行情-个股详情-概述数据 Fragment（数字币）
 */
public class MarketStockSzbSummaryFragment extends MarketBaseFragment {
    /**
     * Parallel arrays: index i in both is one row.
     */
    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_szb_summary_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_gs);
    }

    @Override
    public void initView(View view) {
        mTvTitles = new TextView[]{
                view.findViewById(MarketIds.up_market_title_1),
                view.findViewById(MarketIds.up_market_title_2),
                view.findViewById(MarketIds.up_market_title_3),
                view.findViewById(MarketIds.up_market_title_4),
                view.findViewById(MarketIds.up_market_title_5),
                view.findViewById(MarketIds.up_market_title_6)
        };
        mTvValues = new TextView[]{
                view.findViewById(MarketIds.up_market_value_1),
                view.findViewById(MarketIds.up_market_value_2),
                view.findViewById(MarketIds.up_market_value_3),
                view.findViewById(MarketIds.up_market_value_4),
                view.findViewById(MarketIds.up_market_value_5),
                view.findViewById(MarketIds.up_market_value_6)
        };
    }

    @Override
    public void initWithData(View view, @NonNull StockQuote stockQuote) {
        String[] titles = getResources().getStringArray(MarketResourceIds.up_market_stock_summary_szb_titles);
        // Loops over the titles array, so it may hold at most six entries, one per view.
        for (int i = 0; i < titles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }
        // A CharSequence list, so plain strings and link spans can sit side by side.
        List<CharSequence> values = new ArrayList<>();

        // This is a prefix match, so any code starting with BTC takes this branch. An unmatched
        // prefix returns with only the titles set.
        if (stockQuote.code.startsWith("BTC")) {
            // BTC币
            values.addAll(Arrays.asList(getResources().getStringArray(MarketResourceIds.up_market_stock_summary_szb_values_1)));
            try {
                // Only the first four characters of the whitepaper text are made clickable.
                SpannableString spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_summary_bps));
                // The PDF address is percent-encoded so its ':' and '/' stay inside the url
                // parameter of the app-scheme link. UTF-8 is a charset every Java platform
                // supports, so the catch is not expected to run.
                spannableString.setSpan(new ClickableUrlSpan("velrodor://pdf/main?url=" + URLEncoder.encode("https://bitcoin.org/bitcoin.pdf", "utf-8")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserting at 3 and then at 4 shifts the later items down. For example, a
                // four-item array [a, b, c, d] becomes [a, b, c, paper, site, d], six values for
                // six rows.
                values.add(3, spannableString);
            } catch (UnsupportedEncodingException ignored) {
            }
            // Two links on separate lines. The first span covers characters 0–22, the length of
            // the first URL, and skips the newline at 22; the second runs from 23 to the end.
            SpannableString spannableString = new SpannableString("https://bitcoin.org/en\nhttps://www.bitcoin.com");
            spannableString.setSpan(new ClickableUrlSpan("https://bitcoin.org/en"), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableUrlSpan("https://www.bitcoin.com"), 23, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, spannableString);
        } else if (stockQuote.code.startsWith("ETH")) {
            // ETH币
            values.addAll(Arrays.asList(getResources().getStringArray(MarketResourceIds.up_market_stock_summary_szb_values_2)));
            SpannableString spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_summary_bps));
            // This whitepaper is a web page, so it is linked directly rather than through the PDF
            // scheme.
            spannableString.setSpan(new ClickableUrlSpan("https://github.com/ethereum/wiki/wiki/White-Paper"), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(3, spannableString);
            spannableString = new SpannableString("https://www.ethereum.org");
            // 24 is the full length of the URL, so the whole text is one link.
            spannableString.setSpan(new ClickableUrlSpan("https://www.ethereum.org"), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, spannableString);
        } else if (stockQuote.code.startsWith("XRP")) {
            // XRP币
            values.addAll(Arrays.asList(getResources().getStringArray(MarketResourceIds.up_market_stock_summary_szb_values_3)));
            try {
                SpannableString spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_summary_bps));
                spannableString.setSpan(new ClickableUrlSpan("velrodor://pdf/main?url=" + URLEncoder.encode("https://ripple.com/files/ripple_consensus_whitepaper.pdf", "utf-8")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                values.add(3, spannableString);
            } catch (UnsupportedEncodingException ignored) {
            }
            SpannableString spannableString = new SpannableString("https://ripple.com");
            // 18 is the URL's full length, so the whole text is one link.
            spannableString.setSpan(new ClickableUrlSpan("https://ripple.com"), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, spannableString);
        } else if (stockQuote.code.startsWith("LTC")) {
            // LTC币
            values.addAll(Arrays.asList(getResources().getStringArray(MarketResourceIds.up_market_stock_summary_szb_values_4)));
            // There is no whitepaper link here; a plain placeholder keeps positions, so the site
            // still lands at index 4.
            values.add(3, "--");
            SpannableString spannableString = new SpannableString("https://litecoin.com\nhttps://litecoin.org");
            // 20 is the first URL's length; the newline sits at 20 and the second link starts at
            // 21.
            spannableString.setSpan(new ClickableUrlSpan("https://litecoin.com"), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableUrlSpan("https://litecoin.org"), 21, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, spannableString);
        } else {
            return;
        }

        for (int i = 0; i < titles.length; i++) {
            // values must hold at least titles.length items, which the inserts above give only if
            // the per-coin array has enough entries.
            CharSequence value = values.get(i);
            // Only span-bearing values get LinkMovementMethod, which a TextView needs to deliver
            // taps to its spans; plain strings are set as they are.
            if (value instanceof SpannableString) {
                mTvValues[i].setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTvValues[i].setText(value);
        }
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * A URLSpan whose click goes through UrlOpener instead of the default view intent, and whose
     * text is drawn without an underline.
     */
    private static class ClickableUrlSpan extends URLSpan {
        ClickableUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            Context context = widget.getContext();
            UrlOpener.open(context, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Base link styling is applied first, and then the underline is turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
