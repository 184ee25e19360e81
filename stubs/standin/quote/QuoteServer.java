/*
 * Stand-in for the app's quote server: the market socket on 127.0.0.1 (the port hq_config names).
 * Frames are the app's own (a 4-byte length, then BasePacket with a WupPacket body holding "req");
 * each request is answered at once under its request id, with "" = 0 and "rsp" from QuoteReplies.
 * A request with push flag 1 is kept as a subscription and answered again, under the same id,
 * whenever the store's data changes; flag 2 cancels it (and is answered too).
 */
package standin.quote;

import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

import standin.Store;
import standin.Wire;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class QuoteServer {
    private final Store store;
    private final Market market;
    /** Client sockets open now, which getServerInfo reports. */
    private final AtomicInteger connections = new AtomicInteger();

    public QuoteServer(Store store) {
        this.store = store;
        this.market = new Market(store);
    }

    public void start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    socket.setTcpNoDelay(true);
                    Connection connection = new Connection(socket);
                    daemon(connection::read, "standin-quote-read");
                    daemon(connection::push, "standin-quote-push");
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-quote");
    }

    private static void daemon(Runnable body, String name) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** One client socket: its requests in order, the subscriptions it holds, and its replies (Level-2 once logged in). */
    private final class Connection {
        private final Socket socket;
        private final QuoteReplies replies = new QuoteReplies(market, connections::get);
        private final Map<Integer, WupPacket> subscriptions = new ConcurrentHashMap<>();
        private final Map<Integer, Integer> sent = new ConcurrentHashMap<>();

        Connection(Socket socket) {
            this.socket = socket;
        }

        void read() {
            connections.incrementAndGet();
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    int length = in.readInt();
                    byte[] frame = new byte[length];
                    frame[0] = (byte) (length >>> 24);
                    frame[1] = (byte) (length >>> 16);
                    frame[2] = (byte) (length >>> 8);
                    frame[3] = (byte) length;
                    in.readFully(frame, 4, length - 4);
                    WupPacket request = new WupPacket();
                    request.decodeFrame(frame);
                    int flag = replies.pushFlag(request);
                    if (flag == 2) {
                        subscriptions.remove(request.iRequestId);
                        sent.remove(request.iRequestId);
                        send(request, null, 0);
                        continue;
                    }
                    JceStruct rsp;
                    int code = 0;
                    try {
                        rsp = replies.reply(request);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        rsp = null;
                        code = -1;
                    }
                    if (flag == 1) {
                        subscriptions.put(request.iRequestId, request);
                        sent.put(request.iRequestId, QuoteReplies.size(rsp));
                    }
                    send(request, rsp, code);
                }
            } catch (IOException | RuntimeException e) {
                // the client went away, or sent a frame that does not decode: the socket closes
            } finally {
                connections.decrementAndGet();
                subscriptions.clear();
            }
        }

        /** Answers each subscription again whenever the store's data changes: appended lists send their new records only. */
        void push() {
            long version = store.version();
            while (!socket.isClosed()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                long now = store.version();
                if (now == version) {
                    continue;
                }
                version = now;
                for (WupPacket request : subscriptions.values()) {
                    JceStruct rsp = replies.reply(request);
                    Integer before = sent.get(request.iRequestId);
                    if (QuoteReplies.appends(request.sFuncName)) {
                        rsp = QuoteReplies.after(rsp, before == null ? 0 : before);
                        sent.put(request.iRequestId, (before == null ? 0 : before) + QuoteReplies.size(rsp));
                        if (QuoteReplies.size(rsp) == 0) {
                            continue;
                        }
                    }
                    try {
                        send(request, rsp, 0);
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }

        private void send(BasePacket request, JceStruct rsp, int code) throws IOException {
            WupPacket reply = Wire.reply(request);
            reply.put("", code);
            if (code != 0) {
                reply.status = new java.util.HashMap<>();
                reply.status.put(WupPacket.STATUS_RESULT_CODE, String.valueOf(code));
            }
            if (rsp != null) {
                reply.put("rsp", rsp);
            }
            byte[] frame = reply.encodeFrame();
            synchronized (this) {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            }
        }
    }
}
