/*
 * Holds the string keys that name SDK pages a user can be sent straight to, one public static
 * field per page. The fields are not final, so reassigning one anywhere changes the key every
 * later reader sees.
 */
package com.veldezo.shoumeng.sdk.game;

/**
 * 配置用户直接打开的页面名称
 * 
 * 
 */
public class PageNames {

	/** 用户中心 **/
	public static String PAGE_USER_CENTER = "USER_CENTER";
	/**
	 * 帐户安全
	 */
	public static String PAGE_ACCOUNT_SECURITY = "ACCOUNT_SECURITY";

	/**
	 * 客服中心
	 */
	public static String PAGE_CLIENT_CENTER = "CLIENT_CENTER";

	/**
	 * 我的交易记录
	 */
	public static String PAGE_CONSUME_RECORD = "CONSUME_RECORD";

	/**
	 * 消息中心
	 */
	public static String PAGE_MESSAGE_CENTER = "MESSAGE_CENTER";

	/**
	 * 游戏论坛
	 */
	public static String PAGE_GAME_FORUM = "GAME_FORUM";

	/**
	 * 游戏专区
	 */
	public static String PAGE_GAME_AREA = "GAME_AREA";

	/**
	 * 绑定手机页面
	 */
	public static String PAGE_BIND_PHONE = "BIND_PHONE";

	/**
	 * 应用推荐页面
	 */
	public static String PAGE_RECOMMEND = "RECOMMEND";

	/**
	 * Unlike its neighbours this key has no description; its value MESSAGE is distinct from the
	 * MESSAGE_CENTER key above.
	 */
	public static String PAGE_MESSAGE = "MESSAGE";

	/** 帮助中心 */
	public static String PAGE_HELP_CENTER = "HELP_CENTER";
}
