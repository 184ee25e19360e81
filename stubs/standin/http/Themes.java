/*
 * The HTTP stand-in's themes (题材, the stock-api's cyl tree): the theme page's top carousel and
 * first-level tree, a theme's children, the themes of one level sorted and paged, the hot themes
 * of a span of days with one theme's daily heat, and the theme search with its hot themes. The
 * themes come from the store's http_themes.tsv, their stocks from it and from the quote data's
 * block members; a theme's change, its leading stock and its rise and fall counts are worked out
 * from the day's quote snapshots (a theme whose block has a snapshot takes its own change), and
 * heat from http_theme_heat.tsv.
 */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Store;
import standin.http.HttpStandIn.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.http.HttpStandIn.ok;

final class Themes {
    private final Store store;

    Themes(HttpStandIn server, Store store) {
        this.store = store;
        server.route("cyl/theme/index", call -> ok(index()));
        server.route("cyl/theme/list", call -> ok(themes(children(String.valueOf(call.queryParam("parentThemeCode"))))));
        server.route("cyl/theme/page", call -> ok(page(call)));
        server.route("cyl/theme/hotList", call -> ok(hot(String.valueOf(call.queryParam("startDay")), String.valueOf(call.queryParam("endDay")))));
        server.route("cyl/theme/hotInfo", this::heat);
        server.route("cyl/search/hot", call -> ok(hot(String.valueOf(call.queryParam("date")), String.valueOf(call.queryParam("date")))));
        server.route("cyl/search/list", this::search);
    }

    /** The top carousel (themes with a cover, with their children) and the first-level themes. */
    private JsonObject index() {
        JsonArray carousel = new JsonArray();
        for (Map<String, String> row : store.table("http_themes")) {
            if (!row.get("cover").isEmpty()) {
                JsonObject theme = theme(row);
                theme.addProperty("coverImage", row.get("cover"));
                theme.addProperty("concept", row.get("intro"));
                theme.add("sonList", themes(children(row.get("code"))));
                carousel.add(theme);
            }
        }
        JsonObject data = new JsonObject();
        data.add("themeList", carousel);
        data.add("chainConceptListList", themes(store.rows("http_themes", "level", "1")));
        data.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return data;
    }

    /** The themes of the level asked, sorted by the "order" asked ("ratio desc", "pctChg asc") and paged from page 1. */
    private JsonObject page(Call call) {
        JsonArray all = themes(store.rows("http_themes", "level", String.valueOf(call.queryParam("conceptLevel"))));
        String[] order = String.valueOf(call.queryParam("order")).split(" ");
        String key = "pctChg".equals(order[0]) ? "pctChg" : "ratio";
        Comparator<JsonElement> by = Comparator.comparingDouble(e -> e.getAsJsonObject().get(key).getAsDouble());
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(order.length > 1 && "asc".equals(order[1]) ? by : by.reversed());
        int size = Math.max(1, call.queryParamInt("pageSize", 20));
        int num = Math.max(1, call.queryParamInt("pageNum", 1));
        int pages = (sorted.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        sorted.subList(Math.min(sorted.size(), (num - 1) * size), Math.min(sorted.size(), num * size)).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", num);
        data.addProperty("pageSize", size);
        data.addProperty("size", list.size());
        data.addProperty("total", sorted.size());
        data.addProperty("pages", pages);
        data.addProperty("isFirstPage", num == 1);
        data.addProperty("isLastPage", num >= pages);
        data.addProperty("hasNextPage", num < pages);
        data.add("list", list);
        return data;
    }

    /** The hot themes of the days from start to end, hottest first: mean heat and the change over the days. */
    private JsonArray hot(String start, String end) {
        List<JsonObject> found = new ArrayList<>();
        for (Map<String, String> row : store.table("http_themes")) {
            double heat = 0;
            int days = 0;
            String first = null;
            String last = null;
            String before = null;
            for (Map<String, String> day : daysOf(row.get("code"))) {
                String date = date(day.get("day"));
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    heat += Double.parseDouble(day.get("heat"));
                    days++;
                    last = last == null ? day.get("close") : last;
                    first = day.get("close");
                } else if (date.compareTo(start) < 0 && before == null) {
                    before = day.get("close");
                }
            }
            if (days > 0) {
                double base = Double.parseDouble(before != null ? before : first);
                JsonObject point = new JsonObject();
                point.addProperty("conceptCode", row.get("code"));
                point.addProperty("themeCode", row.get("themeCode"));
                point.addProperty("conceptName", row.get("name"));
                point.addProperty("conceptLevel", Integer.parseInt(row.get("level")));
                point.addProperty("conceptHeat", round(heat / days));
                point.addProperty("close", Double.parseDouble(last));
                point.addProperty("ratio", round((Double.parseDouble(last) / base - 1) * 100));
                point.addProperty("date", end);
                found.add(point);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject p) -> p.get("conceptHeat").getAsDouble()).reversed());
        JsonArray hot = new JsonArray();
        found.forEach(hot::add);
        return hot;
    }

    /** One theme's close and heat on each day up to the date asked, newest first. */
    private JsonObject heat(Call call) {
        String until = String.valueOf(call.queryParam("date"));
        JsonArray days = new JsonArray();
        for (Map<String, String> day : daysOf(String.valueOf(call.queryParam("themeCode")))) {
            if (date(day.get("day")).compareTo(until) <= 0) {
                JsonObject point = new JsonObject();
                point.addProperty("date", date(day.get("day")));
                point.addProperty("close", Double.parseDouble(day.get("close")));
                point.addProperty("conceptHeat", Double.parseDouble(day.get("heat")));
                days.add(point);
            }
        }
        return ok(days);
    }

    /** Themes whose name or code holds the words, and stocks whose code, name or initials do or that belong to such a theme. */
    private JsonObject search(Call call) {
        String words = String.valueOf(call.queryParam("queryKey")).trim().toLowerCase(Locale.ROOT);
        JsonArray themes = new JsonArray();
        Set<String> stocks = new LinkedHashSet<>();
        for (Map<String, String> row : store.table("http_themes")) {
            if (row.get("name").contains(words) || row.get("themeCode").contains(words)) {
                JsonObject theme = new JsonObject();
                theme.addProperty("conceptLevel", Integer.parseInt(row.get("level")));
                theme.addProperty("theme_code", row.get("themeCode"));
                theme.addProperty("name", row.get("name"));
                themes.add(theme);
                stocks.addAll(stocksOf(row));
            }
        }
        for (Map<String, String> security : store.table("securities")) {
            String initials = security.get("pinyin").replaceAll("(\\S)\\S*\\s*", "$1");
            if (("1".equals(security.get("category")) || "3".equals(security.get("category")) || "16".equals(security.get("category")))
                    && (security.get("code").contains(words) || security.get("name").contains(words) || initials.contains(words))) {
                stocks.add(security.get("market") + ":" + security.get("code"));
            }
        }
        JsonArray found = new JsonArray();
        for (String stock : stocks) {
            Map<String, String> security = security(stock);
            if (security != null) {
                JsonObject item = new JsonObject();
                item.addProperty("code", security.get("code") + ("1".equals(security.get("market")) ? ".SH" : "7".equals(security.get("market")) ? ".BJ" : ".SZ"));
                item.addProperty("name", security.get("name"));
                found.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("themeList", themes);
        data.add("stockList", found);
        return ok(data);
    }

    /** Each theme as its tree rows and lists read it: change, leading stock, counts of its stocks that rose, fell and held. */
    private JsonArray themes(List<Map<String, String>> rows) {
        JsonArray themes = new JsonArray();
        rows.forEach(row -> themes.add(theme(row)));
        return themes;
    }

    private JsonObject theme(Map<String, String> row) {
        JsonObject theme = new JsonObject();
        theme.addProperty("conceptCode", row.get("code"));
        theme.addProperty("themeCode", row.get("themeCode"));
        theme.addProperty("conceptName", row.get("name"));
        theme.addProperty("conceptLevel", Integer.parseInt(row.get("level")));
        theme.addProperty("sonNum", children(row.get("code")).size());
        int rise = 0;
        int fall = 0;
        double sum = 0;
        Map<String, String> lead = null;
        double leadChange = 0;
        Set<String> stocks = stocksOf(row);
        for (String stock : stocks) {
            Map<String, String> quote = quote(stock);
            double change = change(quote);
            rise += change > 0 ? 1 : 0;
            fall += change < 0 ? 1 : 0;
            sum += change;
            if (lead == null || change > leadChange) {
                lead = quote;
                leadChange = change;
            }
        }
        Map<String, String> own = quote("1:" + row.get("themeCode"));
        double ratio = own.isEmpty() ? stocks.isEmpty() ? 0 : sum / stocks.size() : change(own);
        theme.addProperty("ratio", String.format(Locale.US, "%.2f", ratio));
        theme.addProperty("riseNum", rise);
        theme.addProperty("fallNum", fall);
        theme.addProperty("calmNum", stocks.size() - rise - fall);
        if (lead != null && !lead.isEmpty()) {
            Map<String, String> security = security(lead.get("market") + ":" + lead.get("code"));
            theme.addProperty("maxRise", security == null ? lead.get("code") : security.get("name"));
            theme.addProperty("stockName", security == null ? lead.get("code") : security.get("name"));
            theme.addProperty("stockClose", Double.parseDouble(lead.get("last")));
            theme.addProperty("pctChg", round(leadChange));
        }
        return theme;
    }

    /** The theme's stocks as market:code: those listed for it, its block's members, and those of its descendants. */
    private Set<String> stocksOf(Map<String, String> row) {
        Set<String> stocks = new LinkedHashSet<>();
        for (String stock : row.get("stocks").split(" ")) {
            if (!stock.isEmpty()) {
                stocks.add(stock);
            }
        }
        for (Map<String, String> member : store.rows("quote_members", "block_code", row.get("themeCode"))) {
            if ("1".equals(member.get("block_market"))) {
                stocks.add(member.get("market") + ":" + member.get("code"));
            }
        }
        for (Map<String, String> child : children(row.get("code"))) {
            stocks.addAll(stocksOf(child));
        }
        return stocks;
    }

    private List<Map<String, String>> children(String code) {
        return store.rows("http_themes", "parent", code);
    }

    private List<Map<String, String>> daysOf(String code) {
        List<Map<String, String>> days = new ArrayList<>(store.rows("http_theme_heat", "code", code));
        days.sort(Comparator.comparingInt((Map<String, String> d) -> Integer.parseInt(d.get("day"))).reversed());
        return days;
    }

    /** The day's snapshot of market:code, or an empty one. */
    private Map<String, String> quote(String stock) {
        String[] key = stock.split(":");
        for (Map<String, String> quote : store.rows("quote_snapshot", "code", key[1])) {
            if (quote.get("market").equals(key[0])) {
                return quote;
            }
        }
        return Collections.emptyMap();
    }

    private Map<String, String> security(String stock) {
        String[] key = stock.split(":");
        for (Map<String, String> security : store.rows("securities", "code", key[1])) {
            if (security.get("market").equals(key[0])) {
                return security;
            }
        }
        return null;
    }

    /** The change in percent from the previous close. */
    private static double change(Map<String, String> quote) {
        if (quote.isEmpty()) {
            return 0;
        }
        double pre = Double.parseDouble(quote.get("pre_close"));
        return pre == 0 ? 0 : (Double.parseDouble(quote.get("last")) / pre - 1) * 100;
    }

    /** The date of the day N days from today, as the app writes dates. */
    private static String date(String days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
