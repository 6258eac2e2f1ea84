/*
 * Records each created activity in a static field and then starts the SDK bridge, so a recreated
 * activity replaces the earlier reference.
 */
package com.tellabex.BigSword4001.YDJD.PlaneActivity;

import android.app.Activity;
import android.os.Bundle;

import com.tellabex.aiwan.sdk.SdkManager;

/**
 * The launcher activity. The game itself runs in the native library; this only hands the SDK
 * bridge its context.
 */
public class PlaneActivity extends Activity {
	public static PlaneActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is assigned before sdk_init, which takes no arguments; the launch test expects
		// SdkManager.context to be this same instance afterwards.
		activity = this;
		SdkManager.sdk_init();
	}
}
