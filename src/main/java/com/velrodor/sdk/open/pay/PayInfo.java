package com.velrodor.sdk.open.pay;

/**
 * 支付信息
 */
public class PayInfo {
    /** 支付方式: 1 微信, 2 支付宝 */
    public int type;
    /** 支付渠道下单返回的数据: 支付宝为订单串, 微信为JSON(appid, partnerid, prepayid, package, noncestr, timestamp, sign) */
    public String payData;

    public PayInfo(int type, String payData) {
        this.type = type;
        this.payData = payData;
    }

    @Override
    public String toString() {
        return "PayInfo{type=" + type + ", payData=" + payData + "}";
    }
}
