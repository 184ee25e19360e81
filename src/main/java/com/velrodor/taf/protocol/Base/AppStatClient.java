/*
 * Builds TafCall tasks for three upload functions of one servant. Each factory method only
 * constructs a task bound to the stored application context and servant name, and a task does
 * nothing until it is sent, for example through TafClient.send. Each task's writeRequest stores
 * its request struct, and its readResponse wraps the int return code in that task's own small
 * response class. The three tasks differ only in function name, request type and response class.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * Calls of the statistics servant ("appstat"). Each upload sends its request under "req" and
 * reads back only the return code.
 */
public final class AppStatClient {

    /**
     * The application context is taken once in the constructor and shared by every task, instead
     * of the caller's context.
     */
    private final Context appContext;
    private final String servantName;

    public AppStatClient(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Each call returns a new, unsent task; the request is kept by reference and is not copied.
     */
    public StatEventListTask reportStatEvents(StatEventList req) {
        return new StatEventListTask(appContext, servantName, req);
    }

    public EventStreamTask reportEventStream(EventStreamReq req) {
        return new EventStreamTask(appContext, servantName, req);
    }

    public HEventNewTask reportEventNew(HEventNewReq req) {
        return new HEventNewTask(appContext, servantName, req);
    }

    /**
     * Holds only the return code; the other two response classes have the same shape.
     */
    public static final class StatEventListResponse {
        public final int ret;

        public StatEventListResponse(int ret) {
            this.ret = ret;
        }
    }

    public static final class StatEventListTask extends TafCall<StatEventListResponse> {
        private final StatEventList req;

        public StatEventListTask(Context context, String objName, StatEventList req) {
            // The third constructor argument is the function name the call is made under.
            super(context, objName, "reportStatEvents");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // The request struct is stored under the name "req"; the other two tasks use the same
            // name.
            packet.put("req", req);
        }

        @Override
        public StatEventListResponse readResponse(WupPacket packet) {
            // The return code is read from the entry with an empty name, with 0 passed as the
            // default.
            return new StatEventListResponse(packet.get("", 0));
        }
    }

    public static final class EventStreamResponse {
        public final int ret;

        public EventStreamResponse(int ret) {
            this.ret = ret;
        }
    }

    public static final class EventStreamTask extends TafCall<EventStreamResponse> {
        private final EventStreamReq req;

        public EventStreamTask(Context context, String objName, EventStreamReq req) {
            // Same pattern as StatEventListTask, but under the function name "reportEventStream".
            super(context, objName, "reportEventStream");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public EventStreamResponse readResponse(WupPacket packet) {
            return new EventStreamResponse(packet.get("", 0));
        }
    }

    public static final class HEventNewResponse {
        public final int ret;

        public HEventNewResponse(int ret) {
            this.ret = ret;
        }
    }

    public static final class HEventNewTask extends TafCall<HEventNewResponse> {
        private final HEventNewReq req;

        public HEventNewTask(Context context, String objName, HEventNewReq req) {
            // Same pattern again, under the function name "reportEventNew".
            super(context, objName, "reportEventNew");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public HEventNewResponse readResponse(WupPacket packet) {
            return new HEventNewResponse(packet.get("", 0));
        }
    }
}
