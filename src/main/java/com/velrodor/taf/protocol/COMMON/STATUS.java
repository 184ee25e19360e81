package com.velrodor.taf.protocol.COMMON;

/**
 * 发送状态列表
 */
public final class STATUS implements java.io.Serializable {

	/**
	 * These are wire values shared with the server, so keep the numbers unchanged. Send success is
	 * 0 but verification success is 1. Every failure is negative, and the failure codes are not
	 * contiguous.
	 */
	public static final int _CHECK_FAIL = -1; // 验证失败
	public static final int _CHECK_OK = 1; // 验证成功

	public static final int _MOBILE_ERR = -2; // 手机号码错误
	public static final int _SEND_OK = 0; // SMS发送成功
	public static final int _SEND_ERR = -4; // SMS发送失败
	public static final int _CODE_NOT_SAME = -3; // 验证码不一致
	public static final int _CODE_TO_FAST = -16; // 验证码获取过于频繁，错误码 -16

	public static final int _FRE_LIT = -5; // 发送频率过高
	public static final int _CHECK_OVER_TIMES = -6; // 验证超限
	public static final int _IP_OVER_TIMES = -7; // 当天此IP发送超限
	public static final int _USER_OVER_TIMES = -8; // 当天此用户发送超限
	public static final int _IP_ERROR = -9; // IP错误

	public static final int _CODE_OUT_OF_TIME = -15; // 验证码已经过期, 错误码 _CODE_OUT_OF_TIME
	public static final int _BUSI_ERR = -11; // 业务码错误
	public static final int _TEMPID_ERR = -12; // 模板ID错误
	public static final int _CODEID_ERR = -13; // 动态码ID错误
	public static final int _CODE_ERR = -14; // 验证码错误

}
