package com.velrodor.market.hq.fragment;

import com.velrodor.market.MarketBaseFragment;

/**
 * The "fund" target of MarketHqMainFragment.goMarket. The market home builds no fund page (its
 * tabs are the A-share pages), so this type only names the target: like the "gz" and "bj"
 * targets, it matches no tab and the home opens on its first page.
 */
public abstract class MarketHqFundFragment extends MarketBaseFragment {
}
