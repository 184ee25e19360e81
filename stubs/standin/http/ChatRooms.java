/*
 * The HTTP stand-in's chat rooms: rooms, their messages (paged around a message id, newest first,
 * the caller's own marked as source 0), sending text, pictures and voice, read marks and unread
 * counts, top and mute settings, follows, search, ratings and column menus; collections are
 * acknowledged. Rooms and their first messages come from the store's http_chatrooms.json;
 * everything sent or set is kept while the server runs.
 */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.Store;
import standin.http.HttpStandIn.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.http.HttpStandIn.ok;

final class ChatRooms {
    /** Messages in one page of a room. */
    private static final int PAGE = 20;
    /** Message types whose content is a file: voice (1) as fileUrl, image (3) as pictureList. */
    private static final int VOICE = 1;
    private static final int IMAGE = 3;
    /** Kept with a message sent here: the caller who sent it, as every call names it (dgUid). */
    private static final String SENDER = "sender";

    private final Store store;
    /** Rooms by id, each a copy of its data with the settings and messages kept here. */
    private Map<Long, JsonObject> rooms;
    private final Map<Long, List<JsonObject>> messages = new HashMap<>();
    private long nextMessageId;
    private long storeVersion;

    ChatRooms(HttpStandIn server, Store store) {
        this.store = store;
        server.route("chatroom/app/chatroom/getChatRoomList", call -> ok(roomList(call)));
        server.route("chatroom/app/chatroom/getChatRoomDetail", this::detail);
        server.route("chatroom/app/chatroom/getAppMessage", this::messages);
        server.route("chatroom/app/chatroom/getAppMessageForHis", this::around);
        server.route("chatroom/app/chatroom/save", this::save);
        server.route("chatroom/app/chatroom/updateReadStat", this::readTo);
        server.route("chatroom/app/chatroom/customSetChatRoom", this::setting);
        server.route("chatroom/app/chatroom/searchRecord", this::search);
        server.route("chatroom/app/chatroom/getChatRoomEvaluation", this::evaluation);
        server.route("chatroom/app/chatroom/saveChatRoomEvaluation", this::saveEvaluation);
        server.route("user/app/user/follow/list", this::followList);
        server.route("user/app/user/follow", call -> follow(call, true));
        server.route("user/app/user/follow/cancel", call -> follow(call, false));
        // Collected messages are read back only by the web's collection pages, which aren't served here.
        server.route("user/app/user/collection", call -> ok(null));
        server.route("user/app/user/collection/chatBatchSave", call -> ok(null));
        server.routePrefix("system/app/menuConfig/getTreeByCategory/", call -> {
            JsonObject room = room(Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1)));
            return room == null ? HttpStandIn.fail(404, "no such room") : ok(room.get("menus"));
        });
    }

    /** The rooms, read again from the store when its data changed. */
    private synchronized Map<Long, JsonObject> rooms() {
        if (rooms == null || storeVersion != store.version()) {
            storeVersion = store.version();
            rooms = new LinkedHashMap<>();
            messages.clear();
            nextMessageId = 1;
            for (JsonElement element : store.json("http_chatrooms").getAsJsonArray()) {
                JsonObject room = element.getAsJsonObject().deepCopy();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement message : room.getAsJsonArray("messages")) {
                    list.add(message.getAsJsonObject());
                    nextMessageId = Math.max(nextMessageId, message.getAsJsonObject().get("messageId").getAsLong() + 1);
                }
                list.sort(Comparator.comparingLong(m -> m.get("messageId").getAsLong()));
                room.remove("messages");
                rooms.put(room.get("chatRoomId").getAsLong(), room);
                messages.put(room.get("chatRoomId").getAsLong(), list);
            }
        }
        return rooms;
    }

    private synchronized JsonObject room(long id) {
        return rooms().get(id);
    }

    private synchronized JsonObject roomOfSession(String sessionId) {
        for (JsonObject room : rooms().values()) {
            if (room.get("sessionId").getAsString().equals(sessionId)) {
                return room;
            }
        }
        return null;
    }

    private synchronized List<JsonObject> messagesOf(JsonObject room) {
        rooms();
        return messages.get(room.get("chatRoomId").getAsLong());
    }

    /** A room as the list, detail and follow readers take it: unread count and last message. */
    private synchronized JsonObject summary(JsonObject room, String user) {
        JsonObject summary = room.deepCopy();
        summary.remove("menus");
        List<JsonObject> list = messagesOf(room);
        long lastRead = room.get("lastReadMessageId").getAsLong();
        int unread = 0;
        for (JsonObject message : list) {
            if (message.get("messageId").getAsLong() > lastRead && !mine(message, user)) {
                unread++;
            }
        }
        summary.addProperty("unReadCount", unread);
        summary.addProperty("isLike", room.get("followed").getAsBoolean() ? 1 : 0);
        if (!list.isEmpty()) {
            JsonObject recent = list.get(list.size() - 1);
            summary.add("recentMsgId", recent.get("messageId"));
            summary.add("recentMessageTime", recent.get("sendTime"));
            summary.add("recentMessageType", recent.get("messageType"));
            summary.add("recentMessageContent", recent.get("content"));
        }
        return summary;
    }

    private synchronized JsonArray roomList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : rooms().values()) {
            list.add(summary(room, call.user()));
        }
        list.sort(Comparator.comparingInt((JsonObject r) -> r.get("isTop").getAsInt()).reversed()
                .thenComparing(Comparator.comparing((JsonObject r) -> r.has("recentMessageTime")
                        ? HttpStandIn.expand(r.get("recentMessageTime").getAsString()) : "").reversed()));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private synchronized JsonElement detail(Call call) {
        JsonObject room = room(Long.parseLong(call.queryParam("chatRoomId")));
        return room == null ? HttpStandIn.fail(404, "no such room") : ok(summary(room, call.user()));
    }

    /** Direction 0 the newest page, 1 the page older than messageId, 2 the page newer; newest first. */
    private synchronized JsonElement messages(Call call) {
        JsonObject room = room(Long.parseLong(call.queryParam("chatRoomId")));
        if (room == null) {
            return HttpStandIn.fail(404, "no such room");
        }
        List<JsonObject> list = messagesOf(room);
        int direction = call.queryParamInt("direction", 0);
        long anchor = call.queryParam("messageId") == null ? 0 : Long.parseLong(call.queryParam("messageId"));
        int from;
        int to;
        if (direction == 1) {
            to = index(list, anchor);
            from = Math.max(0, to - PAGE);
        } else if (direction == 2) {
            from = index(list, anchor + 1);
            to = Math.min(list.size(), from + PAGE);
        } else {
            to = list.size();
            from = Math.max(0, to - PAGE);
        }
        return ok(newestFirst(list.subList(from, to), call.user()));
    }

    /** The messages around messageId: half a page each side, newest first. */
    private synchronized JsonElement around(Call call) {
        JsonObject room = room(Long.parseLong(call.queryParam("chatRoomId")));
        if (room == null) {
            return HttpStandIn.fail(404, "no such room");
        }
        List<JsonObject> list = messagesOf(room);
        int at = index(list, Long.parseLong(call.queryParam("messageId")));
        return ok(newestFirst(list.subList(Math.max(0, at - PAGE / 2), Math.min(list.size(), at + PAGE / 2)), call.user()));
    }

    /** The position of the first message whose id is at least the one given. */
    private static int index(List<JsonObject> list, long messageId) {
        int i = 0;
        while (i < list.size() && list.get(i).get("messageId").getAsLong() < messageId) {
            i++;
        }
        return i;
    }

    private static JsonArray newestFirst(List<JsonObject> page, String user) {
        JsonArray array = new JsonArray();
        for (int i = page.size() - 1; i >= 0; i--) {
            JsonObject message = page.get(i).deepCopy();
            message.addProperty("source", mine(message, user) ? 0 : 1);
            message.remove(SENDER);
            message.add("publishTime", message.get("sendTime"));
            array.add(message);
        }
        return array;
    }

    private static boolean mine(JsonObject message, String user) {
        return !user.isEmpty() && message.has(SENDER) && user.equals(message.get(SENDER).getAsString());
    }

    /** Keeps a message the user sent: text as text, a picture or voice by the URL it was uploaded to. */
    private synchronized JsonElement save(Call call) {
        JsonObject body = call.json();
        JsonObject room = room(body.get("chatRoomId").getAsLong());
        if (room == null) {
            return HttpStandIn.fail(404, "no such room");
        }
        int type = body.get("messageType").getAsInt();
        String text = body.get("content").getAsString();
        JsonObject content = new JsonObject();
        content.addProperty(type == IMAGE ? "pictureList" : type == VOICE ? "fileUrl" : "text", text);
        JsonObject message = new JsonObject();
        long id = nextMessageId++;
        message.addProperty("messageId", id);
        message.addProperty("messageType", type);
        message.add("dgUserId", body.get("dgUserId"));
        message.addProperty(SENDER, call.user());
        message.add("dgUserName", body.get("dgUserName"));
        message.add("lectureId", room.get("lecturerId"));
        message.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        message.add("content", content);
        messagesOf(room).add(message);
        return ok(new JsonPrimitive(id));
    }

    private synchronized JsonElement readTo(Call call) {
        JsonObject room = roomOfSession(call.queryParam("sessionId"));
        if (room == null) {
            return HttpStandIn.fail(404, "no such session");
        }
        long read = Long.parseLong(call.queryParam("messageId"));
        if (read > room.get("lastReadMessageId").getAsLong()) {
            room.addProperty("lastReadMessageId", read);
        }
        return ok(null);
    }

    private synchronized JsonElement setting(Call call) {
        JsonObject room = room(Long.parseLong(call.queryParam("chatRoomId")));
        String type = call.queryParam("type");
        if (room == null || !("isTop".equals(type) || "isNotDistrub".equals(type))) {
            return HttpStandIn.fail(400, "no such room or setting");
        }
        room.addProperty(type, Integer.parseInt(call.queryParam("value")));
        return ok(null);
    }

    /** Rooms whose title, and messages whose text, hold the words searched. */
    private synchronized JsonElement search(Call call) {
        String words = call.queryParam("content") == null ? "" : call.queryParam("content");
        JsonArray rooms = new JsonArray();
        JsonArray records = new JsonArray();
        for (JsonObject room : rooms().values()) {
            JsonObject summary = summary(room, call.user());
            summary.add("lectureAvatar", room.get("lecturerAvatar"));
            summary.add("recentMsgContent", summary.get("recentMessageContent"));
            summary.add("recentMsgType", summary.get("recentMessageType"));
            if (!words.isEmpty() && room.get("title").getAsString().contains(words)) {
                rooms.add(summary);
            }
            JsonArray found = new JsonArray();
            for (JsonObject message : messagesOf(room)) {
                JsonObject content = message.getAsJsonObject("content");
                if (!words.isEmpty() && content.has("text") && content.get("text").getAsString().contains(words)) {
                    JsonObject record = new JsonObject();
                    record.add("messageId", message.get("messageId"));
                    record.add("messageType", message.get("messageType"));
                    record.add("content", content.get("text"));
                    record.add("sendTime", message.get("sendTime"));
                    record.add("sessionId", room.get("sessionId"));
                    found.add(record);
                }
            }
            if (found.size() > 0) {
                summary.add("relationRecord", found);
                summary.addProperty("relationCount", found.size());
                records.add(summary);
            }
        }
        JsonObject data = new JsonObject();
        data.add("chatRoom", rooms);
        data.add("chatRecord", records);
        return ok(data);
    }

    private synchronized JsonElement evaluation(Call call) {
        JsonObject room = room(Long.parseLong(call.queryParam("chatRoomId")));
        if (room == null) {
            return HttpStandIn.fail(404, "no such room");
        }
        return ok(room.has("evaluation") ? room.get("evaluation") : new JsonObject());
    }

    private synchronized JsonElement saveEvaluation(Call call) {
        JsonObject body = call.json();
        JsonObject room = room(body.get("chatRoomId").getAsLong());
        if (room == null || !body.has("score")) {
            return HttpStandIn.fail(400, "no such room or no score");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("evaluationId", room.get("chatRoomId").getAsLong());
        evaluation.add("score", body.get("score"));
        evaluation.add("evaluationContent", body.has("evaluationContent") ? body.get("evaluationContent") : new JsonArray());
        room.add("evaluation", evaluation);
        return ok(null);
    }

    /** The followed rooms, the whole body as the focus list reads it. */
    private synchronized JsonElement followList(Call call) {
        JsonObject body = call.json();
        int page = Math.max(body.has("page") ? body.get("page").getAsInt() : 1, 1);
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        List<JsonObject> followed = new ArrayList<>();
        for (JsonObject room : rooms().values()) {
            if (room.get("followed").getAsBoolean()) {
                followed.add(room);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(followed.size(), page * limit); i++) {
            JsonObject summary = summary(followed.get(i), call.user());
            JsonObject content = new JsonObject();
            for (String key : new String[] {"chatRoomId", "sessionId", "title", "lecturerId", "unReadCount",
                    "isTop", "isNotDistrub", "lastReadMessageId"}) {
                content.add(key, summary.get(key));
            }
            content.add("avatar", summary.get("lecturerAvatar"));
            content.add("recentMsgId", summary.get("recentMsgId"));
            content.add("recentMsgType", summary.get("recentMessageType"));
            content.add("recentMsgContent", summary.get("recentMessageContent"));
            if (summary.has("recentMessageTime")) {
                content.addProperty("recentMsgTime", Contents.time(summary.get("recentMessageTime").getAsString()));
            }
            JsonObject row = new JsonObject();
            row.add("id", summary.get("chatRoomId"));
            row.addProperty("contentId", summary.get("chatRoomId").getAsString());
            row.add("content", content);
            rows.add(row);
        }
        JsonObject reply = ok(null);
        reply.add("rows", rows);
        reply.addProperty("total", followed.size());
        return reply;
    }

    private synchronized JsonElement follow(Call call, boolean add) {
        JsonObject room = room(call.json().get("contentId").getAsLong());
        if (room == null) {
            return HttpStandIn.fail(404, "no such room");
        }
        room.addProperty("followed", add);
        return ok(null);
    }
}
