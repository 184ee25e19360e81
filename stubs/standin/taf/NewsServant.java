/*
 * Stand-in for the TAF "news" servant's lists (getNewsList, getColumnInfo, getStocksNews) from
 * data/news_items.tsv and data/news_columns.tsv: items filtered by list type or column, by stock and
 * by id, newest first, paged after the last id shown, each linking to its page (and a notice to its
 * PDF, where it has one) in data/files on the HTTP stand-in; the columns of a region; the ids of a
 * column's items for the watchlist.
 * getAgreements of the same servant is answered by another handler.
 */
package standin.taf;

import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ColumnInfoRsp;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsIdListRsp;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.StockInfoLite;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.News.stocksNewsReq;
import com.velrodor.taf.wup.WupPacket;

import standin.StandIns;
import standin.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class NewsServant implements TafServer.Servant {
    /** Page size when the request names none. */
    private static final int PAGE = 20;

    private final Store store;

    public NewsServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws ParseException {
        switch (function) {
            case "getNewsList":
                reply.put("rsp", list(request.get("req", new NewsListReq())));
                return true;
            case "getColumnInfo":
                ColumnInfoReq columnReq = request.get("req", new ColumnInfoReq());
                ColumnInfoRsp columns = new ColumnInfoRsp();
                columns.mColumn = new TreeMap<>();
                for (Map<String, String> row : store.rows("news_columns", "region", String.valueOf(columnReq.iRegion))) {
                    columns.mColumn.put(Integer.parseInt(row.get("kind")), row.get("name"));
                }
                reply.put("rsp", columns);
                return true;
            case "getStocksNews":
                reply.put("rsp", ids(request.get("req", new stocksNewsReq())));
                return true;
            default:
                return false;
        }
    }

    /** Items of the list type (or column), the stocks, the ids and the kinds asked, newest first, after the last id shown. */
    private NewsListRsp list(NewsListReq req) throws ParseException {
        Set<String> stocks = new HashSet<>();
        for (StockInfoLite stock : req.vStock == null ? new StockInfoLite[0] : req.vStock) {
            stocks.add(stock.hqMarket + ":" + stock.secCode);
        }
        List<String> ids = req.vTag == null ? null : Arrays.asList(req.vTag);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : items()) {
            if (ids != null ? ids.contains(row.get("id"))
                    : ofType(row, req.iType)
                    && (req.sCode.isEmpty() || req.sCode.equals(row.get("code")))
                    && (stocks.isEmpty() || stocks.contains(row.get("market") + ":" + row.get("code")))
                    && (req.vKind == null || req.vKind.length == 0 || contains(req.vKind, Integer.parseInt(row.get("kind"))))) {
                found.add(row);
            }
        }
        if (ids != null) {
            found.sort((a, b) -> ids.indexOf(a.get("id")) - ids.indexOf(b.get("id")));
        }
        int from = 0;
        if (req.iOffset == 1 && !req.sRange.isEmpty()) {
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).get("id").equals(req.sRange)) {
                    from = i + 1;
                }
            }
        }
        int count = req.iCount > 0 ? req.iCount : PAGE;
        List<NewsListInfo> page = new ArrayList<>();
        for (int i = from; i < found.size() && page.size() < count; i++) {
            page.add(info(found.get(i), req.bRichInfo));
        }
        NewsListRsp rsp = new NewsListRsp();
        rsp.vNewsList = page.toArray(new NewsListInfo[0]);
        return rsp;
    }

    /** The ids of the column's items for the stocks asked, newest first; the last id is the newest. */
    private NewsIdListRsp ids(stocksNewsReq req) throws ParseException {
        Set<String> stocks = new HashSet<>();
        for (StockInfo stock : req.vStock == null ? new StockInfo[0] : req.vStock) {
            stocks.add(stock.market + ":" + stock.stock_code);
        }
        List<String> ids = new ArrayList<>();
        Map<String, StockInfo> linked = new LinkedHashMap<>();
        int count = req.iTab > 0 ? req.iTab : PAGE;
        for (Map<String, String> row : items()) {
            String stock = row.get("market") + ":" + row.get("code");
            if (ofType(row, req.iType) && (req.iKind <= 0 || String.valueOf(req.iKind).equals(row.get("kind")))
                    && stocks.contains(stock) && ids.size() < count) {
                ids.add(row.get("id"));
                linked.put(stock, stock(row));
            }
        }
        NewsIdListRsp rsp = new NewsIdListRsp();
        rsp.sLastId = ids.isEmpty() ? "" : ids.get(0);
        rsp.vNewsId = ids.toArray(new String[0]);
        rsp.vStock = linked.values().toArray(new StockInfo[0]);
        return rsp;
    }

    /** All items, newest first. */
    private List<Map<String, String>> items() {
        List<Map<String, String>> rows = new ArrayList<>(store.table("news_items"));
        rows.sort((a, b) -> b.get("time").compareTo(a.get("time")));
        return rows;
    }

    /** Whether the item is in the list type asked, or in the column of that number. */
    private static boolean ofType(Map<String, String> row, int type) {
        String asked = String.valueOf(type);
        return Arrays.asList(row.get("types").split(",")).contains(asked) || asked.equals(row.get("kind"));
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    private NewsListInfo info(Map<String, String> row, boolean rich) throws ParseException {
        NewsBaseInfo base = new NewsBaseInfo();
        base.newsId = row.get("id");
        base.title = row.get("title");
        base.source = row.get("source");
        base.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(row.get("time")).getTime() / 1000;
        base.newsType = Integer.parseInt(row.get("kind"));
        base.summary = row.get("summary");
        base.toUrl = row.get("url").isEmpty() ? "" : StandIns.httpBase() + "/files/" + row.get("url");
        base.introduction = row.get("summary");
        NewsListInfo info = new NewsListInfo();
        info.stBase = base;
        info.sAnswer = row.get("answer");
        info.sPdfUrl = row.get("pdf").isEmpty() ? "" : StandIns.httpBase() + "/files/" + row.get("pdf");
        if (rich) {
            info.sContent = row.get("summary");
        }
        if (!row.get("tag").isEmpty()) {
            String[] tag = row.get("tag").split(":");
            TagInfo tagInfo = new TagInfo();
            tagInfo.type = Integer.parseInt(tag[0]);
            tagInfo.value = Integer.parseInt(tag[1]);
            tagInfo.tittle = tag[2];
            info.vTag = new TagInfo[]{tagInfo};
        }
        if (!row.get("code").isEmpty()) {
            info.vStock = new StockInfo[]{stock(row)};
        }
        return info;
    }

    /** The item's stock, named as in securities.tsv. */
    private StockInfo stock(Map<String, String> row) {
        StockInfo stock = new StockInfo();
        stock.market = Integer.parseInt(row.get("market"));
        stock.stock_code = row.get("code");
        for (Map<String, String> security : store.rows("securities", "code", row.get("code"))) {
            if (security.get("market").equals(row.get("market"))) {
                stock.stock_name = security.get("name");
            }
        }
        return stock;
    }
}
