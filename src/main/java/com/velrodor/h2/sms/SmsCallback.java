package com.velrodor.h2.sms;

/**
 * 短信验证码相关操作的结果回调接口
 */
public interface SmsCallback {
    /**
     * 短信验证码相关操作的结果回调接口
     *
     * @param resultCode 错误码
     * @param codeId     验证码ID
     */
    void onResult(int resultCode, String codeId);
}
