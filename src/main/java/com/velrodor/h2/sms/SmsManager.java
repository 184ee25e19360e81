/*
 * Sends and checks SMS verification codes through one process-wide manager. The public methods
 * wrap their arguments in an SmsRequest and post it to workHandler; handleMessage then builds a
 * send or confirm request, optionally encrypting fields with ServiceConfig.publicKey, and enqueues
 * it on a TafCall. The response callback maps the server's iRet to the caller's result code and
 * hands SmsCallback.onResult to post. ServiceConfig.loadConfig should run first if the phone and
 * code are to be encrypted.
 */
package com.velrodor.h2.sms;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.base.encrypt.UPSM;
import com.velrodor.h2.config.ServiceConfig;
import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.COMMON.CodeRequestFactory;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeRsp;
import com.velrodor.taf.protocol.COMMON.SendCodeReq;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.UniqueStr;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.util.Logger;

final class SmsManager extends BaseManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SmsManager instance;

    private CodeRequestFactory smsService;

    private SmsManager(Context context) {
        super(context);

        // Every request from this manager goes through this factory built for "crm_sms".
        smsService = new CodeRequestFactory(context, "crm_sms");
    }

    /**
     * Synchronized so concurrent first calls create one instance; the Context passed first is the
     * one kept, and later contexts are ignored.
     */
    public static synchronized SmsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmsManager(context);
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SMS_SEND: {
                final SmsRequest smsRequest = (SmsRequest) msg.obj;
                UniqueStr sGUID = new UniqueStr();
                // sGUID and sUniqueID are both filled with the same device GUID; only sUserID
                // comes from the caller.
                sGUID.sGUID = TAFCache.getGuid(context);
                sGUID.sUserID = smsRequest.userId;
                sGUID.sUniqueID = TAFCache.getGuid(context);

                SendCodeReq req = new SendCodeReq();
                // With no public key loaded the phone is sent as given; otherwise it goes through
                // UPSM.encrypt with Base64.DEFAULT.
                req.sMobile = TextUtils.isEmpty(ServiceConfig.publicKey) ? smsRequest.phone : UPSM.encrypt(ServiceConfig.publicKey, smsRequest.phone, Base64.DEFAULT, true);
                req.sUniqueStr = sGUID;
                req.sBusinessName = smsRequest.businessName;
                req.iTempID = smsRequest.templateId;
                req.sExt = smsRequest.ext;
                // The client IP is always the loopback literal, never the device's address.
                req.sClientIP = "127.0.0.1";

                TafCall<CodeRequestFactory.SendCodeResult> task = smsService.newSendCodeTask(req);
                // Attaches the manager's helper from BaseManager before enqueue so the call is
                // configured before it starts.
                task.setHelper(getHelper());
                task.enqueue(new TafCallback<CodeRequestFactory.SendCodeResult>() {
                    @Override
                    public void onResponse(TafCall<CodeRequestFactory.SendCodeResult> call, TafResponse<CodeRequestFactory.SendCodeResult> response) {
                        // Stays -1 with an empty codeId when the call fails or carries no
                        // SendCodeRsp.
                        int resultCode = -1;
                        String codeId = "";
                        if (response.isSuccess()) {
                            SendCodeRsp smsCodeRsp = response.result.sendCodeRsp;
                            if (smsCodeRsp != null) {
                                Logger.info("UPSMSManager", "sendCode: %d %s", smsCodeRsp.iRet, smsCodeRsp.sMsg);
                                // 将服务端返回码转换为回调的结果码
                                switch (smsCodeRsp.iRet) {
                                    case 0:
                                        resultCode = 0;
                                        break;
                                    case -16:
                                        resultCode = -5;
                                        break;
                                    case -12:
                                    case -11:
                                    case -9:
                                        resultCode = -1;
                                        break;
                                    case -8:
                                    case -7:
                                    case -5:
                                        resultCode = -3;
                                        break;
                                    case -2:
                                        resultCode = -2;
                                        break;
                                    default:
                                        resultCode = -1;
                                }
                                // A code ID is reported only on success and when the server sent
                                // one; otherwise the callback gets "".
                                if (resultCode == 0 && !TextUtils.isEmpty(smsCodeRsp.sCodeID)) {
                                    codeId = smsCodeRsp.sCodeID;
                                }
                            }
                        } else {
                            Logger.info("UPSMSManager", "sendCode: %s", response.error);
                        }

                        final SmsCallback callback = smsRequest.callback;
                        if (callback != null) {
                            final int result = resultCode;
                            final String id = codeId;
                            // The callback is not called inside the network callback but handed to
                            // post, with the result copied into final locals for the Runnable.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(result, id);
                                }
                            });
                        }
                    }
                });
                break;
            }
            case MSG_SMS_CHECK: {
                final SmsRequest smsRequest = (SmsRequest) msg.obj;
                // A null or empty codeId from the caller is sent as "".
                String codeId = TextUtils.isEmpty(smsRequest.codeId) ? "" : smsRequest.codeId;
                UniqueStr sGUID = new UniqueStr();
                sGUID.sGUID = TAFCache.getGuid(context);
                sGUID.sUserID = smsRequest.userId;
                sGUID.sUniqueID = TAFCache.getGuid(context);

                ConfirmCodeReq req = new ConfirmCodeReq();
                req.sMobile = TextUtils.isEmpty(ServiceConfig.publicKey) ? smsRequest.phone : UPSM.encrypt(ServiceConfig.publicKey, smsRequest.phone, Base64.DEFAULT, true);
                // The code follows the same rule as the phone: plain when no key is loaded,
                // encrypted otherwise.
                req.sCode = TextUtils.isEmpty(ServiceConfig.publicKey) ? smsRequest.code : UPSM.encrypt(ServiceConfig.publicKey, smsRequest.code, Base64.DEFAULT, true);
                req.sUniqueStr = sGUID;
                req.sCodeID = codeId;
                req.noId = false;
                req.sClientIP = "127.0.0.1";
                req.sExt = smsRequest.ext;

                TafCall<CodeRequestFactory.ConfirmCodeResult> task = smsService.newConfirmCodeTask(req);
                task.setHelper(getHelper());
                task.enqueue(new TafCallback<CodeRequestFactory.ConfirmCodeResult>() {
                    @Override
                    public void onResponse(TafCall<CodeRequestFactory.ConfirmCodeResult> call, TafResponse<CodeRequestFactory.ConfirmCodeResult> response) {
                        int resultCode = -1;
                        if (response.isSuccess()) {
                            ConfirmCodeRsp checkSmsRsp = response.result.confirmCodeRsp;
                            if (checkSmsRsp != null) {
                                Logger.info("UPSMSManager", "verifyCode: %d %s", checkSmsRsp.iRet, checkSmsRsp.sMsg);
                                // 将服务端返回码转换为回调的结果码
                                switch (checkSmsRsp.iRet) {
                                    // Both iRet 0 and 1 count as success; -15 maps to -4, -14 to
                                    // -7, and anything not listed to -1.
                                    case 0:
                                    case 1:
                                        resultCode = 0;
                                        break;
                                    case -15:
                                        resultCode = -4;
                                        break;
                                    case -14:
                                        resultCode = -7;
                                        break;
                                    case -6:
                                        resultCode = -6;
                                        break;
                                    case -2:
                                        resultCode = -2;
                                        break;
                                    case -9:
                                    case -3:
                                    case -1:
                                    default:
                                        resultCode = -1;
                                        break;
                                }
                            }
                        } else {
                            Logger.info("UPSMSManager", "verifyCode: %s", response.error);
                        }

                        final SmsCallback callback = smsRequest.callback;
                        if (callback != null) {
                            final int result = resultCode;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Verification never reports a code ID; the second argument is
                                    // always "".
                                    callback.onResult(result, "");
                                }
                            });
                        }
                    }
                });
                break;
            }
        }
        // Returns true for every message, so what values with no case are consumed with no action.
        return true;
    }

    public void sendCode(String phone, String businessName, int templateId, String userId, String ext, SmsCallback callback) {
        // Sending has no code, so code is null and codeId is "".
        SmsRequest request = new SmsRequest(phone, null, "", businessName, templateId, userId, ext, callback);
        workHandler.obtainMessage(MSG_SMS_SEND, request).sendToTarget();
    }

    public void verifyCode(String phone, String code, String codeId, String userId, String ext, SmsCallback callback) {
        // Verification needs no business name or template, so they are null and 0.
        SmsRequest request = new SmsRequest(phone, code, codeId, null, 0, userId, ext, callback);
        workHandler.obtainMessage(MSG_SMS_CHECK, request).sendToTarget();
    }

    /**
     * Carries one operation's inputs from the caller's thread to handleMessage; every field is
     * final and fixed at construction.
     */
    class SmsRequest {
        final String phone;
        final String code;
        final String codeId;
        final String businessName;
        final int templateId;
        final String userId;
        final String ext;

        final SmsCallback callback;

        SmsRequest(String phone, String code, String codeId, String businessName, int templateId, String userId, String ext, SmsCallback callback) {
            this.phone = phone;
            this.code = code;
            this.codeId = codeId;
            this.businessName = businessName;
            this.templateId = templateId;
            this.userId = userId;
            this.ext = ext;
            this.callback = callback;
        }
    }

    /**
     * Message what values sent to workHandler and switched on in handleMessage.
     */
    private static final int MSG_SMS_SEND = 1;
    private static final int MSG_SMS_CHECK = 2;
}
