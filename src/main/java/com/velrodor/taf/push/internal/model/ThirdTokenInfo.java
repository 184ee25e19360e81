package com.velrodor.taf.push.internal.model;

import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vendor push tokens of this device, one per vendor type (3 Huawei, 4 Xiaomi, 5 OPPO, 6 vivo,
 * 7 Meizu), each with the vendor's extra (the SDK version), saved in third_token_v4.dat.
 */
public final class ThirdTokenInfo extends JceStruct {
    public Map<Integer, String> tokens = new HashMap<>();
    public Map<Integer, String> extends_ = new HashMap<>();

    private static final Map<Integer, String> cache_map = new HashMap<>();

    static {
        cache_map.put(0, "");
    }

    /** Stores a vendor's token; true when it differs from the one stored. */
    public boolean addToken(int type, String extend, String token) {
        if (type < 0 || TextUtils.isEmpty(token)) {
            return false;
        }
        String ext = extend != null ? extend : "";
        if (token.equals(tokens.get(type)) && ext.equals(extends_.get(type))) {
            return false;
        }
        tokens.put(type, token);
        extends_.put(type, ext);
        return true;
    }

    /**
     * One report per stored token for the push id of this app; none until the app has a push id.
     */
    public List<ReportTokenReq> toTokenReportList(String appId, byte[] pushId, String clientInfo, boolean notifyOn) {
        List<ReportTokenReq> list = new ArrayList<>();
        if (pushId == null || pushId.length == 0 || TextUtils.isEmpty(appId)) {
            return list;
        }
        for (Map.Entry<Integer, String> e : tokens.entrySet()) {
            ReportTokenReq req = new ReportTokenReq();
            req.eCType = e.getKey();
            req.sToken = e.getValue();
            req.bOnOff = notifyOn;
            String ext = extends_.get(e.getKey());
            req.sSDKVer = ext != null ? ext : "";
            list.add(req);
        }
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        is.beginRead();
        Map<Integer, String> t = (Map<Integer, String>) is.read((Object) cache_map, 0, false);
        Map<Integer, String> x = (Map<Integer, String>) is.read((Object) cache_map, 1, false);
        tokens = t != null ? t : new HashMap<Integer, String>();
        extends_ = x != null ? x : new HashMap<Integer, String>();
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(_jce_double_precision_);
        os.write(tokens, 0);
        os.write(extends_, 1);
        os.endWrite();
    }
}
