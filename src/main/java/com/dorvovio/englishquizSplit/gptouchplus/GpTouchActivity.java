/*
 * An activity that stores its most recent instance in a static field and offers a helper that
 * reads the device's line-one number.
 */
package com.dorvovio.englishquizSplit.gptouchplus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class GpTouchActivity extends Activity {

	public static GpTouchActivity myActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each creation overwrites myActivity with the newest instance, and nothing here ever
		// clears it.
		myActivity = this;
	}

	// The device's own phone number
	public static String getSendPhoneNumber(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}
}
