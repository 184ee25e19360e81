/*
 * The HTTP stand-in's training game (the stock-api traderTime tree): the stock and start day of
 * each K-line or intraday round, picked in turn from the store's A shares that have daily bars
 * and minute points for the quote stand-in to replay; each user's saved settings (those of
 * http_training.json until saved); and the rounds that users save, listed newest first by type
 * and paged.
 */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.Store;
import standin.http.HttpStandIn.Call;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.http.HttpStandIn.ok;

final class Training {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Store store;
    private final AtomicInteger rounds = new AtomicInteger();
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    private final List<JsonObject> saved = new ArrayList<>();

    Training(HttpStandIn server, Store store) {
        this.store = store;
        server.route("traderTime/queryKlineInfo", call -> {
            // a round replays the user's number of days (pracDays), up to today
            int days = setting(call.user()).get("pracDays").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("innerCode", nextStock(days));
            info.addProperty("startDate", openDaysBack(days).format(DAY));
            return ok(info);
        });
        server.route("traderTime/getFSInfo", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("innerCode", nextStock(0));
            info.addProperty("date", openDaysBack(0).format(DAY));
            return ok(info);
        });
        server.route("traderTime/getTraderSetting", call -> ok(setting(call.user())));
        server.route("traderTime/traderSetting", call -> {
            JsonObject setting = setting(call.user());
            call.json().entrySet().forEach(e -> setting.add(e.getKey(), e.getValue()));
            setting.addProperty("updateTime", LocalDateTime.now(ZONE).toString());
            settings.put(call.user(), setting);
            return ok(new JsonPrimitive(true));
        });
        server.route("traderTime/saveRoundTime", this::saveRound);
        server.route("traderTime/listRoundTime", this::listRounds);
    }

    /** The A shares with daily bars for a round of the days and minute points, one after another. */
    private String nextStock(int days) {
        List<String> codes = new ArrayList<>();
        for (Map<String, String> sec : store.table("securities")) {
            String category = sec.get("category");
            if (("1".equals(category) || "3".equals(category) || "16".equals(category))
                    && store.rows("quote_day", "code", sec.get("code")).stream().filter(r -> r.get("market").equals(sec.get("market"))).count() > days + 30
                    && store.rows("quote_minute", "code", sec.get("code")).stream().anyMatch(r -> r.get("market").equals(sec.get("market")))) {
                codes.add(sec.get("code") + ("1".equals(sec.get("market")) ? ".SH" : "7".equals(sec.get("market")) ? ".BJ" : ".SZ"));
            }
        }
        return codes.get(Math.floorMod(rounds.getAndIncrement(), codes.size()));
    }

    /**
     * The open day that lies the given number of open days before the last one whose session has
     * begun (today from 09:15 on, Beijing time), as the quote stand-in's minute points stand for.
     */
    private LocalDate openDaysBack(int days) {
        LocalDate day = LocalDate.now(ZONE);
        if (java.time.LocalTime.now(ZONE).isBefore(java.time.LocalTime.of(9, 15))) {
            day = day.minusDays(1);
        }
        while (!open(day)) {
            day = day.minusDays(1);
        }
        for (int n = days; n > 0; ) {
            day = day.minusDays(1);
            if (open(day)) {
                n--;
            }
        }
        return day;
    }

    private boolean open(LocalDate day) {
        String date = day.format(DateTimeFormatter.BASIC_ISO_DATE);
        for (Map<String, String> row : store.rows("quote_calendar", "date", date)) {
            if ("0".equals(row.get("market"))) {
                return "1".equals(row.get("status"));
            }
        }
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    /** The user's settings, or those of http_training.json until the user saves some. */
    private JsonObject setting(String user) {
        JsonObject setting = settings.get(user);
        if (setting == null) {
            setting = store.json("http_training").getAsJsonObject().getAsJsonObject("setting").deepCopy();
            setting.addProperty("userId", user);
        }
        return setting.deepCopy();
    }

    private JsonObject saveRound(Call call) {
        JsonObject round = call.json();
        synchronized (saved) {
            round.addProperty("pracId", saved.size() + 1);
            // an intraday round (type 0) is listed under the records' 分时训练 tab, which asks for 3
            int type = round.has("type") ? round.get("type").getAsInt() : 1;
            round.addProperty("pracType", type == 0 ? 3 : type);
            round.addProperty("createTime", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (!round.has("userId") || round.get("userId").isJsonNull()) {
                round.addProperty("userId", call.user());
            }
            saved.add(0, round);
        }
        return ok(new JsonPrimitive(true));
    }

    private JsonObject listRounds(Call call) {
        JsonObject body = call.json();
        int type = body.has("pracType") ? body.get("pracType").getAsInt() : 1;
        String user = body.has("userId") && !body.get("userId").isJsonNull() ? body.get("userId").getAsString() : call.user();
        List<JsonObject> mine = new ArrayList<>();
        synchronized (saved) {
            for (JsonObject round : saved) {
                if (round.get("pracType").getAsInt() == type && String.valueOf(user).equals(round.get("userId").getAsString())) {
                    mine.add(round);
                }
            }
        }
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 0;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            list.add(mine.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", mine.size());
        reply.add("list", list);
        return ok(reply);
    }
}
