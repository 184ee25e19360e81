/*
 * Holds the fixed entries of the personal center as four public static lists, each filled by its
 * own static initializer the first time the class is used. Entries are built through the private
 * constructor, which sets only the drawable, name, url and login flag. The remaining fields keep
 * null or zero unless callers assign them on instances made with the public constructor. The lists
 * are plain mutable ArrayLists shared by every reader.
 */
package com.velrodor.user.entity;

import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.StringRes2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: 个人中心显示的条目</p>
 * <p>功能: 个人中心显示的条目的数据类, 目前只在客户端静态写死内容</p>
 */
public class MineIcon {

	public String iconBlack;
	public int icon;
	public int type;
	public String name;
	public String url;              //条目跳转的url
	public String markUrl;          //角标url
	public String iconImgUrl;       //网络下载的icon图标
	public int loginStatus;         //是否需要登录; 0-不需要登录 1-需要登录
	public String buryPoint;        //埋点
	public String sFeatureHornIconBlack;        //信息流角标

	/**
	 * Sets only four fields, and loginState is stored as loginStatus, where 1 means the entry
	 * needs a logged-in user and 0 does not.
	 */
	private MineIcon(int icon, String name, String url, int loginState){
		this.icon = icon;
		this.icon = icon;
		this.name = name;
		this.url = url;
		this.loginStatus = loginState;
	}

	public MineIcon(){

	}

	//服务的四个 icon
	public static List<MineIcon> sServiceItems;
	static {
		sServiceItems = new ArrayList<>(5);
		sServiceItems.add(new MineIcon(DrawableResources.up_user_star_icon, "我的关注", "velrodor://topcircle/follows", 1));
		sServiceItems.add(new MineIcon(DrawableResources.up_user_collection_icon, "我的收藏","https://ops.mobile.example/h5/lh_article/index.html#/MyCollection", 1));
		sServiceItems.add(new MineIcon(DrawableResources.up_user_praise_icon, "我的点赞", "https://ops.mobile.example/h5/lh_article/index.html#/MyLikes", 1));
		sServiceItems.add(new MineIcon(DrawableResources.up_user_order_icon, "我的订单", "https://web.mobile.example/lh_order/", 1));
	}

	//业务办理的默认条目
	public static List<MineIcon> sBusinessHandleItems;
	static {
		sBusinessHandleItems = new ArrayList<>(5);
		// Placeholder entries with an empty name and url that only supply default drawables.
		sBusinessHandleItems.add(new MineIcon(DrawableResources.up_user_mine_activity_icon_default_1, "", "", 1));
		sBusinessHandleItems.add(new MineIcon(DrawableResources.up_user_mine_activity_icon_default_2, "", "", 1));
	}

	//帮助与反馈(在线客服、客服热线、投诉建议)
	public static List<MineIcon> sHelperItems;
	static {
		sHelperItems = new ArrayList<>(5);
		sHelperItems.add(new MineIcon(DrawableResources.up_user_customer_service_icon, "在线客服", "", 0));
		sHelperItems.add(new MineIcon(DrawableResources.up_user_service_phone_icon, "客服热线", ChatRoomVisibilityState.SERVICE_HOTLINE, 0));
		sHelperItems.add(new MineIcon(DrawableResources.up_user_feed_back_icon, "投诉建议", "", 1));
	}
	
	//其它(隐私政策协议、用户服务协议、检查更新、关于我们)
	public static List<MineIcon> sOtherItems;
	static {
		
		sOtherItems = new ArrayList<>(5);
		sOtherItems.add(new MineIcon(DrawableResources.up_user_mine_yszc_icon, "隐私政策协议", "http://h5.mobile.example/zxh5/protocol?platformType=2&id=2005", 0));
		sOtherItems.add(new MineIcon(DrawableResources.up_user_mine_yhfw_icon, "用户服务协议", "http://h5.mobile.example/zxh5/protocol?platformType=2&id=2006", 0));
		// Reads its label from resources while the class loads, so AppContextHolder.getInstance()
		// must already return a usable context before MineIcon is first touched, or this
		// initializer fails and the class cannot load.
		sOtherItems.add(new MineIcon(DrawableResources.up_user_mine_jcgx_icon, AppContextHolder.getInstance().getResources().getString(StringRes2.up_user_upgrade), "", 0));

		sOtherItems.add(new MineIcon(DrawableResources.up_user_about_us_icon, "关于我们", "velrodor://user/aboutus", 0));
	}
}
