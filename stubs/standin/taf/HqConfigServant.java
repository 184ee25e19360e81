/*
 * Stand-in for the quote config servant (hq_config): the quote server list (each server of
 * quote_servers.tsv as the quote stand-in on 127.0.0.1, an L1 server or, with its Level-2 markets,
 * an L2 one), the app settings of
 * quote_comm.tsv and an empty index-server list.
 */
package standin.taf;

import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSyss.HCommInfoRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.StandIns;
import standin.Store;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HqConfigServant implements TafServer.Servant {
    private final Store store;

    public HqConfigServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        switch (function) {
            case "getServerList": {
                HServerListReq req = request.get("req", new HServerListReq());
                List<HServerConfig> servers = new ArrayList<>();
                StringBuilder digest = new StringBuilder();
                for (Map<String, String> row : store.table("quote_servers")) {
                    HServerConfig server = new HServerConfig();
                    server.sIP = StandIns.HOST;
                    server.iPort = StandIns.QUOTE_PORT;
                    server.sServerName = row.get("name");
                    server.sServantName = row.get("servant");
                    // a Level-2 server names the markets it serves at Level 2; the app logs in to it first
                    if (!row.get("l2_markets").isEmpty()) {
                        String[] markets = row.get("l2_markets").split(",");
                        server.bL2 = true;
                        server.vL2Market = new short[markets.length];
                        for (int i = 0; i < markets.length; i++) {
                            server.vL2Market[i] = Short.parseShort(markets[i]);
                        }
                    }
                    servers.add(server);
                    digest.append(row).append(server.iPort);
                }
                HServerListRsp rsp = new HServerListRsp();
                rsp.sMD5 = md5(digest.toString());
                // the client keeps its list when the digest it sent is the current one
                rsp.vSvr = rsp.sMD5.equals(req.sMD5) ? new HServerConfig[0] : servers.toArray(new HServerConfig[0]);
                reply.put("rsp", rsp);
                return true;
            }
            case "getCommInfo": {
                HCommInfoRsp rsp = new HCommInfoRsp();
                rsp.mapCommInfo = new HashMap<>();
                for (Map<String, String> row : store.table("quote_comm")) {
                    rsp.mapCommInfo.computeIfAbsent(row.get("section"), k -> new HashMap<>()).put(row.get("key"), row.get("value"));
                }
                reply.put("stRsp", rsp);
                return true;
            }
            case "getIndexServerAddr": {
                HIndexServerAddrRsp rsp = new HIndexServerAddrRsp();
                rsp.mapSvr = new HashMap<>();
                reply.put("rsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }
}
