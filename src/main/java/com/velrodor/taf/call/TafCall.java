package com.velrodor.taf.call;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.helper.ServiceHelper;
import com.velrodor.taf.net.TafClient;
import com.velrodor.taf.wup.WupPacket;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One remote call: a function of a servant, its request written into a {@link WupPacket} and its
 * result read back from the reply. Subclasses write the request in one of the request hooks
 * (writeRequest, fillRequest, buildRequest or putRequest) and read the result in readResponse or
 * parseResponse.
 * <p>
 * The call goes through {@link TafClient} to the address {@link TAFCache#selectAddress} picks for
 * the servant, carrying the XUA, GUID and token in the packet's context.
 */
public class TafCall<T> {
    public static final String CONTEXT_XUA = "XUA";
    public static final String CONTEXT_GUID = "GUID";
    public static final String CONTEXT_TOKEN = "TOKEN";

    private static final AtomicInteger REQUEST_ID = new AtomicInteger();
    private static ServiceHelper defaultHelper;

    protected final Context context;
    private final String servant;
    private final String function;
    private int timeout = 15000;
    private ServiceHelper helper;
    private String token;
    private String channel;

    public TafCall(Context context, String servant, String function) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.servant = servant;
        this.function = function;
    }

    // ---- request hooks: a subclass overrides the one it names ----

    public void writeRequest(WupPacket packet) {
        fillRequest(packet);
    }

    public void fillRequest(WupPacket packet) {
        buildRequest(packet);
    }

    public void buildRequest(WupPacket packet) {
        putRequest(packet);
    }

    /** A function without arguments writes nothing. */
    public void putRequest(WupPacket packet) {
    }

    // ---- response hooks ----

    public T readResponse(WupPacket packet) {
        return parseResponse(packet);
    }

    public T parseResponse(WupPacket packet) {
        throw new IllegalStateException(getClass().getName() + " reads no response");
    }

    // ---- settings ----

    public int getTimeout() {
        return timeout;
    }

    /** Milliseconds to wait for the reply; values of 0 or less keep the default. */
    public void setTimeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public void setHelper(ServiceHelper helper) {
        this.helper = helper;
    }

    /** A token sent in place of the one {@link TAFCache#getToken} holds. */
    public void setToken(String token) {
        this.token = token;
    }

    /** An address (host:port or URL) this call goes to in place of the one TAFCache picks. */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    // ---- running ----

    /** The request packet, with the servant's real name and the identity context. */
    public WupPacket encode() {
        WupPacket packet = new WupPacket();
        packet.iRequestId = REQUEST_ID.incrementAndGet();
        packet.sServantName = TAFCache.getMapping(context, servant);
        packet.sFuncName = function;
        packet.iTimeout = timeout;
        packet.context = new HashMap<>();
        packet.context.put(CONTEXT_XUA, TAFCache.getLoginInfo(context));
        packet.context.put(CONTEXT_GUID, TAFCache.getGuid(context));
        packet.context.put(CONTEXT_TOKEN, !TextUtils.isEmpty(token) ? token : TAFCache.getToken(context));
        writeRequest(packet);
        return packet;
    }

    /** The result this call reads from a reply packet. */
    public T decode(WupPacket packet) {
        return readResponse(packet);
    }

    /** Runs the call on this thread. */
    public TafResponse<T> execute() {
        return TafClient.getInstance(context).send(this);
    }

    /** Runs the call on the helper's threads and hands the outcome to the callback there. */
    public void enqueue(final TafCallback<T> callback) {
        ServiceHelper runner = helper;
        if (runner == null) {
            synchronized (TafCall.class) {
                if (defaultHelper == null) {
                    defaultHelper = ServiceHelper.create(context, 4, "TafCall");
                }
                runner = defaultHelper;
            }
        }
        runner.execute(new Runnable() {
            @Override
            public void run() {
                TafResponse<T> response = execute();
                if (callback != null) {
                    callback.onResponse(TafCall.this, response);
                }
            }
        });
    }
}
