/*
 * Groups asset file names and colour values shared by SDK screens into three nested holders:
 * stretchable nine-patch images, ordinary images, and ARGB colour ints. Nothing here loads a file;
 * the strings are names that other code resolves, so each value must match the packaged file name
 * exactly, character for character. The constant names and the file names do not always agree, so
 * trace an asset by its string value.
 */
package com.veldezo.shoumeng.sdk.game;

import android.graphics.Color;

/**
 * SDK中通用的资源，如：图标等。
 * 
 * 
 */
public class SdkResources {

	/**
	 * Nine path图片
	 * 
	 */
	public static class NinePatchImages {

		/**
		 * The .9.png suffix is Android's nine-patch convention, in which a one-pixel border marks
		 * the stretchable and content regions; every name in this holder ends with it.
		 */
		public static final String LOGIN_BG = "login_bg.9.png";
		public static final String PUP_BG = "pup_bg.9.png";
		public static final String EDIT_TEXT = "edit_text.9.png";
		public static final String DROP_DOWN = "drop_down.9.png";
		public static final String PAY_INFO_BG = "pay_info_bg.9.png";
		public static final String PAY_HELP_BG = "pay_help_bg.9.png";
		/**
		 * Green and red buttons each have two numbered files; nothing in this class says which
		 * number is which state.
		 */
		public static final String BUTTON_GREEN_1 = "button_green_1.9.png";
		public static final String BUTTON_GREEN_2 = "button_green_2.9.png";
		public static final String BUTTON_RED_1 = "button_red_1.9.png";
		public static final String BUTTON_RED_2 = "button_red_2.9.png";
		public static final String NAV_LINE_1 = "nav_line_1.9.png";
		public static final String NAV_LINE_2 = "nav_line_2.9.png";

		/**
		 * This TRANSPARENT is an image file name, unlike ColorValues.TRANSPARENT, which is a
		 * colour int.
		 */
		public static final String TRANSPARENT = "transparent.9.png";

		/**
		 * The ORANGE1_ and ORANGE_ button sets are separate files; the digit is part of the asset
		 * name, not a state.
		 */
		public static final String ORANGE1_BUTTON_NORMAL = "orange1_button_normal.9.png";
		public static final String ORANGE1_BUTTON_PRESSED = "orange1_button_pressed.9.png";
		// 橙色点击背景
		public static final String ORANGE_PRESS = "shoumeng_orange_press.9.png";

		/**
		 * KUANG also exists in ImageNames with a different file, so qualify it with the nested
		 * class name.
		 */
		public static final String KUANG = "shoumeng_kuang.9.png";

		// 正常状态下的橘色按钮九切片
		public static final String ORANGE_BUTTON_NORMAL = "orange_button_normal.9.png";
		// 被点击的橘色按钮九切片
		public static final String ORANGE_BUTTON_PRESSED = "orange_button_pressed.9.png";
		// 被选中的橘色按钮九切片
		public static final String ORANGE_BUTTON_SELECTED = "orange_button_selected.9.png";
		// 不可点击
		public static final String BUTTON_DISABLE = "button_disable.9.png";

		// 浮窗背景
		public static final String FLOATVIEW_BG_LEFT = "floatview_bg_left.9.png";
		public static final String FLOATVIEW_BG_RIGHT = "floatview_bg_right.9.png";

		// 通用蓝色按钮
		// 正常状态下的蓝色按钮九切片
		public static final String BLUE_BUTTON_NORMAL = "blue_button_normal.9.png";
		// 被点击下的蓝色按钮九切片
		public static final String BLUE_BUTTON_PRESSED = "blue_button_pressed.9.png";

		// 登陆绿色按钮
		public static final String LOGIN_GREEN_NORMAL = "login_green_normal.9.png";
		public static final String LOGIN_GREEN_PRESSED = "login_green_pressed.9.png";
	}

	/**
	 * 资源图片名字
	 *
	 */
	public static class ImageNames {

		/**
		 * Ordinary images without nine-patch borders; the constant names describe the use, while
		 * the string values are the exact file names to look up.
		 */
		public static final String LOGO_LOGIN = "logo_login_201606.png";
		public static final String IMG_PHONE = "img_phone.png";
		public static final String GET_VERIFY_CODE = "getverifycode.png";
		public static final String REGET_VERIFY_CODE = "regetverifycode.png";
		public static final String CHECK_FALSE = "check_false.png";
		public static final String CHECK_TRUE = "check_true.png";

		// 倒三角的箭头
		public static final String DROPDOWN_BTN_NORMAL = "dropdown_btn_normal.png";
		public static final String DROPDOWN_BTN_PRESS = "dropdown_btn_press.png";

		public static final String ICON_ARROWS_UP = "icon_arrows_up.png";
		public static final String ICON_ARROWS_DOWN = "icon_arrows_down.png";

		public static final String ICON_CLOSE = "icon_close.png";
		/**
		 * ICON_CLOSE_BLACK, like COIN_PAY_CLOSE below, points at a file ending in 1, so constant
		 * and file names do not match one to one; rename such a file only together with its value.
		 */
		public static final String ICON_CLOSE_BLACK = "icon_close_black1.png";
		public static final String ICON_BACK = "icon_back.png";
		// 关闭按钮
		public static final String CLOSE_1 = "close_1.png";
		public static final String CLOSE_2 = "close_2.png";
		public static final String COIN_PAY_CLOSE = "coin_pay_close1.png";
		
		public static final String MORE_PRESSED = "more_pressed.png";
		public static final String MORE_NORMAL = "more_normal.png";

		/**
		 * The app icon has normal, hover and hover-with-red-point files; choosing among them is
		 * left to the calling view code.
		 */
		public static final String APPICON_NORMAL = "appicon_normal.png";
		public static final String APPICON_HOVER = "appicon_hover.png";
		public static final String APPICON_HOVER_REDPOINT = "appicon_hover_redpoint.png";

		/**
		 * The file names read vertital while the constants read VERTICAL; lookups use the string,
		 * so renaming a constant is harmless but editing the string requires renaming the file.
		 */
		public static final String VERTICAL_BACK_PRESSED = "vertital_back_pressed.png";
		public static final String VERTICAL_BACK_NORMAL = "vertital_back_normal.png";

		// 浮窗图标
		public static final String FLOATVIEW_USER = "floatview_user.png";
		public static final String FLOATVIEW_MESSAGE = "floatview_message.png";
		public static final String FLOATVIEW_MESSAGE_REDPOINT = "floatview_message_redpoint.png";
		public static final String FLOATVIEW_SERVICE = "floatview_service.png";
		public static final String FLOATVIEW_FULI = "floatview_fuli.png";
		public static final String FLOATVIEW_GIFT_RED = "shoumeng_floatview_gift_red.png";
		public static final String FLOATVIEW_GIFT = "floatview_gift.png";
		// 浮窗里的items背景
		public static final String FLOATVIEW_ITEM_BG = "floatview_item_bg.png";

		/**
		 * Plain-image counterpart of NinePatchImages.KUANG, with a different file name.
		 */
		public static final String KUANG = "kuang.png";

		/** 分隔广告的线 **/
		public static final String LINE_AD = "line_ad.png";

		/** 分隔广告图片和文字的线 **/
		public static final String TEXT_AD = "text_ad.jpg";

		/** 关闭浮窗广告后的恢复按钮 **/
		public static final String AD_IMAGE = "ad.png";

		/** 切换到电话卡支付 **/
		public static final String TELICON = "telicon.png";

		/** 退出游戏的默认背景 **/
		public static final String EXIT_DEFAULT = "exit_default.jpg";

		// 右移箭头
		public static final String ARROW_RIGHT = "sm_arrow_right.png";
		// 上移箭头
		public static final String ARROW_UP = "sm_arrow_up.png";
		// 下移箭头
		public static final String ARROW_DOWN = "sm_arrow_down.png";
		
		// 游戏中心
		public static final String ICON_GAME = "icon_game.png";
		// 平台图标
		public static final String ICON_PLATFORM = "icon_wanjingyou.png";
		// 兑换码
		public static final String ICON_TX = "icon_tx.png";
		// 礼包码
		public static final String ICON_GIFT = "icon_gift.png";
		
		// 分隔线
		public static final String RECTANGLE = "sm_rectangle.png";
		
		// 商城
		public static final String MALL = "sm_Mall.png";
		// 收回
		public static final String RETREAT = "sm_Retreat.png";
		
		// 充值点卷
		public static final String CHARGE_MONEY = "sm_ChargeMoney.png";

		// 帐户安全
		public static final String ACCOUNT_SECURITY_NORMAL = "account_security_normal.png";
		/**
		 * The account-page icons below come as normal and press pairs, one file per state.
		 */
		public static final String ACCOUNT_SECURITY_PRESS = "account_security_press.png";

		// 绑定手机
		public static final String BIND_PHONE_NORMAL = "bind_phone_normal.png";
		public static final String BIND_PHONE_PRESS = "bind_phone_press.png";
		// 更换手机
		public static final String UNBIND_PHONE_NORMAL = "unbind_phone_normal.png";
		public static final String UNBIND_PHONE_PRESS = "unbind_phone_press.png";
		// 绑定邮箱
		public static final String BIND_EMAIL_NORMAL = "bind_email_normal.png";
		public static final String BIND_EMAIL_PRESS = "bind_email_press.png";
		// 修改密码
		public static final String MODIFY_PASSWORD_NORMAL = "modify_password_normal.png";
		public static final String MODIFY_PASSWORD_PRESS = "modify_password_press.png";
		
		// 交易记录
		public static final String TRADE_DETAILS_NORMAL = "trade_details_normal.png";
		public static final String TRADE_DETAILS_PRESS = "trade_details_press.png";

		// 获取用户更多信息的按钮
		public static final String USER_MORE_2 = "user_more_2.png";
		public static final String USER_MORE_1 = "user_more_1.png";

		// 复制按钮
		public static final String SHARE_COPY = "ic_share_copy1.png";
		// 标记
		public static final String MARK_1 = "mark_1.png";
		public static final String MARK_2 = "mark_2.png";
		// 勾
		public static final String CHECK_MARK = "gou.png";

		// 二维码扫描提示
		public static final String QR_TIPS = "qr_tips.png";
		
		// 切换支付方式的小三角
		public static final String PAY_SELECT = "pay_select.png";

		// 删除键
		public static final String CLOSE_DELETE = "shoumeg_close_dele.png";
		// 广告关闭（竖）
		public static final String AD_CLOSE_POR = "shoumeng_ad_close_por.png";
		// 广告关闭（横）
		public static final String AD_CLOSE_LAN = "shoumeng_ad_close_lan.png";
		// 验证方式
		public static final String VERIFICATION = "shoumeng_verification.png";
		// 密码
		public static final String PASSWORD = "shoumeng_password.png";
		// 手机图标
		public static final String PHONE_ICON = "shoumeng_phone_icon.png";

		/**
		 * From here most files carry the shoumeng_ prefix while the constants do not, so search by
		 * the string value when tracing an asset.
		 */
		public static final String USER_ACCOUNT = "shoumeng_user_account.png";
		/** 右箭头 */
		public static final String RIGHT_NEXT = "shoumeng_right_next.png";
		public static final String CHIT = "shoumeng_chit.png";
		public static final String PAY_WYB = "shoumeng_pay_wyb.png";
		public static final String PAY_HISTORY = "shoumeng_pay_history.png";
		public static final String SHOP = "shoumeng_shop.png";
		public static final String GIFT_BAG = "shoumeng_gift_bag.png";
		public static final String REAL_NAME = "shoumeng_real_name.png";
		public static final String ID_NUMBER = "shoumeng_id_number.png";
		/**
		 * CHANGE_PASSWORD and BIND_PHONE below are single images, separate from the
		 * MODIFY_PASSWORD and BIND_PHONE normal and press pairs above.
		 */
		public static final String CHANGE_PASSWORD = "shoumeng_change_password.png";
		public static final String BIND_PHONE = "shoumeng_bind_phone.png";
		public static final String FORUM = "shoumeng_forum.png";
		public static final String GAME_HISTORY = "shoumeng_game_history.png";
		public static final String MESSAGE_CENTER = "shoumeng_message_center.png";
		public static final String HELP = "shoumeng_help.png";
		public static final String ILLUSTRATE = "shoumeng_illustrate.png";
		public static final String LOGIN_LOADING = "shoumeng_login_loading.png";
		public static final String LOGIN_PROGRESS_BG = "shoumeng_login_progress_bg.png";

		public static final String REMARK_BG = "shoumeng_remark_bg.png";
		public static final String TASK = "shoumeng_task.png";

		public static final String KONZHONGKUAN = "shoumeng_konzhongkuan.png";

		// 分享规则标识
		public static final String SHARE_RULE = "shoumeng_share_rule.png";
		public static final String YCMM = "shoumeng_ycmm.png";
		public static final String XSMM = "shoumeng_xsmm.png";
		// 免认证登陆按钮点击背景
		public static final String ORANGE_PRESS_IMAGE = "shoumeng_orange_press.png";
		// 其他登陆方式的背景
		public static final String OTHER_LOGIN_BG = "shoumeng_wjy_load_bg.png";

	}

	/**
	 * SDK中预先定制好的颜色值。
	 * 
	 * 
	 */
	public static class ColorValues {

		/**
		 * Colours are ARGB ints: 0xFF3F89BC is alpha 0xFF (opaque), red 0x3F = 63, green 0x89 =
		 * 137, blue 0xBC = 188. Every literal here starts with FF, so all are fully opaque except
		 * TRANSPARENT.
		 */
		public static final int WHITE = Color.WHITE;
		public static final int BACKGROUND_GRAY = 0xFFF5F5F5;
		/**
		 * Same value as BACKGROUND_GRAY; the two are independent constants, so changing one leaves
		 * the other as it is.
		 */
		public static final int BACKGROUND_GRAY_2 = 0xFFF5F5F5;
		public static final int BLUE_TEXT = 0xFF3F89BC;
		public static final int SKY_BLUE = 0xFF0DA9DF;
		public static final int DIVIDER_GRAY = 0xFFEFEFEF;
		public static final int LIGHT_BORDER = 0xFFEBECED;
		/**
		 * STRONG_GRAY equals MEDIUM_GRAY below, and BORDER_LIGHT_GRAY equals LIGHT_GRAY_CCC: each
		 * pair holds one value under two names.
		 */
		public static final int STRONG_GRAY = 0xFF444444;
		public static final int LIGHT_BLUE = 0xFF6AB7EC;
		public static final int BORDER_LIGHT_GRAY = 0xFFCCCCCC;
		public static final int LIGHT_GRAY_CCC = 0xFFCCCCCC;
		public static final int LIGHT_ORANGE = 0xFFEE7942;
		public static final int DARK_GRAY = 0xFF333333;
		public static final int MEDIUM_GRAY = 0xFF444444;
		/**
		 * GRAY_MEDIUM is a lighter gray than MEDIUM_GRAY despite the near-identical names: 0x99 =
		 * 153 per channel versus 0x44 = 68.
		 */
		public static final int GRAY_MEDIUM = 0xFF999999;
		/**
		 * Color.TRANSPARENT is zero, alpha included, so views using it show whatever lies behind
		 * them.
		 */
		public static final int TRANSPARENT = Color.TRANSPARENT;
	}
}
