/*
 * Checks for app upgrades by putting each request into a handler message, filling the device and
 * login fields of its UserBaseInfo when the message is handled, and sending a remote call through
 * UpgradeProxy. dispatchResult maps the asynchronous reply onto at most one UpgradeListener
 * callback, delivered through post. requestUpgrade only sends what 0; the query branch runs only
 * for a message with what equal to 1. A single shared instance is built from the first Context
 * given to getInstance.
 */
package com.velrodor.h2.upgrade;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.Base.CheckUpgradeReq;
import com.velrodor.taf.protocol.Base.CheckUpgradeRsp;
import com.velrodor.taf.protocol.Base.UpgradeProxy;
import com.velrodor.taf.protocol.Base.UpgradeProxy.CheckUpgradeResult;
import com.velrodor.taf.protocol.Base.UpgradeProxy.UpgradeResult;
import com.velrodor.taf.protocol.Base.UserBaseInfo;
import com.velrodor.taf.util.AppUtils;

final class UpgradeManager extends BaseManager {
    /**
     * requestUpgrade sends the literal 0 rather than this constant, so changing this value would
     * send its requests down a different path.
     */
    private static final int TYPE_CHECK_UPGRADE = 0;
    private static final int TYPE_QUERY_UPGRADE = 1;

    /**
     * Created lazily under the class lock and kept afterwards; Context arguments in later
     * getInstance calls are ignored.
     */
    private static UpgradeManager instance;

    private UpgradeManager(Context context) {
        super(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other what value is skipped, but true is still returned for it.
        if (msg.what == TYPE_CHECK_UPGRADE || msg.what == TYPE_QUERY_UPGRADE) {
            final UpgradeRequest request = (UpgradeRequest) msg.obj;
            UserBaseInfo info = request.info;
            // The request's UserBaseInfo is filled in here, so the uid set by requestUpgrade is
            // kept, while guid, xua, device id and mac are read when the message is handled rather
            // than when it was sent.
            info.guid = TAFCache.getGuid(context);
            info.xua = TAFCache.getLoginInfo(context);
            info.deviceID = AppUtils.getDeviceId(context);
            info.mac = AppUtils.getMac(context);
            CheckUpgradeReq req = new CheckUpgradeReq();
            req.baseInfo = info;
            // A new proxy for the "upgrade" service is created for every message.
            UpgradeProxy proxy = new UpgradeProxy(context, "upgrade");
            if (msg.what == TYPE_CHECK_UPGRADE) {
                TafCall<CheckUpgradeResult> call = proxy.checkUpgrade(req);
                // Both branches attach the manager's helper before enqueueing and pass the reply
                // to dispatchResult with their own type.
                call.setHelper(getHelper());
                call.enqueue(new TafCallback<CheckUpgradeResult>() {
                    @Override
                    public void onResponse(TafCall<CheckUpgradeResult> call, TafResponse<CheckUpgradeResult> response) {
                        if (response.isSuccess()) {
                            dispatchResult(TYPE_CHECK_UPGRADE, response.result.rsp, request);
                        } else {
                            // A failed response is passed on as a null rsp, which dispatchResult
                            // reports as error -1.
                            dispatchResult(TYPE_CHECK_UPGRADE, null, request);
                        }
                    }
                });
            } else {
                TafCall<UpgradeResult> call = proxy.queryUpgrade(req);
                call.setHelper(getHelper());
                call.enqueue(new TafCallback<UpgradeResult>() {
                    @Override
                    public void onResponse(TafCall<UpgradeResult> call, TafResponse<UpgradeResult> response) {
                        if (response.isSuccess()) {
                            dispatchResult(TYPE_QUERY_UPGRADE, response.result.rsp, request);
                        } else {
                            dispatchResult(TYPE_QUERY_UPGRADE, null, request);
                        }
                    }
                });
            }
        }
        return true;
    }

    public static synchronized UpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradeManager(context);
        }
        return instance;
    }

    public void requestUpgrade(String uid, UpgradeListener listener) {
        UserBaseInfo info = new UserBaseInfo();
        info.uid = uid;
        // Always sends what 0, so this takes the check path; the listener travels in the request
        // object through to dispatchResult.
        workHandler.obtainMessage(0, new UpgradeRequest(info, listener)).sendToTarget();
    }

    private void dispatchResult(final int type, final CheckUpgradeRsp rsp, final UpgradeRequest request) {
        final UpgradeListener listener = request.listener;
        // With a null listener, the reply is dropped and nothing is posted.
        if (listener != null) {
            if (rsp != null) {
                switch (rsp.ret) {
                    case 0: {
                        // Example: ret 0 with downURL set but upgradeInfo empty posts
                        // onUpgradeError(-1), the same as ret -1; both strings must be non-empty
                        // for an upgrade to be offered.
                        if (!TextUtils.isEmpty(rsp.downURL) && !TextUtils.isEmpty(rsp.upgradeInfo)) {
                            // upgradeType 1 gives forceUpgrade true; request.info.h5 is read only
                            // on the query path, and rsp.upgradeInfo becomes the description.
                            final UpgradeInfo info = new UpgradeInfo(rsp.upgradeType == 1,
                                    (type == TYPE_QUERY_UPGRADE) ? request.info.h5 : null,
                                    rsp.downURL, rsp.packageSize, rsp.packageMd5, rsp.verCode,
                                    rsp.verName, rsp.title, rsp.upgradeInfo, rsp.upgradeType);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onUpgradeAvailable(info);
                                }
                            });
                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onUpgradeError(-1);
                                }
                            });
                        }
                        break;
                    }
                    // Server codes -2 and -1 are passed straight through to onUpgradeError.
                    case -2: {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUpgradeError(-2);
                            }
                        });
                        break;
                    }
                    case -1:
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUpgradeError(-1);
                            }
                        });
                        break;
                    // ret 1 leads to onUpToDate; a ret other than 0, 1, -1 or -2 matches no case,
                    // so the listener is not called.
                    case 1: {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUpToDate();
                            }
                        });
                        break;
                    }
                }
            } else {
                // A null rsp, from a failed call, is reported as error -1.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpgradeError(-1);
                    }
                });
            }
        }
    }

    /**
     * Inner holder that pairs the outgoing UserBaseInfo with its listener; it travels in msg.obj,
     * and its info is filled in during handleMessage.
     */
    class UpgradeRequest {
        final UserBaseInfo info;
        final UpgradeListener listener;

        UpgradeRequest(UserBaseInfo info, UpgradeListener listener) {
            this.info = info;
            this.listener = listener;
        }
    }
}
