// Stand-in for Google's GCM client library, which no registry serves.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String senderId) {
		super(senderId);
	}

	protected abstract void onMessage(Context context, Intent intent);
	protected abstract void onError(Context context, String errorId);
	protected abstract void onRegistered(Context context, String registrationId);
	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		// In this stub, every action other than REGISTRATION reaches onMessage, unlike the GCM
		// library, which calls onMessage only for RECEIVE.
		if (!"com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			onMessage(this, intent);
		} else if (intent.hasExtra("error")) {
			onError(this, intent.getStringExtra("error"));
		} else if (intent.hasExtra("unregistered")) {
			onUnregistered(this, intent.getStringExtra("unregistered"));
		} else {
			onRegistered(this, intent.getStringExtra("registration_id"));
		}
	}
}
