/*
 * Launches PlaneActivity under Robolectric and checks that onCreate publishes the instance to the
 * static field. It also checks that the SDK bridge took the same activity as its context and
 * created its handler.
 */
package com.tellabex.BigSword4001.YDJD.PlaneActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tellabex.aiwan.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the host starts the application and launches the activity, as the README's start does. */
@RunWith(RobolectricTestRunner.class)
public class PlaneActivityTest {

	@Test
	public void launchInitsTheSdkBridge() {
		// CmgameApplication is unqualified, so it lives in this package; the check confirms that
		// Robolectric built that class as the application before the activity is launched.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);

		// setup() drives the activity through create, start and resume, so onCreate and sdk_init
		// have both run before the asserts.
		PlaneActivity launched = Robolectric.buildActivity(PlaneActivity.class).setup().get();

		assertSame(launched, PlaneActivity.activity);
		assertSame(launched, SdkManager.context);
		assertNotNull(SdkManager.handler);
	}
}
