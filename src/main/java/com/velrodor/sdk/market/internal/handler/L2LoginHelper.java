/*
 * Runs the level-2 login for one l2 type. saveLoginInfo and logout write or clear the cached
 * category and then notify the Callback through sendToken or reset. doL2Login reads the category
 * back, turns shortName (encrypted with flag) and the Base64 name into byte arrays, and hands the
 * built request to sendLogin. onLoginResponse then keeps or clears the cache according to the
 * status and broadcasts the outcome inside the app's own package.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.base.encrypt.EncryptUtil;
import com.velrodor.sdk.market.internal.LoginRequestBuilder;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.UPMarketDataCache.SymbolInfo;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.LoginResponse;

/**
 * Keeps L2 credentials in UPMarketDataCache under a category keyed by type. name holds the
 * token, so hasToken depends on it alone.
 */
final class L2LoginHelper {
    /**
     * Each method is called synchronously from this helper, on the thread that invoked the helper
     * method.
     */
    public interface Callback {

        void sendToken(String token);

        void reset();

        void sendLogin(MarketRequest request);
    }

    private final Context context;
    private final Callback callback;
    private final int type;

    public L2LoginHelper(Context context, Callback callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    void saveLoginInfo(String uid, String key, String token, String extra) {
        UPMarketDataCache.putCategory(type, uid, key, token, extra);
        // The token goes to the callback unchecked, so an empty value is forwarded as given.
        callback.sendToken(token);
    }

    boolean hasToken() {
        SymbolInfo category = UPMarketDataCache.getCategory(type);
        return category != null && !TextUtils.isEmpty(category.name);
    }

    void logout() {
        UPMarketDataCache.clearCategories(type);
        callback.reset();
    }

    void doL2Login() {
        MarketLog.logInfo(context, "UPMarketSDKUser", "---doL2Login---");
        byte[] shortData = null;
        byte[] fullData = null;
        SymbolInfo category = UPMarketDataCache.getCategory(type);
        // extra is "" only when nothing is cached. Otherwise it takes englishName as stored, which
        // may be null.
        String extra = "";
        if (category != null) {
            extra = category.englishName;
        }
        try {
            // shortData needs both flag and shortName. The trimmed uid is encrypted with flag as
            // the key, line breaks are removed from the resulting Base64 text, and the text is
            // decoded back to raw bytes.
            if (category != null && category.flag != null && category.shortName != null) {
                String uid = category.shortName.trim();
                String value = EncryptUtil.encrypt(uid, category.flag);
                value = value.replaceAll("\r|\n", "");
                shortData = Base64.decode(value, Base64.DEFAULT);
            }
            if (category != null && category.name != null) {
                // The decoded token becomes fullData. The log line masks it, so the token never
                // reaches the log.
                fullData = Base64.decode(category.name, Base64.DEFAULT);
                MarketLog.logInfo(context, "UPMarketSDKUser", "L2 login token:***");
            }
        } catch (Exception e) {
            // On any failure, such as malformed Base64, the error is only logged and the login
            // still goes ahead with whichever arrays were set, possibly both null.
            MarketLog.logWarning(context, "UPMarketSDKUser", e.getMessage());
        }
        MarketRequest request = LoginRequestBuilder.build(context, type, shortData, fullData, extra, null);
        // MarketRequestHandler routes this to requestQueue.sendFirst, so the login goes ahead of
        // requests that are already queued.
        callback.sendLogin(request);
    }

    void onLoginResponse(LoginResponse response) {
        // The category is read before any logout below, so the kick-off and failure broadcasts
        // still carry the token that was in use.
        SymbolInfo category = UPMarketDataCache.getCategory(type);
        if (response != null && response.userLoginRsp != null) {
            // Status 0 keeps the credentials. Status 3 (kick-off) and any other non-zero status
            // clear them through logout. A null response or a null userLoginRsp only logs and
            // keeps the credentials; MarketRequestHandler.onError passes null here.
            if (response.userLoginRsp.eStatus == 0) {
                MarketLog.logInfo(context, "UPMarketSDKUser", "---L2 login success---");
                broadcast("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS", category);
            } else if (response.userLoginRsp.eStatus == 3) {
                MarketLog.logInfo(context, "UPMarketSDKUser", "receive L2 kick off msg, switch to L1 !");
                logout();
                broadcast("velrodor.sdk.market.ACTION_L2_KICK_OFF", category);
            } else {
                MarketLog.logWarning(context, "UPMarketSDKUser", "---L2 login failed--- status=" + response.userLoginRsp.eStatus);
                logout();
                broadcast("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED", category);
            }
        } else {
            MarketLog.logWarning(context, "UPMarketSDKUser", "---L2 login failed---");
        }
    }

    private void broadcast(String action, SymbolInfo category) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers inside this application.
        intent.setPackage(context.getPackageName());
        // The token extra is left out when none is cached, while l2_type is always attached.
        if (category != null && !TextUtils.isEmpty(category.name)) {
            intent.putExtra("token", category.name);
        }
        intent.putExtra("l2_type", type);
        context.sendBroadcast(intent);
    }
}
