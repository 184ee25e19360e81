/*
 * Gson TypeToken capturing the generic type UPBaseRsp<List<ThemeLdData>> for deserialisation; its
 * constructor keeps nothing from its argument.
 */
package com.velrodor.market.stock.tstc.fragment;

import com.google.gson.reflect.TypeToken;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.lh.sdk.entity.tstc.ThemeLdData;

import java.util.List;

/**
 * ThemeLdData 列表响应的 TypeToken
 *
 */
class ThemeLdRspTypeTokenOne extends TypeToken<UPBaseRsp<List<ThemeLdData>>> {
    ThemeLdRspTypeTokenOne(MarketTCLDFragment fragment) {
    }
}
