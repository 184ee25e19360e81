/*
 * The quote stand-in's market: the securities, snapshots, minute points, daily bars, ticks,
 * block members and calendar of the store (securities.tsv and quote_*.tsv), and everything the
 * quote server derives from them: change and ratios, limit prices, block counts, sort values,
 * dated bars, week/month and minute bars, the trades of a security that holds no ticks.
 */
package standin.quote;

import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlockHq;
import com.velrodor.taf.protocol.HQSys.HCwHq;
import com.velrodor.taf.protocol.HQSys.HQhHq;
import com.velrodor.taf.protocol.HQSys.HDeriveHq;
import com.velrodor.taf.protocol.HQSys.HExHq;
import com.velrodor.taf.protocol.HQSys.HOptHq;
import com.velrodor.taf.protocol.HQSys.HSimHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HZQHq;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.IndicatorSys.DateTime;

import standin.Store;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Market {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;

    final Store store;

    public Market(Store store) {
        this.store = store;
    }

    // ---- securities and their rows ----

    List<Map<String, String>> securities() {
        return store.table("securities");
    }

    Map<String, String> security(int market, String code) {
        for (Map<String, String> row : securities()) {
            if (code != null && code.equals(row.get("code")) && String.valueOf(market).equals(row.get("market"))) {
                return row;
            }
        }
        return null;
    }

    /** A security by code alone (the calls that send no market), A shares first. */
    Map<String, String> securityByCode(String code) {
        for (Map<String, String> row : securities()) {
            if (row.get("code").equals(code)) {
                return row;
            }
        }
        return null;
    }

    /** The securities in the category list, in the file's order. */
    public List<Map<String, String>> list(int category) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : securities()) {
            if (Arrays.asList(row.get("lists").split(",")).contains(String.valueOf(category))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The members of a block or index, empty when it has none. */
    List<Map<String, String>> members(int market, String code) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rowsOf("quote_members", "block_market", "block_code", market, code)) {
            Map<String, String> member = security(num(row, "market"), row.get("code"));
            if (member != null) {
                found.add(member);
            }
        }
        return found;
    }

    /** The industry block (category 6) that holds the security, or null when none does. */
    public Map<String, String> industry(int market, String code) {
        Map<String, String> sec = security(market, code);
        for (Map<String, String> block : securities()) {
            if (num(block, "category") == 6 && members(num(block, "market"), block.get("code")).contains(sec)) {
                return block;
            }
        }
        return null;
    }

    Map<String, String> snapshot(int market, String code) {
        List<Map<String, String>> rows = rowsOf("quote_snapshot", "market", "code", market, code);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<Map<String, String>> minutes(int market, String code) {
        return rowsOf("quote_minute", "market", "code", market, code);
    }

    List<Map<String, String>> ticks(int market, String code) {
        return rowsOf("quote_tick", "market", "code", market, code);
    }

    /**
     * The day's trades: its tick rows, or where it holds none, one a minute from its minute points
     * (the minute's last price and its volume), a buy where the price did not fall.
     */
    List<Map<String, String>> trades(int market, String code) {
        List<Map<String, String>> trades = ticks(market, code);
        Map<String, String> sec = security(market, code);
        if (!trades.isEmpty() || sec == null) {
            return trades;
        }
        double previous = 0;
        for (double[] point : minutePoints(sec, 0)) {
            Map<String, String> trade = new HashMap<>();
            trade.put("time", String.valueOf((int) point[0] / 60 * 10000 + (int) point[0] % 60 * 100));
            trade.put("price", String.valueOf(point[1]));
            trade.put("volume", String.valueOf((long) point[2]));
            trade.put("side", point[1] >= previous ? "1" : "2");
            previous = point[1];
            trades.add(trade);
        }
        return trades;
    }

    private List<Map<String, String>> rowsOf(String table, String marketColumn, String codeColumn, int market, String code) {
        List<Map<String, String>> found = new ArrayList<>();
        String m = String.valueOf(market);
        for (Map<String, String> row : store.table(table)) {
            if (m.equals(row.get(marketColumn)) && row.get(codeColumn).equals(code)) {
                found.add(row);
            }
        }
        return found;
    }

    static int num(Map<String, String> row, String column) {
        String value = row.get(column);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static double dbl(Map<String, String> row, String column) {
        String value = row.get(column);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static long lng(Map<String, String> row, String column) {
        return (long) dbl(row, column);
    }

    // ---- calendar ----

    /** Calendar market of a setcode: Hong Kong (2, 16) keeps its own days, the rest follow Shanghai. */
    static int calendarMarket(int market) {
        return market == 2 || market == 16 ? 2 : 0;
    }

    boolean isOpen(int calendarMarket, LocalDate day) {
        int m = calendarMarket == 2 ? 2 : 0;
        String date = day.format(YMD);
        for (Map<String, String> row : store.table("quote_calendar")) {
            if (num(row, "market") == m && date.equals(row.get("date"))) {
                return num(row, "status") == 1;
            }
        }
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    /**
     * The day the snapshots and minute points stand for: the last open day whose session has
     * begun (today from 09:15 on, Beijing time).
     */
    LocalDate tradeDay(int market) {
        LocalDate day = today();
        if (java.time.LocalTime.now(ZONE).isBefore(java.time.LocalTime.of(9, 15))) {
            day = day.minusDays(1);
        }
        while (!isOpen(calendarMarket(market), day)) {
            day = day.minusDays(1);
        }
        return day;
    }

    /**
     * A day of the review store (review_*, pool_*, news_reasons) as the day it stands for, or with
     * back a day asked for as the stored one: the latest day of review_stocks stands for the trade
     * day, and every other day keeps its distance from it in open days (a closed day its days
     * after the open day before it), so that the review days follow the clock as the quotes do.
     */
    public int reviewDay(int ymd, boolean back) {
        int latest = 0;
        for (Map<String, String> row : store.table("review_stocks")) {
            latest = Math.max(latest, num(row, "date"));
        }
        LocalDate from = back ? tradeDay(0) : openOnOrBefore(date(latest));
        LocalDate to = back ? openOnOrBefore(date(latest)) : tradeDay(0);
        LocalDate day = date(ymd);
        LocalDate open = openOnOrBefore(day);
        int steps = 0;
        for (LocalDate d = from; d.isBefore(open); d = d.plusDays(1)) {
            steps += isOpen(0, d.plusDays(1)) ? 1 : 0;
        }
        for (LocalDate d = from; d.isAfter(open); d = d.minusDays(1)) {
            steps -= isOpen(0, d) ? 1 : 0;
        }
        while (steps != 0) {
            to = to.plusDays(Integer.signum(steps));
            steps -= isOpen(0, to) ? Integer.signum(steps) : 0;
        }
        return ymd(to.plusDays(day.toEpochDay() - open.toEpochDay()));
    }

    private LocalDate openOnOrBefore(LocalDate day) {
        while (!isOpen(0, day)) {
            day = day.minusDays(1);
        }
        return day;
    }

    static int ymd(LocalDate day) {
        return Integer.parseInt(day.format(YMD));
    }

    static LocalDate date(int ymd) {
        return LocalDate.parse(String.valueOf(ymd), YMD);
    }

    // ---- quotes ----

    static double limitRatio(Map<String, String> sec) {
        int market = num(sec, "market");
        int sub = num(sec, "sub");
        if (market == 2 || market == 16) {
            // Hong Kong has no daily limit: 0 gives no limit price
            return 0;
        }
        if (sec.get("name").contains("ST")) {
            return 0.05;
        }
        return market == 7 ? 0.3 : sub == 27 || sub == 80 ? 0.2 : 0.1;
    }

    static boolean isBlock(Map<String, String> sec) {
        int category = num(sec, "category");
        return category == 6 || category == 7 || category == 8;
    }

    static double round(double value, int precision) {
        double scale = Math.pow(10, precision);
        return Math.round(value * scale) / scale;
    }

    /** The full quote of one security from its snapshot, with what is derived from it, as a Level-1 feed gives it. */
    public HStockHq quote(Map<String, String> sec) {
        return quote(sec, 5);
    }

    /** The quote with the first depth levels of each book side (ten on a Level-2 connection, five on others). */
    public HStockHq quote(Map<String, String> sec, int depth) {
        int market = num(sec, "market");
        String code = sec.get("code");
        HStockHq q = new HStockHq();
        q.shtSetcode = (short) market;
        q.sCode = code;
        q.sName = sec.get("name");
        q.shtPrecise = (short) num(sec, "precision");
        Map<String, String> s = snapshot(market, code);
        if (s == null) {
            return q;
        }
        double pre = dbl(s, "pre_close");
        double last = dbl(s, "last");
        long volume = lng(s, "volume");
        double amount = dbl(s, "amount");
        List<Map<String, String>> minutes = minutes(market, code);

        HSimHq sim = new HSimHq();
        sim.fNowPrice = last;
        sim.fOpen = dbl(s, "open");
        sim.fHigh = dbl(s, "high");
        sim.fLow = dbl(s, "low");
        sim.fClose = pre;
        sim.fChgValue = round(last - pre, q.shtPrecise + 1);
        sim.fChgRatio = pre == 0 ? 0 : (last - pre) / pre * 100;
        sim.fZhenfu = pre == 0 ? 0 : (sim.fHigh - sim.fLow) / pre * 100;
        sim.lVolume = volume;
        sim.fAmount = amount;
        if (!minutes.isEmpty()) {
            sim.lOpenVolume = lng(minutes.get(0), "volume");
            sim.dOpenAmount = sim.lOpenVolume * dbl(minutes.get(0), "price");
        }
        double ratio = limitRatio(sec);
        double zt = ratio == 0 ? 0 : round(pre * (1 + ratio), q.shtPrecise);
        double dt = ratio == 0 ? 0 : round(pre * (1 - ratio), q.shtPrecise);
        boolean stock = num(sec, "category") != 5 && !isBlock(sec);
        sim.ztData = new SZTData();
        sim.ztData.bZT = stock && zt > 0 && last >= zt;
        q.stSimHq = sim;

        HExHq ex = new HExHq();
        // the last minute's volume, of the day drawn from its bar where no minute rows are held (options)
        List<double[]> points = minutePoints(sec, 0);
        ex.lNowVol = points.isEmpty() ? 0 : (long) points.get(points.size() - 1)[2];
        long outside = 0;
        long inside = 0;
        for (Map<String, String> tick : ticks(market, code)) {
            if (num(tick, "side") == 1) {
                outside += lng(tick, "volume");
            } else {
                inside += lng(tick, "volume");
            }
        }
        ex.lOutside = outside + inside == 0 ? volume / 2 : volume * outside / (outside + inside);
        ex.lInside = volume - ex.lOutside;
        ex.fAveragePrice = volume > 0 ? amount / volume : pre;
        if (stock) {
            ex.fZTPrice = zt;
            ex.fDTPrice = dt;
        }
        double floatShares = dbl(sec, "float_shares");
        ex.fTurnoverRate = floatShares > 0 ? volume / floatShares * 100 : 0;
        ex.bTransactionStatus = num(sec, "status");
        ex.iTradeDate = ymd(tradeDay(market));
        ex.iTradeMin = minutes.isEmpty() ? (calendarMarket(market) == 2 ? 960 : 900) : num(minutes.get(minutes.size() - 1), "minute");
        ex.iTradeTime = ex.iTradeMin / 60 * 10000 + ex.iTradeMin % 60 * 100;
        double[][] bids = book(s.get("bids"), depth);
        double[][] asks = book(s.get("asks"), depth);
        ex.vBuyp = bids[0];
        ex.vBuyv = longs(bids[1]);
        ex.vSellp = asks[0];
        ex.vSellv = longs(asks[1]);
        ex.vBuyNum = new long[bids[0].length];
        ex.vSellNum = new long[asks[0].length];
        for (int i = 0; i < bids[0].length; i++) {
            ex.vBuyNum[i] = Math.max(1, ex.vBuyv[i] / 1000);
        }
        for (int i = 0; i < asks[0].length; i++) {
            ex.vSellNum[i] = Math.max(1, ex.vSellv[i] / 1000);
        }
        q.stExHq = ex;

        HDeriveHq derive = new HDeriveHq();
        List<HAnalyData> days = dayBars(sec);
        derive.dLiangBi = volumeRatio(days);
        derive.dUpSpeed = upSpeed(minutes);
        derive.d5DayChg = dayChange(days, 5);
        derive.d10DayChg = dayChange(days, 10);
        derive.d20DayChg = dayChange(days, 20);
        derive.dMonthChg = dayChange(days, 22);
        derive.dSeasonChg = dayChange(days, 66);
        derive.dYearChg = dayChange(days, 250);
        derive.dThisYearChg = yearChange(days);
        // the change since the first daily bar held (a new stock's listing day)
        double listed = days.isEmpty() ? 0 : days.get(0).fOpen;
        derive.dTotalChg = listed == 0 ? 0 : (last - listed) / listed * 100;
        double mainNet = mainNet(s);
        derive.d3DayNetInflow = mainNet + QuoteReplies.flowOfDays(days, 3);
        derive.d5DayNetInflow = mainNet + QuoteReplies.flowOfDays(days, 5);
        derive.d10DayNetInflow = mainNet + QuoteReplies.flowOfDays(days, 10);
        derive.d20DayNetInflow = mainNet + QuoteReplies.flowOfDays(days, 20);
        long buyVol = 0;
        long sellVol = 0;
        for (long v : ex.vBuyv) {
            buyVol += v;
        }
        for (long v : ex.vSellv) {
            sellVol += v;
        }
        derive.lBuyVol = buyVol;
        derive.lSellVol = sellVol;
        // the book's levels each side and their volume-weighted price (the 十档 page's 均价 and 档数)
        derive.lBuyPriceNum = ex.vBuyp.length;
        derive.lSellPriceNum = ex.vSellp.length;
        derive.dBuyAvg = weighted(ex.vBuyp, ex.vBuyv, buyVol);
        derive.dSellAvg = weighted(ex.vSellp, ex.vSellv, sellVol);
        double high = 0;
        double low = Double.MAX_VALUE;
        for (HAnalyData bar : days) {
            high = Math.max(high, bar.fHigh);
            low = Math.min(low, bar.fLow);
        }
        derive.d52WeekMax = high;
        derive.d52WeekMin = days.isEmpty() ? 0 : low;
        q.stDeriveHq = derive;

        HCwHq cw = new HCwHq();
        cw.dMGJZC = dbl(sec, "bvps");
        cw.dJZCSYL = dbl(sec, "roe");
        cw.dYSZZL3Y = dbl(sec, "revenue_growth");
        cw.dJLSZZL3Y = dbl(sec, "profit_growth");
        q.stCwHq = cw;
        q.stMF = moneyFlow(s);
        if (num(sec, "category") == 23) {
            // an option settles at its close: the previous settlement, with its open interest
            HQhHq qh = new HQhHq();
            qh.dPreSettlementPrice = pre;
            qh.dOpenInterest = dbl(s, "open_interest");
            q.stQhHq = qh;
            q.stOpt = optionValues(market, code, last);
        }

        List<Map<String, String>> repo = rowsOf("quote_repos", "market", "code", market, code);
        if (!repo.isEmpty()) {
            // a repo's price is its annual rate (%): the yield and the interest of its term on 100,000 and 1,000 yuan
            HZQHq zq = new HZQHq();
            zq.fRoRPerYear = last;
            zq.shtDays = (short) num(repo.get(0), "days");
            zq.dRatePer10w = round(100000 * last / 100 * zq.shtDays / 365, 2);
            zq.dRatePer1k = round(1000 * last / 100 * zq.shtDays / 365, 2);
            q.stZQhq = zq;
        }
        if (isBlock(sec) || !members(market, code).isEmpty()) {
            q.stBlockHq = blockHq(market, code);
        }
        return q;
    }

    /**
     * An option's values against its underlying's last price S (quote_options.tsv): intrinsic value,
     * premium over S to exercise (%), leverage S / price and the volatility (a part a year) at which the
     * Black-Scholes price, without interest, to the last trading day equals the price.
     */
    private HOptHq optionValues(int market, String code, double price) {
        List<Map<String, String>> rows = rowsOf("quote_options", "market", "code", market, code);
        Map<String, String> under = rows.isEmpty() ? null : snapshot(num(rows.get(0), "underlying_market"), rows.get(0).get("underlying_code"));
        if (under == null || price <= 0) {
            return null;
        }
        boolean call = rows.get(0).get("side").startsWith("C");
        double strike = dbl(rows.get(0), "strike");
        double spot = dbl(under, "last");
        HOptHq opt = new HOptHq();
        opt.fInstrinsicValue = Math.max(0, call ? spot - strike : strike - spot);
        // how far the underlying must move, as a part of it, for the buyer to break even at exercise
        opt.fPremiumRatio = (call ? strike + price - spot : spot - strike + price) / spot * 100;
        opt.fLeverageRatio = spot / price;
        double years = Math.max(1, date(num(rows.get(0), "end_date")).toEpochDay() - today().toEpochDay()) / 365.0;
        double low = 0.0001;
        double high = 5;
        for (int i = 0; i < 60; i++) {
            double mid = (low + high) / 2;
            if (blackScholes(call, spot, strike, years, mid) < price) {
                low = mid;
            } else {
                high = mid;
            }
        }
        opt.fImpliedVolatility = round(low, 4);
        return opt;
    }

    private static double blackScholes(boolean call, double spot, double strike, double years, double vol) {
        double d1 = (Math.log(spot / strike) + vol * vol / 2 * years) / (vol * Math.sqrt(years));
        double d2 = d1 - vol * Math.sqrt(years);
        return call ? spot * normal(d1) - strike * normal(d2) : strike * normal(-d2) - spot * normal(-d1);
    }

    /** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
    private static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }

    private static double[][] book(String text, int depth) {
        if (text == null || text.isEmpty()) {
            return new double[][]{new double[0], new double[0]};
        }
        String[] levels = text.split(",");
        levels = Arrays.copyOf(levels, Math.min(depth, levels.length));
        double[][] book = new double[][]{new double[levels.length], new double[levels.length]};
        for (int i = 0; i < levels.length; i++) {
            String[] pv = levels[i].split(":");
            book[0][i] = Double.parseDouble(pv[0]);
            book[1][i] = Double.parseDouble(pv[1]);
        }
        return book;
    }

    /** The volume-weighted price of a book side; 0 for an empty side. */
    private static double weighted(double[] prices, long[] volumes, long total) {
        double sum = 0;
        for (int i = 0; i < prices.length; i++) {
            sum += prices[i] * volumes[i];
        }
        return total == 0 ? 0 : sum / total;
    }

    private static long[] longs(double[] values) {
        long[] out = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (long) values[i];
        }
        return out;
    }

    static HTolMoneyFlow moneyFlow(Map<String, String> s) {
        HTolMoneyFlow mf = new HTolMoneyFlow();
        mf.fSuperIn = dbl(s, "super_in");
        mf.fBigIn = dbl(s, "big_in");
        mf.fMidIn = dbl(s, "mid_in");
        mf.fSmallIn = dbl(s, "small_in");
        mf.fSuperOut = dbl(s, "super_out");
        mf.fBigOut = dbl(s, "big_out");
        mf.fMidOut = dbl(s, "mid_out");
        mf.fSmallOut = dbl(s, "small_out");
        return mf;
    }

    /** Main (super + big orders) net inflow of the day. */
    static double mainNet(Map<String, String> s) {
        return dbl(s, "super_in") + dbl(s, "big_in") - dbl(s, "super_out") - dbl(s, "big_out");
    }

    private static double volumeRatio(List<HAnalyData> days) {
        if (days.size() < 2) {
            return 0;
        }
        int n = Math.min(5, days.size() - 1);
        double sum = 0;
        for (int i = days.size() - 1 - n; i < days.size() - 1; i++) {
            sum += days.get(i).lVolume;
        }
        return sum == 0 ? 0 : days.get(days.size() - 1).lVolume / (sum / n);
    }

    private static double upSpeed(List<Map<String, String>> minutes) {
        if (minutes.size() < 6) {
            return 0;
        }
        double now = dbl(minutes.get(minutes.size() - 1), "price");
        double before = dbl(minutes.get(minutes.size() - 6), "price");
        return before == 0 ? 0 : (now - before) / before * 100;
    }

    /** Change in percent over the last n days (today's bar included). */
    static double dayChange(List<HAnalyData> days, int n) {
        if (days.size() < 2) {
            return 0;
        }
        double base = days.get(Math.max(0, days.size() - 1 - n)).fClose;
        return base == 0 ? 0 : (days.get(days.size() - 1).fClose - base) / base * 100;
    }

    /** Change % of the last close since the previous year's last close (or, with no bar of that year, the year's first open). */
    static double yearChange(List<HAnalyData> days) {
        if (days.isEmpty()) {
            return 0;
        }
        HAnalyData last = days.get(days.size() - 1);
        int yearStart = last.sttDateTime.iDate / 10000 * 10000;
        double base = days.get(0).fOpen;
        for (HAnalyData day : days) {
            if (day.sttDateTime.iDate < yearStart) {
                base = day.fClose;
            }
        }
        return base == 0 ? 0 : (last.fClose - base) / base * 100;
    }

    private HBlockHq blockHq(int market, String code) {
        HBlockHq block = new HBlockHq();
        double best = -Double.MAX_VALUE;
        for (Map<String, String> member : members(market, code)) {
            Map<String, String> s = snapshot(num(member, "market"), member.get("code"));
            if (s == null) {
                continue;
            }
            double pre = dbl(s, "pre_close");
            double last = dbl(s, "last");
            block.iStockNum++;
            if (last > pre) {
                block.iUpNum++;
            } else if (last < pre) {
                block.iDownNum++;
            } else {
                block.iEqualNum++;
            }
            if (limitRatio(member) > 0 && last >= round(pre * (1 + limitRatio(member)), num(member, "precision"))) {
                block.iZTNum++;
            }
            double chg = pre == 0 ? 0 : (last - pre) / pre;
            if (chg > best) {
                best = chg;
                block.sHeadMarket = member.get("market");
                block.sHeadCode = member.get("code");
                block.sHeadName = member.get("name");
                block.fHeadNow = last;
                block.fHeadClose = pre;
            }
            block.dCirculationMarketValue += last * dbl(member, "float_shares") / 1000;
            block.dTotalMarketValue += last * dbl(member, "total_shares") / 1000;
        }
        return block;
    }

    /**
     * The value a list is sorted by, per the client's column codes: 1 (and 0) change %, 2
     * amplitude, 3 volume ratio, 4 turnover, 5 amount, 6 price, 8 rise speed, 10 change, 11
     * volume, 12 last trade's volume, 13 P/E (price over earnings per share, 0 without earnings),
     * 14 P/B (price over net assets per share), 15/16 float/total market value, 17 order ratio
     * (委比), 18 earnings per share, 19 net assets per share, 20 return on equity, 21/22 3-year
     * revenue and profit growth, 33-36 previous close, open, high and low, 37-43 the 5/10/20-day,
     * month, season, year and this year's change, 45 change since listing, 100 main net inflow.
     */
    double sortValue(HStockHq q, int column) {
        HSimHq sim = q.stSimHq != null ? q.stSimHq : new HSimHq();
        switch (column) {
            case 2:
                return sim.fZhenfu;
            case 3:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dLiangBi;
            case 4:
                return q.stExHq == null ? 0 : q.stExHq.fTurnoverRate;
            case 5:
                return sim.fAmount;
            case 6:
                return sim.fNowPrice;
            case 8:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dUpSpeed;
            case 10:
                return sim.fChgValue;
            case 11:
                return sim.lVolume;
            case 12:
                return q.stExHq == null ? 0 : q.stExHq.lNowVol;
            case 13:
                double eps = earnings(q);
                return eps > 0 ? sim.fNowPrice / eps : 0;
            case 18:
                return earnings(q);
            case 14:
                double bvps = q.stCwHq == null ? 0 : q.stCwHq.dMGJZC;
                return bvps > 0 ? sim.fNowPrice / bvps : 0;
            case 19:
                return q.stCwHq == null ? 0 : q.stCwHq.dMGJZC;
            case 20:
                return q.stCwHq == null ? 0 : q.stCwHq.dJZCSYL;
            case 21:
                return q.stCwHq == null ? 0 : q.stCwHq.dYSZZL3Y;
            case 22:
                return q.stCwHq == null ? 0 : q.stCwHq.dJLSZZL3Y;
            case 33:
                return sim.fClose;
            case 34:
                return sim.fOpen;
            case 35:
                return sim.fHigh;
            case 36:
                return sim.fLow;
            case 15:
                return q.stBlockHq != null ? q.stBlockHq.dCirculationMarketValue : marketValue(q, "float_shares");
            case 16:
                return q.stBlockHq != null ? q.stBlockHq.dTotalMarketValue : marketValue(q, "total_shares");
            case 17:
                long orders = q.stDeriveHq == null ? 0 : q.stDeriveHq.lBuyVol + q.stDeriveHq.lSellVol;
                return orders == 0 ? 0 : (double) (q.stDeriveHq.lBuyVol - q.stDeriveHq.lSellVol) / orders;
            case 37:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.d5DayChg;
            case 38:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.d10DayChg;
            case 39:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.d20DayChg;
            case 40:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dMonthChg;
            case 41:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dSeasonChg;
            case 42:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dYearChg;
            case 43:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dThisYearChg;
            case 45:
                return q.stDeriveHq == null ? 0 : q.stDeriveHq.dTotalChg;
            case 100:
                return q.stMF == null ? 0 : q.stMF.fSuperIn + q.stMF.fBigIn - q.stMF.fSuperOut - q.stMF.fBigOut;
            default:
                return sim.fChgRatio;
        }
    }

    private double earnings(HStockHq q) {
        Map<String, String> sec = security(q.shtSetcode, q.sCode);
        return sec == null ? 0 : dbl(sec, "eps");
    }

    private double marketValue(HStockHq q, String column) {
        Map<String, String> sec = security(q.shtSetcode, q.sCode);
        return sec == null || q.stSimHq == null ? 0 : q.stSimHq.fNowPrice * dbl(sec, column);
    }

    /**
     * Minute points of a day as (minute, price, volume): the file's points for the trade day, and
     * quote_minute_past's for an earlier open day counted back from it; for an earlier day without
     * them but with a daily bar, a path through its open, high, low (the order its close suggests)
     * and close, the volume spread more at the open and close.
     */
    List<double[]> minutePoints(Map<String, String> sec, int date) {
        int market = num(sec, "market");
        List<double[]> points = new ArrayList<>();
        if (date == 0 || date == ymd(tradeDay(market))) {
            for (Map<String, String> row : minutes(market, sec.get("code"))) {
                points.add(new double[]{num(row, "minute"), dbl(row, "price"), lng(row, "volume")});
            }
            if (!points.isEmpty()) {
                return points;
            }
            // no minute rows: the day is drawn from the snapshot's bar, as a past day from its bar
            date = ymd(tradeDay(market));
        }
        int back = 0;
        for (LocalDate day = date(date); day.isBefore(tradeDay(market)); day = day.plusDays(1)) {
            back += isOpen(calendarMarket(market), day) ? 1 : 0;
        }
        for (Map<String, String> row : rowsOf("quote_minute_past", "market", "code", market, sec.get("code"))) {
            if (num(row, "days_back") == back && isOpen(calendarMarket(market), date(date))) {
                points.add(new double[]{num(row, "minute"), dbl(row, "price"), lng(row, "volume")});
            }
        }
        if (!points.isEmpty()) {
            return points;
        }
        for (HAnalyData bar : dayBars(sec)) {
            if (bar.sttDateTime.iDate != date) {
                continue;
            }
            boolean up = bar.fClose >= bar.fOpen;
            double[] turns = {bar.fOpen, up ? bar.fLow : bar.fHigh, up ? bar.fHigh : bar.fLow, bar.fClose};
            int precision = num(sec, "precision");
            // Hong Kong trades 09:30-12:00 and 13:00-16:00, the others 09:30-11:30 and 13:00-15:00
            int morning = calendarMarket(market) == 2 ? 150 : 120;
            int n = morning + (calendarMarket(market) == 2 ? 180 : 120) + 1;
            double weights = 0;
            for (int i = 0; i < n; i++) {
                weights += 1 + 2 * Math.pow((i - n / 2.0) / (n / 2.0), 2);
            }
            for (int i = 0; i < n; i++) {
                double t = i * 3.0 / (n - 1);
                int leg = Math.min(2, (int) t);
                double price = turns[leg] + (turns[leg + 1] - turns[leg]) * (t - leg);
                int minute = i <= morning ? 570 + i : 780 + i - morning;
                double weight = 1 + 2 * Math.pow((i - n / 2.0) / (n / 2.0), 2);
                points.add(new double[]{minute, round(price, precision), Math.round(bar.lVolume * weight / weights)});
            }
        }
        return points;
    }

    // ---- bars ----

    /** The security's ex-rights days, oldest first: {date yyyyMMdd, cash, bonus shares, reserve shares} per 10 shares. */
    List<double[]> exRights(Map<String, String> sec) {
        int market = num(sec, "market");
        List<double[]> out = new ArrayList<>();
        for (Map<String, String> row : rowsOf("quote_qx", "market", "code", market, sec.get("code"))) {
            LocalDate day = tradeDay(market);
            for (int n = num(row, "days_before"); n > 0; ) {
                day = day.minusDays(1);
                if (isOpen(calendarMarket(market), day)) {
                    n--;
                }
            }
            out.add(new double[]{ymd(day), dbl(row, "cash"), dbl(row, "bonus"), dbl(row, "cap")});
        }
        out.sort((a, b) -> Double.compare(a[0], b[0]));
        return out;
    }

    /**
     * Daily bars adjusted for the ex-rights days: mode 1 (forward) moves the bars before each day
     * onto its basis, mode 2 (backward) the bars from it on onto the earlier basis; 0 leaves them.
     */
    List<HAnalyData> adjusted(Map<String, String> sec, int mode) {
        List<HAnalyData> bars = dayBars(sec);
        if (mode != 1 && mode != 2) {
            return bars;
        }
        for (double[] qx : exRights(sec)) {
            double cash = qx[1] / 10;
            double shares = 1 + (qx[2] + qx[3]) / 10;
            for (HAnalyData bar : bars) {
                boolean before = bar.sttDateTime.iDate < qx[0];
                if (mode == 1 && before) {
                    bar.fOpen = (bar.fOpen - cash) / shares;
                    bar.fHigh = (bar.fHigh - cash) / shares;
                    bar.fLow = (bar.fLow - cash) / shares;
                    bar.fClose = (bar.fClose - cash) / shares;
                } else if (mode == 2 && !before) {
                    bar.fOpen = bar.fOpen * shares + cash;
                    bar.fHigh = bar.fHigh * shares + cash;
                    bar.fLow = bar.fLow * shares + cash;
                    bar.fClose = bar.fClose * shares + cash;
                }
            }
        }
        return bars;
    }

    /** Daily bars, oldest first: the file's bars on the open days before the trade day, then the trade day's from the snapshot. */
    List<HAnalyData> dayBars(Map<String, String> sec) {
        int market = num(sec, "market");
        String code = sec.get("code");
        List<Map<String, String>> rows = rowsOf("quote_day", "market", "code", market, code);
        LocalDate tradeDay = tradeDay(market);
        List<LocalDate> dates = new ArrayList<>();
        LocalDate day = tradeDay.minusDays(1);
        while (dates.size() < rows.size()) {
            if (isOpen(calendarMarket(market), day)) {
                dates.add(0, day);
            }
            day = day.minusDays(1);
        }
        List<HAnalyData> bars = new ArrayList<>();
        double preClose = 0;
        for (int i = 0; i < rows.size(); i++) {
            Map<String, String> row = rows.get(i);
            HAnalyData bar = bar(dbl(row, "open"), dbl(row, "high"), dbl(row, "low"), dbl(row, "close"),
                    lng(row, "volume"), dbl(row, "amount"), ymd(dates.get(i)), (short) 0);
            finish(bar, sec, preClose);
            preClose = bar.fClose;
            bars.add(bar);
        }
        Map<String, String> s = snapshot(market, code);
        if (s != null && dbl(s, "last") > 0) {
            HAnalyData bar = bar(dbl(s, "open"), dbl(s, "high"), dbl(s, "low"), dbl(s, "last"),
                    lng(s, "volume"), dbl(s, "amount"), ymd(tradeDay), (short) 0);
            finish(bar, sec, dbl(s, "pre_close"));
            bars.add(bar);
        }
        return bars;
    }

    private static HAnalyData bar(double open, double high, double low, double close, long volume, double amount, int date, short time) {
        HAnalyData bar = new HAnalyData();
        bar.fOpen = open;
        bar.fHigh = high;
        bar.fLow = low;
        bar.fClose = close;
        bar.lVolume = volume;
        bar.fAmount = amount;
        bar.sttDateTime = new DateTime();
        bar.sttDateTime.iDate = date;
        bar.sttDateTime.shtTime = time;
        return bar;
    }

    private static void finish(HAnalyData bar, Map<String, String> sec, double preClose) {
        double floatShares = dbl(sec, "float_shares");
        bar.fTurnoverRate = floatShares > 0 ? bar.lVolume / floatShares * 100 : 0;
        if (preClose > 0) {
            bar.fZhenfu = (bar.fHigh - bar.fLow) / preClose * 100;
        }
        if (preClose > 0 && limitRatio(sec) > 0) {
            bar.fZTPrice = round(preClose * (1 + limitRatio(sec)), num(sec, "precision"));
            bar.fDTPrice = round(preClose * (1 - limitRatio(sec)), num(sec, "precision"));
        }
    }

    /** Week (2) or month (3) bars made from the daily ones. */
    static List<HAnalyData> group(List<HAnalyData> days, int lineType) {
        List<HAnalyData> out = new ArrayList<>();
        int lastKey = Integer.MIN_VALUE;
        for (HAnalyData day : days) {
            LocalDate date = date(day.sttDateTime.iDate);
            int key = lineType == 2 ? date.get(IsoFields.WEEK_BASED_YEAR) * 100 + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : date.getYear() * 100 + date.getMonthValue();
            if (key != lastKey) {
                out.add(bar(day.fOpen, day.fHigh, day.fLow, day.fClose, day.lVolume, day.fAmount, day.sttDateTime.iDate, (short) 0));
                lastKey = key;
            } else {
                HAnalyData bar = out.get(out.size() - 1);
                bar.fHigh = Math.max(bar.fHigh, day.fHigh);
                bar.fLow = Math.min(bar.fLow, day.fLow);
                bar.fClose = day.fClose;
                bar.lVolume += day.lVolume;
                bar.fAmount += day.fAmount;
                bar.fTurnoverRate += day.fTurnoverRate;
                bar.sttDateTime.iDate = day.sttDateTime.iDate;
            }
        }
        return out;
    }

    /** Bars of n minutes made from the trade day's minute points, each stamped with its last minute (HHMM). */
    List<HAnalyData> minuteBars(Map<String, String> sec, int n) {
        int market = num(sec, "market");
        int date = ymd(tradeDay(market));
        List<HAnalyData> out = new ArrayList<>();
        List<Map<String, String>> minutes = minutes(market, sec.get("code"));
        for (int i = 0; i < minutes.size(); i += n) {
            HAnalyData bar = null;
            for (int j = i; j < Math.min(i + n, minutes.size()); j++) {
                Map<String, String> m = minutes.get(j);
                double price = dbl(m, "price");
                int minute = num(m, "minute");
                short time = (short) (minute / 60 * 100 + minute % 60);
                if (bar == null) {
                    bar = bar(price, price, price, price, 0, 0, date, time);
                }
                bar.fHigh = Math.max(bar.fHigh, price);
                bar.fLow = Math.min(bar.fLow, price);
                bar.fClose = price;
                bar.lVolume += lng(m, "volume");
                bar.fAmount += lng(m, "volume") * price;
                bar.sttDateTime.shtTime = time;
            }
            out.add(bar);
        }
        return out;
    }
}
