/*
 * Static tables that describe each purchase by id, plus the result codes SdkManager passes to
 * GetSmsResult. SdkManager reads SmsName, SmsDISC, SmsTIPS and isShowMyDialog at the same index
 * chargeSMSId. SmsDISC and SmsTIPS hold 12 entries, so ids 0 to 11 are the ones every table
 * covers.
 */
package com.tellabex.aiwan.sdk;

public class SmsInfo {
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";
	public static final String[] SmsCode = { "YOUR_PAYCODE_01", "YOUR_PAYCODE_02",
			"YOUR_PAYCODE_03", "YOUR_PAYCODE_04", "YOUR_PAYCODE_05",
			"YOUR_PAYCODE_06", "YOUR_PAYCODE_07", "YOUR_PAYCODE_08",
			"YOUR_PAYCODE_09", "YOUR_PAYCODE_01", "YOUR_PAYCODE_02",
			"YOUR_PAYCODE_03" };
	public final static String SmsName[] = { "双倍金钱", "立即复活", "能量炮", "购买防护罩",
			"关卡计费", "10000金石大礼包", "30000金石大礼包", "70000金石大礼包", "超级大礼包", "购买绿鹰",
			"购买红魔", "土豪礼包", "11", "11", "11", "11", "11", };
	public final static String SmsDISC[] = {
			"购买双倍金钱，游戏中获得奖励的金币数量将加倍！资费0.1元",
			"您的战舰已支离破碎，是否换个给力的新战舰？",
			"能量炮，横扫敌群，是否购买？",
			"防护罩，是否购买?",
			"请先解锁所有关卡，是否解锁畅游？",
			"10000金石大礼包，是否购买?",
			"30000金石大礼包，是否购买?",
			"70000金石大礼包，是否购买?",
			"超级大礼包，是否购买?",
			"购买绿鹰，是否购买?",
			"购买红魔，是否购买?",
			"土豪模式，是否购买?", };
	final public static String SmsSucc[] = { "您已购买成功", "您已购买成功", "您已购买成功",
			"您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功",
			"您已购买成功", "您已购买成功", "您已购买成功", };
	/**
	 * True marks ids that bill with the SDK tone and whose activation flag is checked first; an
	 * activated id is reported as success without billing again.
	 */
	public final static boolean SmsTIPS[] = { false, true, true, true, false,
			true, true, true, true, false, false, true, };

	public final static boolean isShowMyDialog[] = { true, false, false, false,
			false, false, false, false, false, false, false, false, false, false,
			false, false, false, };
	/**
	 * SdkManager sends smsResultSucc for success and smsResultFailed for both failures and
	 * cancels.
	 */
	public final static int smsResultFailed = -1;
	public final static int smsResultCancel = 0;
	public final static int smsResultSucc = 1;
}
