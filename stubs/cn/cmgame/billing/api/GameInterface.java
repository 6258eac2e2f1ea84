package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing SDK, which can't be had here. It charges nothing: billing answers
 * failure (code 2) and no charge point is activated, unless a test's own call sets otherwise.
 * The exit dialog is a plain two-button dialog, and there is no game hall to open.
 */
public class GameInterface {
	private static final String TAG = "GameInterface";

	private static int billingResult = 2;
	private static final Set<String> activated = new HashSet<String>();
	private static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getClass().getName());
	}

	public static boolean getActivateFlag(String billingIndex) {
		return activated.contains(billingIndex);
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex);
		callback.onResult(billingResult, billingIndex, null);
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames: no game hall here");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	/** For tests only: the result code that billing answers. */
	public static void setBillingResult(int resultCode) {
		billingResult = resultCode;
	}

	/** For tests only: marks a charge point activated or not. */
	public static void setActivated(String billingIndex, boolean on) {
		if (on) {
			activated.add(billingIndex);
		} else {
			activated.remove(billingIndex);
		}
	}

	/** The music setting, on by default. */
	public static void setMusicEnabled(boolean on) {
		musicEnabled = on;
	}
}
