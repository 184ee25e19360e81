/*
 * Runs the upgrade prompt end to end against a local HTTP server that answers every path with the
 * same fixed bytes, then checks that the download service wrote exactly those bytes to its file.
 * The order matters: start the server, open the prompt with a url extra pointing at its port,
 * confirm, accept the permission dialog, answer the system request as granted, and accept the
 * network warning. Only then is the started service intent taken, run by hand and polled until the
 * download is ready.
 */
package com.velrodor.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velrodor.res.ResourceIds;
import com.velrodor.user.upgrade.UserUpgradeLoadService;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The upgrade prompt's confirm (storage asked for and granted, then on mobile data after the warning) downloads the new APK in the upgrade service. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeActivityTest {

    @Test
    public void confirmDownloadsTheApk() throws Exception {
        final byte[] apk = "new apk".getBytes("UTF-8");
        // Port 0 lets the system choose a free port; it is read back when the url extra is built,
        // so the address never has to be fixed.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length equals the byte count, so the client receives a complete body of
            // exactly these bytes.
            exchange.sendResponseHeaders(200, apk.length);
            OutputStream out = exchange.getResponseBody();
            out.write(apk);
            out.close();
        });
        server.start();
        // The finally block stops the server even when an assertion fails, so its listener does
        // not outlive the method.
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent prompt = new Intent(app, AppUpgradeActivity.class)
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk")
                    .putExtra("verName", "2.0.0").putExtra("desc", "新版本");
            AppUpgradeActivity activity = Robolectric.buildActivity(AppUpgradeActivity.class, prompt).setup().get();
            // The application's start has begun the push service: only what the confirm starts counts.
            shadowOf(app).clearStartedServices();
            activity.findViewById(R.id.upgrade_confirm).performClick();
            // Storage isn't granted: 开启并更新 in the permission dialog asks the system for it.
            ShadowDialog.getLatestDialog().findViewById(R.id.up_common_dialog_confirm).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Robolectric's network is mobile data: the not-on-WIFI warning comes first.
            ShadowDialog.getLatestDialog().findViewById(ResourceIds.up_base_ui_confirm).performClick();

            // Started services were cleared after setup, so the first one queued is the one the
            // confirm started.
            Intent start = shadowOf(activity).getNextStartedService();
            assertEquals(UserUpgradeLoadService.class.getName(), start.getComponent().getClassName());
            // Robolectric records startService calls without running them, so the service is built
            // from that intent and given onStartCommand here.
            Robolectric.buildService(UserUpgradeLoadService.class, start).create().startCommand(0, 1);
            // Polls at most 100 times at 50 ms, about five seconds, idling the main looper each
            // turn so callbacks the download posts there can run.
            for (int i = 0; i < 100 && !UserUpgradeLoadService.isDownloadReady(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(UserUpgradeLoadService.isDownloadReady());
            assertArrayEquals(apk, Files.readAllBytes(UserUpgradeLoadService.getDownloadFile().toPath()));
        } finally {
            server.stop(0);
        }
    }
}
