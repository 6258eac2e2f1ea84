/*
 * Routes purchase, more-games and exit requests from native game code into the GameInterface
 * billing SDK, and sends purchase results back through the native GetSmsResult. sendSms,
 * openUrl(int) and exitGame store their argument in a static field and post a message to handler.
 * PayHandler then runs checkFeesDialog, openUrl or exitGameDialog on the thread that called
 * sdk_init. sdk_init must run before any of them, since it sets context and handler. chargeSMSId
 * is shared by the request and its result, so a second sendSms before the first result arrives
 * changes which id that result is reported for.
 */
package com.tellabex.aiwan.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.tellabex.BigSword4001.YDJD.PlaneActivity.PlaneActivity;
import com.tellabex.BigSword4001.YDJD.PlaneActivity.R;

import java.lang.ref.WeakReference;

public class SdkManager {
	public static Context context;
	public static Handler handler = null;
	public static int url_open_type = 0;

	/**
	 * Index into the SmsInfo tables for the purchase in progress; it is -1 until the first
	 * sendSms.
	 */
	public static int chargeSMSId = -1;
	public static int smsRet = -1;
	public static int curTime = 0;

	public static final int MSG_TYPE_SEND_SMS = 0;
	public static final int MSG_TYPE_OPEN_URL = 1;
	public static final int MSG_TYPE_EXIT_GAME = 2;

	static public native void exitGameCallBack();

	static public native void GetSmsResult(int smsTypeId, int result);

	public static void sdk_init() {
		// 必须首先执行这句话
		context = PlaneActivity.activity;
		// 通信类
		handler = new PayHandler((PlaneActivity) context);
		// Starts TimeThread; curTime stays 0 until SetCurBjTime stores a value.
		GetCurBjTime();
		// 初始化计费信息
		GameInterface.initializeApp((PlaneActivity) context);
	}

	public static void checkFees() {
		// 调用端使用GameInterface提供的方法进行计费
		// 可以选择是否打开loading界面，以及计费过程的提示音
		// billingIndex是代表计费点的字符串
		try {
			// Ids 0 to 11 are covered by every SmsInfo table read here. A larger id throws at the
			// array access, and the catch only logs it, so that attempt never reaches
			// GetSmsResult.
			String billingIndex = getBillingIndex(chargeSMSId);

			// 调用用户交互界面，整个过程结束之后结果将在payCallback里体现
			if (SmsInfo.SmsTIPS[chargeSMSId]
					&& (true == GameInterface.getActivateFlag(billingIndex))) {
				// 有提示音的计费点先查询是否激活，激活之后按照免费处理
                onPaySuccess();
			} else {
				// Nothing is reported here; the SDK delivers the outcome later to payCallback,
				// which turns it into a GetSmsResult call.
				GameInterface.doBilling(context, true,
						SmsInfo.SmsTIPS[chargeSMSId], billingIndex, null,
						payCallback);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds 1 to the zero-based purchase id and left-pads it with zeros into the SDK's billing
	 * index: 0 gives "001", 8 gives "009", 9 gives "010", 11 gives "012".
	 */
	public static String getBillingIndex(int billingid) {
		String billingIndex;
		if (billingid < 9) {
			billingIndex = "00" + (billingid + 1);
		} else {
			billingIndex = "0" + (billingid + 1);
		}
		return billingIndex;
	}

	/**
	 * Receives the SDK's billing outcome. Code 1 reports success; code 2 and every other code
	 * report smsResultFailed, so a cancel also arrives as a failure. A toast naming the billing
	 * index is shown in each case.
	 */
	static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object Arg2) {
			String result;
			switch (resultCode) {
			// 付费成功，可以在此处理用户购买完成后的逻辑
			case 1:
				result = "购买道具：[" + billingIndex + "] 成功！";
                onPaySuccess();
				break;
			// 付费失败，可以在此处理用户结束购买或者计费失败的逻辑
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				onPayFailure();
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				onPayFailure();
			}
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}
	};

	public static int GetMusicEnabled() {
		return GameInterface.isMusicEnabled() ? 1 : 0;
	}

	public static void openUrl() {
		GameInterface.viewMoreGames(context);

	}

	public static void exitGameDialog() {
		// 调用用户交互界面，退出过程的结果将在onCancelExit和onConfirmExit中返回
		GameInterface.exit(context, new GamePcWrapper());

	}

	/**
	 * Both report for the current chargeSMSId, so it must still hold the id that started this
	 * purchase.
	 */
	public static void onPaySuccess() {
        GetSmsResult(chargeSMSId, SmsInfo.smsResultSucc);
	}

	public static void onPayFailure() {
        GetSmsResult(chargeSMSId, SmsInfo.smsResultFailed);
	}

	public static void showMySMSDialog() {
		// Confirmation shown before billing for ids flagged in SmsInfo.isShowMyDialog; its title
		// and body come from SmsName and SmsDISC at chargeSMSId.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.aw_dialog);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		String billingName = SmsInfo.SmsName[chargeSMSId];
		TextView titleText = dialog.findViewById(R.id.title);
		titleText.setText(billingName);

		String contentString = SmsInfo.SmsDISC[chargeSMSId];
		TextView content = dialog.findViewById(R.id.content);
		content.setText(contentString);

		View root = dialog.findViewById(R.id.root);
		// Picks the background by chargeSMSId; all entries are the same drawable, so every id gets
		// the same background.
		root.setBackgroundResource(new int[] { R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04, R.drawable.aw_sms_bg_04,
				R.drawable.aw_sms_bg_04 }[chargeSMSId]);

		View dialogOk = dialog.findViewById(R.id.ok);
		// OK starts the real billing and then closes the dialog.
		dialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkFees();
				dialog.cancel();
			}
		});

		View dialogClose = dialog.findViewById(R.id.close);
		// Close reports failure without contacting the SDK.
		dialogClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPayFailure();
				dialog.cancel();
			}
		});

		dialog.show();
	}

	static void checkFeesDialog() {
		// With the shown table, only id 0 gets the custom dialog; other ids go straight to
		// billing.
		if (SmsInfo.isShowMyDialog[chargeSMSId]) {
			showMySMSDialog();
		} else {
			checkFees();
		}
	}

	public static void exitGame() {
		Message msg = new Message();
		msg.what = MSG_TYPE_EXIT_GAME;
		handler.sendMessage(msg);
	}

	public static int sendSms(int smsTypeId) {
		Message msg = new Message();
		msg.what = MSG_TYPE_SEND_SMS;
		// Set before posting because the handler reads it later on its own thread. The return
		// value is always 1 and says nothing about the payment outcome.
		chargeSMSId = smsTypeId;

		handler.sendMessage(msg);
		return 1;
	}

	public static void openUrl(int ind) {
		Message msg = new Message();
		url_open_type = ind;
		msg.what = MSG_TYPE_OPEN_URL;
		handler.sendMessage(msg);
	}

	public static void GetCurBjTime() {
		new TimeThread().start();
	}

	public static void SetCurBjTime(int bjTime) {
		curTime = bjTime;
	}

	public static int CocosGetCurBjTime() {
		return curTime;
	}

	/**
	 * Runs each request on the looper of the thread that created it, so the SDK's UI calls happen
	 * there rather than on the caller's thread; unknown message codes are ignored.
	 */
	public static class PayHandler extends Handler {

		WeakReference<PlaneActivity> mActivity;

		PayHandler(PlaneActivity activity) {
			mActivity = new WeakReference<PlaneActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPE_SEND_SMS:
				SdkManager.checkFeesDialog();
				break;
			case MSG_TYPE_OPEN_URL:
				SdkManager.openUrl();
				break;
			case MSG_TYPE_EXIT_GAME:
				SdkManager.exitGameDialog();
				break;
			default:
				break;
			}
		}
	}

	private static class GamePcWrapper implements GameInterface.GameExitCallback {

		@Override
		public void onConfirmExit() {
			try {
				// Lets native code run its exit handling first; System.exit then ends the process
				// whatever the callback did.
				exitGameCallBack();
			} catch (Exception e) {
				// 忽略回调异常，继续退出
			}
			System.exit(0);
		}

		/**
		 * Cancelling the exit leaves the game running, with no call into native code.
		 */
		@Override
		public void onCancelExit() {

		}

	}

}
