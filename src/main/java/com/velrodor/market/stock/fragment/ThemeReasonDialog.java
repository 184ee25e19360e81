/*
 * Builds the body of a bottom dialog that shows a theme's reason text. The host fragment and the
 * theme are stored at construction and read only when createContentView runs, which inflates a
 * text-info layout with the host's inflater and puts theme.reason into its tips TextView.
 */
package com.velrodor.market.stock.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.lh.sdk.entity.stock.StockTCLDInfo;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

class ThemeReasonDialog extends BottomDialogBuilder {
    final Fragment host;
    final StockTCLDInfo.ThemeList theme;

    ThemeReasonDialog(Fragment themeHost, FragmentActivity activity, StockTCLDInfo.ThemeList theme) {
        super(activity);
        host = themeHost;
        this.theme = theme;
    }

    @Override
    protected View createContentView(View view) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied,
        // and the incoming view argument is ignored.
        View contentView = host.getLayoutInflater().inflate(MarketLayoutRes.market_bottom_text_info_dialog, null);

        // host must be a UPCommonFragment; its activity's setTextView fills in
        // theme.reason.
        TextView tvContent = contentView.findViewById(MarketIds.mTipsTv);
        ((UPCommonFragment) host).mActivity.setTextView(tvContent, theme.reason);

        return contentView;
    }
}
