/*
 * Runs ChatBackgroundService against a local BaasBoxServer on port 9000 and Robolectric's
 * notification manager. Each test seeds the server's Chats collection and Dbhelper, creates the
 * service, advances the main looper clock, then waits for the fetch result posted back from
 * another thread. The cases are a welcome notification with nothing stored, a new-post
 * notification when the server holds more chats than the stored counter, silence on equal counts
 * or with no server, and no polls after destroy.
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baasbox.server.BaasBoxServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(manager);
	private BaasBoxServer server;

	@After
	public void stopServer() {
		// Only tests that called startServerWithChats have a server; stopping it frees port 9000
		// for the next test.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void chatStartsPollThatWelcomesWhenNothingIsStored() throws Exception {
		startServerWithChats(2);
		Chat chat = Robolectric.buildActivity(Chat.class).setup().get();
		Intent started = shadowOf(chat).getNextStartedService();
		ChatBackgroundService service = Robolectric.buildService(ChatBackgroundService.class, started).create().get();
		assertSame(service, ((ChatBackgroundService.LocalBinder) service.onBind(started)).getService());

		// Moving the looper clock 100 ms lets callbacks the service posted within that time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Notification notification = awaitNotificationOrLog("none");

		assertEquals("Spaces", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Welcome to Spaces", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Chat.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void newPostsNotifyAndAnEqualCountStaysQuiet() throws Exception {
		startServerWithChats(2);
		Dbhelper db = new Dbhelper(app);
		db.insertMessage("u1", "Asha", "Hello", "g", "2026-12-01,10-00-00", "+0000");
		// One stored chat and a counter of "1", against two chats on the server, are expected to
		// give the "New post for spaces" notification.
		db.insertCounter("1");
		Robolectric.buildService(ChatBackgroundService.class).create();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("New post for spaces",
				awaitNotificationOrLog("none").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Clearing notifications makes the next wait see only what the later poll posts.
		manager.cancelAll();
		// The counter now equals the server's 2 chats, so after 3000 ms more of looper time the
		// test expects a "Chat list Updated" log and no notification.
		db.updateCounter("1", "2");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(null, awaitNotificationOrLog("Chat list Updated"));
	}

	@Test
	public void unreachableServerGivesNoNotification() throws Exception {
		// No server is started here, so the fetch to port 9000 fails and the test waits for a
		// "LOGERR" log instead of a notification.
		new Dbhelper(app).insertMessage("u1", "Asha", "Hello", "g", "2026-12-01,10-00-00", "+0000");
		new Dbhelper(app).insertCounter("1");
		Robolectric.buildService(ChatBackgroundService.class).create();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(null, awaitNotificationOrLog("LOGERR"));
	}

	@Test
	public void destroyedServiceStopsPolling() {
		ServiceController<ChatBackgroundService> controller = Robolectric.buildService(ChatBackgroundService.class).create();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Polls are counted through the "AR Working" log; 9000 ms of looper time after destroy
		// must add none.
		int polls = ShadowLog.getLogsForTag("AR Working").size();
		controller.destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
		assertEquals(polls, ShadowLog.getLogsForTag("AR Working").size());
	}

	/**
	 * Starts the server and POSTs count JSON documents into Chats, each of which must be answered
	 * 201.
	 */
	private void startServerWithChats(int count) throws Exception {
		server = new BaasBoxServer(9000);
		for (int i = 0; i < count; i++) {
			HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:9000/document/Chats").openConnection();
			post.setRequestMethod("POST");
			post.setDoOutput(true);
			OutputStream body = post.getOutputStream();
			body.write(("{\"message\":\"chat " + i + "\"}").getBytes("UTF-8"));
			body.close();
			assertEquals(201, post.getResponseCode());
		}
	}

	/** Idles the main looper while the fetch runs on its threads, until a notification or the log tag shows. */
	private Notification awaitNotificationOrLog(String tag) throws InterruptedException {
		// 200 rounds of 25 ms give the fetch thread about 5 s of wall time; idle alone runs only
		// what is already due and would not wait for it.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (notifications.size() > 0) {
				return notifications.getAllNotifications().get(0);
			}
			if (!ShadowLog.getLogsForTag(tag).isEmpty()) {
				return null;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("the poll gave neither a notification nor a " + tag + " log");
	}
}
