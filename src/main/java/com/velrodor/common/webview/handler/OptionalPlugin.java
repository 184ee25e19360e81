/*
 * Answers watchlist questions from the page by reading the list through OptionalDataApi afresh on
 * every call; nothing is cached between calls. Both actions reply one object whose "ret" is either
 * an array of {setCode, code, name} entries or a boolean. An unknown action returns false without
 * replying.
 */
package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * "Optional": the watchlist as the page sees it, the whole list ("getOptionalList") or whether
 * one stock is in it ("isOptional", args setCode and code).
 */
public class OptionalPlugin extends HybridPlugin {
    public OptionalPlugin() {
        super("Optional");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getOptionalList")) {
            JSONArray array = new JSONArray();
            List<OptionalStock> list = OptionalDataApi.getOptionalData(context);
            // A null list is treated as empty, so the page gets an empty array instead of an
            // error.
            if (list != null) {
                for (OptionalStock stock : list) {
                    JSONObject obj = new JSONObject();
                    // marketId is sent under the key setCode, the same key isOptional reads back,
                    // so an entry from this list can be passed straight to isOptional.
                    obj.put("setCode", stock.marketId);
                    obj.put("code", stock.code);
                    obj.put("name", stock.name);
                    array.put(obj);
                }
            }
            JSONObject result = new JSONObject();
            result.put("ret", array);
            reply(callbackId, result);
        } else if (TextUtils.equals(action, "isOptional")) {
            // A missing setCode reads as 0 and a missing code as an empty string, so such a query
            // matches only an entry that has those values.
            int setCode = args.optInt("setCode");
            String code = args.optString("code");
            boolean found = false;
            List<OptionalStock> list = OptionalDataApi.getOptionalData(context);
            if (list != null) {
                for (OptionalStock stock : list) {
                    // Market and code must both match, so the same code in another market is not
                    // found. The loop stops at the first hit.
                    if (stock.marketId == setCode && TextUtils.equals(stock.code, code)) {
                        found = true;
                        break;
                    }
                }
            }
            JSONObject result = new JSONObject();
            result.put("ret", found);
            reply(callbackId, result);
        } else {
            return false;
        }
        return true;
    }
}
