/*
 * Stand-in for the TAF "upgrade" servant's checkUpgrade: compares the version code in the request's
 * XUA (VC=) with the newest release of data/taf_upgrade.tsv. A newer release answers ret 0 with
 * its notes and its APK (a file in files/, served by the HTTP stand-in), size and MD5 computed from
 * the file; releases marked forced, or newer than a force_below the app is under, are forced. An
 * app that is up to date gets ret 1.
 */
package standin.taf;

import com.velrodor.taf.protocol.Base.CheckUpgradeReq;
import com.velrodor.taf.protocol.Base.CheckUpgradeRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.StandIns;
import standin.Store;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpgradeServant implements TafServer.Servant {
    private static final Pattern VERSION_CODE = Pattern.compile("(?:^|&)VC=(\\d+)");

    private final Store store;

    public UpgradeServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        if (!"checkUpgrade".equals(function)) {
            return false;
        }
        CheckUpgradeReq req = request.get("req", new CheckUpgradeReq());
        Matcher vc = VERSION_CODE.matcher(req.baseInfo == null ? "" : req.baseInfo.xua);
        CheckUpgradeRsp rsp = new CheckUpgradeRsp();
        if (!vc.find()) {
            rsp.ret = -1;
            reply.put("rsp", rsp);
            return true;
        }
        long appVersion = Long.parseLong(vc.group(1));
        Map<String, String> newest = null;
        for (Map<String, String> row : store.table("taf_upgrade")) {
            if (newest == null || Long.parseLong(row.get("ver_code")) > Long.parseLong(newest.get("ver_code"))) {
                newest = row;
            }
        }
        if (newest == null || Long.parseLong(newest.get("ver_code")) <= appVersion) {
            rsp.ret = 1;
        } else {
            File apk = store.file(newest.get("file"));
            byte[] bytes = Files.readAllBytes(apk.toPath());
            rsp.ret = 0;
            rsp.verCode = Long.parseLong(newest.get("ver_code"));
            rsp.verName = newest.get("ver_name");
            rsp.title = newest.get("title");
            rsp.upgradeInfo = newest.get("info").replace("\\n", "\n");
            rsp.downURL = StandIns.httpBase() + "/files/" + apk.getName();
            rsp.packageSize = bytes.length;
            rsp.packageMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            rsp.upgradeType = (byte) ("1".equals(newest.get("forced"))
                    || appVersion < Long.parseLong(newest.get("force_below")) ? 1 : 0);
        }
        reply.put("rsp", rsp);
        return true;
    }
}
