/*
 * Robolectric tests that feed GCMIntentService synthetic C2DM intents, then check the notification
 * it posts and the lines it logs under the tag GCM. The deliver helper creates the service and
 * handles one intent on the calling thread, so assertions can follow straight away.
 */
package com.dorvovio.englishquizSplit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorvovio.englishquizSplit.gptouchplus.GpTouchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void deliver(String action, String key, String value) {
		// The action is the C2DM prefix plus the given suffix, and every intent also carries msg1
		// set to body, which the first test expects as the notification text.
		Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent." + action).putExtra(key, value).putExtra("msg1", "body")).create().handleIntent();
	}

	@Test
	public void messageRaisesOneNotificationThatOpensNatives() throws Exception {
		ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
		deliver("SEND", "msg", "other");
		// The test expects a SEND intent to post nothing, even though the stub passes it to
		// onMessage.
		assertEquals(0, nm.size());
		deliver("RECEIVE", "msg", "first");
		deliver("RECEIVE", "msg", "second");
		// Two RECEIVE intents leave one notification whose ticker is second, so the later message
		// must replace the earlier one.
		assertEquals(1, nm.size());
		Notification noti = nm.getNotification(0);
		assertEquals("second", noti.tickerText);
		assertEquals("body", noti.extras.get(Notification.EXTRA_TEXT));
		assertArrayEquals(new long[] { 500, 100, 500, 100 }, noti.vibrate);
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS, noti.flags);
		noti.contentIntent.send();
		assertEquals(Natives.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registrationEventsAreLogged() {
		GpTouchActivity activity = Robolectric.setupActivity(GpTouchActivity.class);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("5551234");
		assertEquals("5551234", GpTouchActivity.getSendPhoneNumber(activity));
		// The empty registration_id is expected to log nothing, because the expected string holds
		// only the abc registration.
		deliver("REGISTRATION", "registration_id", "");
		deliver("REGISTRATION", "registration_id", "abc");
		deliver("REGISTRATION", "unregistered", "abc");
		deliver("REGISTRATION", "error", "ERR");
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCM")) logged += item.msg + ";";
		assertEquals("onRegistered!! abc;onUnregistered!! abc;onError!! ERR;", logged);
	}
}
