package com.velrodor.h2.sms;

import android.content.Context;

/**
 * 短信相关的操作类
 */
public final class SmsSender {
    /**
     * 发送短信验证码
     *
     * @param context      应用的Context
     * @param phone        手机号
     * @param businessName 业务标识
     * @param templateId   短信模板ID
     * @param userId       用户ID
     * @param callback     短信验证码相关操作的结果回调接口
     */
    public static void sendCode(Context context, String phone, String businessName, int templateId, String userId, SmsCallback callback) {
        // Same as the full overload with ext set to null.
        sendCode(context, phone, businessName, templateId, userId, null, callback);
    }

    /**
     * 验证短信验证码
     *
     * @param context  应用的Context
     * @param phone    手机号
     * @param code     短信验证码
     * @param codeId   验证码ID
     * @param userId   用户ID
     * @param callback 短信验证码相关操作的结果回调接口
     */
    public static void verifyCode(Context context, String phone, String code, String codeId, String userId, SmsCallback callback) {
        // Same as the full overload with ext set to null.
        verifyCode(context, phone, code, codeId, userId, null, callback);
    }

    /**
     * 发送短信验证码
     *
     * @param context      应用的Context
     * @param phone        手机号
     * @param businessName 业务标识
     * @param templateId   短信模板ID
     * @param userId       用户ID
     * @param ext          业务传递参数
     * @param callback     短信验证码相关操作的结果回调接口
     */
    public static void sendCode(Context context, String phone, String businessName, int templateId, String userId, String ext, SmsCallback callback) {
        // This only queues the request on the shared manager and returns at once. The outcome
        // arrives later through callback.
        SmsManager.getInstance(context).sendCode(phone, businessName, templateId, userId, ext, callback);
    }

    /**
     * 验证短信验证码
     *
     * @param context  应用的Context
     * @param phone    手机号
     * @param code     短信验证码
     * @param codeId   验证码ID
     * @param userId   用户ID
     * @param ext      业务传递参数
     * @param callback 短信验证码相关操作的结果回调接口
     */
    public static void verifyCode(Context context, String phone, String code, String codeId, String userId, String ext, SmsCallback callback) {
        // This only queues the request and returns. The result code arrives later through
        // callback, with an empty codeId.
        SmsManager.getInstance(context).verifyCode(phone, code, codeId, userId, ext, callback);
    }
}
