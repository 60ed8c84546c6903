/*
 * Sends CONNECTIVITY_ACTION broadcasts to the receiver the manifest registers. With a network
 * active, it must store the intent and context and log once under "AR Working". With no active
 * network, it must keep the earlier intent and context and log "No Internet Connection" under
 * "error".
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Test
	public void keepsContextAndIntentOnlyWhenConnected() {
		Application app = RuntimeEnvironment.getApplication();
		Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// The first receiver the shadow lists for this action is taken as the AlarmReceiver
		// instance whose fields are read after each broadcast.
		AlarmReceiver receiver = (AlarmReceiver) shadowOf(app).getReceiversForIntent(connected).get(0);

		app.sendBroadcast(connected);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(connected, receiver.receivedIntent);
		Context kept = receiver.ctx;
		assertNotNull(kept);
		assertEquals(1, ShadowLog.getLogsForTag("AR Working").size());

		// Removing the active network makes the second broadcast take the no-connection path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(connected, receiver.receivedIntent);
		assertSame(kept, receiver.ctx);
		assertEquals("No Internet Connection", ShadowLog.getLogsForTag("error").get(0).msg);
	}
}
