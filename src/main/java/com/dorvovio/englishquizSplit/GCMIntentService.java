/*
 * Receives GCM push messages and turns each RECEIVE action into a status-bar notification that
 * opens Natives. Registration ids that GCM reports are passed to insertRegistrationID, which calls
 * GpTouchActivity's phone-number helper using the base context of its static myActivity. Errors
 * and unregistrations are only logged.
 */
package com.dorvovio.englishquizSplit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.dorvovio.englishquizSplit.gptouchplus.GpTouchActivity;

import java.util.Date;

/**
 * IntentService responsible for handling GCM messages. 
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCM";

	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String INSERT_PAGE = "http://m.quizserver.example/gcm.php";
	
	
    public GCMIntentService() {
      super(SENDER_ID);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
    	if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) SoundAndVibration(context, intent);
    }

    @Override
    protected void onError(Context context, String msg) {

		Log.w(TAG, "onError!! " + msg);
	
    }
    
	@Override
    protected void onRegistered(Context context, String registrationId) {
		
		// Null or empty ids are skipped, so nothing is passed on for them.
		if(registrationId != null && !registrationId.equals("")) {
			Log.w(TAG, "onRegistered!! " + registrationId);
			
			insertRegistrationID(registrationId);
			
		}
		
    
	}

	@Override
    protected void onUnregistered(Context context, String regID) {
	
		Log.w(TAG, "onUnregistered!! " + regID);
    
	}
	
    public void showToast() {
    }

	// Shows a ticker notification with sound and vibration for the received message
    private void SoundAndVibration(Context context, Intent intent) {
    
    	// The "msg" extra serves as both the ticker and the title, and "msg1" as the body.
    	String strType   = intent.getStringExtra("msg");
    	
    	String strMsg   = intent.getStringExtra("msg1");

    	TelephonyManager mgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	String networkOperation = "";
    	// Failures in the country lookup are swallowed, leaving networkOperation empty.
    	try {
    		networkOperation = mgr.getNetworkCountryIso();
    	}catch(Exception e) {
    	}
    	
    	NotificationManager nm   = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
    	// rather than from an activity.
    	PendingIntent      pi = PendingIntent.getActivity(context, 0, new Intent(context, Natives.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);

        Notification noti = new Notification();
        noti.icon = R.drawable.icon;
        noti.when = new Date().getTime();
        
        	// Android reads the values as alternating off and on durations in milliseconds: wait
        	// 500, vibrate 100, wait 500, vibrate 100.
        	noti.vibrate = new long[] { 500, 100, 500, 100 };
	        noti.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        
        // Auto-cancel removes the notification once the user taps it.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        noti.tickerText = strType;
        noti.setLatestEventInfo(context, strType, strMsg, pi);
        
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        nm.notify(0, noti);
	  }
    
    public void insertRegistrationID(String _regID) {
    	
    	try {
    	
			// This needs GpTouchActivity.myActivity to be set already; any exception, including
			// one from a null activity, is caught below and printed.
			GpTouchActivity.getSendPhoneNumber(GpTouchActivity.myActivity.getBaseContext());
			 
			TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    	}catch(Exception e) {
    		e.printStackTrace();
    		
    		
    	}
		
    }
}
