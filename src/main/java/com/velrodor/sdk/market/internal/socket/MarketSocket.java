/*
 * Keeps one TCP connection to a market server and multiplexes requests over it. Requests posted
 * through sendRequest run on a dedicated HandlerThread, which connects on demand, encodes and
 * writes each packet and records it as pending by request id. A separate receive thread parks
 * while there is no socket, then reads length-prefixed packets and routes each one either to its
 * pending request or to the callback as a push. The socket and its address are guarded by this
 * object's monitor, the pending map by itself, and receiveLock parks and wakes the receive thread.
 * start must run before requests are posted, and stop quits both threads and fails everything
 * still pending.
 */
package com.velrodor.sdk.market.internal.socket;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.SparseArray;

import com.velrodor.base.lifecycle.ForegroundListener;
import com.velrodor.base.lifecycle.ProcessLifecycleMonitor;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.sdk.market.codec.BufferDecoder;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.convert.ConnectStats;
import com.velrodor.sdk.market.internal.convert.Lz4Util;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.PacketCodec;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;

/**
 * Handler.Callback lets messages posted to the send thread arrive in handleMessage;
 * ForegroundListener is registered in start and removed in stop.
 */
final class MarketSocket implements Handler.Callback, ForegroundListener {
    private static final String TAG = "UPMarketSocket";

    private static final int WHAT_CONNECT = 0;
    private static final int WHAT_SEND_PACKET = 1;
    private static final int WHAT_CHECK_TIMEOUT = 2;

    private final int connectId;
    private final Context context;

    private final String name;
    private final int marketType;
    private final SocketCallback callback;
    private final int index;

    /**
     * Null means disconnected. It is written only under this object's monitor, and the receive
     * loop parks in awaitSignal while it is null.
     */
    private Socket socket;
    private ServerConfig serverAddress;
    /**
     * Null before start and after stop; sendRequest and scheduleTimeoutCheck read it into a local
     * and treat null as stopped.
     */
    private Handler handler;
    private Thread receiveThread;
    private final Object receiveLock = new Object();
    /**
     * Used only by the receive thread: a 4096-byte chunk for socket reads, while responseBuffer
     * collects a whole frame including its 4-byte length header.
     */
    private final byte[] receivingBuffer = new byte[4096];
    private final ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream(receivingBuffer.length);
    /**
     * Keyed by reqId, so a second request with the same id replaces the first entry. Push requests
     * stay here after answers so that later packets can still match them.
     */
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    private volatile boolean stopped = false;
    /**
     * Raised on each failed connect attempt and lowered on each success, never below zero. It
     * selects the attempt count in maxRetries and the timeout in connectTimeout.
     */
    private int failCount = 0;
    /**
     * -1 while the app is in the foreground; otherwise the elapsedRealtime at which onBackground
     * ran.
     */
    private long appBackTime = -1;
    /**
     * Set by onForeground and consumed exactly once by getAndSet in checkConnection, on whichever
     * thread calls it first.
     */
    private final AtomicBoolean needReconnect = new AtomicBoolean(false);

    MarketSocket(Context context, int marketType, String name, int index, int connectId, SocketCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.name = name;
        this.marketType = marketType;
        this.callback = callback;
        this.index = index;
        this.connectId = connectId;
    }

    /**
     * The threads are created only when handler is null, so start again after stop builds a new
     * pair. Any queued CONNECT is removed before posting, so repeated calls leave at most one
     * connect pending.
     */
    void start() {
        stopped = false;
        if (handler == null) {
            HandlerThread sendThread = new HandlerThread("UPMarketSocket_sendThread#" + this.index);
            sendThread.start();
            Looper sendLooper = sendThread.getLooper();
            handler = new Handler(sendLooper, this);

            receiveThread = new Thread(new ReceiveLoop(), "UPMarketSocket_receiveThread#" + this.index);
            receiveThread.start();
        }
        handler.removeMessages(WHAT_CONNECT);
        handler.obtainMessage(WHAT_CONNECT).sendToTarget();

        ProcessLifecycleMonitor.getInstance().addListener(this);
    }

    /**
     * stopped is set first so that both loops see it. The looper quits before waiters are woken so
     * no new work is handled, and notifyWaiters releases a receive thread parked in awaitSignal.
     * closeSocket then fails every pending request, and closing the socket makes a read blocked on
     * it throw, which ends the receive loop.
     */
    void stop() {
        MarketLog.logInfo(context, TAG, "Stop:" + this.marketType);
        stopped = true;

        ProcessLifecycleMonitor.getInstance().removeListener(this);

        if (handler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handler.getLooper().quitSafely();
            } else {
                handler.getLooper().quit();
            }
            handler = null;
        }
        notifyWaiters();
        receiveThread = null;

        closeSocket();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_CONNECT: {
                connect();
                break;
            }
            case WHAT_SEND_PACKET: {
                MarketRequest request = (MarketRequest) msg.obj;

                // A request that reaches the send thread after stop fails with -4, and closeSocket
                // also fails anything else still pending.
                if (this.stopped) {
                    MarketLog.logInfo(context, TAG, "Socket is Stopped:" + this.marketType + ", reqId:" + request.reqId);
                    this.callback.onRequestFailed(request, -4,
                            new Exception("Socket be closed !"));

                    closeSocket();
                    break;
                }

                // checkConnection may itself close the socket when a reconnect was flagged,
                // failing the current pending requests before this request is handled.
                if (!checkConnection()) {
                    // When the callback is not ready, the request is handed back through
                    // onRequestDropped without any connect attempt.
                    if (!callback.isReady()) {
                        callback.onRequestDropped(request);
                        break;
                    }
                    if (!connect()) {
                        callback.onRequestSent(request);
                        break;
                    }
                }
                sendPacket(request);
                break;
            }
            case WHAT_CHECK_TIMEOUT: {
                checkTimeouts();
                break;
            }
        }
        return true;
    }

    /**
     * Writes on the caller's thread, bypassing the handler queue and any connect attempt; without
     * a socket it only registers the request as pending.
     */
    void send(MarketRequest request) {
        sendPacket(request);
    }

    /**
     * Builds a new ServerConfig from the current address under the same lock used by setConnection
     * and closeSocket; returns null while disconnected.
     */
    ServerConfig getServerAddressCopy() {
        synchronized (this) {
            if (this.serverAddress != null) {
                ServerConfig one = new ServerConfig(this.serverAddress.ip, this.serverAddress.port,
                        this.serverAddress.sn, this.serverAddress.l2Type,
                        this.serverAddress.activeTime, this.serverAddress.state);
                one.displayName = this.serverAddress.displayName;
                one.isLocal = this.serverAddress.isLocal;
                one.index = this.serverAddress.index;
                one.level1Set = this.serverAddress.level1Set;
                one.level2Set = this.serverAddress.level2Set;
                return one;
            } else {
                return null;
            }
        }
    }

    String getName() {
        return this.name;
    }

    boolean hasPendingRequests() {
        synchronized (pendingRequests) {
            return pendingRequests.size() > 0;
        }
    }

    /**
     * The first call after a reconnect was flagged closes the socket and reports false even if the
     * socket was healthy; otherwise it checks the socket's connected, closed and shutdown state.
     */
    boolean checkConnection() {
        boolean needReconnect = this.needReconnect.getAndSet(false);
        if (needReconnect) {
            MarketLog.logInfo(this.context, TAG, "Need reconnect, close.");
            closeSocket();
            return false;
        }

        Socket socket = this.socket;
        return socket != null && socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    /**
     * When already stopped, the failure is reported synchronously on the caller's thread with code
     * -4, the same code the send thread uses.
     */
    void sendRequest(MarketRequest request) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(WHAT_SEND_PACKET, request).sendToTarget();
        } else {
            MarketLog.logInfo(this.context, TAG, "performRequest failed, socket been stopped:" + request);
            callback.onRequestFailed(request, -4, new Exception("Socket be closed !"));
        }
    }

    private void setConnection(Socket socket, ServerConfig address) {
        synchronized (this) {
            this.socket = socket;
            this.serverAddress = address;
        }
    }

    /**
     * Runs only on the send thread. Each attempt asks UPMarketDataCache for an address, so after
     * an eviction a retry can get another server. A null address or stop returns false at once
     * with no retry. A failed attempt evicts that address for 1000 ms, raises failCount and sleeps
     * 100 ms. maxRetries is re-read on each pass: with failCount 5, the first failure makes it 6,
     * so the loop stops after one attempt. A success publishes the socket before waking the
     * receive thread.
     */
    private boolean connect() {
        Socket connection = null;
        ServerConfig address = null;
        int retryCount = 0;
        while (retryCount++ < maxRetries()) {
            try {
                address = UPMarketDataCache.findAddress(this.context, marketType, index, connectId);
                if (address != null && !stopped) {
                    int connectTimeout = connectTimeout();
                    MarketLog.logInfo(this.context, TAG, this.connectId + " - Connect to: address=" + address.toString() + "|" + connectTimeout);

                    connection = SocketFactory.getDefault().createSocket();
                    connection.setKeepAlive(true);
                    connection.setReuseAddress(true);
                    connection.setTcpNoDelay(true);

                    InetSocketAddress socketAddress = new InetSocketAddress(address.ip, address.port);
                    ConnectStats.recordAttempt(address.ip, address.port);
                    connection.connect(socketAddress, connectTimeout);

                    if (this.failCount > 0) {
                        this.failCount--;
                    }
                    ConnectStats.recordConnect(address.ip, address.port, true);
                    setConnection(connection, address);
                    notifyWaiters();
                    MarketLog.logInfo(this.context, TAG,
                            this.connectId + " - Connect success: address=" + address.toString()
                                    + "|" + socketAddress + "|" + this.stopped);

                    // stop may have run during the blocking connect; the new socket is then closed
                    // instead of being reported.
                    if (stopped) {
                        closeSocket();
                        return false;
                    } else {
                        callback.onConnected(this);
                        return true;
                    }
                } else {
                    MarketLog.logInfo(this.context, TAG, this.connectId + " - Connect err:address is null or stopped.");
                    return false;
                }
            } catch (Exception e) {
                if (address != null) {
                    MarketLog.logWarning(this.context, TAG,
                            this.connectId + " - Connect " + address.ip + ":" + address.port + " failed: " + e.getMessage());
                    ConnectStats.recordConnect(address.ip, address.port, false);
                }
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                evictServer(address, 1000);
                this.failCount++;
                SystemClock.sleep(100);
            }
        }
        return false;
    }

    /**
     * Two attempts per connect, dropping to one once failCount reaches 6.
     */
    private int maxRetries() {
        return this.failCount >= 6 ? 1 : 2;
    }

    /**
     * Grows with failures and is clamped to 2000–5000 ms: failCount 0 gives 2000, 1 gives 4000,
     * and 2 gives 6000, capped to 5000. From 6 failures on it falls back to 2000.
     */
    private int connectTimeout() {
        int fail = failCount;
        if (fail >= 6) {
            return 2000;
        }

        int timeout = (fail + 1) * 2000;
        timeout = Math.min(timeout, 5000);
        timeout = Math.max(timeout, 2000);
        return timeout;
    }

    /**
     * The sn field of the current address, passed to PacketCodec.encode; null while disconnected.
     */
    private String getServerIp() {
        synchronized (this) {
            return this.serverAddress != null ? this.serverAddress.sn : null;
        }
    }

    private Socket getSocket() {
        synchronized (this) {
            return socket;
        }
    }

    /**
     * The remote address is captured before closing so failPending can record it in stats. Pending
     * requests are failed after the monitor is released, but still under the pendingRequests lock.
     */
    private void closeSocket() {
        String address = "";
        synchronized (this) {
            if (this.socket != null) {
                address = describeSocket(this.socket);
                try {
                    this.socket.close();
                } catch (Exception e) {
                } finally {
                    this.socket = null;
                }
            }
            this.serverAddress = null;
        }

        failPending(address);
    }

    /**
     * The request is registered before writing so that a response arriving before this method
     * returns can still be matched. If there is no socket, nothing is written, but the entry and
     * the timeout check stay, so the request later times out or is failed by closeSocket.
     */
    private void sendPacket(MarketRequest request) {
        PendingRequest pendingRequest = new PendingRequest(request);
        addPending(pendingRequest);
        // stays true until the packet has been encoded
        boolean encodeFailed = true;
        String address = "";
        Exception ex = null;
        try {
            Socket socket = getSocket();
            if (socket != null) {
                address = describeSocket(socket);

                final byte[] data = PacketCodec.encode(getServerIp(), request);
                encodeFailed = false;
                ConnectStats.recordSend(address, request);
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            }
            scheduleTimeoutCheck();
        } catch (Exception e) {
            ex = e;
        }

        if (ex != null) {
            MarketLog.logWarning(this.context, TAG, "Send pack failed: " + ex.getMessage() + ", st:" + this.marketType);
            synchronized (pendingRequests) {
                pendingRequests.remove(request.reqId);
            }
            callback.onRequestDropped(request);
            // -1 marks a failure before or during encoding and -2 a failed write. Only a failed
            // write evicts the server for 1000 ms and closes the socket.
            ConnectStats.recordResult(address, request, encodeFailed ? -1 : -2);
            if (!encodeFailed) {
                evictServer(getServerAddressCopy(), 1000);
                closeSocket();
            }
        }
    }

    private void addPending(PendingRequest request) {
        synchronized (pendingRequests) {
            pendingRequests.put(request.request.reqId, request);
        }
    }

    /**
     * Non-push entries are removed on their first match, so each gets one response; push entries
     * stay to match later packets.
     */
    private PendingRequest getPending(int requestId) {
        PendingRequest ret;
        synchronized (pendingRequests) {
            ret = pendingRequests.get(requestId);
            if (ret != null && !ret.request.isPushRequest()) {
                pendingRequests.remove(requestId);
            }
        }
        return ret;
    }

    /**
     * Drains from index 0 until empty, calling onRequestFailed with -4 for each entry while
     * holding the pendingRequests lock.
     */
    private void failPending(String address) {
        synchronized (pendingRequests) {
            while (pendingRequests.size() > 0) {
                PendingRequest pending = pendingRequests.valueAt(0);
                pendingRequests.removeAt(0);
                callback.onRequestFailed(pending.request, -4,
                        new Exception("Socket be closed !"));
                ConnectStats.recordResult(address, pending.request, -4);
            }
        }
    }

    /**
     * A single timed-out request closes the whole connection, which fails every pending request,
     * and returns at once because closeSocket empties the map. The check is re-armed only while
     * entries remain, so it stops when the connection is idle.
     */
    private void checkTimeouts() {
        synchronized (pendingRequests) {
            final int size = pendingRequests.size();
            for (int i = 0; i < size; i++) {
                PendingRequest request = pendingRequests.valueAt(i);
                if (request.isTimedOut()) {
                    MarketLog.logWarning(this.context, TAG, "Check request found timeout: " + request.request.toString());
                    closeSocket();
                    return;
                }
            }
            if (pendingRequests.size() > 0) {
                scheduleTimeoutCheck();
            }
        }
    }

    /**
     * At most one check is queued at a time. With a 15 s interval and a 30 s timeout, a stuck
     * request is found between about 30 and 45 s after it was created.
     */
    private void scheduleTimeoutCheck() {
        final Handler handler = this.handler;
        if (handler != null && !handler.hasMessages(WHAT_CHECK_TIMEOUT)) {
            handler.sendEmptyMessageDelayed(WHAT_CHECK_TIMEOUT, 15 * 1000);
        }
    }

    /**
     * A null server is ignored, as when getServerAddressCopy runs after a close.
     */
    private void evictServer(ServerConfig server, int duration) {
        if (server != null) {
            UPMarketDataCache.setAddress(this.context, server, duration);
        }
    }

    private void notifyWaiters() {
        synchronized (receiveLock) {
            receiveLock.notifyAll();
        }
    }

    /**
     * Waits only while running with no socket. The check and the wait share receiveLock with
     * notifyWaiters, and connect publishes the socket before notifying, so a wake-up is not lost.
     * This waits once rather than in a loop, and the receive loop re-checks its state afterwards.
     * closeSocket does not notify, so after a drop the thread stays parked until the next connect.
     */
    private void awaitSignal() {
        synchronized (receiveLock) {
            try {
                if (!stopped && getSocket() == null) {
                    receiveLock.wait();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A background stint longer than 120000 ms flags a reconnect for the next checkConnection. For
     * example, backgrounded at 1,000,000 and foregrounded at 1,130,000 gives 130,000, which flags
     * a reconnect.
     */
    @Override
    public void onForeground() {
        MarketLog.logInfo(this.context, TAG, "onAppForeground.");
        if (this.appBackTime > 0) {
            long backTime = SystemClock.elapsedRealtime() - this.appBackTime;
            if (backTime > 2 * 60 * 1000) {
                this.needReconnect.set(true);
            }
        }
        this.appBackTime = -1;
    }

    @Override
    public void onBackground() {
        MarketLog.logInfo(this.context, TAG, "OnAppBackground.");
        this.appBackTime = SystemClock.elapsedRealtime();

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            MarketLog.logInfo(this.context, TAG, "OnAppBackground and network unavailable, close.");
            closeSocket();
        }
    }

    /**
     * The 4-byte length counts the header itself, so header bytes 00 00 00 0A mean 6 body bytes
     * follow. The header is read in a loop because read may return fewer bytes than asked. A
     * length of zero or less returns null without reading a body.
     */
    private BasePacket readPacket(InputStream is) throws IOException {
        // 读取数据长度: 4字节
        int needRead = 4;
        int offset = 0;
        while (needRead > 0) {
            int length = is.read(this.receivingBuffer, offset, needRead);
            if (length == -1) {
                throw new IOException("Read data length failed");
            }
            offset += length;
            needRead -= length;
        }
        // Big-endian assembly; masking each byte with 0xff keeps negative bytes from
        // sign-extending.
        int packLength = (this.receivingBuffer[0] & 0xff) << 24 | (this.receivingBuffer[1] & 0xff) << 16
                | (this.receivingBuffer[2] & 0xff) << 8 | (this.receivingBuffer[3] & 0xff);

        if (packLength > 0) {
            this.responseBuffer.reset();
            // The header is kept in the frame because PacketCodec.decode receives the whole
            // buffer.
            this.responseBuffer.write(this.receivingBuffer, 0, 4);

            // 读取真实数据
            needRead = packLength - 4;
            do {
                int length = is.read(this.receivingBuffer, 0, Math.min(needRead, this.receivingBuffer.length));
                if (length == -1) {
                    throw new IOException("Read data content failed");
                }
                needRead -= length;
                this.responseBuffer.write(this.receivingBuffer, 0, length);
            } while (needRead > 0);

            byte[] buffer = this.responseBuffer.toByteArray();
            return PacketCodec.decode(buffer);
        }
        return null;
    }

    /**
     * Remote host and port as "ip:port", or "" when the socket or its address is null.
     */
    private String describeSocket(Socket socket) {
        return socket != null && socket.getInetAddress() != null
                ? (socket.getInetAddress().getHostAddress() + ":" + socket.getPort()) : "";
    }

    /**
     * Each pass reads one packet. lastFailTime is stamped whenever the loop had to wait for a
     * connection, so a read that fails within 1000 ms of that evicts the server. It starts at 0,
     * so a failure before any wait does not evict.
     */
    private class ReceiveLoop implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            long lastFailTime = 0;
            while (!stopped) {
                if (!checkConnection()) {
                    awaitSignal();
                    lastFailTime = System.currentTimeMillis();
                }

                if (stopped) {
                    break;
                }

                PendingRequest pendingRequest = null;
                String address = "";

                try {
                    Socket socket = getSocket();
                    if (socket != null) {
                        address = describeSocket(socket);

                        BasePacket packet = readPacket(socket.getInputStream());
                        if (packet != null) {
                            // Type 103 bodies pass through BufferDecoder and type 101 bodies
                            // through Lz4Util; any other type is left unchanged before matching.
                            if (packet.cPacketType == 103) {
                                packet.sBuffer = BufferDecoder.decode(packet.sBuffer);
                            } else if (packet.cPacketType == 101) {
                                packet.sBuffer = Lz4Util.decompress(packet.sBuffer);
                            }

                            pendingRequest = getPending(packet.iRequestId);
                            // A packet whose id has no pending entry is treated as a push.
                            if (pendingRequest == null) {
                                callback.onPush(packet);
                            } else {
                                TafResponse response = PacketCodec.decodeResponse(packet, pendingRequest.request);
                                callback.onResponse(pendingRequest.request, response, true);
                                // Stats code 0 means a successful response and -3 a missing or
                                // failed one.
                                ConnectStats.recordResult(address, pendingRequest.request, response != null && response.isSuccess()
                                        ? 0 : -3);
                            }
                        }
                    }
                } catch (Throwable t) {
                    MarketLog.logWarning(context, TAG, "Receive pack failed: " + t.getMessage() + ", st:" + marketType);
                    final long currentTime = System.currentTimeMillis();
                    if (currentTime - lastFailTime < 1000) {
                        evictServer(getServerAddressCopy(), 1000);
                        lastFailTime = 0;
                    }

                    // The request being handled was already taken out of the map, so closeSocket
                    // fails only the others with -4, while this one gets an error response and
                    // stats code -3.
                    closeSocket();
                    if (pendingRequest != null) {
                        callback.onResponse(pendingRequest.request,
                                TafResponse.error(new Exception("Parse response failed !")), true);
                        ConnectStats.recordResult(address, pendingRequest.request, -3);
                    }
                }
            }
            MarketLog.logInfo(context, TAG, "Receive quit:" + marketType);
        }
    }

    /**
     * Methods are invoked from the send thread, the receive thread, or the caller of sendRequest.
     * isReady is consulted before a queued send tries to connect.
     */
    interface SocketCallback {
        void onConnected(MarketSocket socket);

        void onRequestFailed(MarketRequest request, int errCode, Throwable ex);

        void onResponse(MarketRequest request, TafResponse response, boolean fromNet);

        void onPush(BasePacket packet);

        void onRequestDropped(MarketRequest request);

        void onRequestSent(MarketRequest request);

        boolean isReady();
    }

    /**
     * createdAt uses elapsedRealtime, which keeps counting in deep sleep and does not follow
     * wall-clock changes. Push requests never time out; all others do 30000 ms after creation.
     */
    private class PendingRequest {
        final MarketRequest request;
        final long createdAt;

        PendingRequest(MarketRequest request) {
            this.request = request;
            this.createdAt = SystemClock.elapsedRealtime();
        }

        boolean isTimedOut() {
            if (this.request.isPushRequest()) {
                return false;
            }
            return SystemClock.elapsedRealtime() - this.createdAt >= 30 * 1000;
        }
    }
}
