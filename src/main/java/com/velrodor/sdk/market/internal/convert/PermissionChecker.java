/*
 * Delegates a single check to MarketFacade.isSpecialCode: a code counts as blocked exactly when
 * that call reports it as special.
 */
package com.velrodor.sdk.market.internal.convert;

import com.velrodor.sdk.market.MarketFacade;

/**
 * 判断代码是否不能交给 SSE 行情 SDK: 服务器标为特殊的代码 (MarketFacade.isSpecialCode) 留给普通行情服务器.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean isBlocked(int marketType, String code) {
        return MarketFacade.isSpecialCode(marketType, code);
    }
}
