/*
 * Checks PayManager.share on its two tested paths. A WeChat link share with a callback must report
 * failure and then end, both for platform 1, and never success. A QQ share of type 2 with a null
 * callback must start an activity whose "data" extra carries a share-core ShareParams with the
 * content string moved into imagePath.
 */
package com.velrodor.social.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velrodor.social.api.model.ShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A share that cannot be made (no WeChat) reports a failure through every callback form. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * The application context is used, so started activities are read back through the
     * application's shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shareWithoutWeChatFails() {
        final List<String> events = new ArrayList<>();
        PayManager.ShareCallback callback = new PayManager.ShareCallback() {
            @Override
            public void onSuccess(int platform) {
                events.add("success" + platform);
            }

            @Override
            public void onFailure(int platform) {
                events.add("failure" + platform);
            }

            @Override
            public void onShareEnd(int platform) {
                events.add("end" + platform);
            }
        };
        // The share carries only a link, under ShareParams type 1.
        ShareParams params = new ShareParams(1);
        params.link = "https://page.example/a";
        PayManager.share(context, PayManager.PLATFORM_WECHAT, params, callback);
        // The order is fixed: the failure comes before the end, and both carry platform 1 as the
        // callback receives it.
        assertEquals("[failure1, end1]", events.toString());
    }

    /** The flash news card shares its picture as the content of an image share; QQ gets it as the image. */
    @Test
    public void anImageGivenAsContentIsTheImageQqShares() {
        ShareParams params = new ShareParams(2);
        params.content = "/data/flash_card.png";
        // A null callback is allowed on this path, and the outcome is read from the started
        // activity instead.
        PayManager.share(context, PayManager.PLATFORM_QQ, params, null);
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        // This is a different ShareParams class from the imported one, so it is named in full.
        com.velrodor.share.core.model.ShareParams sent = started.getParcelableExtra("data");
        assertEquals("/data/flash_card.png", sent.imagePath);
    }
}
