/*
 * Launches PlaneActivity before each test and then redirects System.out into a buffer, so every
 * GetSmsResult(id, code) line the game receives can be compared exactly. Most SdkManager calls
 * post their work to the main looper, so each test idles it before checking dialogs, toasts or
 * output. After each test, stdout is restored and the billing stub's static settings go back to
 * failure code 2, nothing activated and music on, because those statics outlive a single test.
 */
package com.tellabex.aiwan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.tellabex.BigSword4001.YDJD.PlaneActivity.PlaneActivity;
import com.tellabex.BigSword4001.YDJD.PlaneActivity.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2 to 7, each from the app as it is launched. What the game receives is read from the lines
 * that the native stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
	/**
	 * This holds only what is printed after launch; JUnit builds a new test instance per test, so
	 * each test starts with an empty buffer.
	 */
	private final ByteArrayOutputStream game = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void launch() throws Exception {
		// The launch happens before stdout is redirected, so anything printed during startup never
		// reaches received().
		Robolectric.buildActivity(PlaneActivity.class).setup();
		stdout = System.out;
		// The UTF-8 encoding here matches the decoding in received(), so the Chinese toast and
		// output text compare byte for byte.
		System.setOut(new PrintStream(game, true, "UTF-8"));
	}

	@After
	public void unpaid() {
		System.setOut(stdout);
		// The stub keeps its settings in statics, so without this reset a code set by one test
		// would leak into the next.
		GameInterface.setBillingResult(2);
		GameInterface.setActivated("002", false);
		GameInterface.setActivated("005", false);
		GameInterface.setMusicEnabled(true);
	}

	private static void idle() {
		// Work posted to the main thread stays queued until this runs, as the game-hall test shows
		// by checking the log before and after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String received() throws Exception {
		return game.toString("UTF-8");
	}

	@Test
	public void pointZeroShowsOwnDialogThenBills() throws Exception {
		// sendSms answers 1 at once, but the dialog only exists after idling, so the call itself
		// only posts the UI work.
		assertEquals(1, SdkManager.sendSms(0));
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("双倍金钱", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(SmsInfo.SmsDISC[0],
				((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertEquals(R.drawable.aw_sms_bg_04,
				shadowOf(dialog.findViewById(R.id.root).getBackground()).getCreatedFromResId());

		// OK dismisses the dialog and then bills; the stub answers code 2, so the toast shows
		// failure for index 001 (id 0 + 1) and the game gets -1.
		dialog.findViewById(R.id.ok).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("购买道具：[001] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("GetSmsResult(0, -1)\n", received());
	}

	@Test
	public void closingOwnDialogFailsWithoutBilling() throws Exception {
		SdkManager.sendSms(0);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Closing skips billing entirely, so no toast is shown, yet the game is still told -1 for
		// point 0.
		dialog.findViewById(R.id.close).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("GetSmsResult(0, -1)\n", received());
	}

	@Test
	public void otherPointsBillStraightAway() throws Exception {
		// Point 9 bills without any dialog; its index is 9 + 1 padded to three digits, giving 010.
		SdkManager.sendSms(9);
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("购买道具：[010] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("GetSmsResult(9, -1)\n", received());
	}

	@Test
	public void onlyActivatedTipPointsArePaidWithoutBilling() throws Exception {
		// Both 002 and 005 are activated, yet only point 1 (002) is paid with code 1 and no toast.
		// Point 4 (005) still goes through billing and fails, so activation is honoured for point
		// 1 but not for point 4.
		GameInterface.setActivated("002", true);
		GameInterface.setActivated("005", true);
		SdkManager.sendSms(1);
		idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("GetSmsResult(1, 1)\n", received());

		SdkManager.sendSms(4);
		idle();
		assertEquals("购买道具：[005] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("GetSmsResult(1, 1)\nGetSmsResult(4, -1)\n", received());
	}

	@Test
	public void billingCodesReachTheGame() throws Exception {
		// Stub code 1 reaches the game as 1 with a success toast, while code 3 gives a cancel
		// toast and reaches the game as -1, just as code 2 does.
		GameInterface.setBillingResult(1);
		SdkManager.sendSms(2);
		idle();
		assertEquals("购买道具：[003] 成功！", ShadowToast.getTextOfLatestToast());

		GameInterface.setBillingResult(3);
		SdkManager.sendSms(2);
		idle();
		assertEquals("购买道具：[003] 取消！", ShadowToast.getTextOfLatestToast());
		assertEquals("GetSmsResult(2, 1)\nGetSmsResult(2, -1)\n", received());
	}

	@Test
	public void idPastTheTablesReportsNothing() throws Exception {
		// Id 12 lies past the tables, so it produces no toast and prints nothing; such an id is
		// dropped instead of reported as a failure.
		SdkManager.sendSms(12);
		idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("", received());
	}

	@Test
	public void billingIndexHasThreeDigits() {
		// The index is id + 1, zero-padded to three digits: 8 gives 009 and 11 gives 012.
		assertEquals("001", SdkManager.getBillingIndex(0));
		assertEquals("009", SdkManager.getBillingIndex(8));
		assertEquals("010", SdkManager.getBillingIndex(9));
		assertEquals("012", SdkManager.getBillingIndex(11));
	}

	@Test
	public void moreGamesOpensTheGameHall() {
		// openUrl stores the type at once but posts viewMoreGames to the main thread, so its log
		// line appears only after idle().
		SdkManager.openUrl(3);
		assertEquals(3, SdkManager.url_open_type);
		assertTrue(ShadowLog.getLogsForTag("GameInterface").stream()
				.noneMatch(log -> log.msg.startsWith("viewMoreGames")));
		idle();
		assertTrue(ShadowLog.getLogsForTag("GameInterface").stream()
				.anyMatch(log -> log.msg.startsWith("viewMoreGames")));
	}

	@Test
	public void cancelledExitLetsTheGameGoOn() throws Exception {
		// Cancelling the exit dialog closes it and prints nothing, so the game keeps running
		// without any message.
		SdkManager.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("", received());
	}

	@Test
	public void musicSwitchFollowsTheSetting() {
		// GetMusicEnabled turns the stub's boolean into 1 or 0 and reads it again on each call,
		// since changing the setting changes the very next answer.
		assertEquals(1, SdkManager.GetMusicEnabled());
		GameInterface.setMusicEnabled(false);
		assertEquals(0, SdkManager.GetMusicEnabled());
	}

	@Test
	public void beijingTimeArrivesAsADate() throws Exception {
		int today = Integer.parseInt(
				LocalDate.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.BASIC_ISO_DATE));
		// The date arrives asynchronously and reads 0 until then, so the loop polls every 50 ms
		// for up to 100 tries (about 5 s).
		SdkManager.GetCurBjTime();
		for (int i = 0; i < 100 && SdkManager.CocosGetCurBjTime() == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(today, SdkManager.CocosGetCurBjTime());
	}
}
