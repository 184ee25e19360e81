/*
 * Stand-in for the TAF "login" servant: hands each install (by its GUID) a token, the same one on
 * every login while the server runs, and an empty server list, so that the configured addresses
 * serve every servant.
 */
package standin.taf;

import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.wup.WupPacket;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginServant implements TafServer.Servant {
    private final Map<String, byte[]> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"login".equals(function)) {
            return false;
        }
        BaseInfo req = request.get("req", new BaseInfo());
        String guid = req.vGUID == null ? "" : new BigInteger(1, req.vGUID).toString(16);
        byte[] token = tokens.computeIfAbsent(guid, k -> {
            byte[] t = new byte[16];
            random.nextBytes(t);
            return t;
        });
        reply.put("vToken", token);
        reply.put("vIPList", new IPListInfo[0]);
        return true;
    }
}
