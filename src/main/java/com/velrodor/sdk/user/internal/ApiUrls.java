package com.velrodor.sdk.user.internal;

import com.velrodor.common.network.Config;

/**
 * Url信息类
 * 
 */
class ApiUrls {

	/**
	 * 单点登录api地址
	 */
	static final String ssoBaseUrl = Config.debugEnabled ? "http://ssoapi.test.devnet.example" : "https://ssoapi.prodnet.example";
	/**
	 * APP系统API主机
	 */
	static final String appBaseUrl = Config.debugEnabled ? "http://app.test.portal.example" : "https://app.prodnet.example";
	/**
	 * 登录的CRM地址
	 */
	static final String crmBaseUrl = Config.debugEnabled ? "http://crm.test.devnet.example" : "https://r2.prodnet.example";
	/**
	 * 账户中心的后台服务地址
	 */
	static final String r2BaseUrl = Config.debugEnabled ? "http://r2.test.portal.example" : "https://r2.prodnet.example";
	/**
	 * 登录服务地址
	 */
	static final String loginUrl = Config.debugEnabled ? "http://userweb.test.devnet.example/login" : "https://r2.portal.example/login";

	/**
	 * 主机站接口地址
	 */
	static final String etgBaseUrl = Config.debugEnabled ? "http://etgapi.test.devnet.example" : "https://api.advisor.example";

	/**
	 * UPOS服务地址
	 */
	static final String uposBaseUrl = Config.debugEnabled ? "http://upos.test.devnet.example" : "https://app.prodnet.example";

	// 以下地址只在初始化时拼接，未保存
	static {
		/**
		 * 修改昵称
		 */
		String updateNickNameUrl = appBaseUrl + "/uc/UserCenter/UpdateNickName.cspx";
		/**
		 * 上传头像
		 */
		String uploadHeadUrl = appBaseUrl + "/uc/UserCenter/UploadHeadimg.ashx";
		/**
		 * 设置头像
		 */
		String updateHeadPicUrl = appBaseUrl + "/uc/UserCenter/UpdateHeadPic.cspx";
		/**
		 * 修改密码
		 */
		String modifyPasswordUrl = uposBaseUrl + "/upos_service/modifypassword";
		/**
		 * 获取手机验证码
		 */
		String getNumberCodeUrl = crmBaseUrl + "/SoftUserService.svc/GetNumberCode";
		/**
		 * 验证手机验证码
		 */
		String confirmCodeUrl = crmBaseUrl + "/SoftUserService.svc/ConfirmCode";
		/**
		 * 修改手机号接口
		 */
		String updateMobileUrl = crmBaseUrl + "/SoftUserService.svc/UpdateMobile";
		/**
		 * 绑定手机号接口
		 */
		String mobileBindUrl = crmBaseUrl + "/SoftUserService.svc/MobileBind";
		/**
		 * 找回密码修改用户密码
		 */
		String resetPasswordUrl = crmBaseUrl + "/SoftUserService.svc/ResetPassWord";
		/**
		 * 获取手机验证码
		 */
		String phoneCodeUrl = loginUrl + "/scgi/get_phone_code";
		/**
		 * 获得用户的全部模块信息接口
		 */
		String appModuleListUrl = r2BaseUrl + "/ModuleService.svc/AppModuleList";
		/**
		 * 获得当前用户的模块权限接口
		 */
		String appUserModuleUrl = r2BaseUrl + "/ModuleService.svc/AppUserModule";
	}

	/**
	 * 验证用户是否拥有主机站的某一款产品
	 */
	static final String checkPermissionUrl = etgBaseUrl + "/userInfo/checkPermission";

	static {
		/**
		 * 用户订单接口
		 */
		String orderUrl = etgBaseUrl + "/userInfo/order";
		/**
		 * 软件订单列表接口
		 */
		String orderStatUrl = (Config.debugEnabled ? "http://r2.test.portal.example" :
				"https://r2.prodnet.example") + "/ProductService.svc/GetSoftOrderListV2";
		/**
		 * 获取订单数接口
		 */
		String orderCountUrl = etgBaseUrl + "/userInfo/orderCount";
		/**
		 * 单点登录用户ID接口
		 */
		String ssoUidUrl = ssoBaseUrl + "/ssodb/uid/";
	}

}
