/*
 * Measures each server in the market-0 address list by opening a TCP connection, sending one
 * server-info request and timing the round trip, then ranks the servers by a score. startTest
 * starts a fresh HandlerThread and posts one message, and handleMessage runs the whole pass on
 * that thread, which quits at the end. For each server the chain is openSocket, sendPacket,
 * receiveResponse and updateResult; afterwards onTestFinished scores every entry and pushes the
 * order into UPMarketDataCache. Results are written into the ServerConfig objects themselves, and
 * listener callbacks are posted to the main thread.
 */
package com.velrodor.sdk.market.address;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.sdk.market.codec.BufferDecoder;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.LoginRequestBuilder;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.code.LocalStorage;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.PacketCodec;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;
import com.velrodor.taf.protocol.HQSys.HServerInfoReq;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;

/**
 * 地址测试器. 用于测试地址服务器地址的响应速度和连接数
 */
public class AddressTester implements Handler.Callback {
    private final Context context;
    /**
     * Weight of the delay term in the score, read from storage with 20 as the default.
     */
    private final int delayWeight;
    private final Listener listener;
    /**
     * Built once in the constructor and reused for encoding every request and decoding every
     * response.
     */
    private final MarketRequest requestConfig;
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * Used only on the work thread. stopWorkThread drops these buffers and startWorkThread
     * recreates them, so every pass has to begin through startTest.
     */
    private byte[] readBuffer = new byte[4096];
    private ByteArrayOutputStream packetStream = new ByteArrayOutputStream(readBuffer.length);
    /**
     * Set by startTest and cleared at the end of runTests, so a second pass cannot start while one
     * is running.
     */
    private final AtomicBoolean testing = new AtomicBoolean(false);
    /**
     * Passed to sendAddressUpdate after scoring.
     */
    private boolean reconnect = true;

    public interface Listener {
        /** 完成一个服务器地址的延迟和连接数测试 */
        void onAddressTested(ServerConfig sc);
        /** 完成所有服务器地址的延迟和连接数测试 */
        void onTestFinished(List<ServerConfig> list);
    }

    public AddressTester(Context context, Listener listener) {
        this.context = context;
        this.requestConfig = createRequestConfig(context);
        this.listener = listener;
        // loadDelayWeight reads LocalStorage through context, so context must already be assigned
        // here.
        this.delayWeight = loadDelayWeight();
    }

    private void notifyResults(final List<ServerConfig> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTestFinished(list);
                }
            }
        });
    }
    /** 启动测试任务 */
    private void startWorkThread() {
        // The buffers are created fresh because the previous pass set them to null.
        readBuffer = new byte[4096];
        packetStream = new ByteArrayOutputStream(readBuffer.length);
        workThread = new HandlerThread("UPMarketAddressTester_WorkThread"); // 创建工作线程
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this); // 创建执行任务的Handler
    }
    /** 停止测试任务 */
    private void stopWorkThread() {
        readBuffer = null;
        packetStream = null;
        // This runs inside the work thread's own message, so the current pass finishes and the
        // looper then stops.
        workThread.quit();
    }
    /** 开始测试 */
    private void runTests() {
        List<ServerConfig> list = UPMarketDataCache.getListByMarket(context, 0);
        for (ServerConfig sc : list) {
            // Timing starts before connecting, so the delay includes connect time and any retry
            // pause as well as the request round trip.
            long curLen = System.currentTimeMillis();
            Socket sock = openSocket(sc);
            boolean isSended = sendPacket(sock, sc);
            HServerInfoRsp rsp = null;
            if (isSended) {
                rsp = receiveResponse(sock);
            }
            updateResult(sc, rsp, System.currentTimeMillis() - curLen);
            closeSocket(sock);
        }
        // Scoring runs before the flag is cleared and before listeners are notified, so the list
        // they receive already carries scores.
        onTestFinished(list);
        stopWorkThread();
        testing.set(false);
        notifyResults(list);
    }
    /** 消息回调 */
    @Override
    public boolean handleMessage(Message msg) {
        runTests();
        return true;
    }

    /** 创建socket并连接 */
    private Socket openSocket(ServerConfig addr) {
        Socket result = null;
        // Two attempts, each with a 5 s connect timeout and a 100 ms pause after a failure. Once
        // connected, reads time out after 3 s.
        for (int i = 0; i < 2; i++) {
            if (addr == null) {
                return null;
            }
            try {
                result = SocketFactory.getDefault().createSocket();
                result.setTcpNoDelay(true);
                result.connect(new InetSocketAddress(addr.ip, addr.port), 5 * 1000); // Connect
                result.setSoTimeout(3 * 1000); // Timeout
                return result;
            } catch (Exception ex) {
                MarketLog.logWarning(context, "AddressTester", "Connect " + addr.ip + ":" + addr.port + " failed: " + ex.getMessage());
            }
            if (result != null) {
                try {
                    result.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            SystemClock.sleep(100);
        }
        return null;
    }
    /** 开启测试服务端延迟 */
    public boolean startTest() {
        // A pass already running is refused and reported as false.
        if (testing.get()) {
            MarketLog.logWarning(context, "AddressTester", "Testing, return.");
            return false;
        }
        testing.set(true);
        startWorkThread();
        // 发送测试消息
        workHandler.removeMessages(1);
        workHandler.sendEmptyMessage(1);
        return true;
    }
    /**
     * true：表示最优测速地址和当前地址不同时，需要进行地址切换和重新连接
     * false：表示不需要进行地址的切换和重新连接
     */
    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }
    /** 每服务端延迟测试结束回调 */
    private void onAddressTested(final ServerConfig sc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAddressTested(sc);
                }
            }
        });
    }
    /** 发送可用性包 */
    private boolean sendPacket(Socket sock, ServerConfig sc) {
        if (sock == null) {
            return false;
        }
        boolean result = false;
        try {
            // Encodes the shared request for this server's sn.
            byte[] packPlant = PacketCodec.encode(sc.sn, requestConfig);
            sock.getOutputStream().write(packPlant);
            sock.getOutputStream().flush();
            result = true;
        } catch (Exception ex) {
            MarketLog.logWarning(context, "AddressTester", "Send pack failed: " + ex.getMessage());
        }
        return result;
    }
    /** 接收可用性包 */
    private HServerInfoRsp receiveResponse(Socket sock) {
        HServerInfoRsp result = null;
        try {
            BasePacket packet = readPacket(sock.getInputStream());
            if (packet == null) {
                return null;
            }
            // Packets of type 103 have their sBuffer passed through BufferDecoder before the
            // response is decoded.
            if (packet.cPacketType == 103) {
                packet.sBuffer = BufferDecoder.decode(packet.sBuffer);
            }
            TafResponse packetRsp = PacketCodec.decodeResponse(packet, requestConfig);
            if (packetRsp != null && packetRsp.isSuccess()) {
                HQSysCalendarClient.ServerInfoResult response = (HQSysCalendarClient.ServerInfoResult) packetRsp.result;
                // A server counts as answering only when ret is 0 and a response body is present.
                // Any exception, including a read timeout, yields null.
                if (response.ret == 0 && response.rsp != null) {
                    result = response.rsp;
                }
            }
        } catch (Exception ex) {
            if (sock != null) {
                MarketLog.logWarning(context, "AddressTester", "Receive pack failed: " + ex.getMessage());
            }
        }
        return result;
    }
    /** 从Socket中读取通信协议包, 前4字节为包含自身在内的大端包长度 */
    private BasePacket readPacket(InputStream in) throws IOException {
        // The first loop reads exactly the four header bytes, because read may return fewer bytes
        // than asked for.
        int leftLength = 4;
        int readLength = 0;
        int totalLength = 0;
        do {
            readLength = in.read(readBuffer, totalLength, leftLength);
            if (readLength == -1) {
                throw new IOException("Read data length failed");
            }
            totalLength += readLength;
            leftLength -= readLength;
        } while (leftLength > 0);

        // Big-endian length that includes the header: bytes 00 00 01 00 give 256, so 252 more
        // bytes follow. A set top bit makes the value negative, and a negative or zero length
        // returns null.
        int dataLength = ((readBuffer[0] & 0xFF) << 24 | (readBuffer[1] & 0xFF) << 16 | (readBuffer[2] & 0xFF) << 8 | readBuffer[3]
                & 0xFF);

        if (dataLength > 0) {
            packetStream.reset();
            packetStream.write(readBuffer, 0, 4);
            leftLength = dataLength - 4;
            do {
                // The body is read in chunks of at most the buffer size and appended after the
                // header, so the codec receives the whole packet.
                readLength = in.read(readBuffer, 0, Math.min(leftLength, readBuffer.length));
                if (readLength == -1) {
                    throw new IOException("Read data content failed");
                }
                leftLength -= readLength;
                packetStream.write(readBuffer, 0, readLength);
            } while (leftLength > 0);
            return PacketCodec.decode(packetStream.toByteArray());
        }
        return null;
    }
    /** 更新延迟测试结果 */
    private void updateResult(ServerConfig sc, HServerInfoRsp rsp, long delay) {
        // A zero iMaxConnNum counts as failure, in which case delay and the connection counts keep
        // whatever values the config already held.
        if (rsp != null && rsp.iMaxConnNum != 0) {
            sc.maxConnNum = rsp.iMaxConnNum;
            sc.connNum = rsp.iConnNum;
            sc.delay = (int) delay;
            sc.testResult = 1;
        } else {
            sc.testResult = -1;
        }
        onAddressTested(sc);
    }

    private int loadDelayWeight() {
		int result = 20;
		String delayWeight = LocalStorage.getInstance(context).getString("delay_weight");
		if (!TextUtils.isEmpty(delayWeight)) {
			try {
				result = Integer.parseInt(delayWeight);
			} catch (Exception e) {}
		}
		return result;
	}

    /** 根据连接占用率和加权延迟计算各地址得分, 满载或测试失败时加罚 */
    private void onTestFinished(List<ServerConfig> list) {
        // The delay scale is the largest delay in the list, at least 20 and at most 200 ms, taken
        // over all entries including failed ones.
        int totalDelay = 20;
        for (ServerConfig sc : list) {
            totalDelay = Math.max(totalDelay, sc.delay);
        }
        totalDelay = Math.min(200, totalDelay);

        // With the default weight of 20, defaultScore is 12000, and a failed server scores twice
        // that, 24000.
        int defaultScore = (delayWeight + 100) * 100;
        boolean allFail = true; // 是否所有服务器都失败
        for (ServerConfig sc : list) {
            int score = defaultScore * 2;
            if (sc.testResult == 1 && sc.maxConnNum != 0) {
                allFail = false;
                // Connection usage in percent plus delay relative to the scale, times the weight.
                // For example, 50 of 100 connections with 40 ms against a scale of 80 and weight
                // 20 gives 50 + 10 = 60, stored as 6000.
                double d = (double) sc.connNum / sc.maxConnNum * 100.0 + (double) Math.min(sc.delay, 200) / totalDelay * delayWeight;
                score = (int) (d * 100.0);
                // A full server gets defaultScore added as a penalty; in the example, 6000 + 12000
                // = 18000, still below a failed server's 24000.
                if (sc.connNum >= sc.maxConnNum) {
                    score += defaultScore;
                }
            }
            sc.score = score;
            MarketLog.logInfo(context, "AddressTester", sc.ip + ":" + sc.port + "@" + sc.sn + "," + sc.type + ",l2=" + sc.l2Type + ",c:" + sc.connNum + ",mc:"
                    + sc.maxConnNum + ",d:" + sc.delay + "ms,s:" + score + ",r:" + sc.testResult);
            // Each score, including the penalty for a failed server, is handed to
            // UPMarketDataCache to reorder the address.
            UPMarketDataCache.updateOrder(context, sc, score);
        }
        // The address update is broadcast only if at least one server answered.
        if (!allFail) {
            AddressStore.sendAddressUpdate(context, reconnect);
        }
    }
    /** 关闭socket连接 */
    private void closeSocket(Socket sock) {
        if (sock != null) {
            try {
                sock.close();
            } catch (Exception ex) {
                // Ignore
            }
        }
    }
    /** 创建可用性测试业务类型配置 */
    private MarketRequest createRequestConfig(Context context) {
        HServerInfoReq req = new HServerInfoReq();
        req.stHeader = FactorUtil.createHeader(context);
        // Request type 39 carrying a header from FactorUtil, with the servant name supplied by
        // LoginRequestBuilder for this request.
        return new MarketRequest(39, LoginRequestBuilder.getInstance(context).getServantName(req), req, null, null);
    }
}
