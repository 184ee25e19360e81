/*
 * Stand-in for the app's TAF/WUP server: one POST a call on 127.0.0.1, the framed packet both
 * ways as TafClient reads it. A call is routed by servant and function to the servant registered
 * here; the reply echoes the request's envelope, carries the return code under "" (0 unless the
 * servant puts another) and the result under the key the client reads. A servant or function
 * not served here answers a failed result code.
 */
package standin.taf;

import com.sun.net.httpserver.HttpExchange;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;
import standin.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TafServer {
    /** Result code of a call that no servant here serves. */
    public static final int RESULT_NOT_SERVED = -3;

    /** One servant: answers its functions into the reply. */
    public interface Servant {
        /** Answers the call; returns false when this servant has no such function. */
        boolean call(String function, WupPacket request, WupPacket reply) throws Exception;
    }

    private final Map<String, List<Servant>> servants = new HashMap<>();

    /** Registers every servant the app calls, each answering from the store. */
    public TafServer(Store store) {
        register("login", new LoginServant());
        register("index_square", new IndexSquareServant(store));
        register("appstat", new AppStatServant());
        register("pushchantoken", new PushChanTokenServant());
        register("hq_pushcache", new PushCacheServant(store));
        register("configProxy", new ConfigProxyServant(store));
        register("cm_ads", new AdsServant(store));
        register("cm_as", new AnnouncementServant(store));
        register("news", new AgreementServant(store));
        register("contract", new ContractServant(store));
        register("upgrade", new UpgradeServant(store));
        register("commocr", new OcrServant(store));
        register("fileupload", new FileUploadServant());
        AccountServant accounts = new AccountServant(store);
        register("crm_login", accounts);
        register("crm_proxy", accounts);
        register("crm_order", accounts);
        register("terminalconfig", accounts);
        register("crm_sms", accounts.sms());
        register("pstockETag", new WatchlistServant(store, accounts));
        register("hq_pricealarm", new PriceAlarmServant(store));
        register("hq_config", new HqConfigServant(store));
        register("hq_feature", new HqFeatureServant(store));
        register("news", new NewsServant(store));
        register("crawlerDataInterface", new RisingReasonServant(store));
        register("hq_fupan", new FuPanServant(store));
        register("super_list", new SuperListServant(store));
        register("dgfactor_data", new FactorServant(store));
        register("theme_change", new ThemeChangeServant(store));
        register("rtrank", new RankServant(store));
        register("stock_basic", new StockBasicServant(store));
        register("theme_data", new ThemeDataServant(store));
        register("haCfgData", new NewStockServant(store));
    }

    /** Adds a handler for the servant; a servant's functions may be shared among several. */
    public void register(String servant, Servant handler) {
        servants.computeIfAbsent(servant, k -> new ArrayList<>()).add(handler);
    }

    public void start(int port) throws IOException {
        Wire.serve(port, "standin-taf", this::exchange);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] out;
        try {
            out = answer(Wire.body(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            Wire.send(exchange, 500, "text/plain", new byte[0]);
            return;
        }
        Wire.send(exchange, 200, "application/octet-stream", out);
    }

    /** The framed reply to one framed request. */
    private byte[] answer(byte[] frame) throws Exception {
        WupPacket request = new WupPacket();
        request.decodeFrame(frame);
        WupPacket reply = Wire.reply(request);
        reply.status = new HashMap<>();
        reply.put("", 0);
        if (!route(request, reply)) {
            reply.status.put(WupPacket.STATUS_RESULT_CODE, String.valueOf(RESULT_NOT_SERVED));
            reply.status.put(WupPacket.STATUS_RESULT_DESC, "not served: " + request.sServantName + "." + request.sFuncName);
        }
        return reply.encodeFrame();
    }

    private boolean route(WupPacket request, WupPacket reply) throws Exception {
        List<Servant> handlers = servants.get(request.sServantName);
        if (handlers != null) {
            for (Servant servant : handlers) {
                if (servant.call(request.sFuncName, request, reply)) {
                    return true;
                }
            }
        }
        return false;
    }
}
