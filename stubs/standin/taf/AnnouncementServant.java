/*
 * Stand-in for the TAF "cm_as" servant: the announcements of data/taf_announcements.tsv that are
 * in force now (begin <= now < end), newest first.
 */
package standin.taf;

import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AnnouncementServant implements TafServer.Servant {
    private final Store store;

    public AnnouncementServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        if (!"getAnnouncement".equals(function)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        List<AnnouncementData> found = new ArrayList<>();
        for (Map<String, String> row : store.table("taf_announcements")) {
            long begin = format.parse(row.get("begin")).getTime();
            long end = format.parse(row.get("end")).getTime();
            if (begin <= now && now < end) {
                found.add(new AnnouncementData(row.get("title"), row.get("summary"), row.get("content"), row.get("url"),
                        Integer.parseInt(row.get("business")), begin, end, 1));
            }
        }
        found.sort((a, b) -> Long.compare(b.lBeginTime, a.lBeginTime));
        AnnouncementRsp rsp = new AnnouncementRsp();
        rsp.vAnnouncementData = found.toArray(new AnnouncementData[0]);
        reply.put("rsp", rsp);
        return true;
    }
}
