/*
 * Receives callbacks from the Huawei HMS push SDK. Each callback logs its event and echoes it as a
 * broadcast limited to this app's package, with a method extra naming the callback and a msg extra
 * holding a readable summary. Only onNewToken feeds the push system: it forwards a non-empty token
 * through ThirdTokenReporter so that the token gets stored and reported.
 */
package com.velrodor.taf.push.third;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.push.BaseException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
import com.velrodor.taf.util.Logger;

public class TAFHuaWeiPushService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 判断消息是否为空
        Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  onMessageReceived:" + (message == null));
        if (message == null) {
            return;
        }
        // 获取消息内容
        RemoteMessage.Notification notification = message.getNotification();
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        // setPackage keeps the broadcast inside this app, so only receivers in the same package
        // get the message id and payload text.
        intent.setPackage(getPackageName());
        intent.putExtra("method", "onMessageReceived");
        intent.putExtra("msg", "onMessageReceived called, " +
                "message id:" + message.getMessageId() +
                ", payload data:" + message.getData());
        // A failing broadcast is logged and swallowed so the message handling below still runs.
        try {
            sendBroadcast(intent);
        } catch (Throwable e) {
            Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  sendBroadcast failed.");
        }

        // 判断消息是否为PayLoad数据消息，若是数据消息则进行数据处理
        boolean isDataMsg = false;
        // With isDataMsg fixed at false, every message is routed to handleNotification.
        if (isDataMsg) {
            // 进行数据处理，数据消息为自定义格式的消息。
            handleDataMessage(message);
        } else {
            handleNotification(message);
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  onMessageSent called, Message id:" + msgId);
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.setPackage(getPackageName());
        intent.putExtra("method", "onMessageSent");
        intent.putExtra("msg", "onMessageSent called, Message id:" + msgId);
        try {
            sendBroadcast(intent);
        } catch (Throwable e) {
            Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  sendBroadcast failed.");
        }
    }

    @Override
    public void onNewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            String hwSdkVer = "5.3.0.304";
            Logger.log("TAF_PUSH", "[TAFHuaWeiPushService] onNewToken, getToken success=%s, hwSdkVer=%s", token, hwSdkVer);
            // Type 3 with the fixed SDK version string as extend matches what
            // ThirdPushStartup.startHuawei reports for a token fetched at startup.
            ThirdTokenReporter.reportTokenWithExtend(getApplicationContext(), 3, hwSdkVer, token);
        }
        // The broadcast is sent whether or not the token was empty.
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.setPackage(getPackageName());
        intent.putExtra("method", "onNewToken");
        intent.putExtra("msg", "onNewToken called, token: " + token);
        sendBroadcast(intent);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // The cast requires the SDK to pass a SendException here; its error code is read for both
        // the log and the broadcast.
        BaseException exp = (SendException) exception;
        Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  onSendError called, "
                + "message id:" + msgId + ", ErrCode:" + exp.getErrorCode() +
                ", description:" + exception.getMessage());
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.setPackage(getPackageName());
        intent.putExtra("method", "onSendError");
        intent.putExtra("msg", "onSendError called, " +
                "message id:" + msgId + ", ErrCode:" +
                exp.getErrorCode() +
                ", description:" + exception.getMessage());
        try {
            sendBroadcast(intent);
        } catch (Throwable e) {
            Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  sendBroadcast failed.");
        }
    }

    @Override
    public void onTokenError(Exception e) {
        // Token errors are only logged after the superclass handling; nothing is reported, so no
        // token entry is added.
        super.onTokenError(e);
        Logger.log("TAF_PUSH", "[TAFHuaWeiPushService]  onTokenError msg=" + e.getMessage());
    }

    private void handleNotification(RemoteMessage message) {

    }

    private void handleDataMessage(RemoteMessage message) {

    }


}
