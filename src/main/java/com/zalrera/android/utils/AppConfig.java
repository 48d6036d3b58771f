/*
 * Holds app-wide static settings: HTTP status codes, an access token that falls back to the user
 * session, a mutable page size, social-sharing keys and targets, and four bank tables. setToken
 * can override the token. getToken returns the override only while it is non-blank; otherwise it
 * asks MyApplication.instance for the session token, so that instance must exist before the first
 * read. The bank name, code, color and icon arrays each hold 25 entries that line up by position.
 */
package com.zalrera.android.utils;

import com.zalrera.android.R;
import com.zalrera.android.zalrera.MyApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AppConfig { 

	/*
	 * 0x190
	 * 400 Bad Request
	 */
	public static final int STATUS_400 = 400;

	/*
	 * 0x191
	 * 401 Unauthorized
	 */
	public static final int STATUS_401 = 401;

	/*
	 * 0x192
	 */
	public static final int STATUS_402 = 402;
	/*
	 * 0x193
	 * 403 Forbidden
	 */
	public static final int STATUS_403 = 403;

	/*
	 * 0x194
	 * 404 Not Found
	 */
	public static final int STATUS_404 = 404;
	
	/**
	 * Starts empty, so getToken reads from the user session until a non-blank value is set.
	 */
	private static String token="";

	/** 
	 * 设置访问令牌 
	 * 
	 * @param token 
	 */ 
	public static void setToken(String token) { 
		// Passing null or a blank string brings back the session fallback in getToken.
		AppConfig.token = token; 
	} 

	/** 
	 * 获取访问令牌，未设置时从用户会话中读取 
	 * 
	 * @return token 
	 */ 
	public static String getToken() { 
		// Whitespace-only counts as unset: " " trims to length 0 and falls through to the session
		// token.
		if (token == null || token.trim().length() == 0) { 
			return MyApplication.instance.getUserSession().getToken(); 
		} else { 

			return token; 
		} 
	} 
	//分页大小
	public static int pageSize=10;
	
	public static String sinaAppId="YOUR_SINA_APP_ID";
	public static String sinaAppSecret="YOUR_SINA_APP_SECRET";
	
	/**
	 * trim() runs once at class load and strips leading and trailing whitespace from the literal.
	 */
	public static String wechatAppId="YOUR_WECHAT_APP_ID".trim();
	public static String wechatAppSecret="YOUR_WECHAT_APP_SECRET".trim();

	public static String qqAppId="YOUR_QQ_APP_ID";
	public static String qqAppKey="YOUR_QQ_APP_KEY";

	public static String umengAppKey="YOUR_UMENG_APP_KEY";
	public static final SHARE_MEDIA shareMediaList[]={SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS};

	public static String fromDetailExtra="from_detail";
	public static boolean featureEnabled=true;

	public static final String bankNames[] = { "建设银行", "农业银行", "邮储银行", "光大银行", "民生银行", "杭州银行",
			"兴业银行", "上海银行", "渤海银行", "上海农村商业银行", "平安银行", "浦发银行", "交通银行", "深发银行",
			"中国银行", "招商银行", "中信银行", "广发银行", "华夏银行", "南京银行", "工商银行", "北京银行", "北京农村商业银行",
			"东亚银行", "浙商银行" }; 

	public static final String bankCodes[]={"CCB" ,"ABC" ,"PSBC" ,"CEB" ,"CMBC" ,"HCCB" ,"CIB" ,"BOS" ,"CBHB" ,"SHRCB" ,
		"SZPAB" ,"SPDB" ,"COMM" ,"SDB" ,"BOC" ,"CMB" ,"CITIC" ,"GDB" ,"HXB" ,
		"NJCB" ,"ICBC" ,"BCCB" ,"BJRCB" ,"HKBEA" ,"CZB"};

	/**
	 * The first 14 entries have their own colors; the remaining 11, from index 14 on, all share
	 * other_bank.
	 */
	public static final int  bankColorIds[] = { 
			R.color.jianshe_bank, R.color.nongye_bank, R.color.youzhneg_bank, R.color.guangda_bank,
				R.color.minsheng_bank, R.color.hangzhou_bank, R.color.xingye_bank, R.color.shanghai_bank,
				R.color.bohai_bank, R.color.shanghainongshang_bank, R.color.pingan_bank, R.color.pufa_bank,
				R.color.jiaotong_bank, R.color.shenfa_bank, R.color.other_bank,R.color.other_bank,R.color.other_bank,
				R.color.other_bank,R.color.other_bank,R.color.other_bank,R.color.other_bank,R.color.other_bank,
				R.color.other_bank, R.color.other_bank,R.color.other_bank
	};

	/**
	 * Unlike the colors, each of the 25 positions has its own icon.
	 */
	public static final int bankIconIds[] = { 
			R.mipmap.jianshe_bank, R.mipmap.nongye_bank, R.mipmap.youzheng_bank, R.mipmap.guangda_bank, 
			R.mipmap.minsheng_bank, R.mipmap.hangzhou_bank, R.mipmap.xingye_bank, R.mipmap.shanghai_bank, 
			R.mipmap.bohai_bank, R.mipmap.shanghainongcunshangye_bank, R.mipmap.pingan_bank, R.mipmap.pufa_bank, 
			R.mipmap.jiaotong_bank, R.mipmap.shenfa_bank, R.mipmap.zhongguo_bank, R.mipmap.zhaoshang_bank, 
			R.mipmap.zhongxin_bank, R.mipmap.guangfa_bank, R.mipmap.huanxia_bank, R.mipmap.nanjing_bank,
			R.mipmap.gongshang_bank, R.mipmap.beijing_bank, R.mipmap.beijingnongye_bank, 
			R.mipmap.dongye_bank, R.mipmap.zheshang_bank};
	
}
