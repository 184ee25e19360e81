/*
 * Stand-in for the TAF list servant "super_list" (request under "stReq", reply under "stRsp"):
 * the stock-pool search (search: the day's stocks meeting every condition asked, sorted, a page
 * of the fields asked), a block's members (blockStk) and the themes of recent days (searchThemeData),
 * from data/review_stocks.tsv, review_blocks.tsv, pool_stocks.tsv and news_reasons.tsv.
 */
package standin.taf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FRowData;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SOptionalFields;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SuperListServant implements TafServer.Servant {
    /** One condition: a field, an operator and a number. */
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|>|<|=)\\s*(-?[\\d.]+)\\s*");
    /** Theme columns to sort by: change, share of rising members, limit-ups. */
    private static final int COLUMN_UP_RATIO = 68;
    private static final int COLUMN_LIMIT_UPS = 69;
    /** Days of themes a reply shows. */
    private static final int THEME_DAYS = 5;

    private final Store store;
    private final FuPanServant review;

    public SuperListServant(Store store) {
        this.store = store;
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        switch (function) {
            case "search":
                reply.put("stRsp", search(request.get("stReq", new SearchReq())));
                return true;
            case "blockStk":
                reply.put("stRsp", blockStocks(request.get("stReq", new BlockStockListReq())));
                return true;
            case "searchThemeData":
                reply.put("stRsp", themes(request.get("stReq", new SearchThemeDataReq())));
                return true;
            default:
                return false;
        }
    }

    /** The day's stocks as the pools see them: review figures under the search's field names, and the pool factors. */
    private List<Map<String, String>> poolStocks(int date) {
        List<Map<String, String>> stocks = new ArrayList<>();
        for (Map<String, String> row : review.ofDay("review_stocks", date)) {
            Map<String, String> stock = new HashMap<>();
            stock.put("market", row.get("market"));
            stock.put("code", row.get("code"));
            stock.put("sName", review.name(row.get("market"), row.get("code")));
            stock.put("fNowPrice", row.get("price"));
            stock.put("fChgRatio", row.get("chg"));
            stock.put("fTurnoverRate", row.get("turnover"));
            for (Map<String, String> factors : review.ofDay("pool_stocks", date)) {
                if (factors.get("market").equals(row.get("market")) && factors.get("code").equals(row.get("code"))) {
                    stock.putAll(factors);
                }
            }
            stocks.add(stock);
        }
        return stocks;
    }

    /** The day's stocks meeting every " and "-joined condition, sorted by the field asked, a page of the fields asked. */
    private FPoolData search(SearchReq req) {
        int date = review.day("review_stocks", req.tradeDate);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> stock : poolStocks(date)) {
            if (meets(stock, req.options)) {
                found.add(stock);
            }
        }
        sort(found, req.sortField, req.sortDesc);
        List<String> fields = Arrays.asList(req.fields.split(","));
        FPoolData data = new FPoolData();
        data.tradeDate = date;
        data.totalNum = found.size();
        List<FColumnDescription> schema = new ArrayList<>();
        int strings = 0;
        int doubles = 0;
        for (String field : fields) {
            FColumnDescription column = new FColumnDescription();
            column.name = field;
            column.fieldIndex = (short) (textual(field) ? strings++ : doubles++);
            schema.add(column);
        }
        data.schemaInfo = schema.toArray(new FColumnDescription[0]);
        List<FRowData> rows = new ArrayList<>();
        int count = req.limit > 0 ? req.limit : found.size();
        for (int i = Math.max(0, req.offset); i < found.size() && rows.size() < count; i++) {
            Map<String, String> stock = found.get(i);
            FRowData row = new FRowData();
            row.market = Short.parseShort(stock.get("market"));
            row.code = stock.get("code");
            List<String> text = new ArrayList<>();
            List<Double> numbers = new ArrayList<>();
            for (String field : fields) {
                if (textual(field)) {
                    text.add(stock.getOrDefault(field, ""));
                } else {
                    numbers.add(number(stock, field));
                }
            }
            row.vStrColumn = text.toArray(new String[0]);
            row.vDblColumn = numbers.stream().mapToDouble(Double::doubleValue).toArray();
            rows.add(row);
        }
        data.vStock = rows.toArray(new FRowData[0]);
        return data;
    }

    /** Whether the stock meets every condition; an empty or unreadable condition is none. */
    private static boolean meets(Map<String, String> stock, String options) {
        for (String condition : options.split("\\s+and\\s+")) {
            Matcher m = CONDITION.matcher(condition);
            if (!m.matches()) {
                continue;
            }
            String value = stock.get(m.group(1));
            if (value == null || value.isEmpty()) {
                return false;
            }
            int order = Double.compare(Double.parseDouble(value), Double.parseDouble(m.group(3)));
            boolean holds;
            switch (m.group(2)) {
                case ">=":
                    holds = order >= 0;
                    break;
                case "<=":
                    holds = order <= 0;
                    break;
                case ">":
                    holds = order > 0;
                    break;
                case "<":
                    holds = order < 0;
                    break;
                default:
                    holds = order == 0;
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    /** A block's members on its latest day, sorted by the field asked, a page of the fields asked. */
    private BlockStockListRsp blockStocks(BlockStockListReq req) {
        int date = review.day("review_stocks", 0);
        List<Map<String, String>> members = new ArrayList<>();
        for (Map<String, String> stock : poolStocks(date)) {
            Map<String, String> figures = review.ofDay("review_stocks", date).stream()
                    .filter(r -> r.get("market").equals(stock.get("market")) && r.get("code").equals(stock.get("code")))
                    .findFirst().orElse(null);
            if (figures != null && FuPanServant.inBlock(figures, req.blockCode)) {
                Map<String, String> member = new HashMap<>(stock);
                member.put("name", stock.get("sName"));
                member.put("price", stock.get("fNowPrice"));
                member.put("chgrate", stock.get("fChgRatio"));
                member.put("boardperiod", figures.get("boards"));
                member.put("amount", figures.get("amount"));
                member.put("firstzttime", figures.get("first_time"));
                member.put("lastzttime", figures.get("last_time"));
                member.put("dayzt30", String.valueOf(limitUps(stock.get("market"), stock.get("code"), date)));
                member.put("rxreason", reason(stock.get("code"), date));
                members.add(member);
            }
        }
        // The dragon head is the member that rose most.
        members.sort(Comparator.comparingDouble((Map<String, String> m) -> number(m, "chgrate")).reversed());
        for (int i = 0; i < members.size(); i++) {
            members.get(i).put("dragonheadidx", String.valueOf(i + 1));
            members.get(i).put("leadup30", String.valueOf(i == 0 ? limitUps(members.get(i).get("market"), members.get(i).get("code"), date) : 0));
        }
        sort(members, req.sortField, req.sortDesc);
        List<String> fields = Arrays.asList(req.fields.split(","));
        BlockStockListRsp rsp = new BlockStockListRsp();
        rsp.totalNum = members.size();
        List<SListColumnDesc> schema = new ArrayList<>();
        int[] next = new int[3];
        for (String field : fields) {
            SListColumnDesc column = new SListColumnDesc();
            column.name = field;
            column.columnType = (short) kind(field);
            column.columnIndex = (short) next[kind(field)]++;
            schema.add(column);
        }
        rsp.schemaInfo = schema.toArray(new SListColumnDesc[0]);
        List<SRequiredFields> page = new ArrayList<>();
        rsp.mapStockSparseField = new LinkedHashMap<>();
        int count = req.num > 0 ? req.num : members.size();
        for (int i = Math.max(0, req.startIndex); i < members.size() && page.size() < count; i++) {
            Map<String, String> member = members.get(i);
            SRequiredFields row = new SRequiredFields();
            row.market = Short.parseShort(member.get("market"));
            row.code = member.get("code");
            row.vStrColumn = new String[next[0]];
            row.vDblColumn = new double[next[1]];
            row.vIntColumn = new int[next[2]];
            for (SListColumnDesc column : schema) {
                if (column.columnType == 0) {
                    row.vStrColumn[column.columnIndex] = member.getOrDefault(column.name, "");
                } else if (column.columnType == 1) {
                    row.vDblColumn[column.columnIndex] = number(member, column.name);
                } else {
                    row.vIntColumn[column.columnIndex] = (int) number(member, column.name);
                }
            }
            page.add(row);
            SOptionalFields none = new SOptionalFields();
            none.mapStrColumn = new HashMap<>();
            none.mapDblColumn = new HashMap<>();
            none.mapIntColumn = new HashMap<>();
            rsp.mapStockSparseField.put(row.market + "|" + row.code, none);
        }
        rsp.vStock = page.toArray(new SRequiredFields[0]);
        return rsp;
    }

    /** The themes of the level asked on each of the last days, the first iWantNum by the column asked, as JSON. */
    private SearchThemeDataRsp themes(SearchThemeDataReq req) {
        TreeSet<Integer> dates = new TreeSet<>(Comparator.reverseOrder());
        for (Map<String, String> block : store.table("review_blocks")) {
            dates.add(review.shown(block.get("date")));
        }
        JsonArray days = new JsonArray();
        for (int date : dates) {
            if (days.size() == THEME_DAYS) {
                break;
            }
            List<JsonObject> themes = new ArrayList<>();
            for (Map<String, String> block : review.ofDay("review_blocks", date)) {
                if (!String.valueOf(req.level).equals(block.get("level"))) {
                    continue;
                }
                int members = 0;
                int up = 0;
                int limitUps = 0;
                for (Map<String, String> stock : review.ofDay("review_stocks", date)) {
                    if (FuPanServant.inBlock(stock, block.get("code"))) {
                        members++;
                        up += Double.parseDouble(stock.get("chg")) > 0 ? 1 : 0;
                        limitUps += FuPanServant.flag(stock, "zt") ? 1 : 0;
                    }
                }
                JsonObject theme = new JsonObject();
                theme.addProperty("sCode", block.get("code"));
                theme.addProperty("sName", block.get("name"));
                theme.addProperty("level", req.level);
                theme.addProperty("fChgRatio", Double.parseDouble(block.get("chg")));
                theme.addProperty("dUpNumRatio", members == 0 ? 0 : up * 100.0 / members);
                theme.addProperty("iZTNum", limitUps);
                themes.add(theme);
            }
            String column = req.eColumn == COLUMN_UP_RATIO ? "dUpNumRatio" : req.eColumn == COLUMN_LIMIT_UPS ? "iZTNum" : "fChgRatio";
            Comparator<JsonObject> order = Comparator.comparingDouble(t -> t.get(column).getAsDouble());
            themes.sort(req.eSort == 1 ? order : order.reversed());
            JsonArray list = new JsonArray();
            for (JsonObject theme : themes.subList(0, Math.min(themes.size(), req.iWantNum > 0 ? req.iWantNum : themes.size()))) {
                list.add(theme);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", String.valueOf(date));
            day.add("dataList", list);
            days.add(day);
        }
        SearchThemeDataRsp rsp = new SearchThemeDataRsp();
        rsp.data = days.toString();
        return rsp;
    }

    private int limitUps(String market, String code, int until) {
        int days = 0;
        for (Map<String, String> row : store.table("review_stocks")) {
            if (row.get("market").equals(market) && row.get("code").equals(code)
                    && review.shown(row.get("date")) <= until && FuPanServant.flag(row, "zt")) {
                days++;
            }
        }
        return days;
    }

    /** The stock's latest rising reason on or before the day. */
    private String reason(String code, int date) {
        String found = "";
        String when = "";
        for (Map<String, String> row : store.rows("news_reasons", "code", code)) {
            if (review.shown(row.get("date")) <= date && row.get("date").compareTo(when) > 0) {
                when = row.get("date");
                found = row.get("reason");
            }
        }
        return found;
    }

    private static void sort(List<Map<String, String>> rows, String field, boolean descending) {
        if (field == null || field.isEmpty()) {
            return;
        }
        Comparator<Map<String, String>> order = textual(field)
                ? Comparator.comparing((Map<String, String> r) -> r.getOrDefault(field, ""))
                : Comparator.comparingDouble((Map<String, String> r) -> number(r, field));
        rows.sort(descending ? order.reversed() : order);
    }

    private static boolean textual(String field) {
        return field.equals("sName") || field.equals("induName") || field.equals("name") || field.endsWith("reason");
    }

    /** Column kind of a block member's field: 0 text, 1 number, 2 count. */
    private static int kind(String field) {
        if (textual(field)) {
            return 0;
        }
        return field.equals("dayzt30") || field.equals("leadup30") || field.equals("dragonheadidx")
                || field.equals("boardperiod") || field.endsWith("zttime") ? 2 : 1;
    }

    private static double number(Map<String, String> row, String field) {
        String value = row.get(field);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
