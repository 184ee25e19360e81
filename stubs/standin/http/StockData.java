/*
 * The HTTP stand-in's stock data (the stock-api tree): per-stock figures of the stock page's tabs
 * (dragon-tiger list, margin, holders, funds, north-bound money, linkage) and the app's
 * golden-stock list, from the store's http_stock.json: for each path, the data by the stock,
 * industry or code that the call names. A list of rows under "records" or "list" is sorted by
 * the field and direction asked, filtered by the similarity kind asked and paged as asked, its
 * total the count of the rows kept unless the data gives one.
 */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.Store;
import standin.http.HttpStandIn.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.http.HttpStandIn.ok;

final class StockData {
    /** The parameters that name whose data a call asks for, in the order they are looked up. */
    private static final String[] KEYS = {"stockCode", "innerCode", "induCode", "code"};

    private final Store store;

    StockData(HttpStandIn server, Store store) {
        this.store = store;
        for (Map.Entry<String, JsonElement> path : store.json("http_stock").getAsJsonObject().entrySet()) {
            server.route(path.getKey(), this::answer);
        }
    }

    private JsonElement answer(Call call) {
        JsonObject byKey = store.json("http_stock").getAsJsonObject().getAsJsonObject(call.path);
        if (byKey == null) {
            return null;
        }
        JsonObject body = call.json();
        String key = "";
        for (String name : KEYS) {
            String value = call.queryParam(name) != null ? call.queryParam(name) : body.has(name) ? body.get(name).getAsString() : null;
            if (value != null && !value.isEmpty()) {
                key = value;
                break;
            }
        }
        // The screens name a stock as 600519, 600519.SH or sh600519: its digits find it as well.
        String digits = key.replaceAll("\\D", "");
        if (!byKey.has(key) && !digits.isEmpty() && byKey.has(digits)) {
            key = digits;
        }
        JsonElement data = byKey.has(key) ? byKey.get(key).deepCopy() : byKey.has("") ? byKey.get("").deepCopy() : JsonNull.INSTANCE;
        if (data.isJsonObject()) {
            for (String list : new String[] {"records", "list"}) {
                if (data.getAsJsonObject().has(list) && data.getAsJsonObject().get(list).isJsonArray()
                        && data.getAsJsonObject().getAsJsonArray(list).size() > 0
                        && data.getAsJsonObject().getAsJsonArray(list).get(0).isJsonObject()) {
                    List<JsonObject> records = new ArrayList<>();
                    data.getAsJsonObject().getAsJsonArray(list).forEach(r -> records.add(r.getAsJsonObject()));
                    // A linkage list asked for kinds of similarity keeps the records of those kinds.
                    String similarity = param(call, body, "similarity");
                    records.removeIf(r -> similarity != null && r.has("similarType") && !asked(similarity, r.get("similarType").getAsString()));
                    data.getAsJsonObject().add(list, sortAndPage(records, call, body));
                    // A total the data gives is an amount (解禁's value); else it counts the rows.
                    if (!data.getAsJsonObject().has("total")) {
                        data.getAsJsonObject().addProperty("total", records.size());
                    }
                }
            }
        }
        return ok(data);
    }

    /** Kinds 1-4 are asked by their number; a number above 4 sums their bits (1, 2, 4, 8): the stock page's card asks 7, kinds 1-3. */
    private static boolean asked(String similarity, String kind) {
        int asked = Integer.parseInt(similarity);
        int k = Integer.parseInt(kind);
        return asked > 4 ? (asked >> (k - 1) & 1) == 1 : asked == k;
    }

    private static JsonArray sortAndPage(List<JsonObject> list, Call call, JsonObject body) {
        String orderBy = param(call, body, "orderBy");
        boolean ascending = "asc".equalsIgnoreCase(param(call, body, "seq")) || "1".equals(param(call, body, "seq"));
        if (orderBy != null && !orderBy.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(r -> r.has(orderBy) ? r.get(orderBy).getAsDouble() : 0);
            list.sort(ascending ? order : order.reversed());
        }
        int size = parse(param(call, body, "pageSize"), list.size());
        int index = parse(param(call, body, "pageIndex"), 1);
        JsonArray page = new JsonArray();
        for (int i = Math.max(index - 1, 0) * size; i < Math.min(list.size(), index * size); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static String param(Call call, JsonObject body, String name) {
        return call.queryParam(name) != null ? call.queryParam(name) : body.has(name) ? body.get(name).getAsString() : null;
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
