/*
 * Stand-in for the watchlist servant (pstockETag): each user's groups, stocks and list version,
 * and stock remarks, kept while the server runs. Each row keeps its newest change (by its update
 * time), deletions included, so syncs that overtake each other leave the newest state. The user travels inside a DES access token that
 * this server doesn't read: a watchlist request names its user by its device (the GUID the user
 * last signed in on, known to the account servant) or by the account token in clientToken; a
 * remark request by its user name, or by the remark id, which is unique across users.
 */
package standin.taf;

import com.velrodor.taf.protocol.PStock.AddRemarkReq;
import com.velrodor.taf.protocol.PStock.AddRemarkRsp;
import com.velrodor.taf.protocol.PStock.DelRemarkReq;
import com.velrodor.taf.protocol.PStock.DelRemarkRsp;
import com.velrodor.taf.protocol.PStock.GGLRsp;
import com.velrodor.taf.protocol.PStock.GPSReq;
import com.velrodor.taf.protocol.PStock.GPSRsp;
import com.velrodor.taf.protocol.PStock.GetAllRemarkReq;
import com.velrodor.taf.protocol.PStock.GetAllRemarkRsp;
import com.velrodor.taf.protocol.PStock.GetRemarkByScodeReq;
import com.velrodor.taf.protocol.PStock.GetRemarkByScodeRsp;
import com.velrodor.taf.protocol.PStock.ModifyRemarkReq;
import com.velrodor.taf.protocol.PStock.ModifyRemarkRsp;
import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.Remark;
import com.velrodor.taf.protocol.PStock.UPSReq;
import com.velrodor.taf.protocol.PStock.UPSRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WatchlistServant implements TafServer.Servant {
    private static final int NOT_SIGNED_IN = -1;

    /** One user's watchlist: live groups and stocks, and the version that each change moves on. */
    private static final class Watchlist {
        final Map<Integer, MyStockGroup> groups = new LinkedHashMap<>();
        final Map<String, MyStock> stocks = new LinkedHashMap<>();
        int version = 1;

        MyStock[] stocks() {
            List<MyStock> live = new ArrayList<>();
            for (MyStock stock : stocks.values()) {
                if (stock.status != 0) {
                    live.add(stock);
                }
            }
            return live.toArray(new MyStock[0]);
        }

        MyStockGroup[] groups() {
            List<MyStockGroup> live = new ArrayList<>();
            for (MyStockGroup group : groups.values()) {
                if (group.status != 0) {
                    live.add(group);
                }
            }
            return live.toArray(new MyStockGroup[0]);
        }
    }

    private final Store store;
    private final AccountServant accounts;
    private final Map<String, Watchlist> lists = new HashMap<>();
    private final Map<String, Remark> remarks = new LinkedHashMap<>();
    private int nextRemarkId = 1;

    public WatchlistServant(Store store, AccountServant accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    @Override
    public synchronized boolean call(String function, WupPacket request, WupPacket reply) {
        switch (function) {
            case "getGroupLimit": {
                GGLRsp rsp = new GGLRsp();
                rsp.iNum = Integer.parseInt(store.row("accounts_limits", "name", "watchlist_stocks").get("value"));
                reply.put("rsp", rsp);
                return true;
            }
            case "getMyStock": {
                GPSReq req = request.get("req", new GPSReq());
                Watchlist list = list(req.sGuid, req.clientToken == null ? null : req.clientToken.sToken);
                GPSRsp rsp = new GPSRsp();
                if (list == null) {
                    rsp.statusCode = NOT_SIGNED_IN;
                } else {
                    rsp.version = String.valueOf(list.version);
                    rsp.items = list.stocks();
                    rsp.groupItems = list.groups();
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "updateMyStock": {
                UPSReq req = request.get("req", new UPSReq());
                Watchlist list = list(req.sGuid, req.clientToken == null ? null : req.clientToken.sToken);
                UPSRsp rsp = new UPSRsp();
                if (list == null) {
                    rsp.statusCode = NOT_SIGNED_IN;
                    reply.put("rsp", rsp);
                    return true;
                }
                // The client was up to date: its changes are taken and it keeps its list (0).
                // Otherwise its changes join the list another device changed, which it gets whole (1).
                boolean current = String.valueOf(list.version).equals(req.version);
                // Syncs may arrive out of order: a row is taken only when it is newer than the one kept,
                // deleted rows (status 0) included.
                if (req.groupItems != null) {
                    for (MyStockGroup group : req.groupItems) {
                        MyStockGroup kept = list.groups.get(group.groupid);
                        if (kept == null || group.updatetime >= kept.updatetime) {
                            list.groups.put(group.groupid, group);
                        }
                    }
                }
                if (req.items != null) {
                    for (MyStock stock : req.items) {
                        String key = stock.marketid + ":" + stock.scode + ":" + stock.groupid;
                        MyStock kept = list.stocks.get(key);
                        if (kept == null || stock.updatetime >= kept.updatetime) {
                            list.stocks.put(key, stock);
                        }
                    }
                }
                list.version++;
                rsp.version = String.valueOf(list.version);
                if (!current) {
                    rsp.statusCode = 1;
                    rsp.items = list.stocks();
                    rsp.groupItems = list.groups();
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "addRemarkInfo": {
                AddRemarkReq req = request.get("req", new AddRemarkReq());
                AddRemarkRsp rsp = new AddRemarkRsp();
                Remark remark = remarkOf(req.username, req.marketid, req.scode);
                if (remark == null) {
                    remark = new Remark();
                    remark.remarkid = "r" + nextRemarkId++;
                    remark.username = req.username;
                    remark.marketid = req.marketid;
                    remark.scode = req.scode;
                    remark.createtime = System.currentTimeMillis();
                    remarks.put(remark.remarkid, remark);
                }
                remark.remarkInfo = req.remarkInfo;
                remark.updatetime = System.currentTimeMillis();
                rsp.remark = remark;
                reply.put("rsp", rsp);
                return true;
            }
            case "modifyRemarkInfo": {
                ModifyRemarkReq req = request.get("req", new ModifyRemarkReq());
                Remark remark = own(req.remarkid, req.guid);
                ModifyRemarkRsp rsp = new ModifyRemarkRsp();
                if (remark == null) {
                    rsp.code = NOT_SIGNED_IN;
                    rsp.msg = "备注不存在";
                } else {
                    remark.remarkInfo = req.remarkInfo;
                    remark.updatetime = System.currentTimeMillis();
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "delRemarkInfo": {
                DelRemarkReq req = request.get("req", new DelRemarkReq());
                Remark remark = own(req.remarkid, req.guid);
                DelRemarkRsp rsp = new DelRemarkRsp();
                if (remark == null) {
                    rsp.code = NOT_SIGNED_IN;
                    rsp.msg = "备注不存在";
                } else {
                    remarks.remove(remark.remarkid);
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "getRemarkByScodeInfo": {
                GetRemarkByScodeReq req = request.get("req", new GetRemarkByScodeReq());
                GetRemarkByScodeRsp rsp = new GetRemarkByScodeRsp();
                rsp.remark = remarkOf(req.username, req.marketid, req.scode);
                reply.put("rsp", rsp);
                return true;
            }
            case "getAllRemarkInfo": {
                GetAllRemarkReq req = request.get("req", new GetAllRemarkReq());
                List<Remark> mine = new ArrayList<>();
                for (Remark remark : remarks.values()) {
                    if (remark.username.equals(req.username)) {
                        mine.add(remark);
                    }
                }
                mine.sort((a, b) -> Long.compare(b.updatetime, a.updatetime));
                GetAllRemarkRsp rsp = new GetAllRemarkRsp();
                rsp.total = mine.size();
                int from = Math.min(Math.max(req.offset, 0), mine.size());
                int to = req.size > 0 ? Math.min(from + req.size, mine.size()) : mine.size();
                rsp.list = mine.subList(from, to).toArray(new Remark[0]);
                reply.put("rsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    /** The watchlist of the user signed in on this device, or named by the account token; null for a guest. */
    private Watchlist list(String guid, String token) {
        AccountServant.User user = accounts.userOfDevice(guid);
        if (user == null) {
            user = accounts.userOfToken(token);
        }
        return user == null ? null : lists.computeIfAbsent(user.name, k -> new Watchlist());
    }

    private Remark remarkOf(String username, int market, String code) {
        for (Remark remark : remarks.values()) {
            if (remark.username.equals(username) && remark.marketid == market && remark.scode.equals(code)) {
                return remark;
            }
        }
        return null;
    }

    /** The remark with this id, if it is the signed-in user's (or the device is unknown). */
    private Remark own(String remarkId, String guid) {
        Remark remark = remarks.get(remarkId);
        AccountServant.User user = accounts.userOfDevice(guid);
        return remark == null || (user != null && !user.name.equals(remark.username)) ? null : remark;
    }
}
