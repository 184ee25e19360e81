/*
 * What the stand-in servers share on the wire: serving HTTP on 127.0.0.1, reading a request's
 * body and sending a reply (the TAF and HTTP stand-ins), and the envelope of a WUP reply, which echoes its request's
 * version, type, id, servant and function (the TAF and quote stand-ins).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.WupPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class Wire {
    private Wire() {
    }

    /** Serves every path on 127.0.0.1 at the port with the handler, on daemon threads of the name. */
    public static void serve(int port, String name, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(StandIns.HOST, port), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The whole body of the exchange's request. */
    public static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
        }
        return buf.toByteArray();
    }

    /** Sends the reply with its status and content type; an empty body is sent as none. */
    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply packet in the request's envelope, with nothing in it yet. */
    public static WupPacket reply(BasePacket request) {
        WupPacket reply = new WupPacket();
        reply.iVersion = request.iVersion;
        reply.cPacketType = 0;
        reply.iMessageType = request.iMessageType;
        reply.iRequestId = request.iRequestId;
        reply.sServantName = request.sServantName;
        reply.sFuncName = request.sFuncName;
        return reply;
    }
}
