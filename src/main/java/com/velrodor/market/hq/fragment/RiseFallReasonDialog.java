/*
 * Bottom sheet dialog that shows the stock item's rxreason text. Its body is inflated with the
 * owning fragment's inflater, and the text is set through that fragment's activity.
 */
package com.velrodor.market.hq.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;

class RiseFallReasonDialog extends BottomDialogBuilder {

    /**
     * Provides the layout inflater. Cast to UPCommonFragment, it also provides the activity whose
     * setTextView fills the tips view.
     */
    final UPCFGRiseFallFragment fragment;
    final QBlockStockItem stockItem;

    RiseFallReasonDialog(UPCFGRiseFallFragment fragment, FragmentActivity activity, QBlockStockItem stockItem) {
        super(activity);
        this.fragment = fragment;
        this.stockItem = stockItem;
    }

    @Override
    protected View createContentView(View center) {
        View view = fragment.getLayoutInflater().inflate(MarketLayoutRes.market_bottom_text_info_dialog, null);
        TextView tvTips = view.findViewById(MarketIds.mTipsTv);
        ((UPCommonFragment) fragment).mActivity.setTextView(tvTips, stockItem.rxreason);
        return view;
    }
}
