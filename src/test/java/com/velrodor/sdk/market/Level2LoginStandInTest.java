package com.velrodor.sdk.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velrodor.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The L2 login: the quote SDK, handed a user's quote rights, logs in to the Level-2 server that
 * hq_config lists before it asks it for data. The quote server holds no Level-2 right for the
 * user, so it refuses, and the SDK falls back to Level 1, where quotes still come.
 */
@RunWith(RobolectricTestRunner.class)
public class Level2LoginStandInTest {

    @Test
    public void aLevel2LoginTheServerHoldsNoRightForIsRefused() throws Exception {
        MarketSdkStandInTest.startMarket();
        Application app = RuntimeEnvironment.getApplication();
        List<String> answers = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getAction() + ":" + intent.getIntExtra("l2_type", -1));
            }
        };
        IntentFilter filter = new IntentFilter("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        filter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");
        app.registerReceiver(receiver, filter);
        // the rights the account server hands the quote SDK at a paid user's login, as
        // MarketSessionManager.refreshUserRights passes them
        String rights = Base64.getEncoder().encodeToString("user_a".getBytes(StandardCharsets.UTF_8));
        MarketFacade.setMarketUser(app, "user_a", null, rights, true);
        StockQuote quote = MarketSdkStandInTest.query(cb -> MarketFacade.queryType6(app, new QuoteRequest2(0, "000001"), cb)).getFirstPrimary();
        StandInScreens.until(() -> !answers.isEmpty());
        assertEquals("[velrodor.sdk.market.ACTION_L2_LOGIN_FAILED:1]", answers.toString());
        assertTrue(quote.nowPrice > 0);
    }
}
