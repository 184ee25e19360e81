package com.velrodor.sdk.service.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CenterManager.Material;
import com.velrodor.taf.protocol.CenterManager.MaterialReq;
import com.velrodor.taf.protocol.CenterManager.MaterialRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An ad slot as the watchlist page loads it: AdLoader.loadAd -> AdManager -> the cm_ads material
 * TafCall; only the materials filed under the requested position are used.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void materialsOfTheRequestedPositionReachTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            if ("getAdvertisementMaterialInfo".equals(request.sFuncName)) {
                String position = request.get("req", new MaterialReq()).sAdvertisementPosition;
                MaterialRsp rsp = new MaterialRsp();
                rsp.sAdvertisementPosition = position;
                rsp.mMaterial = new HashMap<>();
                Material banner = new Material();
                banner.iMaterialId = 42;
                banner.sPictureUrl = "http://127.0.0.1/banner.png";
                rsp.mMaterial.put(position, new Material[]{banner});
                rsp.mMaterial.put("other", new Material[]{new Material(), new Material()});
                reply.put("rsp", rsp);
            }
        });
        server.useFor(context);
        try {
            AtomicReference<UPADInfo> loaded = new AtomicReference<>();
            AdLoader.loadAd(context, "219", "user_a", (code, info) -> {
                if (code == 0) {
                    loaded.set(info);
                }
            });
            for (int i = 0; i < 200 && loaded.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("219", loaded.get().position);
            assertEquals(1, loaded.get().materials.size());
            assertEquals("42", loaded.get().materials.get(0).materialId);
            assertEquals("http://127.0.0.1/banner.png", loaded.get().materials.get(0).imageUrl);
        } finally {
            server.stop(context);
        }
    }
}
