/*
 * Runs once per start and formats the current time as an eight-digit yyyyMMdd date in the fixed
 * GMT+8 zone, whatever the device zone is. It then passes that date as an int to
 * SdkManager.SetCurBjTime.
 */
package com.tellabex.aiwan.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Hands the current date in Beijing (GMT+8) to the game as yyyyMMdd.
 */
public class TimeThread extends Thread {

	@Override
	public void run() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		SdkManager.SetCurBjTime(Integer.parseInt(format.format(new Date())));
	}
}
