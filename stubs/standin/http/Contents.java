/*
 * The HTTP stand-in's operating and circle content: customer settings, the function tree and the
 * saved home grid, banners, unread messages, articles (market focus, dynamics, circle feeds),
 * circles and their follows, likes, lives and their bookings, courses, strategy tools and each
 * user's permission level (by the paid rights of accounts_rights.tsv). Read from the store's
 * http_* files; what the app writes is kept while the server runs.
 */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.Store;
import standin.http.HttpStandIn.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static standin.http.HttpStandIn.ok;

final class Contents {
    private static final String HOME_GRID = "gjd_sy_jgq";
    /** The link of a grid's 更多 entry, which the edit page leaves out of what it saves. */
    private static final String MORE_LINK = "velrodor://home/moreicon";

    private final Store store;
    /** Saved function ids by navbar code. */
    private final Map<String, List<Integer>> savedGrids = new ConcurrentHashMap<>();
    /** Content ids the user liked or unliked, against the data's likeStatus. */
    private final Map<Long, Boolean> likes = new ConcurrentHashMap<>();
    /** Circle ids the user followed or left, against the data's followFlag. */
    private final Map<Long, Boolean> follows = new ConcurrentHashMap<>();
    /** Live ids the user booked or cancelled, against the data's subscribeState. */
    private final Map<Long, Boolean> bookings = new ConcurrentHashMap<>();
    private volatile boolean messagesCleared;

    Contents(HttpStandIn server, Store store) {
        this.store = store;
        server.route("system/app/dict/customer", call -> ok(store.json("http_customer")));
        server.route("system/app/navbar/functions", call -> ok(store.json("http_functions")));
        server.route("system/app/navbar/secondFunc", this::secondFunctions);
        server.route("system/app/navbar/save", this::saveNavbar);
        server.route("system/app/banner", this::banners);
        server.route("system/app/statistics/report", call -> ok(null));
        server.route("system/app/privilege/getMyPermissionLevel", this::permissionLevel);
        server.route("user/app/circle-messages/my_message_new", call -> ok(myMessages()));
        server.route("user/app/circle-messages/totalUnReadMsgCount", call -> {
            int count = 0;
            for (JsonElement message : myMessages()) {
                count += message.getAsJsonObject().get("unreadNo").getAsInt();
            }
            return ok(new JsonPrimitive(count));
        });
        server.route("user/app/circle-messages/clearUnRead", call -> {
            messagesCleared = true;
            return ok(null);
        });

        server.route("article/app/article/contentList", this::contentList);
        server.route("article/app/article/circle/contentList", this::contentList);
        server.route("article/app/article/index/recommendList",
                call -> ok(page(articles(a -> a.get("circleId").getAsLong() > 0, true), call, "lastTimestamp", "pageSize")));
        server.route("article/app/article/index/followList", this::followList);
        server.route("article/app/article/index/marketNews",
                call -> ok(page(articles(a -> a.get("circleId").getAsLong() == 0, false), call, "lastTimestamp", "pageSize")));
        server.route("article/app/article/list", this::columnList);
        server.route("article/app/article/searchFeeds", this::searchFeeds);
        server.route("article/app/article/queryContentList", this::scopeFeeds);
        server.route("user/app/like/add", call -> like(call, true));
        server.route("user/app/like/cancel", call -> like(call, false));

        server.route("user/app/circle/all", call -> ok(circles(c -> true)));
        server.route("user/app/circle/getFollowedCircles",
                call -> ok(circles(c -> c.get("followFlag").getAsBoolean())));
        server.route("user/app/circle/recommend", this::recommendCircles);
        server.route("user/app/circle/getAllByCircleId",
                call -> ok(table("http_circle_tools", "circleId", call.queryParam("circleId"))));
        server.routePrefix("user/app/circle/", call -> {
            for (JsonElement circle : circles(c -> true)) {
                if (call.path.endsWith("/" + circle.getAsJsonObject().get("id").getAsString())) {
                    return ok(circle);
                }
            }
            return HttpStandIn.fail(404, "no such circle");
        });
        server.route("user/app/follow/add", call -> follow(call, true));
        server.route("user/app/follow/cancel", call -> follow(call, false));

        server.route("live/app/live/today", call -> {
            JsonArray today = lives(this::today);
            int size = call.queryParamInt("pageSize", 10);
            int from = Math.max(call.queryParamInt("pageNum", 1) - 1, 0) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, today.size()); i++) {
                page.add(today.get(i));
            }
            return HttpStandIn.okRows(page, today.size());
        });
        server.route("live/app/live/today/circleLive", call -> {
            Set<Long> followed = followedCircles();
            JsonArray lives = lives(l -> today(l) && followed.contains(l.get("circleId").getAsLong()));
            return HttpStandIn.okRows(lives, lives.size());
        });
        server.route("live/app/live/allList", call -> {
            JsonArray lives = lives(l -> l.get("circleId").getAsString().equals(call.queryParam("circleId")));
            return HttpStandIn.okRows(lives, lives.size());
        });
        server.route("live/app/live/courses", call -> ok(lives(l -> l.get("secondCategoryId").getAsInt() > 0)));
        server.route("live/app/live/courseCategorys", call -> ok(courseCategories()));
        server.route("live/app/video/page", this::videoPage);
        server.route("user/app/user/center/appointment", call -> {
            long id = Long.parseLong(call.json().get("contentId").getAsString());
            for (JsonElement live : store.json("http_lives").getAsJsonArray()) {
                if (live.getAsJsonObject().get("id").getAsLong() == id) {
                    bookings.put(id, !booked(live.getAsJsonObject()));
                    return ok(null);
                }
            }
            return HttpStandIn.fail(404, "no such live");
        });
        server.route("live/app/setCourse/getCourseList", call -> ok(courses(c -> true)));
        server.route("live/app/setCourse/allList", call -> ok(courses(c ->
                c.get("circleId").getAsString().equals(call.queryParam("circleId"))
                        && (call.queryParamInt("chargeType", 0) <= 0 || c.get("chargeType").getAsInt() == call.queryParamInt("chargeType", 0)))));
        server.route("stockpool/app/strategy/tools", call -> ok(store.json("http_strategy")));
    }

    // ---- functions and banners

    private JsonElement secondFunctions(Call call) {
        JsonArray reply = new JsonArray();
        for (String code : call.queryParam("codes").split(",")) {
            JsonObject navbar = navbar(code);
            if (navbar == null) {
                continue;
            }
            List<Integer> saved = savedGrids.get(code);
            if (saved != null) {
                JsonArray functions = new JsonArray();
                for (int id : saved) {
                    JsonObject function = function(id);
                    if (function != null) {
                        functions.add(function);
                    }
                }
                // The grid keeps its 更多 entry, which opens the edit page again.
                for (JsonElement function : navbar.getAsJsonArray("secondNavbars")) {
                    if (new JsonPrimitive(MORE_LINK).equals(function.getAsJsonObject().get("link")) && !functions.contains(function)) {
                        functions.add(function);
                    }
                }
                navbar.add("secondNavbars", functions);
            }
            reply.add(navbar);
        }
        return ok(reply);
    }

    private JsonElement saveNavbar(Call call) {
        JsonObject body = call.json();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("functionIds")) {
            if (function(id.getAsInt()) == null) {
                return HttpStandIn.fail(400, "no such function: " + id);
            }
            ids.add(id.getAsInt());
        }
        savedGrids.put(body.get("code").getAsString(), ids);
        return ok(null);
    }

    /** The navbar with the code in the function tree (the home grid's in the main group), as a copy. */
    private JsonObject navbar(String code) {
        JsonObject found = null;
        for (JsonElement group : store.json("http_functions").getAsJsonArray()) {
            for (JsonElement navbar : group.getAsJsonObject().getAsJsonArray("navbarTypes")) {
                if (navbar.getAsJsonObject().get("code").getAsString().equals(code)
                        && (found == null || "main_group".equals(group.getAsJsonObject().get("code").getAsString()))) {
                    found = navbar.getAsJsonObject().deepCopy();
                }
            }
        }
        return found;
    }

    private JsonObject function(int functionId) {
        for (JsonElement group : store.json("http_functions").getAsJsonArray()) {
            for (JsonElement navbar : group.getAsJsonObject().getAsJsonArray("navbarTypes")) {
                for (JsonElement function : navbar.getAsJsonObject().getAsJsonArray("secondNavbars")) {
                    if (function.getAsJsonObject().get("functionId").getAsInt() == functionId) {
                        return function.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonElement banners(Call call) {
        JsonArray banners = new JsonArray();
        for (Map<String, String> row : store.rows("http_banners", "bannerCode", String.valueOf(call.queryParam("bannerCode")))) {
            JsonObject banner = new JsonObject();
            banner.addProperty("materialId", Integer.parseInt(row.get("materialId")));
            banner.addProperty("materialImg", row.get("materialImg"));
            banner.addProperty("linkUrl", row.get("linkUrl"));
            banner.addProperty("interval", Integer.parseInt(row.get("interval")));
            banners.add(banner);
        }
        return ok(banners);
    }

    /**
     * The level of the user's paid right (accounts_rights.tsv) that ends last, named as
     * http_permission.json names its module's level, with its end; the "none" level without one.
     */
    private JsonElement permissionLevel(Call call) {
        JsonObject permission = store.json("http_permission").getAsJsonObject();
        JsonObject level = permission.getAsJsonObject("none").deepCopy();
        String end = "";
        for (Map<String, String> right : store.rows("accounts_rights", "user", String.valueOf(call.queryParam("dgUid")))) {
            for (JsonElement entry : permission.getAsJsonArray("levels")) {
                if (entry.getAsJsonObject().get("module").getAsString().equals(right.get("module"))
                        && right.get("end").compareTo(end) > 0) {
                    end = right.get("end");
                    level = entry.getAsJsonObject().deepCopy();
                    level.remove("module");
                    level.addProperty("endTime", time(end + " 23:59:59"));
                }
            }
        }
        return ok(level);
    }

    private JsonArray myMessages() {
        JsonArray messages = store.json("http_my_messages").getAsJsonArray().deepCopy();
        if (messagesCleared) {
            for (JsonElement message : messages) {
                message.getAsJsonObject().addProperty("unreadNo", 0);
            }
        }
        return messages;
    }

    // ---- articles

    /** Market focus and circle content lists: filtered by the body's categories, types, charge, circles; paged by time. */
    private JsonElement contentList(Call call) {
        JsonObject body = call.json();
        Set<Long> categories = ids(body, "categoryIdList");
        Set<Long> types = ids(body, "typeList");
        Set<Long> circles = ids(body, "circleIdList");
        int chargeType = body.has("chargeType") ? body.get("chargeType").getAsInt() : 0;
        boolean circleList = call.path.contains("/circle/");
        JsonArray articles = articles(a -> (!circleList || a.get("circleId").getAsLong() > 0)
                && (categories.isEmpty() || categories.contains(a.get("secondCategoryId").getAsLong()))
                && (types.isEmpty() || types.contains(a.get("type").getAsLong()))
                && (circles.isEmpty() || circles.contains(a.get("circleId").getAsLong()))
                && (chargeType <= 0 || a.get("chargeType").getAsInt() == chargeType), circleList);
        long before = body.has("lastTimestamp") ? body.get("lastTimestamp").getAsLong() : 0;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        return ok(page(articles, before, size));
    }

    private JsonElement followList(Call call) {
        Set<Long> types = new HashSet<>();
        for (Map.Entry<String, String> param : call.query.entrySet()) {
            if (param.getKey().startsWith("typeList[")) {
                types.add(Long.parseLong(param.getValue()));
            }
        }
        Set<Long> followed = followedCircles();
        return ok(page(articles(a -> followed.contains(a.get("circleId").getAsLong())
                && (types.isEmpty() || types.contains(a.get("type").getAsLong()))
                && (call.queryParamInt("chargeType", 0) <= 0 || a.get("chargeType").getAsInt() == call.queryParamInt("chargeType", 0)), true), call, "lastTimestamp", "pageSize"));
    }

    /** Service columns: the articles of a category, their lecturer as a list. */
    private JsonElement columnList(Call call) {
        String category = call.queryParam("categoryId");
        JsonArray articles = articles(a -> category == null || a.get("secondCategoryId").getAsString().equals(category), false);
        for (JsonElement article : articles) {
            JsonArray lecturers = new JsonArray();
            if (article.getAsJsonObject().has("lecturers")) {
                lecturers.add(article.getAsJsonObject().get("lecturers"));
            }
            article.getAsJsonObject().add("lecturers", lecturers);
        }
        return ok(page(articles, call, "lastTimestamp", "pageSize"));
    }

    /** The articles of the category that queryScope names, in the feed reader's names, paged by publisheTime. */
    private JsonElement scopeFeeds(Call call) {
        String scope = call.queryParam("queryScope");
        JsonArray feeds = articles(a -> a.get("secondCategoryId").getAsString().equals(scope), false);
        for (JsonElement feed : feeds) {
            JsonObject object = feed.getAsJsonObject();
            object.add("id", object.get("contentId"));
            object.add("twoType", object.get("secondCategoryId"));
            object.add("coverUrl", object.get("coverImage"));
        }
        return ok(page(feeds, call, "publisheTime", "per"));
    }

    /** Articles whose title holds the words searched, in the search reader's names. */
    private JsonElement searchFeeds(Call call) {
        String words = call.queryParam("title") == null ? "" : call.queryParam("title");
        JsonArray found = new JsonArray();
        for (JsonElement element : articles(a -> a.get("title").getAsString().contains(words), false)) {
            JsonObject article = element.getAsJsonObject();
            article.add("id", article.get("contentId"));
            article.add("coverUrl", article.get("coverImage"));
            article.addProperty("isLike", article.get("likeStatus").getAsInt() == 1);
            found.add(article);
        }
        return ok(page(found, call, "publisheTime", "per"));
    }

    private JsonElement like(Call call, boolean add) {
        long id = call.json().get("contentId").getAsLong();
        for (JsonElement article : store.json("http_articles").getAsJsonArray()) {
            if (article.getAsJsonObject().get("contentId").getAsLong() == id) {
                likes.put(id, add);
                return ok(null);
            }
        }
        return HttpStandIn.fail(404, "no such content");
    }

    /**
     * Copies of the articles that pass, newest first, with the user's likes, their circle as the
     * reader of circle feeds (labels as a list) or of content lists (labels as text) takes it.
     */
    private JsonArray articles(Predicate<JsonObject> filter, boolean trendShape) {
        Map<Long, JsonObject> circles = new LinkedHashMap<>();
        for (JsonElement circle : circles(c -> true)) {
            circles.put(circle.getAsJsonObject().get("id").getAsLong(), circle.getAsJsonObject());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.json("http_articles").getAsJsonArray()) {
            JsonObject article = element.getAsJsonObject().deepCopy();
            if (!filter.test(article)) {
                continue;
            }
            article.addProperty("publishTimeStamp", time(article.get("publishTime").getAsString()));
            long id = article.get("contentId").getAsLong();
            boolean liked = article.get("likeStatus").getAsInt() == 1;
            if (likes.containsKey(id) && likes.get(id) != liked) {
                article.addProperty("likeStatus", liked ? 0 : 1);
                article.addProperty("likeNum", article.get("likeNum").getAsInt() + (liked ? -1 : 1));
            }
            JsonObject circle = circles.get(article.get("circleId").getAsLong());
            if (circle != null) {
                JsonObject info = new JsonObject();
                info.add("circleId", circle.get("id"));
                info.add("circleName", circle.get("circleName"));
                info.add("circleAvatar", circle.get("circleAvatar"));
                info.add("chargeType", circle.get("chargeType"));
                info.add("liveStatus", circle.get("liveStatus"));
                info.add("liveLink", circle.get("liveLink"));
                info.add("payFlag", circle.get("payFlag"));
                info.addProperty("followStatus", circle.get("followFlag").getAsBoolean() ? 1 : 0);
                if (trendShape) {
                    info.add("labelList", circle.get("tagList"));
                } else {
                    info.addProperty("labelList", String.join(",", strings(circle.getAsJsonArray("tagList"))));
                }
                article.add("circleInfo", info);
            }
            list.add(article);
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("publishTimeStamp").getAsLong()).reversed());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** Items older than the query's time cursor (a publishTimeStamp), at most the page size asked. */
    private static JsonArray page(JsonArray items, Call call, String cursor, String size) {
        long before = 0;
        try {
            before = Long.parseLong(call.queryParam(cursor));
        } catch (RuntimeException e) {
            // first page
        }
        return page(items, before, call.queryParamInt(size, 10));
    }

    private static JsonArray page(JsonArray items, long before, int size) {
        JsonArray page = new JsonArray();
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (page.size() < size && (before <= 0 || !object.has("publishTimeStamp")
                    || object.get("publishTimeStamp").getAsLong() < before)) {
                page.add(item);
            }
        }
        return page;
    }

    // ---- circles

    /** Copies of the circles that pass, with the user's follows. */
    private JsonArray circles(Predicate<JsonObject> filter) {
        JsonArray array = new JsonArray();
        for (JsonElement element : store.json("http_circles").getAsJsonArray()) {
            JsonObject circle = element.getAsJsonObject().deepCopy();
            long id = circle.get("id").getAsLong();
            boolean followed = circle.get("followFlag").getAsBoolean();
            if (follows.containsKey(id) && follows.get(id) != followed) {
                circle.addProperty("followFlag", !followed);
                circle.addProperty("followCount", circle.get("followCount").getAsInt() + (followed ? -1 : 1));
            }
            if (filter.test(circle)) {
                array.add(circle);
            }
        }
        return array;
    }

    private Set<Long> followedCircles() {
        Set<Long> ids = new HashSet<>();
        for (JsonElement circle : circles(c -> c.get("followFlag").getAsBoolean())) {
            ids.add(circle.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    private JsonElement recommendCircles(Call call) {
        List<JsonObject> list = new ArrayList<>();
        circles(c -> true).forEach(c -> list.add(c.getAsJsonObject()));
        list.sort(Comparator.comparingInt((JsonObject c) -> c.get("followCount").getAsInt()).reversed());
        JsonArray array = new JsonArray();
        list.stream().limit(call.queryParamInt("limit", 3)).forEach(array::add);
        return ok(array);
    }

    private JsonElement follow(Call call, boolean add) {
        long id = call.json().get("circleId").getAsLong();
        if (circles(c -> c.get("id").getAsLong() == id).size() == 0) {
            return HttpStandIn.fail(404, "no such circle");
        }
        follows.put(id, add);
        return ok(null);
    }

    // ---- lives and courses

    private boolean booked(JsonObject live) {
        Boolean booked = bookings.get(live.get("id").getAsLong());
        return booked != null ? booked : live.get("subscribeState").getAsInt() == 1;
    }

    private boolean today(JsonObject live) {
        return HttpStandIn.expand(live.get("liveDate").getAsString())
                .equals(HttpStandIn.expand("${date:0}"));
    }

    /** Copies of the lives that pass, by date and start, with the user's bookings. */
    private JsonArray lives(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.json("http_lives").getAsJsonArray()) {
            JsonObject live = element.getAsJsonObject().deepCopy();
            if (filter.test(live)) {
                live.addProperty("subscribeState", booked(live) ? 1 : 0);
                list.add(live);
            }
        }
        list.sort(Comparator.comparing((JsonObject l) -> HttpStandIn.expand(l.get("liveDate").getAsString())
                + " " + l.get("startTime").getAsString()));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The course lives grouped by their second category. */
    private JsonArray courseCategories() {
        Map<Integer, JsonObject> categories = new LinkedHashMap<>();
        for (JsonElement element : lives(l -> l.get("secondCategoryId").getAsInt() > 0)) {
            JsonObject live = element.getAsJsonObject();
            JsonObject category = categories.computeIfAbsent(live.get("secondCategoryId").getAsInt(), id -> {
                JsonObject created = new JsonObject();
                created.addProperty("categoryId", id);
                created.add("categoryName", live.get("secondCategoryName"));
                created.add("liveVideos", new JsonArray());
                return created;
            });
            category.getAsJsonArray("liveVideos").add(live);
        }
        JsonArray array = new JsonArray();
        categories.values().forEach(array::add);
        return array;
    }

    /** One category's lives still to come and a page of its past ones. */
    private JsonElement videoPage(Call call) {
        int first = call.queryParamInt("firstCategoryId", 0);
        int second = call.queryParamInt("secondCategoryId", 0);
        Predicate<JsonObject> inCategory = l -> (first <= 0 || l.get("firstCategoryId").getAsInt() == first)
                && (second <= 0 || l.get("secondCategoryId").getAsInt() == second);
        String today = HttpStandIn.expand("${date:0}");
        JsonArray coming = lives(l -> inCategory.test(l) && HttpStandIn.expand(l.get("liveDate").getAsString()).compareTo(today) >= 0);
        JsonArray past = lives(l -> inCategory.test(l) && HttpStandIn.expand(l.get("liveDate").getAsString()).compareTo(today) < 0);
        int size = call.queryParamInt("pageSize", 10);
        int from = Math.max(call.queryParamInt("pageNum", 1) - 1, 0) * size;
        JsonArray page = new JsonArray();
        for (int i = past.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            page.add(past.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("categoryId", second > 0 ? second : first);
        data.add("liveVideos", coming);
        data.add("videoPages", page);
        return ok(data);
    }

    /** Copies of the courses that pass, with their circle's name. */
    private JsonArray courses(Predicate<JsonObject> filter) {
        JsonArray array = new JsonArray();
        JsonArray circles = circles(c -> true);
        for (JsonElement element : store.json("http_courses").getAsJsonArray()) {
            JsonObject course = element.getAsJsonObject().deepCopy();
            if (!filter.test(course)) {
                continue;
            }
            for (JsonElement circle : circles) {
                if (circle.getAsJsonObject().get("id").getAsLong() == course.get("circleId").getAsLong()) {
                    JsonObject info = new JsonObject();
                    info.add("circleId", circle.getAsJsonObject().get("id"));
                    info.add("circleName", circle.getAsJsonObject().get("circleName"));
                    course.add("circleInfo", info);
                }
            }
            array.add(course);
        }
        return array;
    }

    // ---- helpers

    private JsonArray table(String name, String column, String value) {
        JsonArray array = new JsonArray();
        for (Map<String, String> row : store.rows(name, column, String.valueOf(value))) {
            JsonObject object = new JsonObject();
            row.forEach((key, cell) -> {
                if (cell.matches("-?\\d+")) {
                    object.addProperty(key, Long.parseLong(cell));
                } else {
                    object.addProperty(key, cell);
                }
            });
            array.add(object);
        }
        return array;
    }

    private static Set<Long> ids(JsonObject body, String key) {
        Set<Long> ids = new HashSet<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray(key)) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    /** The time in ms of a "yyyy-MM-dd HH:mm:ss" text whose date may be ${date:N}. */
    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(HttpStandIn.expand(text)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
