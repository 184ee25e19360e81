package com.velrodor.taf;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.wup.WupPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A loopback WUP server for tests: it records each request packet and answers with the packet the
 * test's reply function builds, framed as TafClient reads it. {@link #useFor(Context)} points the
 * app's WUP address setting at it.
 */
public final class WupTestServer {
    /** Fills the reply to a request; the result code goes in status. */
    public interface Replier {
        void reply(WupPacket request, WupPacket reply);
    }

    public final BlockingQueue<WupPacket> requests = new LinkedBlockingQueue<>();
    public volatile String resultCode = "0";
    private final HttpServer server;

    public WupTestServer(final Replier replier) throws IOException {
        this("127.0.0.1", replier);
    }

    /** Listens on host; "0.0.0.0" answers on every loopback address (127.0.0.2 too). */
    WupTestServer(String host, final Replier replier) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, 0), 0);
        server.createContext("/", exchange -> {
            WupPacket request = new WupPacket();
            request.decodeFrame(readAll(exchange.getRequestBody()));
            requests.add(request);
            WupPacket reply = new WupPacket();
            reply.iRequestId = request.iRequestId;
            reply.status = new HashMap<>();
            reply.status.put(WupPacket.STATUS_RESULT_CODE, resultCode);
            replier.reply(request, reply);
            byte[] body = reply.encodeFrame();
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    public void useFor(Context context) {
        restartCache();
        TAFCache.setDefaultAddress(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    int port() {
        return server.getAddress().getPort();
    }

    public void stop(Context context) {
        TAFCache.setDefaultAddress(context, "");
        server.stop(0);
    }

    /**
     * TAFCache binds to the first application it sees and keeps it in static fields; each test
     * has a new application, so the cache starts again as it does when the app starts. So do
     * TAFProvider's invokers, which hold the application they were made with.
     */
    public static void restartCache() {
        // Under the classes' locks: a load that the app's start threads run meanwhile ends before
        // the reset, or comes after it and reads the files as they are now.
        try {
            synchronized (TAFCache.class) {
                for (String name : new String[]{"initialized", "addresses", "specifiedAddresses", "mappings", "guid", "guidBytes"}) {
                    reset(TAFCache.class, name);
                }
            }
            synchronized (TAFProvider.class) {
                reset(TAFProvider.class, "initialized");
                reset(TAFProvider.class, "invokers");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void reset(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, name.equals("initialized") ? (Object) false : null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
