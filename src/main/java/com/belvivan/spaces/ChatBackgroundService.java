/*
 * Polls a BaasBox "Chats" collection in the background and posts a notification when the server
 * holds more chats than the local counter records. onCreate starts a handler loop on the main
 * thread that runs refreshMessages, which starts an AsyncTask; its doInBackground sets up BaasBox
 * and calls fetchAll, whose result arrives in onCounter. onCounter reads Dbhelper's chat count and
 * stored counter, then shows a welcome notification, a new-post notification or none. mCounter
 * holds the pending request token and is cleared when a result comes back. Bound clients get the
 * service object itself through LocalBinder.
 */
package com.belvivan.spaces;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import com.baasbox.android.BaasBox;
import com.baasbox.android.BaasDocument;
import com.baasbox.android.BaasException;
import com.baasbox.android.BaasHandler;
import com.baasbox.android.BaasInvalidSessionException;
import com.baasbox.android.BaasResult;
import com.baasbox.android.RequestToken;

import java.util.List;

public class ChatBackgroundService extends Service {
	private final IBinder mBinder = new LocalBinder();
	private static final int NOTIFY_ME_ID = 1337;
	private NotificationManager mNM;
	private RequestToken mCounter;
	PowerManager pm ;
	 boolean isScreenOn;
	private Handler handler = new Handler();

	/**
	 * Reposts itself, so after the first post from onCreate it repeats every 3000 ms until
	 * onDestroy removes it from the handler.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			// Do something here on the main thread
			refreshMessages();

			// Repeat this the same runnable code block again after 3 seconds
			handler.postDelayed(this,3000);
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The first refresh runs 100 ms after creation.
		handler.postDelayed(runnable, 100);
	}

	
	/**
	 * The view argument is not read; refreshMessages passes null.
	 */
	public void FetchAsync(View view) {
		new FecthBackground().execute();
	}

	private void refreshMessages() {
	FetchAsync(null);
    Log.e("AR Working", "Working");
	}

	@Override
	public void onDestroy() {
		// Removing the pending runnable stops the polling loop, so the handler no longer calls
		// into the destroyed service.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after its process is killed, which
		// runs onCreate and restarts polling.
		return START_STICKY;
	}

	public class LocalBinder extends Binder {
		ChatBackgroundService getService() {
			// Return this instance of the service so clients can call public
			// methods
			return ChatBackgroundService.this;
		}
	}

	public void FetchCounter() {
		 
			// Runs on the AsyncTask worker thread, so BaasBox is configured again on every poll
			// before the fetch; the API domain comes from the baasbox.domain system property, with
			// a fixed fallback.
			BaasBox.builder(this)
			.setAuthentication(BaasBox.Config.AuthType.SESSION_TOKEN)
			.setApiDomain(System.getProperty("baasbox.domain", "203.0.113.10")).setPort(9000)
			.setAppCode("YOUR_APP_CODE").init();

	// fetchAll returns at once with a token; the document list is delivered later to onCounter.
	mCounter = BaasDocument.fetchAll("Chats", onCounter);

}

	private final BaasHandler<List<BaasDocument>> onCounter = new BaasHandler<List<BaasDocument>>() {

		@Override
		public void handle(BaasResult<List<BaasDocument>> result) {

			// Clearing the token marks that no fetch is pending.
			mCounter = null;
			// Any exception, including a failed fetch surfacing from result.get(), is only logged,
			// so polling carries on.
			try {

					try {
						Dbhelper db = new Dbhelper(getApplicationContext());

						// Stays 0 when no chats are stored locally. A non-numeric stored counter
						// makes parseInt throw, and the outer catch logs it without a
						// notification.
						int loc = 0;

						if (db.getChatCount() > 0) {
							String LocalCounter = db.getLocalCounter();
							loc = Integer.parseInt(LocalCounter);
						}

						// An empty local table wins over the server count. Example: loc 5 with 7
						// server documents gives "New post for spaces"; loc 7 with 7 only logs;
						// loc 8 with 7 matches no branch.
						if (db.getChatCount() == 0) {
							showNotification("Welcome to Spaces");
							
						} else if (loc < result.get().size()) {
							// more posts on the server than stored locally
							showNotification("New post for spaces");
						
						}

						else if (loc == result.get().size()) {

							// show no notification
							Log.e("Chat list Updated", "Chat list Updated");
						}

					} catch (BaasInvalidSessionException e) {
						Log.e("LOGERR", "Error " + e.getMessage(), e);
					}

			} catch (BaasException e) {
				Log.e("LOGERR", "Error " + e.getMessage(), e);
			} catch (Exception e) {
				Log.e("LOGERR", "Error " + e.getMessage(), e);
			}

		}
	};
	private class FecthBackground extends AsyncTask<String, String, Boolean> {

		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... args) {

			FetchCounter();

			// The result is always true and onPostExecute ignores it; the real outcome is handled
			// in onCounter.
			return true;
		}

		protected void onPostExecute(final Boolean success) {

		}

	}
	
	public void showNotification(String Message) {

		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Intent intent = new Intent(this, Chat.class);
		// Request code 0 and no flags; tapping the notification opens the Chat activity.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

		// build notification
		Notification mNotification = new Notification.Builder(this)
				.setContentTitle("Spaces").setContentText(Message)
				.setSmallIcon(R.drawable.ic_launcher).setContentIntent(pIntent)
				.setSound(soundUri).build();

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Auto-cancel removes the notification once the user taps it.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 0 makes each new notification replace the previous one instead of stacking.
		notificationManager.notify(0, mNotification);

	}
}
