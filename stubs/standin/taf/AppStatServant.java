/*
 * Stand-in for the TAF "appstat" servant, which collects the app's usage statistics: each event
 * total of reportStatEvents, each page event of reportEventStream and each request timing of
 * reportEventNew is kept as a row while the server runs. The reply's return code 0 tells the app
 * that the rows arrived, and it deletes them.
 */
package standin.taf;

import com.velrodor.taf.protocol.Base.Event;
import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.HEventNew;
import com.velrodor.taf.protocol.Base.HEventNewReq;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.SessionNew;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;
import com.velrodor.taf.wup.WupPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppStatServant implements TafServer.Servant {
    /** Every row received: uid or session, event or page, key or request, value, count. */
    private static final List<String[]> rows = new ArrayList<>();

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if ("reportStatEvents".equals(function)) {
            StatEventList list = request.get("req", new StatEventList());
            if (list.mapEvents != null) {
                for (Map.Entry<String, Map<String, StatEvent>> bid : list.mapEvents.entrySet()) {
                    for (Map.Entry<String, StatEvent> event : bid.getValue().entrySet()) {
                        for (StatValue value : event.getValue().vtValues == null ? new StatValue[0] : event.getValue().vtValues) {
                            keep(list.uid, bid.getKey() + "/" + event.getKey(), value.sName,
                                    String.valueOf(value.iValue), String.valueOf(value.iCount));
                        }
                    }
                }
            }
            return true;
        }
        if ("reportEventStream".equals(function)) {
            EventStreamReq req = request.get("req", new EventStreamReq());
            for (Session session : req.vtLists == null ? new Session[0] : req.vtLists) {
                for (Event event : session.vtEvents == null ? new Event[0] : session.vtEvents) {
                    keep(String.valueOf(session.iSessionId), event.eType == 0 ? "page start" : "page end", event.sKey,
                            String.valueOf(event.iTime), "1");
                }
            }
            return true;
        }
        if ("reportEventNew".equals(function)) {
            HEventNewReq req = request.get("req", new HEventNewReq());
            if (req.vHSessions != null) {
                for (SessionNew session : req.vHSessions) {
                    for (HEventNew event : session.vHEvents == null ? new HEventNew[0] : session.vHEvents) {
                        String what = event.sRequestURL == null || event.sRequestURL.isEmpty() ? event.sPageName : event.sRequestURL;
                        keep(session.sSessionID, event.sEventKey, what, String.valueOf(event.lCostTime), "1");
                    }
                }
            }
            return true;
        }
        return false;
    }

    private static synchronized void keep(String... row) {
        rows.add(row);
    }
}
